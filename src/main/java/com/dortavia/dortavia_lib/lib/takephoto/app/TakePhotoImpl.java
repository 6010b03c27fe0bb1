/*
 * Each onPick or onVideo call stores the crop options, limit and output file, then starts a system
 * screen for a request code. onActivityResult sends the answer through capture, copy, crop or
 * video-still handling into deliver and finish, which compresses and reports it. outFile is the
 * state shared across these steps: the camera target, the crop output and the value kept in the
 * saved state.
 */
package com.dortavia.dortavia_lib.lib.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.dortavia.dortavia_lib.lib.takephoto.compress.CompressConfig;
import com.dortavia.dortavia_lib.lib.takephoto.model.CropOptions;
import com.dortavia.dortavia_lib.lib.takephoto.model.TContextWrap;
import com.dortavia.dortavia_lib.lib.takephoto.model.TImage;
import com.dortavia.dortavia_lib.lib.takephoto.model.TResult;
import com.dortavia.dortavia_lib.lib.takephoto.uitl.TUriParse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the system gallery, documents picker, camera and video camera. A picked image is copied into
 * the app's files folder; a camera photo or video goes to the file given. Then the photo is cropped
 * (centred, in the app, or in the system crop screen) and compressed when asked.
 */
public class TakePhotoImpl implements TakePhoto {

    /**
     * These four codes must stay contiguous; onActivityResult claims only the range REQ_PICK to
     * REQ_CROP.
     */
    private static final int REQ_PICK = 1001;
    private static final int REQ_CAPTURE = 1002;
    private static final int REQ_VIDEO = 1003;
    private static final int REQ_CROP = 1004;

    private final TContextWrap wrap;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    /**
     * Target file for the current operation; it is null for picks without an output URI, which
     * then copy into the files folder.
     */
    private File outFile;
    /**
     * Capped at the number of selected images in onActivityResult; single pickers set it to 1.
     */
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.wrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.wrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("takephoto_out") != null) {
            outFile = new File(savedInstanceState.getString("takephoto_out"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outFile != null) {
            outState.putString("takephoto_out", outFile.getPath());
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickMultiple(int limit) {
        onPickMultipleWithCrop(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        // EXTRA_ALLOW_MULTIPLE lets the picker return several items, which come back in ClipData.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        pick(intent, limit, null, options);
    }

    @Override
    public void onPickFromDocuments() {
        onPickFromDocumentsWithCrop(null, null);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        pick(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE),
                1, outPutUri, options);
    }

    @Override
    public void onPickFromGallery() {
        onPickFromGalleryWithCrop(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                1, outPutUri, options);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        cropOptions = options;
        // The URI's path is used directly as a file path.
        outFile = new File(outPutUri.getPath());
        capture(MediaStore.ACTION_IMAGE_CAPTURE, outFile, REQ_CAPTURE);
    }

    @Override
    public void onVideoFromCapture(Uri outPutUri) {
        cropOptions = null;
        outFile = new File(outPutUri.getPath());
        // The camera writes the video to the .mp4 sibling of outFile, and outFile later gets the
        // video's still image.
        capture(MediaStore.ACTION_VIDEO_CAPTURE, videoFile(), REQ_VIDEO);
    }

    private void pick(Intent intent, int limit, Uri outPutUri, CropOptions options) {
        this.limit = limit;
        cropOptions = options;
        // Every pick overwrites the earlier crop options and output file, so only one operation
        // can be pending at a time.
        outFile = outPutUri == null ? null : new File(outPutUri.getPath());
        wrap.startActivityForResult(intent, REQ_PICK);
    }

    private void capture(String action, File file, int requestCode) {
        // The file is shared as a URI with read and write grants so the camera app can write into
        // it.
        Intent intent = new Intent(action)
                .putExtra(MediaStore.EXTRA_OUTPUT, TUriParse.getUriForFile(wrap.getActivity(), file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        wrap.startActivityForResult(intent, requestCode);
    }

    private File videoFile() {
        // Strips a trailing extension and adds .mp4, so /x/a.jpg becomes /x/a.mp4 and /x/a becomes
        // /x/a.mp4. It needs outFile to be set.
        return new File(outFile.getPath().replaceAll("\\.\\w+$", "") + ".mp4");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes outside this class's range return without touching the listener.
        if (requestCode < REQ_PICK || requestCode > REQ_CROP) {
            return;
        }
        // Any result other than OK, a cancelled crop included, is reported as takeCancel.
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            if (requestCode == REQ_CAPTURE) {
                // The camera has already written outFile, so the photo goes straight to cropping
                // or finishing.
                deliver(outFile);
            } else if (requestCode == REQ_CROP) {
                // The system crop screen wrote its result back into outFile, which deliver set to
                // the cropped image.
                finish(outFile, null);
            } else if (requestCode == REQ_VIDEO) {
                File video = videoFile();
                // If no still can be made, outFile is left as it is but the video path is still
                // reported.
                Bitmap still = ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                if (still != null) {
                    writeJpeg(still, outFile, 90);
                }
                finish(outFile, video.getPath());
            } else {
                List<Uri> uris = pickedUris(data);
                // An empty selection reports a failure; the loop below then runs zero times.
                if (uris.isEmpty()) {
                    listener.takeFail(null, "没有选择图片");
                }
                for (int i = 0; i < uris.size() && i < limit; i++) {
                    // A single pick with an output file copies into it. Otherwise each image gets
                    // pick_<millis>_<index>.jpg in filesDir, so index 0 and 1 of one pick never
                    // collide.
                    File copy = outFile != null && limit == 1 ? outFile
                            : new File(filesDir(), "pick_" + System.currentTimeMillis() + "_" + i + ".jpg");
                    copy(uris.get(i), copy);
                    deliver(copy);
                }
            }
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
        }
    }

    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // A multi-select answer comes in ClipData and is preferred; a single answer comes in
        // getData.
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File filesDir() {
        Activity activity = wrap.getActivity();
        // External app storage is used only when it is mounted and available, with internal files
        // as the fallback.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? activity.getExternalFilesDir(null) : null;
        return dir != null ? dir : activity.getFilesDir();
    }

    private void copy(Uri uri, File target) throws IOException {
        InputStream in = wrap.getActivity().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法读取图片");
        }
        OutputStream out = new FileOutputStream(target);
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read returns -1 at end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }

    /**
     * Crops when asked (the system crop screen writes back to the same file and answers REQ_CROP),
     * then finishes.
     */
    private void deliver(File image) throws IOException {
        if (cropOptions == null) {
            finish(image, null);
            return;
        }
        // An exact output size, when set, is also the ratio. For example, outputX 800 and outputY
        // 600 give 800:600, and with no output and aspect 0 the ratio becomes 1.
        int ax = cropOptions.getOutputX() > 0 ? cropOptions.getOutputX() : Math.max(cropOptions.getAspectX(), 1);
        int ay = cropOptions.getOutputY() > 0 ? cropOptions.getOutputY() : Math.max(cropOptions.getAspectY(), 1);
        // The system crop screen is tried unless an in-app crop was requested. When no activity
        // handles the intent, the code falls through to the in-app centre crop.
        if (!cropOptions.isWithOwnCrop()) {
            Uri uri = TUriParse.getUriForFile(wrap.getActivity(), image);
            Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*")
                    .putExtra("crop", "true").putExtra("aspectX", ax).putExtra("aspectY", ay)
                    .putExtra("outputX", cropOptions.getOutputX()).putExtra("outputY", cropOptions.getOutputY())
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (intent.resolveActivity(wrap.getActivity().getPackageManager()) != null) {
                // outFile is pointed at the image so the REQ_CROP answer finishes with this same
                // file.
                outFile = image;
                wrap.startActivityForResult(intent, REQ_CROP);
                return;
            }
        }
        Bitmap src = BitmapFactory.decodeFile(image.getPath());
        if (src != null) {
            int w = src.getWidth();
            // Takes the largest centred ax:ay area. For example, 1000×2000 at 4:3 gives h =
            // min(2000, 750) = 750 and w = 1000, offset (0, 625); 4000×3000 at 1:1 gives 3000×3000
            // at (500, 0).
            int h = Math.min(src.getHeight(), w * ay / ax);
            w = h * ax / ay;
            Bitmap cropped = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
            // Scaling happens only when both output dimensions are set, and it may stretch if they
            // differ from the crop's ratio.
            if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
                cropped = Bitmap.createScaledBitmap(cropped, cropOptions.getOutputX(), cropOptions.getOutputY(), true);
            }
            writeJpeg(cropped, image, 90);
        }
        // If the file can't be decoded, it is passed on uncropped.
        finish(image, null);
    }

    private void finish(File image, String videoPath) throws IOException {
        // Compression rewrites the image file in place before it is reported, so the listener sees
        // the final file.
        if (compressConfig != null) {
            compress(image);
        }
        listener.takeSuccess(new TResult(new TImage(image.getPath(), videoPath)));
    }

    /**
     * Scales the longest side down to maxPixel (in powers of two) and lowers the JPEG quality until
     * the file fits maxSize.
     */
    private void compress(File image) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the dimensions are read here, without allocating pixels.
        BitmapFactory.decodeFile(image.getPath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        // Returns early when the file can't be decoded or is already within both the pixel and
        // byte limits.
        if (longest <= 0 || (longest <= compressConfig.getMaxPixel() && image.length() <= compressConfig.getMaxSize())) {
            return;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the longest side fits. For example, 4000 px with maxPixel
        // 1200 goes 1 (4000), 2 (2000), 4 (1000), so the decode uses 4.
        while (longest / options.inSampleSize > compressConfig.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath(), options);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality drops by 10 from 90 down to 10 at the lowest; at 10 the result is written even
        // if it still exceeds maxSize.
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            bytes.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // The original file is overwritten with the last encoding.
        FileOutputStream out = new FileOutputStream(image);
        bytes.writeTo(out);
        out.close();
    }

    /**
     * Overwrites the file with a JPEG at the given quality; 90 is used for both crops and video
     * stills.
     */
    private void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        out.close();
    }
}
