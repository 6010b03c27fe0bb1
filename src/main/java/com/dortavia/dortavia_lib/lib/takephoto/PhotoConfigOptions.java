/*
 * Holds the choices for one photo pick and turns them into the crop and compression settings the
 * TakePhoto engine takes. By default, crop is on with the built-in cropper at an 800 by 800
 * aspect, and compression is on with a progress bar, a maxSize of 600 * 1024 and a maxPixel of
 * 2400. By default, too, it picks from the gallery rather than documents and takes one image.
 * getCropOptions and configCompress read the fields when called, so setters must run before the
 * manager uses this object.
 */
package com.dortavia.dortavia_lib.lib.takephoto;

import com.dortavia.dortavia_lib.lib.takephoto.app.TakePhoto;
import com.dortavia.dortavia_lib.lib.takephoto.compress.CompressConfig;
import com.dortavia.dortavia_lib.lib.takephoto.model.CropOptions;

public class PhotoConfigOptions {

    /**
     * When false, getCropOptions returns null and the manager uses the pick calls without crop.
     */
    private boolean crop = true;
    //是否使用自带裁剪功能
    private boolean withOwnCrop = true;
    //true为等比裁剪，false为直接赋予width和height值为最终值
    private boolean cropSize = true;
    private boolean isCompress = true;

    private boolean showProgressBar = true;

    private int maxSize = 600 * 1024;
    private int maxPixel = 2400;
    private boolean chooseFromFile = false;
    /**
     * More than 1 switches the manager to multi-select, where chooseFromFile is ignored.
     */
    private int limit = 1;
    //cropSize为ture时，为裁剪比例，为false时直接为最终值
    private int height = 800;
    private int width = 800;


    public CropOptions getCropOptions() {
        if (!isCrop()) {
            // Null is how callers are told that no cropping applies.
            return null;
        }

        CropOptions.Builder builder = new CropOptions.Builder();
        // Fixed mode passes width and height as the exact output size; aspect mode passes them as
        // a ratio, so 800 and 800 mean 1:1.
        if (!isCropSize()) {
            builder.setOutputX(getWidth()).setOutputY(getHeight());
        } else {
            builder.setAspectX(getWidth()).setAspectY(getHeight());
        }
        // The own-crop flag is passed in both modes.
        builder.setWithOwnCrop(isWithOwnCrop());

        return builder.create();
    }


    public void configCompress(TakePhoto takePhoto) {
        if (!isCompress()) {
            // Compression off: a null config and no progress bar are passed, and the size and
            // pixel caps are not used.
            takePhoto.onEnableCompress(null, false);
            return;
        }

        // Only the size and pixel caps are set; other compression settings stay at the builder's
        // defaults.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(getMaxSize())
                .setMaxPixel(getMaxPixel()).create();

        takePhoto.onEnableCompress(config, isShowProgressBar());
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public void setWithOwnCrop(boolean withOwnCrop) {
        this.withOwnCrop = withOwnCrop;
    }

    public boolean isCropSize() {
        return cropSize;
    }

    public void setCropSize(boolean cropSize) {
        this.cropSize = cropSize;
    }

    public boolean isCompress() {
        return isCompress;
    }

    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public void setMaxPixel(int maxPixel) {
        this.maxPixel = maxPixel;
    }

    public boolean isChooseFromFile() {
        return chooseFromFile;
    }

    public void setChooseFromFile(boolean chooseFromFile) {
        this.chooseFromFile = chooseFromFile;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
