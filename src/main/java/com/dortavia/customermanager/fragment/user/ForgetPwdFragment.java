/*
 * Screen for resetting a forgotten password or, when a user is logged in, changing the current
 * one. For a logged-in user the phone row shows that user's mobile and is locked. The verify-code
 * button sends an SMS code, and submit posts the code, the phone and the encoded new password. A
 * successful reply clears the stored login, opens the login screen and finishes the activity, so
 * the user must sign in again with the new password.
 */
package com.dortavia.customermanager.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.helper.Navigator;
import com.dortavia.customermanager.helper.SmsSender;
import com.dortavia.customermanager.model.ManagerBaseEvent;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.security.AccountService;
import com.dortavia.customermanager.security.PasswordEncoder;
import com.dortavia.customermanager.view.validateedit.LabelEditRowLoan;
import com.dortavia.dortavia_lib.lib.base.BaseFragment;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 忘记密码页面
 */

public class ForgetPwdFragment extends BaseFragment {


    @Bind(R.id.ler_forget_pwd_phone)
    LabelEditRowLoan lerForgetPwdPhone;//手机号
 @Bind(R.id.ler_forget_pwd_validate)
    LabelEditRowLoan lerForgetPwdValidate;//验证码
    @Bind(R.id.ler_forget_pwd_password)
    LabelEditRowLoan lerForgetPwdPassword;//新密码
    @Bind(R.id.ler_forget_pwd_check_password)
    LabelEditRowLoan lerForgetPwdCheckPassword;//确认新密码
    @Bind(R.id.tv_forget_pwd_submit)
    TextView tvForgetPwdSubmit;//提交
    @Bind(R.id.tv_forget_pwd_getVerifyCode)
    TextView tvForgetPwdGetVerifyCode;//获取验证码

    @Override
    protected int getContentRes() {
        return R.layout.fragment_forgetpwd;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        if (UserSession.isLogin()) {
            setTitle(true,"修改登录密码");
            lerForgetPwdPhone.setHint(UserSession.getLoginUser().getMobile());
            lerForgetPwdPhone.setEnabled(false);
        } else {
            setTitle(true,"找回密码");

        }
    }

    @OnClick(R.id.tv_forget_pwd_getVerifyCode)
    public void getVerifyCode(View v) {

        // Nothing is sent while the phone row reports invalid input.
        if (!lerForgetPwdPhone.isValid()) return;

        // A logged-in user gets the SMS at once through a direct call to the subscriber. Otherwise
        // AccountService.requestAccess runs, and the SMS goes out only when a ManagerBaseEvent
        // later reaches onEventThread.
        if (!UserSession.isLogin()) {
            AccountService.requestAccess();
        } else {
            onEventThread(new ManagerBaseEvent());
        }


    }



    @OnClick(R.id.tv_forget_pwd_submit)
    public void submitPwd(View v) {
        //检查手机号是否合法
        if (!lerForgetPwdPhone.isValid()) return;

            String pwd = lerForgetPwdPassword.getStringText();
            // Only the two password rows are compared here; two empty rows are equal and still go
            // on to the request.
            if (!pwd.equals(lerForgetPwdCheckPassword.getStringText())) {
                ToastUtils.showWarning(mActivity, "两次密码不一样哦");
                return;
            }


            Map<String, Object> params = new HashMap<>();
            params.put("action", "/erong-cfss-aps/aps/app/changePassword");
            params.put("valiCode", lerForgetPwdValidate.getStringText());
            params.put("userPhone", lerForgetPwdPhone.getStringText());
            // Only the encoded form of the new password is put in the request; the confirmation
            // text is not sent.
            params.put("password", PasswordEncoder.encode(pwd));
            params.put("sys", "pbes");
            requestDo(params);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(ManagerBaseEvent event) {

        // Runs on the main thread when called by the bus, or on the caller's thread when
        // getVerifyCode calls it directly. The phone text is read at send time, and the
        // verify-code button is handed to SmsSender.
        SmsSender.sendSmsCode(lerForgetPwdPhone.getStringText(), mActivity, tvForgetPwdGetVerifyCode,1);


    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        // No request tag is checked, so every success reported here is treated as a completed
        // password change.
        super.onNetSuccess(request, response);
        ToastUtils.showSuccess(mActivity,"密码修改成功,请重新登录。");
        // Stored login info and the in-memory session are both cleared before navigating, so the
        // login screen starts logged out.
        PrefsUtils.clearLoginInfo(mActivity);
        UserSession.clearLoginUser();
        /**
         * 清除本地登录用户 ，更换登录状态为 未登录状态
         */
        Navigator.openLogin(mActivity);
        mActivity.finish();
    }







}
