/*
 * Screen that edits, saves and submits the loan application held in the static
 * BaseApplication.loanInfo, with drafts kept as a JSON list under the preference key
 * "loanApplyInfo". Submitting runs in a fixed order: a barcode request, then multipart uploads of
 * the application's images over OkHttp in batches of at most ten, then the form itself. Each
 * successful batch starts the next upload pass, and a pass that finds no file left posts the form.
 * On back, the application is compared with its stored draft and a save dialog is offered. Draft
 * changes and successful submits are announced by posting a FlagHolder on EventBus before the
 * activity closes.
 */
package com.dortavia.customermanager.fragment.apply;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.FlagHolder;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.ImageItem;
import com.dortavia.customermanager.model.UploadParams;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.dialog.DefaultDialog;
import com.dortavia.customermanager.fragment.apply.sourcesearch.SourceSearchFragment;
import com.dortavia.customermanager.fragment.apply.supplyinfo.SupplyInfoFragment;
import com.dortavia.customermanager.helper.UrlHelper;
import com.dortavia.customermanager.security.RequestEncryptor;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.base.HP_ScrollFragment;
import com.dortavia.dortavia_lib.lib.listener.BackInterceptor;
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

public class ApplyInfoFragment extends HP_ScrollFragment implements BackInterceptor {
    @Bind(R.id.iv_apply_info_customer)
    ImageView ivApplyInfoCustomer;
    @Bind(R.id.iv_apply_info_loan)
    ImageView ivApplyInfoLoan;
    private boolean dataReady = false;
    /**
     * Taken from the barcode reply. It is sent in every upload's encrypted parameters and written
     * into debitRemarkA when the form is submitted.
     */
    private String barcode;
    private DefaultDialog confirmDialog;
    /**
     * Copies of the application's images, rebuilt by buildImageList before each submission; every
     * uploadImages pass walks this same list.
     */
    private ArrayList<ImageItem> imageList;
    /**
     * Used only for the multipart image uploads, with a 15-second connect timeout. The barcode and
     * form requests go through the superclass's requestShowDialog and requestDoDialog instead.
     */
    private final OkHttpClient httpClient = new OkHttpClient().newBuilder().
            connectTimeout(15, TimeUnit.SECONDS).build();

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_apply_info;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        // The right-hand title text starts a submission; nothing is checked here before the
        // barcode request goes out.
        mTitleBar.setTitleWithRightText(true, getString(R.string.apply_info_title), 0, "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBarCode();
            }
        });

        // Shown by onInterceptBack. OK saves the draft, and saveApplyInfo itself closes the
        // activity; Cancel closes the activity without saving.
        confirmDialog = new DefaultDialog(mActivity);
        confirmDialog.setDialogTitle("是否保存此申请信息");

        confirmDialog.setOKOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveApplyInfo();
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
            }
        });

        confirmDialog.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
            }
        });
        // When an application is in progress, its JSON form is also stored as
        // BaseApplication.sessionToken.
        if (BaseApplication.loanInfo != null) {
            BaseApplication.sessionToken = JsonUtils.toJson(BaseApplication.loanInfo);
        }

        refreshState();
    }

    /**
     * 提交进件: the barcode reply (tag "dialog") starts the uploads, and submitApplyInfo follows them.
     */
    void requestBarCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "/erong-cfss-img/emp/cfss-image/getBarCode.do");
        params.put("get", "/erong-cfss-img/emp/cfss-image/getBarCode.do");
        params.put("appid", "app");
        requestShowDialog(params);
    }

    /**
     * Leaving asks whether to save when the application differs from its saved draft (a new one: from a blank
     * application).
     */
    @Override
    public boolean onInterceptBack() {
        // With no application in progress there is nothing to save, so back is not intercepted.
        if (BaseApplication.loanInfo == null) return false;
        // Starts from a blank form carrying only the current appNo, so a never-saved application
        // is compared against that blank form.
        ApplicationForm saved = new ApplicationForm();
        saved.setAppNo(BaseApplication.loanInfo.getAppNo());
        List<ApplicationForm> drafts = JsonUtils.fromJsonList(PrefsUtils.getString(mActivity, "loanApplyInfo"),
                ApplicationForm.class);
        // The null check covers a missing or unparsable preference. If several drafts share the
        // number, the last one is compared.
        for (int i = 0; drafts != null && i < drafts.size(); i++) {
            if (saved.getAppNo().equals(drafts.get(i).getAppNo())) saved = drafts.get(i);
        }
        // The comparison is on the whole JSON text, so a difference in any serialized field counts
        // as an unsaved change.
        if (JsonUtils.toJson(saved).equals(JsonUtils.toJson(BaseApplication.loanInfo))) return false;
        // Returning true after showing the dialog leaves the outcome to the dialog's OK and Cancel
        // buttons.
        confirmDialog.show();
        return true;
    }

    @Override
    public boolean onInterceptBackFallback() {
        return false;
    }

    /**
     * 点击击保存按钮
     */
    void saveApplyInfo() {
        // The draft list is re-read from the preference each time. What is written back is
        // therefore the stored list with this application put in.
        String json = PrefsUtils.getString(mActivity, "loanApplyInfo");
        BaseApplication.loanApplyList = JsonUtils.fromJsonList(json, ApplicationForm.class);
        if (BaseApplication.loanApplyList == null) {
            BaseApplication.loanApplyList = new ArrayList<>();
        }

        // index stays -1 when no draft has this appNo; with duplicates, the last match is the one
        // replaced.
        int index = -1;
        for (int i = 0; i < BaseApplication.loanApplyList.size(); i++) {
            ApplicationForm loan = BaseApplication.loanApplyList.get(i);
            if (BaseApplication.loanInfo.getAppNo().equals(loan.getAppNo())) {
                index = i;
            }
        }

        // Replacing at the same index keeps the draft's place in the list, and a new application
        // goes to the end. For example, drafts [A, B, C] with B saved give [A, B', C], while
        // saving D gives [A, B, C, D].
        if (index >= 0) {
            BaseApplication.loanApplyList.remove(index);
            BaseApplication.loanApplyList.add(index, BaseApplication.loanInfo);
        } else {
            BaseApplication.loanApplyList.add(BaseApplication.loanInfo);
        }

        String loan = JsonUtils.toJson(BaseApplication.loanApplyList);
        PrefsUtils.putString(mActivity, "loanApplyInfo", loan);
        ToastUtils.showSuccess(mActivity, "信息保存成功");

        // Posted before finishing, so subscribers learn that the drafts changed.
        EventBus.getDefault().post(new FlagHolder());
        mActivity.finish();
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        // The request tag separates the two flows: "dialog" is the barcode reply and "do_dialog"
        // is the form submission.
        if ("dialog".equals(request.getTag())) {//上传图片标志
            // responseData is itself a JSON string. A missing barcode leaves an empty string, and
            // the uploads still go ahead.
            barcode = JsonUtils.optString(response.optString("responseData"),
                    "barcode", "");
            // The loading dialog, list building and first upload pass all run on the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在上传图片...");
                    mLoadingDialog.show();

                    buildImageList();
                    uploadImages();
                }
            });
        } else if ("do_dialog".equals(request.getTag())) {//提交进件
            ToastUtils.showSuccess(mActivity, "进件成功");
            // The submitted application no longer stays among the drafts, either in memory or in
            // the preference.
            removeApplyInfo(BaseApplication.loanInfo.getAppNo());
            // The next application starts blank, with its own number.
            BaseApplication.loanInfo = new ApplicationForm();
            EventBus.getDefault().post(new FlagHolder());
            mActivity.finish();
        }
    }

    /**
     * 删除申请信息
     */
    void removeApplyInfo(String appNo) {
        // Works on the in-memory loanApplyList, then overwrites the stored preference with it, so
        // the stored drafts become whatever that list holds.
        for (int i = 0; i < BaseApplication.loanApplyList.size(); i++) {
            if (appNo.equals(BaseApplication.loanApplyList.get(i).getAppNo())) {
                BaseApplication.loanApplyList.remove(i);
                // On a successful submit, onNetSuccess replaces this null with a fresh form right
                // after the call.
                BaseApplication.loanInfo = null;
            }
        }
        String loan = JsonUtils.toJson(BaseApplication.loanApplyList);
        PrefsUtils.putString(mActivity, "loanApplyInfo", loan);
    }

    /**
     * 组装即将上传的图片列表
     */
    void buildImageList() {
        // Images are gathered section by section: main debit lists A, B, C, E and then D; then
        // loan repayments, schedules and documents; then car insurances, accessories and pledges.
        // A null section adds nothing.
        ArrayList<ImageItem> list = new ArrayList<>();

        ApplicationForm.MainDebit mainDebitInfo = BaseApplication.loanInfo.getMainDebitInfo();
        if (mainDebitInfo != null) {
            list.addAll(mainDebitInfo.getDebitListA());
            list.addAll(mainDebitInfo.getDebitListB());
            list.addAll(mainDebitInfo.getDebitListC());
            list.addAll(mainDebitInfo.getDebitListE());
            list.addAll(mainDebitInfo.getDebitListD());
        }

        ApplicationForm.LoanInfo loanInfo = BaseApplication.loanInfo.getLoanInfo();
        if (loanInfo != null) {
            list.addAll(loanInfo.getLoanRepayments());
            list.addAll(loanInfo.getLoanSchedules());
            list.addAll(loanInfo.getLoanDocuments());
        }

        ApplicationForm.CarInfo carInfo = BaseApplication.loanInfo.getCarInfo();
        if (carInfo != null) {
            list.addAll(carInfo.getCarInsurances());
            list.addAll(carInfo.getCarAccessories());
            list.addAll(carInfo.getCarPledges());
        }
        // Each item is rebuilt from its image URL, type, video URL and code. The status set during
        // uploading therefore lands on these new objects, not on the ones inside loanInfo.
        imageList = new ArrayList<>();
        for (ImageItem item : list) {
            imageList.add(new ImageItem(item.getImgUrl(), item.getImgType(), item.getVideoUrl(),
                    item.getImgCode()));
        }
    }

    /**
     * 每次请求最大10张
     */
    void uploadImages() {
        // One pass collects up to ten files in imageList order and posts them. On a "000000" reply
        // the pass runs again; a pass that collects nothing submits the form instead.
        List<File> fileList = new ArrayList<>();
        int max = imageList.size();
        int index = 0;
        String typeIdList = null;

        for (int i = 0; i < max; i++) {
            ImageItem imageItem = imageList.get(i);
            // Entries without an image path are never sent, even when they have a video path.
            if (StringUtils.isEmpty(imageItem.getImgUrl())) {
                continue;
            }
            // Items whose isUpdate() is true are passed over; each item picked below has its
            // status set to "update" before the pass ends.
            if (imageItem.isUpdate()) {
                continue;
            }

            File uploadFile;
            // A non-empty video path takes precedence over the image path as the file to send.
            if (!StringUtils.isEmpty(imageItem.getVideoUrl())) {
                uploadFile = new File(imageItem.getVideoUrl());
            } else {
                uploadFile = new File(imageItem.getImgUrl());
            }

            if (uploadFile != null) {
                fileList.add(uploadFile);
                // The image codes are comma-separated in the same order as the files, so codes P1
                // and P2 give "P1,P2". The value stays null when no file is picked.
                if (typeIdList == null) {
                    typeIdList = imageItem.getImgCode();
                } else {
                    typeIdList = typeIdList + "," + imageItem.getImgCode();
                }

                imageItem.setStatus("update");
                imageList.set(i, imageItem);
                index++;
            }

            // index counts the picked files, so the loop stops right after the tenth. For example,
            // with 23 pending items the first pass sends items 1 to 10.
            if (index > 9) {
                break;
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("action", "/erong-cfss-img/emp/cfss-image/upload.do");
        params.put("typeIdList", typeIdList);

        // Upload metadata: the user id from preferences, the logged-in user's name, the barcode
        // and the application number, with fixed organization "1" and document type "300". The
        // whole object is sent encrypted as requestParameter.
        UploadParams param = new UploadParams();
        param.setUserid(PrefsUtils.getString(mActivity, "userId"));
        param.setUsername(UserSession.getLoginUser().getUsername());
        param.setOrganization("1");
        param.setBarcode(barcode);
        param.setDoctypeid("300");
        param.setBa(BaseApplication.loanInfo.getAppNo());

        String requestParams = JsonUtils.toJson(param);
        try {
            params.put("requestParameter", RequestEncryptor.encrypt(requestParams));
        } catch (Exception e) {
            // If encryption throws, the chain stops with an error toast and the form is not
            // submitted.
            ToastUtils.showError(mActivity, "加密出错");
            mLoadingDialog.dismiss();
            return;
        }

        // When no file was collected, no upload is posted and the form submission follows
        // directly.
        if (fileList != null && fileList.size() <= 0) {//没有图片上传，则取消进度条
            mLoadingDialog.dismiss();
            submitApplyInfo();
        } else {
            uploadFiles(params, fileList);
        }
    }

    /**
     * 定义uploadFiles方法  文件和字符串一起 使用
     */
    public void uploadFiles(Map<String, String> params, List<File> files) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        // With no "action" entry, the method returns before any request is built.
        if (!params.containsKey("action") || params.get("action") == null) {
            return;
        }
        String urlAction = UrlHelper.toFullUrl(params.get("action"));

        // Every params entry goes out as a text form part, including "action" itself.
        if (params != null) {
            for (String key : params.keySet()) {
                multipartBuilder.addFormDataPart(key, params.get(key));
            }
        }
        if (files != null) {
            for (File file : files) {
                // Every file is a part named "files" and carries its own file name.
                multipartBuilder.addFormDataPart("files", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }

        MultipartBody requestBody = multipartBuilder.build();
        // The Authorization header carries the token stored in preferences under "Authorization".
        String token = PrefsUtils.getString(mActivity, "Authorization");
        okhttp3.Request request = new okhttp3.Request.Builder()
                .header("Authorization", token)
                .url(urlAction)
                .post(requestBody)
                .build();
        try {
            // enqueue runs the call on OkHttp's threads. That is why the callbacks post back to
            // the UI thread for the next pass and for the toast.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure only logs and closes the loading dialog; no message is
                    // shown and the form is not submitted.
                    Logger.log(e.toString());
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body().string();
                    Logger.log("onResponse: " + body);

                    String responseCode = JsonUtils.optString(body, "responseCode", "");
                    final String responseMsg = JsonUtils.optString(body, "responseMsg", "");

                    // Only responseCode "000000" in the body counts as success. The next pass then
                    // either sends the next batch or submits the form.
                    if ("000000".equals(responseCode)) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadImages();
                            }
                        });
                    } else {
                        // Any other code ends the chain and shows the server's responseMsg.
                        if (mLoadingDialog != null) {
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
            // Catches exceptions thrown while enqueuing; failures of the call itself arrive in
            // onFailure instead.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            Logger.log("Exception" + e.toString());
        }
    }

    @OnClick({R.id.iv_apply_info_customer, R.id.iv_apply_info_loan, R.id.iv_apply_add_info,
            R.id.iv_apply_info_account})
    void OnClick(View view) {
        // Clicks arrive through the debounced listeners set by ApplyInfoFragment$$ViewBinder. The
        // loan and supply screens are started with enableEventBus(), and the customer screen
        // without it.
        switch (view.getId()) {
            case R.id.iv_apply_info_customer:
                CommonActivity.start(mActivity, ApplyDetailInfoFragment.class);
                break;
            case R.id.iv_apply_info_loan:
                CommonActivity.start(mActivity, SourceSearchFragment.class, enableEventBus());
                break;
            case R.id.iv_apply_add_info:
                CommonActivity.start(mActivity, SupplyInfoFragment.class, enableEventBus());
                break;
            case R.id.iv_apply_info_account:
                // The registration page opens outside the app, in whatever activity handles
                // ACTION_VIEW for this address.
                Uri uri = Uri.parse("https://m.carloan.example/weixin/index.html#user/personal/register/chedai"); //指定网址
                Intent intent = new Intent(Intent.ACTION_VIEW); //创建Intent，使用默认方式取打开
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this screen, for example after the detail or supply screens
        // close.
        refreshState();
    }

    void refreshState() {
        dataReady = true;
        if (BaseApplication.loanInfo == null) {
            return;
        }
    }

    /**
     * 提交进件
     */
    void submitApplyInfo() {
        mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在提交信息...");
        Map<String, Object> postParams = new HashMap<>();
        ApplicationForm.MainDebit mainDebitInfo = BaseApplication.loanInfo.getMainDebitInfo();
        ApplicationForm.BankInfo bankInfo = BaseApplication.loanInfo.getBankInfo();
        // onNetFailed resets this field to "" when the "do_dialog" request fails.
        if (mainDebitInfo != null) mainDebitInfo.setDebitRemarkA(barcode);
        // Bank details travel in the debit section's fields. If either section is missing, nothing
        // is copied and mainDebitInfo is sent as it is, possibly null.
        if (mainDebitInfo != null && bankInfo != null) {//赋值
            mainDebitInfo.setDebitLimit(bankInfo.getBankCode());
            mainDebitInfo.setDebitType(bankInfo.getBankAccount());
            mainDebitInfo.setDebitCurrency(bankInfo.getBankBranch());
            mainDebitInfo.setDebitNote(bankInfo.getBankCity());
            mainDebitInfo.setDebitOrg(bankInfo.getBankProvince());
            mainDebitInfo.setDebitBranch(bankInfo.getBankType());
            mainDebitInfo.setDebitOfficer(bankInfo.getBankNote());
            mainDebitInfo.setDebitRemark(bankInfo.getBankRemark());
        }

        // A guarantor is sent only if its code matches an enabled kind: "G" needs isGuarantee()
        // and "B" needs isGroup(). Each one sent is stamped with the work number and flag "N". For
        // example, with isGuarantee true, isGroup false and codes [G, B, C], only the G entry is
        // sent.
        List<ApplicationForm.Guarantor> listBor = new ArrayList<>();
        if (BaseApplication.loanInfo.getGuaBorList() != null) {
            for (ApplicationForm.Guarantor guarantor : BaseApplication.loanInfo.getGuaBorList()) {
                if (BaseApplication.loanInfo.isGuarantee() && "G".equals(guarantor.getGuarantorCode())) {
                    guarantor.setGuarantorNote(PrefsUtils.getString(mActivity, "work_number"));
                    guarantor.setGuarantorFlag("N");
                    listBor.add(guarantor);
                }
                if (BaseApplication.loanInfo.isGroup() && "B".equals(guarantor.getGuarantorCode())) {
                    guarantor.setGuarantorNote(PrefsUtils.getString(mActivity, "work_number"));
                    guarantor.setGuarantorFlag("N");
                    listBor.add(guarantor);
                }
            }
        }

        // Loan info, when present, is stamped with the work number, and its serial is set to appNo.
        ApplicationForm.LoanInfo loanInfo = BaseApplication.loanInfo.getLoanInfo();
        if (loanInfo != null) {
            loanInfo.setLoanFlag(PrefsUtils.getString(mActivity, "work_number"));//工号

            loanInfo.setLoanSerial(BaseApplication.loanInfo.getAppNo());
        }

        // The map holds six sections plus the action path; the contact, car and loan-ratio
        // sections go as they are stored.
        postParams.put("mainDebitInfo", mainDebitInfo);//后重新赋值过
        postParams.put("guaBorList", listBor);//后重新赋值过
        postParams.put("contactList", BaseApplication.loanInfo.getContactList());
        postParams.put("loanInfo", loanInfo);//重新赋值过
        postParams.put("carInfo", BaseApplication.loanInfo.getCarInfo());//未改变
        postParams.put("loanRatioInfo", BaseApplication.loanInfo.getLoanRatioInfo());//未改变

        postParams.put("action", "/erong-cfss-aps/aps/lk/loanApply");

        requestDoDialog(postParams);
    }

    @Override
    public void onNetFailed(Request request, VolleyError error) {
        super.onNetFailed(request, error);
        // A failed barcode request, or any other tag, gets only the superclass handling.
        if ("do_dialog".equals(request.getTag()) && BaseApplication.loanInfo.getMainDebitInfo() != null) {
            BaseApplication.loanInfo.getMainDebitInfo().setDebitRemarkA("");
        }
    }
}
