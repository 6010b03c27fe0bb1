/*
 * One photo entry for a slot. All String fields start as empty strings, so the no-argument
 * constructor yields an add tile with no status, and the three-argument constructor fills the
 * video path with an empty string. The four-argument constructor stores its arguments as given, so
 * passing null replaces those defaults.
 */
package com.dortavia.customermanager.model;

import com.dortavia.dortavia_lib.lib.model.BaseModel;

/**
 * One photo of a slot: the local file, the slot key, an optional video file and the upload type
 * code. An item with no file is the slot's "add" tile; status "update" marks an uploaded photo.
 */
public class ImageItem extends BaseModel {

    private String imgUrl = "";
    private String imgType = "";
    private String videoUrl = "";
    private String imgCode = "";
    private String status = "";

    public ImageItem() {
    }

    public ImageItem(String imgUrl, String imgType, String imgCode) {
        this(imgUrl, imgType, "", imgCode);
    }

    public ImageItem(String imgUrl, String imgType, String videoUrl, String imgCode) {
        this.imgUrl = imgUrl;
        this.imgType = imgType;
        this.videoUrl = videoUrl;
        this.imgCode = imgCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgType() {
        return imgType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImgCode() {
        return imgCode;
    }

    /**
     * Constant-first equals keeps this false, rather than failing, when setStatus was given null.
     */
    public boolean isUpdate() {
        return "update".equals(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
