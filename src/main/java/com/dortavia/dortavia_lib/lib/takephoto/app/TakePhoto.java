/*
 * A host forwards onCreate, onSaveInstanceState and onActivityResult so that a pending output file
 * survives the activity being recreated. It then calls one onPick or onVideo method, and the
 * result comes back asynchronously through TakeResultListener.
 */
package com.dortavia.dortavia_lib.lib.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dortavia.dortavia_lib.lib.takephoto.compress.CompressConfig;
import com.dortavia.dortavia_lib.lib.takephoto.model.CropOptions;
import com.dortavia.dortavia_lib.lib.takephoto.model.TResult;

/**
 * Gets photos from the gallery, the documents picker or the camera, and videos from the camera,
 * optionally cropped and compressed. Results come to the TakeResultListener; the host forwards its
 * lifecycle and activity results.
 */
public interface TakePhoto {

    /**
     * Restores the output path saved by onSaveInstanceState, which is needed when the camera or
     * crop screen outlives the host.
     */
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /**
     * Must get every activity result; codes that don't belong to these pickers are ignored.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * A null config turns compression off.
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    /**
     * limit caps how many selected images are delivered; each one arrives as a separate
     * takeSuccess.
     */
    void onPickMultiple(int limit);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    void onPickFromDocuments();

    void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromGallery();

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /**
     * Films a video; the result's image is a still of it saved at outPutUri.
     */
    void onVideoFromCapture(Uri outPutUri);

    /**
     * takeSuccess may fire several times for one multi-pick; takeFail always gets a message but
     * may get a null result.
     */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
