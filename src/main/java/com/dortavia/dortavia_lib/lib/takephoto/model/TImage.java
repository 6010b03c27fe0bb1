/*
 * A photo path, with a matching video path that is set only for filmed videos.
 */
package com.dortavia.dortavia_lib.lib.takephoto.model;

/**
 * A photo file, and for a filmed video also the video file (empty for photos).
 */
public class TImage {

    private final String path;
    private final String videoPath;

    public TImage(String path, String videoPath) {
        this.path = path;
        // A null video path is stored as an empty string, so getVideoPath never returns null.
        this.videoPath = videoPath == null ? "" : videoPath;
    }

    public String getPath() {
        return path;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
