/*
 * Base fragment for forms that collect photos and videos inside a pull-to-refresh scroll view. A
 * slot's add action calls openPhotoDialog with its key, kept in loanType; the dialog starts
 * camera, gallery or video capture through TakePhotoManager, and the result returns to
 * onPhotoTaken or onPhotoSaved with that key. Image lists end in one entry that new items are
 * inserted before, and a delete removes the matching item and its local files. The file manager is
 * created in getContentView and the photo manager in onCreate, and the manager receives lifecycle
 * callbacks only while isTakePhotoEnabled returns true.
 */
package com.dortavia.customermanager.fragment.basefragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.adapter.ImageGridAdapter;
import com.dortavia.customermanager.dialog.SelectPhotoDialog;
import com.dortavia.customermanager.helper.FileManager;
import com.dortavia.customermanager.model.ImageItem;
import com.dortavia.customermanager.view.ImageLinearLayout;
import com.dortavia.dortavia_lib.lib.base.BaseFragment;
import com.dortavia.dortavia_lib.lib.listener.BackPressListener;
import com.dortavia.dortavia_lib.lib.log.Logger;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.pulltorefresh.PullToRefreshBase;
import com.dortavia.dortavia_lib.lib.pulltorefresh.PullToRefreshScrollView;
import com.dortavia.dortavia_lib.lib.takephoto.PhotoConfigOptions;
import com.dortavia.dortavia_lib.lib.takephoto.TakePhotoListener;
import com.dortavia.dortavia_lib.lib.takephoto.TakePhotoManager;
import com.dortavia.dortavia_lib.lib.takephoto.TakePhotoSelectType;
import com.dortavia.dortavia_lib.lib.takephoto.model.TImage;
import com.dortavia.dortavia_lib.lib.takephoto.model.TResult;
import com.dortavia.dortavia_lib.lib.util.DateFormatter;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public abstract class HP_TakePhotoFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener, BackPressListener {
    protected PullToRefreshScrollView refreshScrollView;
    SelectPhotoDialog photoDialog;
    protected TakePhotoManager takePhotoManager;

    /**
     * Key of the income-document slot, the only key for which the dialog offers video.
     */
    public static String imgIncomeDataKey = "img_income_data";//收入认定资料
    /**
     * Key of the slot that opened the dialog last; it is reported with each capture result until
     * another slot opens the dialog.
     */
    private String loanType;
    protected FileManager fileManager;

    @Override
    protected final View getContentView() {
        refreshScrollView = new PullToRefreshScrollView(mActivity);
        refreshScrollView.setOnRefreshListener(this);
        // A value of 0 or below leaves the scroll view empty.
        if (getContentLayoutRes() > 0) {
            ((ScrollView) refreshScrollView.getRefreshableView()).addView(View.inflate(mActivity, getContentLayoutRes(), null));
        }
        // Without request parameters there is nothing to refresh, so pull-down is turned off.
        if (getRequestParams() == null) {
            refreshScrollView.setPullRefreshEnabled(false);
        }
        // fileManager stays null until this runs, and takePhoto and image deletion depend on it.
        fileManager = FileManager.getInstance(mActivity);
        return refreshScrollView;
    }

    public abstract int getContentLayoutRes();

    @Override
    protected int getContentRes() {
        return 0;
    }


    @Override
    public Map<String, Object> getRequestParams() {
        return null;
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        Object tag = request.getTag();
        if ("refresh".equals(tag)) {
            refreshScrollView.onPullDownRefreshComplete();
        }
        if ("refresh".equals(tag) || "init".equals(tag) || "dialog".equals(tag)) {
            refreshScrollView.setLastUpdatedLabel(DateFormatter.formatNow());
        }
    }

    @Override
    public void onNetFailed(Request request, VolleyError error) {
        Object tag = request.getTag();
        if ("refresh".equals(tag)) {
            refreshScrollView.onPullDownRefreshComplete();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        Map<String, Object> params = getRequestParams();
        // Null parameters mean this fragment loads nothing, so a pull sends no request.
        if (params != null) requestForRefresh(params);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
    }


    public void showPhotoDialog() {
        // The dialog is built once, so the constructor flag follows the loanType of the first
        // call; later calls only switch the video button.
        if (photoDialog == null) {
            if (imgIncomeDataKey.equals(loanType)) {
                photoDialog = new SelectPhotoDialog(mActivity, true);
            } else {
                photoDialog = new SelectPhotoDialog(mActivity);
            }
        }
        if (imgIncomeDataKey.equals(loanType)) {
            photoDialog.setVideoVisible(true);
        } else {
            photoDialog.setVideoVisible(false);
        }

        // The dialog is dismissed before the chosen capture starts; ids other than the three
        // buttons just close it.
        photoDialog.setBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
                switch (v.getId()) {
                    case R.id.camera_btn:
                        takePhoto(TakePhotoSelectType.PICK_BY_CAMERA);
                        break;
                    case R.id.photo_btn:
                        takePhoto(TakePhotoSelectType.PICK_BY_SELECT);
                        break;
                    case R.id.video_btn:
                        takePhoto(TakePhotoSelectType.PICK_BY_VIDEO);
                        break;
                }
            }
        });
        photoDialog.show();
    }

    public void openPhotoDialog(String loanType) {
        this.loanType = loanType;
        showPhotoDialog();
    }


    public void takePhoto(TakePhotoSelectType type) {
        // Names carry the capture time in milliseconds, so captures made at different instants get
        // different files.
        String fileName = "app_business_" + System.currentTimeMillis() + ".jpg";
        File file = fileManager.getFile(fileName);
        PhotoConfigOptions options = new PhotoConfigOptions();
        // Capture limits: at most 1400 pixels and a 1000 by 1000 target size, with cropping off;
        // how they apply is up to TakePhotoManager.
        options.setMaxPixel(1400);
        options.setWidth(1000);
        options.setHeight(1000);
        options.setCrop(false);
        takePhotoManager.takePhoto(type, file, options, takePhotoListener);
    }


    /**
     * Results route by videoPath: an empty one means a still image for onPhotoTaken, otherwise
     * both paths go to onPhotoSaved. loanType is read at callback time, giving the key of the slot
     * that opened the dialog last.
     */
    private TakePhotoListener takePhotoListener = new TakePhotoListener() {
        @Override
        public void takePhotoSuccess(TResult result) {
            TImage image = result.getImage();
            String imagePath = image.getPath();
            String videoPath = image.getVideoPath();
            Logger.log("sdf", "videoPath = " + videoPath);

            // The bitmap is decoded at full size from the file; a file that can't be decoded
            // yields null, which is passed on as is.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (StringUtils.isEmpty(videoPath)) {
                onPhotoTaken(bitmap, imagePath, loanType);
            } else {
                onPhotoSaved(bitmap, imagePath, videoPath, loanType);
            }
        }
    };

    /**
     * 添加照片后照片信息的列表
     */
    public void setupImageLayout(ImageLinearLayout imageLayout, ArrayList<ImageItem> photoItems,
                                 String photoKey) {

        // A missing or empty list becomes one item with an empty url and code and the slot key as
        // type, the trailing entry that the add methods insert before.
        if (photoItems == null || photoItems.isEmpty()) {
            photoItems = new ArrayList<>();
            photoItems.add(new ImageItem("", photoKey, ""));
        }
        imageLayout.setData(photoItems);
        // One listener serves both add and delete and carries photoKey, so a capture started here
        // is reported with this slot's key.
        ImageActionListener listener = new ImageActionListener(imageLayout, photoKey);
        imageLayout.setOnDeleteItemClick(listener);
        imageLayout.setOnItemClick(listener);
    }


    public void addImageItem(ImageGridAdapter gridAdapter, String imgUrl, String imgType,
                             String codePrefix) {
        ArrayList<ImageItem> photoItems = gridAdapter.getData();
        int size = photoItems.size();
        // Inserts before the last entry, which stays last. Example: with 3 items the new one gets
        // codePrefix+"3" at index 2. An empty list would make the index -1 and throw.
        photoItems.add(photoItems.size() - 1, new ImageItem(imgUrl, imgType, codePrefix + size));
        gridAdapter.setData(photoItems);
    }

    public void addGridImage(ImageLinearLayout imageLayout, String imgUrl, String imgType,
                             String codePrefix) {
        ArrayList<ImageItem> photoItems = imageLayout.getGrideData();
        int size = photoItems.size();
        // Same insertion as addImageItem, on the layout's own list; e.g. a list holding only the
        // trailing entry gives index 0 and code codePrefix+"1".
        photoItems.add(photoItems.size() - 1, new ImageItem(imgUrl, imgType,
                codePrefix + size));
        imageLayout.updateData(photoItems);
    }

    public void addGridVideo(ImageLinearLayout imageLayout, String imgUrl, String videoUrl,
                             String imgType, String codePrefix) {
        ArrayList<ImageItem> photoItems = imageLayout.getGrideData();
        int size = photoItems.size();
        // The video variant stores the preview image path and the video path in one item, coded
        // the same way.
        photoItems.add(photoItems.size() - 1, new ImageItem(imgUrl, imgType,
                videoUrl, codePrefix + size));
        imageLayout.updateData(photoItems);
    }

    public abstract void onPhotoTaken(Bitmap photoBitmap, String imagePath, String loanType);

    /**
     * No-op by default, so video results are dropped unless a subclass overrides this.
     */
    public void onPhotoSaved(Bitmap photoBitmap, String imagePath, String videoPath, String loanType) {
    }

    @Override
    protected void performRefresh() {
        requestForRefresh(getRequestParams());
    }


    /**
     * Subclasses return false to stop forwarding lifecycle and result callbacks to
     * TakePhotoManager.
     */
    protected boolean isTakePhotoEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The manager exists even when capture is disabled, and it restores its saved state before
        // the base onCreate runs.
        takePhotoManager = new TakePhotoManager(this);
        if (isTakePhotoEnabled()) {
            takePhotoManager.onCreate(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each of these forwards happens before the base call, and only while capture is enabled.
        if (isTakePhotoEnabled()) {
            takePhotoManager.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isTakePhotoEnabled()) {
            takePhotoManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (isTakePhotoEnabled()) {
            takePhotoManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public boolean isImageLayoutValid(ImageLinearLayout imageLayout, String tip) {
        return isImageLayoutValidWithMin(imageLayout, 1, tip);
    }

    public boolean isImageLayoutValidWithMin(ImageLinearLayout imageLayout, int min, String tip) {
        // A null layout fails without a toast, and an empty tip also fails silently.
        if (imageLayout == null) return false;
        if (imageLayout.hasMinImageCount(min)) return true;
        if (!StringUtils.isEmpty(tip)) {
            ToastUtils.show(mActivity, tip);
        }
        return false;
    }


    /**
     * Handles add and delete taps for one image layout, tied to the slot key given at
     * construction.
     */
    class ImageActionListener implements ImageGridAdapter.AddImageListener, ImageGridAdapter.DeleteImageListener {
        private final ImageLinearLayout layout;
        private final String imageCode;

        public ImageActionListener(ImageLinearLayout imageLayout, String imageCode) {
            this.imageCode = imageCode;
            this.layout = imageLayout;
        }

        @Override
        public void onAddImage() {
            layout.requestFocus();
            layout.requestFocusFromTouch();
            openPhotoDialog(imageCode);
        }

        @Override
        public void onDeleteImage(String imgCode, String imgUrl) {
            // Items with an empty url, such as the placeholder from setupImageLayout, are ignored.
            if (StringUtils.isEmpty(imgUrl)) return;
            if (layout == null) return;
            ArrayList<ImageItem> data = layout.getGrideData();
            for (int i = 0; i < data.size(); i++) {
                // Codes are reused after a delete, so the file path picks the item.
                if (data.get(i).getImgCode().equals(imgCode) && data.get(i).getImgUrl().equals(imgUrl)) {
                    // Only the first match is removed; its image file and any video file are
                    // deleted through fileManager before the layout is redrawn.
                    ImageItem removed = data.remove(i);
                    fileManager.deleteNamedFile(removed.getImgUrl());
                    String videoUrl = removed.getVideoUrl();
                    if (!StringUtils.isEmpty(videoUrl)) {
                        fileManager.deleteNamedFile(videoUrl);
                    }
                    layout.updateData(data);
                    break;
                }
            }
        }
    }
}
