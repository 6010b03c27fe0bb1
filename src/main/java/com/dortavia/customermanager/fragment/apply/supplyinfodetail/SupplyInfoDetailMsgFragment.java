/*
 * Shows a dealer's channel details for editing and collects photos for seven document slots, then
 * submits them in two stages. The dealer comes in through the arguments: setupItems places one
 * item layout in the content area, and initImageLayouts ties each slot to a key that onPhotoTaken
 * uses to route a new photo. On submit, validateAndUpload checks the required slots and gathers
 * every slot's images into imageList. uploadPendingImages and uploadFiles then send them in
 * batches of up to ten through OkHttp, each success starting the next pass, and a pass with
 * nothing to send calls submitChannelInfo to post the form fields through the inherited request
 * path.
 */
package com.dortavia.customermanager.fragment.apply.supplyinfodetail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.DealerInfo;
import com.dortavia.customermanager.model.ImageItem;
import com.dortavia.customermanager.model.UploadParams;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_TakePhotoFragment;
import com.dortavia.customermanager.helper.UrlHelper;
import com.dortavia.customermanager.security.RequestEncryptor;
import com.dortavia.customermanager.view.ApplyInfoSchoolSPUnEnableItemLayout;
import com.dortavia.customermanager.view.ApplyInfoSchoolUnEnablelItemLayout;
import com.dortavia.customermanager.view.ApplyInfoSupplyCoachItemLayout;
import com.dortavia.customermanager.view.ImageLinearLayout;
import com.dortavia.dortavia_lib.lib.log.Logger;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.util.DialogUtils;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SupplyInfoDetailMsgFragment extends HP_Select_TakePhotoFragment {

    /**
     * Slot keys. Each is handed to setupImageLayout together with its layout and comes back as the
     * key argument of onPhotoTaken, which matches it against these values to choose the layout.
     */
    public static String idCardKey = "id_card";
    public static String driverLicenseKey = "driver_license";
    public static String drivingLicenseKey = "driving_license";
    public static String schoolPriceKey = "school_price";
    public static String carPeopleKey = "car_people";

    public static String schoolRelationshipKey = "school_relationship";
    public static String bankCardKey = "bank_card";

    @Bind(R.id.lly_apply_detail_content)
    LinearLayout llyApplyDetailContent;
    @Bind(R.id.img_lly_apply_detail_id)
    ImageLinearLayout imgLlyApplyDetailId;
    @Bind(R.id.img_lly_apply_detail_driver_license)
    ImageLinearLayout imgLlyApplyDetailDriverLicense;
    @Bind(R.id.img_lly_apply_detail_driving_license)
    ImageLinearLayout imgLlyApplyDetailDrivingLicense;
    @Bind(R.id.img_lly_apply_detail_school_price)
    ImageLinearLayout imgLlyApplyDetailSchoolPrice;
    @Bind(R.id.img_lly_apply_detail_car_people_pic)
    ImageLinearLayout imgLlyApplyDetailCarPeoplePic;
    @Bind(R.id.lly_apply_detail_img_content)
    LinearLayout llyApplyDetailImgContent;
    @Bind(R.id.img_lly_apply_detail_School_relationship)
    ImageLinearLayout imgLlyApplyDetailSchoolRelationship;
    @Bind(R.id.img_lly_apply_detail_bank_card)
    ImageLinearLayout imgLlyApplyDetailBankCard;

    /**
     * Read from the arguments in setupItems. It stays null when no dealer was passed, and
     * setupItems then returns before building any item layout.
     */
    DealerInfo supplyInfo;
    ApplyInfoSchoolUnEnablelItemLayout schoolUnEnableItem;
    ApplyInfoSchoolSPUnEnableItemLayout schoolSpUnEnableItem;
    /**
     * Only this item layout is added to the content area, and its getParam supplies the form
     * fields sent on submit.
     */
    ApplyInfoSupplyCoachItemLayout supplyCoachItem;

    /**
     * Form fields kept by validateAndUpload so that submitChannelInfo, which runs only after the
     * upload chain ends, can send them.
     */
    Map<String, Object> params;
    /**
     * Images of all seven slots in one list, rebuilt on each submit. Each item's status is set to
     * "update" when uploadPendingImages puts it into a request, and the failure paths reset it to
     * empty.
     */
    ArrayList<ImageItem> imageList;

    /**
     * One client shared by all batch requests. Only the connect timeout is set, to 15 seconds;
     * other timeouts keep OkHttp's defaults.
     */
    private final OkHttpClient httpClient = new OkHttpClient().newBuilder().connectTimeout(15L,
            TimeUnit.SECONDS).build();

    /**
     * The no-title configuration and supplyInfo go into the arguments Bundle.
     */
    public static SupplyInfoDetailMsgFragment newInstance(DealerInfo supplyInfo) {
        SupplyInfoDetailMsgFragment fragment = new SupplyInfoDetailMsgFragment();
        Bundle bundle = configNoTitle();
        // Serialized under the key "SourceSearchInfo", which setupItems reads back.
        bundle.putSerializable("SourceSearchInfo", supplyInfo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_supply_info_detail_msg;
    }

    @Override
    protected int getBottomRes() {
        return R.layout.btn_bottom;
    }

    @Override
    protected void initViewOrData() {
        // imageList is created here, before any submit can use it. setupItems then reads the
        // dealer and barCode from the arguments.
        super.initViewOrData();
        imageList = new ArrayList<>();
        setupItems();
        initImageLayouts();

    }

    @Override
    public void loadOptions() {

    }

    @Override
    public void setupViews() {

    }

    void setupItems() {
        if (getArguments() != null) supplyInfo = (DealerInfo) getArguments().getSerializable("SourceSearchInfo");
        if (supplyInfo == null) {
            return;
        }
        schoolUnEnableItem = new ApplyInfoSchoolUnEnablelItemLayout(mActivity);
        schoolUnEnableItem.setDate(supplyInfo);

        schoolSpUnEnableItem = new ApplyInfoSchoolSPUnEnableItemLayout(mActivity);
        schoolSpUnEnableItem.setDate(supplyInfo);

        supplyCoachItem = new ApplyInfoSupplyCoachItemLayout(mActivity);
        supplyCoachItem.setDate(supplyInfo);
        // This barCode is later sent both in the encrypted upload parameters and in the final
        // channel submit.
        barCode = supplyInfo.getBarCode();

        // Clearing first keeps a repeated call from stacking a second item layout in the content
        // area.
        llyApplyDetailContent.removeAllViews();
        llyApplyDetailContent.addView(supplyCoachItem);

    }

    private void initImageLayouts() {
        // The three slots labelled this way are exactly the three that validateAndUpload checks;
        // the other four are not checked.
        imgLlyApplyDetailId.setText("必填");
        imgLlyApplyDetailSchoolRelationship.setText("必填");
        imgLlyApplyDetailBankCard.setText("必填");

        imgLlyApplyDetailDriverLicense.setText("已上传");
        imgLlyApplyDetailDrivingLicense.setText("已上传");
        imgLlyApplyDetailSchoolPrice.setText("已上传");
        imgLlyApplyDetailCarPeoplePic.setText("已上传");

        // Every slot is set up with null as its second argument and registers its key for
        // onPhotoTaken.
        setupImageLayout(imgLlyApplyDetailId, null, idCardKey);
        setupImageLayout(imgLlyApplyDetailDriverLicense, null, driverLicenseKey);
        setupImageLayout(imgLlyApplyDetailDrivingLicense, null, drivingLicenseKey);
        setupImageLayout(imgLlyApplyDetailSchoolPrice, null, schoolPriceKey);
        setupImageLayout(imgLlyApplyDetailCarPeoplePic, null, carPeopleKey);

        setupImageLayout(imgLlyApplyDetailSchoolRelationship, null, schoolRelationshipKey);
        setupImageLayout(imgLlyApplyDetailBankCard, null, bankCardKey);

    }

    @Override
    public void onPhotoTaken(Bitmap bitmap, String path, String key) {
        // Each key is tested in its own if, so a key matching none of the seven is ignored and the
        // photo is added nowhere. The fourth argument passed to addGridImage differs per slot.
        if (idCardKey.equals(key)) {
            addGridImage(imgLlyApplyDetailId, path, key, "800105-800-2");
        }
        if (driverLicenseKey.equals(key)) {
            addGridImage(imgLlyApplyDetailDriverLicense, path, key, "800101-800-2");
        }
        if (drivingLicenseKey.equals(key)) {
            addGridImage(imgLlyApplyDetailDrivingLicense, path, key, "800102-800-2");
        }
        if (schoolPriceKey.equals(key)) {
            addGridImage(imgLlyApplyDetailSchoolPrice, path, key, "800103-800-2");
        }
        if (carPeopleKey.equals(key)) {
            addGridImage(imgLlyApplyDetailCarPeoplePic, path, key, "800104-800-2");
        }

        if (schoolRelationshipKey.equals(key)) {
            addGridImage(imgLlyApplyDetailSchoolRelationship, path, key, "800106-800-2");
        }
        if (bankCardKey.equals(key)) {
            addGridImage(imgLlyApplyDetailBankCard, path, key, "800107-800-2");
        }

    }


    private String barCode;

    @OnClick(R.id.btn_login_submit)
    void OnClick(View v) {
        // Only the submit button is handled. The map comes from the coach item layout, and a null
        // map stops validateAndUpload at once.
        if (v.getId() == R.id.btn_login_submit) {
            Map<String, Object> params = supplyCoachItem.getParam();
            validateAndUpload(params);
        }
    }

    private void validateAndUpload(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        // The ID slot needs at least two images, such as front and back. The other two required
        // slots need at least one each.
        if (!isImageLayoutValidWithMin(imgLlyApplyDetailId, 2, "身份证影像需要正反面")) {
            return;
        }

        if (!isImageLayoutValid(imgLlyApplyDetailSchoolRelationship, "驾校关系证明影像不能为空")) {
            return;
        }
        if (!isImageLayoutValid(imgLlyApplyDetailBankCard, "储蓄卡影像不能为空")) {
            return;
        }
        // Rebuilt from scratch on every submit, in a fixed slot order that is also the order in
        // which files go out in uploadPendingImages.
        imageList.clear();
        imageList.addAll(imgLlyApplyDetailId.getGrideData());
        imageList.addAll(imgLlyApplyDetailDriverLicense.getGrideData());
        imageList.addAll(imgLlyApplyDetailDrivingLicense.getGrideData());
        imageList.addAll(imgLlyApplyDetailSchoolPrice.getGrideData());
        imageList.addAll(imgLlyApplyDetailCarPeoplePic.getGrideData());
        imageList.addAll(imgLlyApplyDetailSchoolRelationship.getGrideData());
        imageList.addAll(imgLlyApplyDetailBankCard.getGrideData());

        // Stored before the chain starts because submitChannelInfo reads this field rather than
        // taking an argument.
        this.params = params;
        // The dialog is created, shown and the first pass started on the UI thread. mLoadingDialog
        // is the shared dialog that the later steps dismiss.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在上传图片...");
                mLoadingDialog.show();
                uploadPendingImages();
            }
        });

    }

    public void uploadFiles(Map<String, String> params, List<File> fileList) {
        // Each entry of params becomes a text form part, including action itself. Each file
        // becomes a part named "files" carrying its file name.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Without a non-null action there is no URL, so nothing is built or sent.
        if (params.containsKey("action") && params.get("action") != null) {
            String url = UrlHelper.toFullUrl(params.get("action"));
            if (params != null) {
                for (String key : params.keySet()) {
                    builder.addFormDataPart(key, params.get(key));
                }
            }
            if (fileList != null) {
                //File类型转换为RequestBody
                for (File file : fileList) {
                    builder.addFormDataPart("files", file.getName(),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            }
            MultipartBody requestBody = builder.build();
            // The Authorization header is read from preferences on every call.
            String auth = PrefsUtils.getString(mActivity, "Authorization");
            okhttp3.Request request = new okhttp3.Request
                    .Builder().header("Authorization", auth)
                    .url(url)
                    .post(requestBody)
                    .build();

            try {
                // enqueue returns at once, and the callbacks run on an OkHttp worker thread, which
                // is why UI work inside them is posted with runOnUiThread.
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.log(e.toString());
                        // A network failure clears the status of every item in imageList, not only
                        // this batch, and ends the chain without submitting the form.
                        for (ImageItem item : imageList) item.setStatus("");
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }

                    }

                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        // The body is read in full as a string. responseCode and responseMsg
                        // default to empty strings when absent, so a missing code counts as
                        // failure below.
                        String info = response.body().string();
                        Logger.log("onResponse: " + info);
                        String responseCode = JsonUtils.optString(info, "responseCode", "");
                        final String responseMsg = JsonUtils.optString(info, "responseMsg", "");
                        // Only "000000" counts as success. Any other code ends the chain, clears
                        // the marks for the next submit and shows the server's responseMsg.
                        if (!"000000".equals(responseCode)) {
                            for (ImageItem item : imageList) item.setStatus("");
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMessage(mActivity, responseMsg);
                                }
                            });

                            return;
                        }
                        // On success the next pass of uploadPendingImages runs on the UI thread
                        // and selects from imageList again.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadPendingImages();
                            }
                        });


                    }
                });

            } catch (Exception e) {
                // Errors thrown while enqueueing close the dialog and are only logged.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                Logger.log("Exception" + e.toString());
            }
        }

    }

    /**
     * Builds one batch. It walks imageList and takes each item with a non-empty image path whose
     * isUpdate is false, sending the video path instead when one is set. If isUpdate reflects the
     * "update" status set below, 13 such items go out as 10 in the first pass and 3 in the second,
     * and a third pass finds none, dismisses the dialog and calls submitChannelInfo.
     */
    void uploadPendingImages() {
        List<File> fileList = new ArrayList<>();
        String typeIds = null;
        int uploadCount = 0;
        //找出需要上传的
        for (int i = 0, len = imageList.size(); i < len; i++) {
            ImageItem item = imageList.get(i);
            if (!StringUtils.isEmpty(item.getImgUrl()) && !item.isUpdate()) {
                File file;
                if (StringUtils.isEmpty(item.getVideoUrl()))
                    file = new File(item.getImgUrl());
                else
                    file = new File(item.getVideoUrl());
                if (file != null) {
                    fileList.add(file);
                    // typeIds joins the image codes with commas in the same order as fileList, so
                    // codes A then B give "A,B". It stays null when nothing is selected.
                    if (typeIds == null) {
                        typeIds = item.getImgCode();
                    } else {
                        typeIds = typeIds + "," + item.getImgCode();
                    }
                    // The mark is set before the request is sent. The failure paths in uploadFiles
                    // and onNetFailed reset it to empty.
                    item.setStatus("update");
                    imageList.set(i, item);
                    uploadCount++;
                }
            }
            // at most ten files per request
            if (uploadCount > 9) {
                break;
            }
        }

        Map<String, String> uploadParams = new HashMap<String, String>();
        // typeIdList and the encrypted requestParameter travel as plain form fields next to the
        // files.
        uploadParams.put("action", "/erong-cfss-img/emp/cfss-image/upload.do");
        uploadParams.put("typeIdList", typeIds);
        UploadParams uploadParm = new UploadParams();
        uploadParm.setUserid(PrefsUtils.getString(mActivity, "userId"));
        uploadParm.setUsername(UserSession.getLoginUser().getUsername());
        uploadParm.setOrganization("1");
        uploadParm.setBarcode(barCode);
        uploadParm.setDoctypeid("800");
        uploadParm.setBa(UserSession.getUserId());

        // The upload parameters are serialized to JSON and encrypted. If encryption throws, an
        // error toast is shown and no request is sent.
        String jsonRequest = JsonUtils.toJson(uploadParm);
        try {
            uploadParams.put("requestParameter", RequestEncryptor.encrypt(jsonRequest));
        } catch (Exception ex) {
            ToastUtils.showError(mActivity, "加密出错");
            return;
        }
        // An empty batch means nothing is left to upload, so the chain ends by dismissing the
        // dialog and sending the form.
        if (fileList != null && fileList.size() > 0) {
            uploadFiles(uploadParams, fileList);
        } else {
            mLoadingDialog.dismiss();
            submitChannelInfo();
        }
    }

    void submitChannelInfo() {
        // Returns when no submit has stored params yet.
        if (params == null) {
            return;
        }
        // An existing dialog is reused rather than replaced.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
        }
        mLoadingDialog.show();
        // These four entries go into the same map taken from the coach item and overwrite any keys
        // of the same name.
        params.put("action", "/erong-cfss-aps/aps/driving/alterChannelInfo");
        params.put("userId", UserSession.getUserId());
        params.put("userName", UserSession.getLoginUser().getRealname());
        params.put("barCode", barCode);
        requestDoDialog(params);
    }

    @Override
    public void onNetSuccess(Request request, JSONObject jsonObject) {
        super.onNetSuccess(request, jsonObject);
        // Only a request tagged "do_dialog" counts here. It shows a success toast and closes the
        // activity.
        if (!"do_show_dialog".equals(request.getTag()) && "do_dialog".equals(request.getTag())) {
            ToastUtils.showSuccess(mActivity, "资料补录成功");
            mActivity.finish();
        }
    }

    @Override
    public void onNetFailed(Request request, VolleyError volleyError) {
        super.onNetFailed(request, volleyError);
        // A failed form submit clears every image status, the same reset the upload failure paths
        // apply.
        if ("do_dialog".equals(request.getTag())) {
            if (imageList == null || imageList.isEmpty()) {
                return;
            }
            for (ImageItem item : imageList) {
                item.setStatus("");
            }
        }


    }
}
