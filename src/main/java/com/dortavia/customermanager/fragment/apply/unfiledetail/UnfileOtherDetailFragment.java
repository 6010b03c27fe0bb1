/*
 * Shows one student application that arrives in the fragment arguments, collects two kinds of
 * photos, and uploads them to an image service before it updates the application's file status.
 * initViewOrData fills the text views from the UnfileInfo and prepares the two image layouts, and
 * onPhotoTaken routes each new photo to one of them by its tag. The submit button checks both
 * layouts, copies their items into imageItems and calls uploadNextBatch. Each call of
 * uploadNextBatch sends up to ten unsent files, and every success reply triggers it again on the
 * UI thread. Once no unsent file remains, updateFileStatus sends the status request, and
 * onNetSuccess or onNetFailed finishes the screen or resets the marks. The upload chain, the
 * status request and the callbacks share imageItems, their status marks, barCode and
 * mLoadingDialog.
 */
package com.dortavia.customermanager.fragment.apply.unfiledetail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.FlagHolder;
import com.dortavia.customermanager.model.ImageItem;
import com.dortavia.customermanager.model.UploadParams;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.model.UnfileInfo;
import com.dortavia.customermanager.dialog.CaseDialog;
import com.dortavia.customermanager.fragment.basefragment.HP_Select_TakePhotoFragment;
import com.dortavia.customermanager.security.RequestEncryptor;
import com.dortavia.customermanager.view.ImageLinearLayout;
import com.dortavia.customermanager.helper.UrlHelper;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 我的归档明细-学员
 */
public class UnfileOtherDetailFragment extends HP_Select_TakePhotoFragment {
  
    /**
     * The ViewBinder fills these fields in onCreateView and sets them back to null in
     * onDestroyView, so they can be used only while the view exists.
     */
    @Bind(R.id.lly_apply_detail_content)
    LinearLayout llyApplyDetailContent;
    @Bind(R.id.tv_unfile_student_detail_time)
    TextView tvUnfileStudentDetailTime;
    @Bind(R.id.rly_item_my_unfile)
    LinearLayout rlyItemMyUnfile;
    @Bind(R.id.tv_item_my_unfile)
    TextView tvItemMyUnfile;

    @Bind(R.id.tv_item_my_unfile_student_detail_name)
    TextView tvItemMyUnfileStudentDetailName;      // 学员姓名
    @Bind(R.id.tv_item_my_unfile_student_detail_phone)
    TextView tvItemMyUnfileStudentDetailPhone;     // 手机号码
    @Bind(R.id.tv_item_my_unfile_student_detail_money)
    TextView tvItemMyUnfileStudentDetailMoney;     // 分期金额
    @Bind(R.id.tv_item_my_unfile_student_detail_term)
    TextView tvItemMyUnfileStudentDetailTerm;      // 分期期数
    @Bind(R.id.tv_item_my_unfile_student_detail_term_money)
    TextView tvItemMyUnfileStudentDetailTermMoney; // 每期金额
    @Bind(R.id.tv_item_my_unfile_student_detail_channel)
    TextView tvItemMyUnfileStudentDetailChannel;   // 所属渠道
    @Bind(R.id.tv_item_my_unfile_student_detail_approval)
    TextView tvItemMyUnfileStudentDetailApproval;  // 审批/放款时间

    /**
     * Each ImageLinearLayout holds a grid of chosen images. submitImages reads that grid through
     * getGrideData to build the upload list.
     */
    @Bind(R.id.img_lly_unfile_student_payment)
    ImageLinearLayout imgLlyUnfileStudentPayment;  // 学车付款收据

    @Bind(R.id.img_lly_unfile_student_driving_test)
    ImageLinearLayout imgLlyUnfileStudentDrivingTest; // 学员驾驶考试预约截图

    /**
     * This class reads only idCardKey and driverLicenseKey. They serve as photo tags that tie a
     * taken photo to the payment layout or to the driving test layout.
     */
    public static String idCardKey      = "id_card";
    public static String driverLicenseKey  = "driver_license";
    public static String drivingLicenseKey = "driving_license";
    public static String schoolPriceKey    = "school_price";
    public static String carPeopleKey      = "car_people";
    public static String schoolRelationshipKey = "school_relationship";
    public static String bankCardKey       = "bank_card";

    @Bind(R.id.tv_unfile_detail_msg)
    TextView tvUnfileDetailMsg;
    @Bind(R.id.lly_apply_detail_img_content)
    LinearLayout llyApplyDetailImgContent;
    @Bind(R.id.tv_unfile_detail_title_msg)
    TextView tvUnfileDetailTitleMsg;

    /**
     * bindUnfileDetail sets this field. updateFileStatus reads the application number from it, so
     * the arguments must carry one under "UNFILEINFO" before any submit.
     */
    UnfileInfo unfileInfo;
    /**
     * updateFileStatus replaces this map on every call. uploadNextBatch builds its own local map
     * with the same name.
     */
    Map<String, Object> requestParams;

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_unfile_other_detail_msg;
    }

    @Override
    protected int getBottomRes() {
        return R.layout.btn_bottom;
    }

    @Override
    public void setupViews() {

    }

    /**
     * The tag decides which layout receives the photo, and a tag that matches neither key is
     * ignored. The last argument is a fixed code string for each layout.
     */
    @Override
    public void onPhotoTaken(Bitmap bitmap, String filePath, String photoTag) {
        if(idCardKey.equals(photoTag)) { // 学车付款收据
            addGridImage(imgLlyUnfileStudentPayment, filePath, photoTag, "500108-500-2");
        }
        if(driverLicenseKey.equals(photoTag)) {// 驾驶考试预约截图
            addGridImage(imgLlyUnfileStudentDrivingTest, filePath, photoTag, "500108-500-3");
        }
    }

    /**
     * imageItems must exist before any submit. bindUnfileDetail runs before initImageFields and
     * also stores barCode, which the uploads read.
     */
    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        imageItems = new ArrayList<>();
        setTitle(true, "学员归档");

        bindUnfileDetail();

        initImageFields();
    }

    void bindUnfileDetail() {
        // With no arguments, or no UnfileInfo under the key, the views keep their layout defaults
        // and unfileInfo stays null.
        if(getArguments() == null) {
            return;
        }
        unfileInfo = (UnfileInfo) getArguments().getSerializable("UNFILEINFO");
        if(unfileInfo == null) return;
        // Fill Data
        tvUnfileStudentDetailTime.setText("申请时间：" + unfileInfo.getCreateTime());
        tvItemMyUnfileStudentDetailName.setText("学员姓名 ：" + unfileInfo.getName());

        // A number such as 123 becomes <a href=tel:123>123</a>, which renders as a tappable dial
        // link. LinkMovementMethod is what makes the link react to taps. Any exception here is
        // swallowed, and the phone view keeps whatever text it had.
        try {
            String cellPhone = unfileInfo.getCellphone();
            String dialLink = "手机号码 ：<a href=tel:" + cellPhone + ">" + cellPhone + "</a>";
            tvItemMyUnfileStudentDetailPhone.setText(Html.fromHtml(dialLink));
            tvItemMyUnfileStudentDetailPhone.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {

        }

        // The title and the message are shown or hidden together. An empty back description
        // therefore leaves no empty heading on screen.
        String backDesc = unfileInfo.getBackDesc();
        if (StringUtils.isEmpty(backDesc)) {
            tvUnfileDetailTitleMsg.setVisibility(View.GONE);
            tvUnfileDetailMsg.setVisibility(View.GONE);
        } else {
            tvUnfileDetailTitleMsg.setVisibility(View.VISIBLE);
            tvUnfileDetailMsg.setVisibility(View.VISIBLE);
            tvUnfileDetailMsg.setText(backDesc);
        }
        tvUnfileDetailMsg.setText(unfileInfo.getBackDesc());

        // The values are concatenated as they are, so a null getter result shows up as the text
        // "null".
        tvItemMyUnfileStudentDetailMoney.setText("分期金额 ：" + unfileInfo.getAmount() + "元");
        tvItemMyUnfileStudentDetailTerm.setText("分期期数 : " + unfileInfo.getTerm() + "期");
        tvItemMyUnfileStudentDetailTermMoney.setText("每期金额 ：" + unfileInfo.getTermLmt() + "元");

        tvItemMyUnfileStudentDetailChannel.setText("所属渠道 ：" + unfileInfo.getChannelForShort());
        tvItemMyUnfileStudentDetailApproval.setText("审批时间 ：" + unfileInfo.getExamineTime());

        // When the status is exactly "040", the approval line is overwritten with the loan date.
        // nullToEmpty turns a missing date into an empty value after the label.
        String status = unfileInfo.getStatus();
        if("040".equals(status)) {
            tvItemMyUnfileStudentDetailApproval.setText("放款时间 ：" + StringUtils.nullToEmpty(unfileInfo.getLoanDate()));
        }

        // uploadNextBatch sends this value as the barcode in the encrypted upload parameters.
        barCode = unfileInfo.getBarCode();
    }
    
    private void initImageFields() {
        imgLlyUnfileStudentPayment.setText("请上传");
        imgLlyUnfileStudentDrivingTest.setText("请上传");

        imgLlyUnfileStudentPayment.getLer_img_title().getLabel1().setText("(需加盖驾校公章或财务章)");
        // Both labels of each layout are set to 13 dip, so the two image sections match in size.
        imgLlyUnfileStudentPayment.getLer_img_title().getLabelTv().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        imgLlyUnfileStudentPayment.getLer_img_title().getLabel1().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        imgLlyUnfileStudentDrivingTest.getLer_img_title().getLabelTv().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        imgLlyUnfileStudentDrivingTest.getLer_img_title().getLabel1().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        imgLlyUnfileStudentDrivingTest.getLer_img_title().getLabel1().setTextColor(getActivity().getResources().getColor(R.color.color_2e89de));
        imgLlyUnfileStudentDrivingTest.getLer_img_title().getLabel1().setText(Html.fromHtml("<font color=\"#999999\">(</font>示例<font color=\"#999999\">|二选一)</font>"));

        // Tapping the second label of the driving test layout opens CaseDialog.
        imgLlyUnfileStudentDrivingTest.getLer_img_title().getLabel1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaseDialog dialog = new CaseDialog(mActivity);
                dialog.show();
            }
        });

        // This registers each layout with its photo tag. onPhotoTaken later uses the same tag to
        // decide which layout gets the photo.
        setupImageLayout(imgLlyUnfileStudentPayment, null, idCardKey);
        setupImageLayout(imgLlyUnfileStudentDrivingTest, null, driverLicenseKey);
    }

    @OnClick({R.id.btn_login_submit})
    void OnClick(View btn) {
        if (btn.getId() == R.id.btn_login_submit) {
            submitImages();
        }
    }

    /**
     * Validation stops at the first layout that fails isImageLayoutValid, and that layout's
     * message is passed along. The payment receipt is checked first.
     */
    private void submitImages() {
        if (!isImageLayoutValid(imgLlyUnfileStudentPayment, "学车付款收据不能为空")) {
            return;
        }
        if (!isImageLayoutValid(imgLlyUnfileStudentDrivingTest, "学员驾驶考试预约截图不能为空")) {
            return;
        }
        // The list is cleared before it is refilled, so submitting twice does not list the same
        // grid items twice.
        imageItems.clear();
        imageItems.addAll(imgLlyUnfileStudentPayment.getGrideData());
        imageItems.addAll(imgLlyUnfileStudentDrivingTest.getGrideData());

        // The loading dialog is created and shown before the first batch, so every later path
        // through the chain can dismiss it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在上传图片...");
                mLoadingDialog.show();
                uploadNextBatch();
            }
        });
    }

    /**
     * This client is shared by every batch of this fragment. Only the connect timeout is set, at
     * 15 seconds.
     */
    private final OkHttpClient httpClient = new OkHttpClient().newBuilder()
            .connectTimeout(15, TimeUnit.SECONDS).build();

    /**
     * The "action" entry is required: without it the method returns before building a request.
     * Every entry in params becomes a text form part, the action path included. Each file becomes
     * its own part named "files".
     */
    public void uploadFiles(Map<String, String> params, List<File> imageFiles) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        String url = "";
        if(params.containsKey("action") &&
                params.get("action") != null) {
            url = UrlHelper.toFullUrl(params.get("action"));
        } else {
            return;
        }


        if (params != null) {
            for (String key : params.keySet()) {
                multipartBuilder.addFormDataPart(key, params.get(key));
            }
        }

        if (imageFiles != null) {
            for (File file : imageFiles) {
                multipartBuilder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        MultipartBody body = multipartBuilder.build();
        // The Authorization header takes whatever string is stored in preferences under that name.
        String token = PrefsUtils.getString(mActivity, "Authorization");
        okhttp3.Request request = new okhttp3.Request.Builder()
                .addHeader("Authorization", token)
                .url(url)
                .post(body)
                .build();
        try {
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure closes the dialog and clears the "update" marks, so the
                    // next submit sends those files again.
                    Logger.log(e.toString());
                    for (ImageItem item : imageItems) item.setStatus("");
                    if (mLoadingDialog !=null) {
                        mLoadingDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so it is kept in result for both the code
                    // and the message.
                    String result = response.body().string();
                    Logger.log("onResponse: " + result);
                    // A missing field reads as an empty string, so a reply without responseCode
                    // goes to the failure branch.
                    String responseCode = JsonUtils.optString(result, "responseCode", "");
                    final String responseMsg = JsonUtils.optString(result, "responseMsg", "");
                    // Any other code stops the chain and clears the marks for the next submit.
                    if ("000000".equals(responseCode)) {// 图片上传成功
                        // OkHttp calls back on a background thread. The next batch therefore moves
                        // to the UI thread, where uploadNextBatch touches the dialog and shows
                        // toasts.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadNextBatch();
                            }
                        });
                    } else {
                        for (ImageItem item : imageItems) item.setStatus("");
                        if (mLoadingDialog !=null) {
                            mLoadingDialog.dismiss();
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showMessage(mActivity, responseMsg);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // This only covers exceptions thrown while the call is queued. Network errors arrive
            // in onFailure.
            if (mLoadingDialog !=null) {
                mLoadingDialog.dismiss();
            }
            Logger.log("Exception" + e.toString());
        }
    }

    private String barCode;
    // typeIdList中按顺序指定每张图片的类型，与图片列表一一对应
    ArrayList<ImageItem> imageItems;
    /**
     * An item is picked when its image path is non-empty and it is not yet marked, and a video
     * path takes precedence over the image path for the file. Items with codes A, B and C give
     * typeIdList "A,B,C", in the same order as the files. The check runs after each item, so the
     * loop stops once ten files are collected. The rest wait for the next call, which comes after
     * a success reply.
     */
    void uploadNextBatch() {
        List<File> imageFiles = new ArrayList<>();
        String typeIdList = null;
        int batchCount = 0;
        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem item = imageItems.get(i);
            if(!StringUtils.isEmpty(item.getImgUrl())
                    && !item.isUpdate()) {
                File file;
                if(!StringUtils.isEmpty(item.getVideoUrl())) {// 优先取视频文件
                    file = new File(item.getVideoUrl());
                } else {
                    file = new File(item.getImgUrl());
                }
                if(file != null) {
                    imageFiles.add(file);
                    if(typeIdList == null) {
                        typeIdList = item.getImgCode();
                    } else {
                        typeIdList += "," + item.getImgCode();
                    }
                    // The "update" mark keeps this item out of later batches until a failure path
                    // clears it.
                    item.setStatus("update");
                    imageItems.set(i, item);
                    batchCount ++;
                }
            }
            // 每批最多上传10个文件
            if(batchCount > 9) {
                break;
            }
        }
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("action", "/erong-cfss-img/emp/cfss-image/upload.do");
        requestParams.put("typeIdList", typeIdList);// 图片类型，多张图片以逗号拼接

        UploadParams uploadParams = new UploadParams();
        uploadParams.setUserid(PrefsUtils.getString(mActivity, "userId"));
        uploadParams.setUsername(UserSession.getLoginUser().getUsername());
        uploadParams.setOrganization("1");
        uploadParams.setBarcode(barCode);
        uploadParams.setDoctypeid("800");
        uploadParams.setBa(UserSession.getUserId());
        String jsonUploadParams = new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(uploadParams);

        try {
            String enc = RequestEncryptor.encrypt(jsonUploadParams);
            requestParams.put("requestParameter", enc);
        } catch (Exception e) {
            ToastUtils.showError(mActivity, "加密出错");
            return;
        }

        // imageFiles is never null at this point. An empty batch means no item is left to send, so
        // the chain ends by updating the file status.
        if (imageFiles !=null && imageFiles.size() <= 0) {
            mLoadingDialog.dismiss();
            updateFileStatus();
        } else {
            uploadFiles(requestParams, imageFiles);
        }
    }

    /**
     * An existing dialog is reused with its current text, and a new one is created only if none
     * exists.
     */
    void updateFileStatus() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
        }
        mLoadingDialog.show();

        requestParams = new HashMap<>();
        requestParams.put("action", "/erong-cfss-phss/aps/driving/updateFileStatus");
        requestParams.put("userId", UserSession.getUserId());

        requestParams.put("fileStatus", "04");
        requestParams.put("applyNo", unfileInfo.getAppNo());
        requestParams.put("userType", "1");

        requestDoDialog(requestParams);

    }

    /**
     * On the "do_dialog" reply, the success toast is shown and a FlagHolder is posted on EventBus
     * for subscribers. The hosting activity is then closed. The "do_show_dialog" tag gets only the
     * superclass handling.
     */
    @Override
    public void onNetSuccess(Request request, JSONObject rspInfo) {
        super.onNetSuccess(request, rspInfo);
        if("do_show_dialog".equals(request.getTag())) {

        } else if("do_dialog".equals(request.getTag())) {
            ToastUtils.showSuccess(mActivity, "资料补录成功");
            EventBus.getDefault().post(new FlagHolder());
            mActivity.finish();
        }
    }

    @Override
    public void onNetFailed(Request request, VolleyError error) {
        super.onNetFailed(request, error);
        // Clearing every mark after a failed "do_dialog" request means the next submit uploads all
        // the images again.
        if("do_dialog".equals(request.getTag())) {
            if(imageItems == null || imageItems.isEmpty()) return;
            for (ImageItem item : imageItems) {
                item.setStatus("");
            }
        }
    }

    @Override
    public void loadOptions() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the root view. Binding must come after that, so the ids can be
        // found in it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass call nulls the view fields once the view is torn down.
        ButterKnife.unbind(this);
    }
}
