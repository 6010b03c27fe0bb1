/*
 * Wraps the TakePhoto engine for one activity or fragment: the host forwards its lifecycle,
 * activity-result and permission-result calls here, and the manager relays the engine's success,
 * failure and cancel results to a TakePhotoListener. getTakePhoto builds the engine lazily,
 * wrapped by TakePhotoInvocationHandler with this manager as its InvokeListener. When a permission
 * check answers WAIT, the request is kept and later handed to
 * PermissionManager.handlePermissionsResult. takePhoto needs the engine to exist already, ignores
 * taps within 800 ms of the last one, applies the options and starts the album, camera or video
 * flow.
 */
package com.dortavia.dortavia_lib.lib.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dortavia.dortavia_lib.lib.log.Logger;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.takephoto.app.TakePhoto;
import com.dortavia.dortavia_lib.lib.takephoto.app.TakePhotoImpl;
import com.dortavia.dortavia_lib.lib.takephoto.model.InvokeParam;
import com.dortavia.dortavia_lib.lib.takephoto.model.TContextWrap;
import com.dortavia.dortavia_lib.lib.takephoto.model.TResult;
import com.dortavia.dortavia_lib.lib.takephoto.permission.InvokeListener;
import com.dortavia.dortavia_lib.lib.takephoto.permission.PermissionManager;
import com.dortavia.dortavia_lib.lib.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

public class TakePhotoManager implements TakePhoto.TakeResultListener, InvokeListener {
    private static final String TAG = TakePhotoManager.class.getName();
    /**
     * Public and replaced by each takePhoto call that gets past the checks; while it is null,
     * results are dropped.
     */
    public TakePhotoListener listener;
    private Activity activity;
    private Fragment fragment;
    private TakePhoto takePhoto;
    /**
     * Request kept when a permission check returns WAIT, so onRequestPermissionsResult can hand it
     * back.
     */
    private InvokeParam invokeParam;
    /**
     * Decides which host supplies context, toasts and engine creation; the other host field stays
     * null.
     */
    private boolean isFromActivity = true;
    //控制点击速度
    private long clickTime = 0;

    public TakePhotoManager(Activity activity) {
        this.activity = activity;
        isFromActivity = true;
    }

    public TakePhotoManager(Fragment fragment) {
        this.fragment = fragment;
        isFromActivity = false;
    }

    public TakePhoto getTakePhoto() {
        // Built once and reused; onCreate, onSaveInstanceState, onActivityResult and this getter
        // can create it, but takePhoto never does.
        if (takePhoto == null) {
            if (isFromActivity)
                takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(TakePhotoManager.this)
                        .bind(new TakePhotoImpl(activity, TakePhotoManager.this));
            else
                takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(TakePhotoManager.this)
                        .bind(new TakePhotoImpl(fragment, TakePhotoManager.this));
        }
        return takePhoto;
    }

    public void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Turns the raw grant results into a type first, then lets PermissionManager act on it
        // with the saved request, which is still null if no check ever waited.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isFromActivity)
            PermissionManager.handlePermissionsResult(activity, type, invokeParam, this);
        else
            PermissionManager.handlePermissionsResult(fragment.getActivity(), type, invokeParam, this);
    }

    /*********************************处理TakePhoto处理回调***************************************/
    @Override
    public void takeSuccess(TResult result) {
        // Each of the three callbacks is dropped when no listener is set.
        if (listener != null) {
            listener.takePhotoSuccess(result);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        if (listener != null) {
            listener.takePhotoFail(result, msg);
        }
    }

    @Override
    public void takeCancel() {
        if (listener != null) {
            listener.takePhotoCancel();
        }
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        this.listener = listener;
    }

    /**********************************处理TakePhoto动态权限申请***************************************/
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // The wrap is built from whichever host this manager was created with.
        TContextWrap wrap;
        if (isFromActivity) {
            wrap = TContextWrap.of(activity);
        } else {
            wrap = TContextWrap.of(fragment);
        }

        Logger.info("sdf", "invoke PermissionManager");
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(wrap, invokeParam.getMethod());
        // Only WAIT stores the request, and nothing clears it, so an older waiting request stays
        // until the next WAIT replaces it.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public void takePhoto(TakePhotoSelectType type, File outFile, TakePhotoListener listener) {
        takePhoto(type, outFile, null, listener);
    }

    public void takePhoto(TakePhotoSelectType type, File outFile, PhotoConfigOptions options, TakePhotoListener listener) {

        // Calls within 800 ms only show a toast, but the timestamp still moves, so steady tapping
        // keeps blocking; e.g. taps at 0, 500 and 1000 ms: the second and third are both blocked.
        if ((System.currentTimeMillis() - clickTime) <= 800) {
            if (isFromActivity)
                ToastUtils.show(activity, "请不要频繁点击");
            else
                ToastUtils.show(fragment.getActivity(), "请不要频繁点击");

            clickTime = System.currentTimeMillis();
        } else {
            clickTime = System.currentTimeMillis();

            // Without an earlier onCreate or getTakePhoto call, only a toast is shown and no
            // listener or options are applied.
            if (takePhoto == null) {
                if (isFromActivity)
                    ToastUtils.show(activity, "请先开启照片功能");
                else
                    ToastUtils.show(fragment.getActivity(), "请先开启照片功能");
                return;
            }

            // 设置监听器
            setTakePhotoListener(listener);

            //如果为空，则默认赋值
            if (options == null) {
                // Defaults mean a 1:1 crop with the built-in cropper and compression turned on.
                options = new PhotoConfigOptions();
            }

            //配置压缩
            options.configCompress(takePhoto);

            //如果文件路径不存在则新建路径
            if (!outFile.getParentFile().exists()) {
                // The parent folder must exist before the file URI is used as an output target.
                outFile.getParentFile().mkdirs();
            }
            // This file URI is the output for every crop, camera and video call; the gallery,
            // documents and multi-pick calls without crop do not receive it.
            Uri imageUri = Uri.fromFile(outFile);
            switch (type) {
                case PICK_BY_SELECT:
                    //打开相册
                    //设置多选数目
                    if (options.getLimit() > 1) {
                        if (options.isCrop()) {//是否需要裁剪
                            takePhoto.onPickMultipleWithCrop(options.getLimit(), options.getCropOptions());
                        } else {//不需要裁剪
                            takePhoto.onPickMultiple(options.getLimit());
                        }
                        break;
                    }

                    // For one image, the source is either the documents picker or the gallery,
                    // each with or without crop.
                    if (options.isChooseFromFile()) {            // 是否从文件夹选择照片
                        if (options.isCrop()) {//是否需要裁剪
                            takePhoto.onPickFromDocumentsWithCrop(imageUri, options.getCropOptions());
                        } else {//不裁剪
                            takePhoto.onPickFromDocuments();
                        }
                    } else {                                                    // 从相册选择
                        if (options.isCrop()) {//是否需要裁剪
                            takePhoto.onPickFromGalleryWithCrop(imageUri, options.getCropOptions());
                        } else {//不裁剪
                            takePhoto.onPickFromGallery();
                        }
                    }
                    break;
                case PICK_BY_CAMERA:
                    //打开相机
                    if (options.isCrop()) {
                        takePhoto.onPickFromCaptureWithCrop(imageUri, options.getCropOptions());
                    } else {
                        takePhoto.onPickFromCapture(imageUri);
                    }
                    break;
                // Video capture ignores all crop settings and always writes to the same output
                // URI.
                case PICK_BY_VIDEO:
                    //打开相机
                    takePhoto.onVideoFromCapture(imageUri);
                    break;
                default:
                    break;
            }
        }
    }


}
