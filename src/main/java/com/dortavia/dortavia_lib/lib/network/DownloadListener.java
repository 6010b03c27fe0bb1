/*
 * Callbacks a download reports through: start, byte progress, saved path, failure.
 */
package com.dortavia.dortavia_lib.lib.network;

public interface DownloadListener {
    void onStart();

    void onProgress(Integer fileLength, Integer progress);

    void onSuccess(String filePath);

    void onError();
}
