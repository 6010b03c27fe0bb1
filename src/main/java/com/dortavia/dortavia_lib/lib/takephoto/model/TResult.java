/*
 * Wraps the single TImage that each takeSuccess delivers.
 */
package com.dortavia.dortavia_lib.lib.takephoto.model;

public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
