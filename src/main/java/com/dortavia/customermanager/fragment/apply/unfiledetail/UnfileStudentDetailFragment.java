/*
 * Shows one student's unfiled application, read from a serialized UnfileInfo argument, and
 * collects contract photos to upload before the application's file status is updated.
 * initViewOrData fills the text views and prepares the photo grid, and onPhotoTaken adds images to
 * it. The submit button copies the grid into imageItems and starts uploadPendingImages. Each pass
 * sends up to ten unsent files as one OkHttp multipart request. A successful response loops back
 * for the next batch until nothing is left, then updateFileStatus sends the final request, and its
 * success closes the activity. imageItems statuses, barCode, unfileInfo and mLoadingDialog are
 * shared by these steps across threads.
 */
package com.dortavia.customermanager.fragment.apply.unfiledetail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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
import com.dortavia.customermanager.fragment.basefragment.HP_Select_TakePhotoFragment;
import com.dortavia.customermanager.model.FlagHolder;
import com.dortavia.customermanager.model.ImageItem;
import com.dortavia.customermanager.model.UnfileInfo;
import com.dortavia.customermanager.model.UploadParams;
import com.dortavia.customermanager.model.UserSession;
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
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UnfileStudentDetailFragment extends HP_Select_TakePhotoFragment {

    @Bind(R.id.tv_unfile_student_detail_time)
    TextView tvUnfileStudentDetailTime;
    @Bind(R.id.rly_item_my_unfile)
    LinearLayout rlyItemMyUnfile;
    @Bind(R.id.tv_item_my_unfile)
    TextView tvItemMyUnfile;
    @Bind(R.id.tv_item_my_unfile_student_detail_name)
    TextView tvItemMyUnfileStudentDetailName;
    @Bind(R.id.tv_item_my_unfile_student_detail_phone)
    TextView tvItemMyUnfileStudentDetailPhone;
    @Bind(R.id.tv_item_my_unfile_student_detail_money)
    TextView tvItemMyUnfileStudentDetailMoney;
    @Bind(R.id.tv_item_my_unfile_student_detail_term)
    TextView tvItemMyUnfileStudentDetailTerm;
    @Bind(R.id.tv_item_my_unfile_student_detail_term_money)
    TextView tvItemMyUnfileStudentDetailTermMoney;
    @Bind(R.id.tv_item_my_unfile_student_detail_channel)
    TextView tvItemMyUnfileStudentDetailChannel;
    @Bind(R.id.tv_item_my_unfile_student_detail_approval)
    TextView tvItemMyUnfileStudentDetailApproval;
    @Bind(R.id.lly_apply_detail_content)
    LinearLayout llyApplyDetailContent;

    @Bind(R.id.img_lly_unfile_student_contract)
    ImageLinearLayout imgLlyUnfileStudentContract;
    @Bind(R.id.lly_apply_detail_img_content)
    LinearLayout llyApplyDetailImgContent;
    @Bind(R.id.tv_unfile_detail_msg)
    TextView tvUnfileDetailMsg;
    @Bind(R.id.tv_unfile_detail_title_msg)
    TextView tvUnfileDetailTitleMsg;
    /**
     * Copy of the contract grid taken at submit time; each item's status marks whether it has
     * already gone out, and that status carries over between batch passes.
     */
    ArrayList<ImageItem> imageItems;

    /**
     * Set only by loadUnfileInfo; updateFileStatus reads its application number, so it must be
     * non-null by the time uploads finish.
     */
    UnfileInfo unfileInfo;
    /**
     * Rebuilt on every updateFileStatus call.
     */
    Map<String, Object> params;
    // 定义OkHttpClient对象
    private final OkHttpClient httpClient = new OkHttpClient().newBuilder()
            .connectTimeout(15, TimeUnit.SECONDS).build();
    /**
     * Copied from unfileInfo and put into the encrypted parameters of every upload batch; it stays
     * null if the argument was missing.
     */
    private String barCode;
    /**
     * The contract grid is registered under this key, and onPhotoTaken matches on the same key.
     */
    public static String idCardKey = "id_card";//身份证
    public static String driverLicenseKey = "driver_license";//驾驶证
    public static String drivingLicenseKey = "driving_license";//行驶证
    public static String schoolPriceKey = "school_price";//学校报价
    public static String carPeopleKey = "car_people";//车主
    public static String schoolRelationshipKey = "school_relationship";//学校关系
    public static String bankCardKey = "bank_card";//银行卡

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_unfile_student_detail_msg;
    }

    @Override
    protected int getBottomRes() {
        return R.layout.btn_bottom;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        imageItems = new ArrayList<>();
        setTitle(true, "学员归档");
        loadUnfileInfo();
        setupContractUpload();
    }

    /**
     * With no arguments or no "UNFILEINFO" entry it returns early, so the views keep their layout
     * defaults and unfileInfo and barCode stay null.
     */
    void loadUnfileInfo() {
        if (getArguments() == null) {
            return;
        }
        unfileInfo = (UnfileInfo) getArguments().getSerializable("UNFILEINFO");
        if (unfileInfo == null) {
            return;
        }
        tvUnfileStudentDetailTime.setText("申请时间：" + unfileInfo.getCreateTime());
        tvItemMyUnfileStudentDetailName.setText("学员姓名 ：" + unfileInfo.getName());
        // The phone number is wrapped in an HTML tel: anchor. LinkMovementMethod makes that anchor
        // tappable, and any exception is swallowed so the remaining fields are still filled.
        try {
            String customerPhone = unfileInfo.getCellphone();
            String dialLink = "手机号码 ：<a href=tel:" + customerPhone + ">" + customerPhone + "</a>";
            tvItemMyUnfileStudentDetailPhone.setText(Html.fromHtml(dialLink));
            tvItemMyUnfileStudentDetailPhone.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {

        }
        tvItemMyUnfileStudentDetailMoney.setText("分期金额 ：" + unfileInfo.getAmount() + "元");
        tvItemMyUnfileStudentDetailTerm.setText("分期期数 : " + unfileInfo.getTerm() + "期");
        tvItemMyUnfileStudentDetailTermMoney.setText("每期金额 ：" + unfileInfo.getTermLmt() + "元");
        tvItemMyUnfileStudentDetailChannel.setText("所属渠道 ：" + unfileInfo.getChannelForShort());
        tvItemMyUnfileStudentDetailApproval.setText("审批时间 ：" + unfileInfo.getExamineTime());
        // For status "040" the approval-time line is replaced by the loan date; nullToEmpty keeps
        // a missing date from printing as "null".
        if ("040".equals(unfileInfo.getStatus())) {
            tvItemMyUnfileStudentDetailApproval.setText("放款时间 ：" + StringUtils.nullToEmpty(unfileInfo.getLoanDate()));
        }
        // Both the title and the message are hidden when the back description is empty and shown
        // together otherwise.
        if (StringUtils.isEmpty(unfileInfo.getBackDesc())) {
            tvUnfileDetailTitleMsg.setVisibility(View.GONE);
            tvUnfileDetailMsg.setVisibility(View.GONE);
        } else {
            tvUnfileDetailTitleMsg.setVisibility(View.VISIBLE);
            tvUnfileDetailMsg.setVisibility(View.VISIBLE);
            tvUnfileDetailMsg.setText(unfileInfo.getBackDesc());
        }
        barCode = unfileInfo.getBarCode();
    }

    /**
     * No initial images are passed, so the grid starts empty with the "please upload" prompt.
     */
    private void setupContractUpload() {
        imgLlyUnfileStudentContract.setText("请上传");
        setupImageLayout(imgLlyUnfileStudentContract, null, idCardKey);
    }

    @OnClick(R.id.btn_login_submit)
    void OnClick(View view) {
        // The id check keeps this handler limited to the submit button.
        if (view.getId() == R.id.btn_login_submit) {
            submitContract();
        }
    }

    /**
     * Left empty; nothing here needs options loaded.
     */
    @Override
    public void loadOptions() {

    }

    @Override
    public void setupViews() {

    }

    /**
     * Only photos returned under idCardKey are added, tagged with code "500108-500-1"; that code
     * is later joined into typeIdList for the upload.
     */
    @Override
    public void onPhotoTaken(Bitmap bitmap, String url, String imageKey) {
        if (idCardKey.equals(imageKey)) {//身份证
            addGridImage(imgLlyUnfileStudentContract, url, imageKey, "500108-500-1");
        }
    }

    private void submitContract() {
        // When the grid fails validation, isImageLayoutValid is given the prompt to show and
        // nothing is submitted.
        if (!isImageLayoutValid(imgLlyUnfileStudentContract, "请上传学车合同")) {
            return;
        }
        // Clearing first keeps a repeated submit from duplicating items; the grid's own items are
        // then reused, so their statuses persist.
        imageItems.clear();
        imageItems.addAll(imgLlyUnfileStudentContract.getGrideData());
        // The loading dialog is created and the first batch is started on the UI thread, since
        // later passes also run there.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在上传图片...");
                mLoadingDialog.show();
                uploadPendingImages();
            }
        });
    }

    /**
     * 上传图片
     *
     * @param queryMap  公共参数
     * @param fileList 文件集合
     */
    public void uploadFiles(Map<String, String> queryMap, List<File> fileList) {
        // form 表单形式上传
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The "action" entry is required because it becomes the request URL; without it nothing is
        // sent.
        if (!queryMap.containsKey("action")) {
            return;
        }
        if (queryMap.get("action") == null) {
            return;
        }

        String action = UrlHelper.toFullUrl(queryMap.get("action"));
        // Every entry, including action, typeIdList and requestParameter, goes out as a plain form
        // field.
        if (queryMap != null) {
            //遍历map中所有参数到builder
            for (String key : queryMap.keySet()) {
                builder.addFormDataPart(key, queryMap.get(key));
            }
        }

        // 遍历所有文件添加到builder，字段名为“files”
        if (fileList != null) {
            // Each file becomes a separate part under the same field name "files", in list order,
            // which matches the order of codes in typeIdList.
            for (File file : fileList) {
                builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }

        // 构造请求
        final MultipartBody requestBody = builder.build();
        // The Authorization header value is read from preferences on every batch.
        String auth = PrefsUtils.getString(mActivity, "Authorization");
        final okhttp3.Request request = new okhttp3.Request.Builder().addHeader("Authorization", auth)
                .url(action).post(requestBody).build();
        try {
            // enqueue returns at once; both callbacks run on an OkHttp background thread, not on
            // the UI thread.
            httpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.debug(e.toString());
                    // Clearing every status lets the next submit resend all images, including ones
                    // from earlier batches that succeeded.
                    for (ImageItem item : imageItems) item.setStatus("");
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                }

                // 回调运行在子线程中
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so the string is kept for both logging and
                    // parsing.
                    String result = response.body().string();
                    Logger.debug("onResponse: " + result);
                    final String responseCode = JsonUtils.optString(result, "responseCode", "");
                    final String responseMsg = JsonUtils.optString(result, "responseMsg", "");
                    // Any responseCode other than "000000", including a missing one parsed as "",
                    // counts as failure: statuses reset, the dialog closes and the server message
                    // is shown on the UI thread.
                    if (!"000000".equals(responseCode)) {
                        for (ImageItem item : imageItems) item.setStatus("");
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
                    // On success the next pass runs on the UI thread; it skips the items just
                    // marked and either sends the next batch or moves on to updateFileStatus.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadPendingImages();
                        }
                    });
                }
            });

        } catch (Exception e) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            Logger.debug("Exception" + e.toString());
        }
    }

    /**
     * 上传图片
     */
    void uploadPendingImages() {
        // Collects the image codes joined by commas in file order; for items with codes A, B and C
        // it becomes "A,B,C", and it stays null when no file is picked.
        String typeIds = null;

        List<File> fileList = new ArrayList<File>();

        int length = imageItems.size();
        int uploadCount = 0;
        for (int i = 0; i < length; i++) {
            ImageItem imageItem = imageItems.get(i);
            // Skips items with no image path and items isUpdate reports as already sent.
            if (StringUtils.isEmpty(imageItem.getImgUrl())) {
                continue;
            }
            if (imageItem.isUpdate()) {
                continue;
            }

            File file = null;
            // When a video path is set it is uploaded in place of the image path.
            if (!StringUtils.isEmpty(imageItem.getVideoUrl())) {
                file = new File(imageItem.getVideoUrl());
            } else {
                file = new File(imageItem.getImgUrl());
            }
            if (file == null) {
                continue;
            }
            fileList.add(file);
            if (typeIds == null) {
                typeIds = imageItem.getImgCode();
            } else {
                typeIds += "," + imageItem.getImgCode();
            }
            // Marked before the request is sent. A failed batch in uploadFiles, or a failed
            // "do_dialog" request in onNetFailed, clears these marks.
            imageItem.setStatus("update");
            imageItems.set(i, imageItem);

            // The counter is checked after each addition and the loop stops once it passes 9, so a
            // batch holds at most ten files; for 12 pending items the passes send 10, then 2, then
            // none.
            uploadCount++;
            if (uploadCount > 9) {
                break;
            }
        }

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("action", "/erong-cfss-img/emp/cfss-image/upload.do");
        queryMap.put("typeIdList", typeIds);
        UploadParams uploadParamsBase = new UploadParams();
        uploadParamsBase.setUserid(PrefsUtils.getString(mActivity, "userId"));
        uploadParamsBase.setUsername(UserSession.getLoginUser().getUsername());
        uploadParamsBase.setOrganization("1");
        uploadParamsBase.setBarcode(barCode);
        uploadParamsBase.setDoctypeid("800");
        uploadParamsBase.setBa(UserSession.getUserId());

        // HTML escaping is turned off so characters such as '=' or '<' stay literal in the JSON
        // before it is encrypted.
        String requestParameterJSON = new GsonBuilder().disableHtmlEscaping().create().toJson(uploadParamsBase);

        String requestParameter;
        // If encryption fails, the pass stops with an error toast and no request is sent.
        try {
            requestParameter = RequestEncryptor.encrypt(requestParameterJSON);
        } catch (Exception e) {
            ToastUtils.showError(mActivity, "加密出错");
            return;
        }
        queryMap.put("requestParameter", requestParameter);
        // An empty file list means no item is left to send, so the upload dialog is closed and the
        // flow moves to the status update.
        if (fileList != null && fileList.size() <= 0) {

            mLoadingDialog.dismiss();
            updateFileStatus();
            return;
        }
        uploadFiles(queryMap, fileList);


    }

    void updateFileStatus() {
        // The upload dialog already exists here after a submit and is simply shown again; a new
        // one is created only if none was ever made.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
        }
        mLoadingDialog.show();
        params = new HashMap<>();
        params.put("action", "/erong-cfss-phss/aps/driving/updateFileStatus");

        params.put("userId", UserSession.getUserId());
        // The request sets file status "02" for this application number with user type "1".
        params.put("fileStatus", "02");
        params.put("applyNo", unfileInfo.getAppNo());
        params.put("userType", "1");

        requestDoDialog(params);
    }

    @Override
    public void onNetSuccess(Request request, JSONObject jsonObj) {
        super.onNetSuccess(request, jsonObj);
        // "do_show_dialog" results get nothing beyond the base handling.
        if ("do_show_dialog".equals(request.getTag())) {

        } else if ("do_dialog".equals(request.getTag())) {
            // After a successful status update, a FlagHolder event goes to EventBus subscribers
            // and the hosting activity is closed.
            ToastUtils.showSuccess(mActivity, "资料补录成功");
            EventBus.getDefault().post(new FlagHolder());
            mActivity.finish();
        }


    }

    @Override
    public void onNetFailed(Request request, VolleyError error) {
        super.onNetFailed(request, error);
        // When a "do_dialog" request fails, every status is cleared so the next submit uploads all
        // images again before retrying the status update.
        if ("do_dialog".equals(request.getTag())) {
            if (imageItems == null || imageItems.isEmpty()) {
                return;
            }
            for (ImageItem imageItem : imageItems) {
                imageItem.setStatus("");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class builds the view, so fields are filled through the
        // generated ViewBinder before initViewOrData can use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so they must not be touched after the view is
        // destroyed, including from upload callbacks still in flight.
        ButterKnife.unbind(this);
    }

}
