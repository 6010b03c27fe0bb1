/*
 * Streams one URL to a local file on a background thread and reports start, progress and result to
 * an optional DownloadListener on the UI thread. onPreExecute takes the wake lock and calls
 * onStart. doInBackground copies the body in 10 KiB chunks and publishes the length and the bytes
 * read so far. onPostExecute calls onSuccess(filePath) for a null result and onError for any
 * other. A cancelled task ends in onCancelled instead, so the listener hears neither success nor
 * error.
 */
package com.dortavia.dortavia_lib.lib.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads sUrl[0] to filePath. A partial wake lock is held from onPreExecute to onPostExecute
 * or onCancelled.
 * doInBackground returns null on completion or cancel, and an error description otherwise.
 */
public class FileDownloadTask extends AsyncTask<String, Integer, String> {
    private DownloadListener listener;
    private Context context;
    private PowerManager.WakeLock wakeLock;
	private String filePath;

    public FileDownloadTask(Context context, DownloadListener listener,String filePath) {
        this.context = context;
        this.listener = listener;
		this.filePath = filePath;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(sUrl[0]);

            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }
            // This is -1 when the server sends no Content-Length, which turns off progress
            // reporting below.
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            // Opens filePath for writing, replacing any earlier contents.
            output = new FileOutputStream(filePath);

            byte data[] = new byte[1024 * 10];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // allow canceling
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                // Example: a Content-Length of 25000 read in chunks of 10240, 10240 and 4520
                // publishes (25000, 10240), (25000, 20480) and (25000, 25000). Each progress value
                // is reported before its chunk is written.
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress(fileLength, (int) total);
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure, including a malformed URL or an I/O error, becomes a non-null string,
            // so onPostExecute calls onError.
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        wakeLock.acquire();
        if (listener != null)
            listener.onStart();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (listener != null)
            listener.onProgress(progress[0], progress[1]);
    }

    @Override
    protected void onPostExecute(String result) {
        wakeLock.release();
        if (result == null) {
            if(listener != null)
                listener.onSuccess(filePath);
        }else if(listener != null){
                listener.onError();
        }
    }

    @Override
    protected void onCancelled(String result) {
        // There is no listener call here; only the wake lock taken in onPreExecute is released.
        wakeLock.release();
    }
}
