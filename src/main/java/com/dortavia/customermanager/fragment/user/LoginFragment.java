/*
 * Login screen that checks the typed credentials, signs in through AccountService, and then
 * fetches the user's profile before storing the session. login shows a loading dialog and calls
 * AccountService.login. A LoginSuccessEvent on the bus fills the identity fields and triggers
 * requestLogin. onNetSuccess for that request saves the user, optionally remembers the password,
 * posts change events and finishes the activity. A UserSelectEvent or a network failure dismisses
 * the dialog instead. userId, workNumber and userName carry state from the event handler to
 * onNetSuccess, so the event must arrive before the reply is handled.
 */
package com.dortavia.customermanager.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.helper.Navigator;
import com.dortavia.customermanager.model.FlagHolder;
import com.dortavia.customermanager.model.LoginSuccessEvent;
import com.dortavia.customermanager.model.UserChangeEvent;
import com.dortavia.customermanager.model.UserSelectEvent;
import com.dortavia.customermanager.model.UserInfo;
import com.dortavia.customermanager.presenter.ApplyPresenter;
import com.dortavia.customermanager.security.AccountService;
import com.dortavia.customermanager.view.ApplyView;
import com.dortavia.dortavia_lib.lib.base.BaseMvpFragment;
import com.dortavia.dortavia_lib.lib.listener.BackPressListener;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.util.DialogUtils;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.dortavia.dortavia_lib.lib.util.StatusBarUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;
import com.dortavia.dortavia_lib.lib.widget.LabelClearEditRow;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录页面
 */

public class LoginFragment extends BaseMvpFragment implements ApplyView, BackPressListener {
    /**
     * Holds the typed login name until a LoginSuccessEvent replaces it with the event's user name,
     * which onNetSuccess saves as the real name.
     */
    private String userName;//username
    private String userPwd;//password
    private String authorization;
    private String userId;
    private String workNumber;

    @Bind(R.id.lcer_login_mobile_ler)
    LabelClearEditRow lcerLoginMobileLer;
    @Bind(R.id.lcer_login_pw_ler)
    LabelClearEditRow lcerLoginPwLer;
    @Bind(R.id.btn_login_submit)
    Button btnLoginSubmit;
    @Bind(R.id.cb_login_check)
    CheckBox cbLoginCheck;

    /**
     * The key is added only for true, and onNetSuccess tests its presence rather than its value.
     * createParams(false) yields an empty bundle, so the activity just finishes after login.
     */
    public static Bundle createParams(boolean isJumpToMain) {
        Bundle params = new Bundle();
        if (isJumpToMain) params.putBoolean("isJumpToMain", true);
        return params;
    }

    /**
     * Wraps the params with enableEventBus, the same call used when this screen opens
     * ForgetPwdFragment.
     */
    public static Bundle createArguments(Bundle params) {
        return enableEventBus(params);
    }

    @Override
    public ApplyPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The first child of the content frame stops fitting system windows before the status bar
        // is made translucent, so it does not pad itself for the status bar area.
        ViewGroup contentFrameLayout = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (contentFrameLayout != null && contentFrameLayout.getChildCount() > 0) {
            contentFrameLayout.getChildAt(0).setFitsSystemWindows(false);
        }
        StatusBarUtils.setTranslucentStatusBar(mActivity);

        mTitleBar.setTitle(true, "登录");

        // A saved work number prefills the account row. A saved password prefills the password row
        // and ticks the checkbox, restoring what onNetSuccess stored.
        String savedWorkNumber = PrefsUtils.getString(mActivity, "work_number");
        if (!StringUtils.isEmpty(savedWorkNumber)) {//初始化时，给定
            lcerLoginMobileLer.setText(savedWorkNumber);
        }
        String savedPwd = PrefsUtils.getString(mActivity, "userPwd");
        if (!StringUtils.isEmpty(savedPwd)) {//初始化时，给定
            lcerLoginPwLer.setText(savedPwd);
            cbLoginCheck.setChecked(true);

        }
    }


    public ApplyPresenter newPresenter() {
        return new ApplyPresenter();
    }


    @OnClick({R.id.btn_login_forget_pwd, R.id.btn_login_register})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_forget_pwd:
                Navigator.open(mActivity, ForgetPwdFragment.class, enableEventBus(new Bundle()));
                break;
            case R.id.btn_login_register:
                break;
        }
    }


    /**
     * 点击登录事件
     * 1:检查输入的账号密码不为空
     * 2:发起登录
     */
    @OnClick(R.id.btn_login_submit)
    public void login(View v) {
        userName = lcerLoginMobileLer.getText().toString();
        userPwd = lcerLoginPwLer.getText().toString();
        // Emptiness is checked on the raw text; trimming happens only afterwards, just before the
        // credentials go to AccountService.
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.showWarning(mActivity, "用户名不能为空");
            return;
        }
        if (StringUtils.isEmpty(userPwd)) {
            ToastUtils.showWarning(mActivity, "密码不能为空");
            return;
        }

        // The dialog is created once and reused. It stays up until a UserSelectEvent, a network
        // failure or the profile reply dismisses it.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
        }
        mLoadingDialog.show();
        userName = userName.trim();//登录时，输入框会有空格，去除
        userPwd = userPwd.trim();
        AccountService.login(userName, userPwd);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(LoginSuccessEvent event) {
        // Captures the identity from AccountService's result; requestLogin then sends workNumber
        // as the loginName.
        userId = event.getUserId();
        authorization = event.getAuthorization();
        workNumber = event.getWorkNum();
        userName = event.getUserName();
        requestLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(UserSelectEvent event) {
        // Returns early when the fragment has no activity; otherwise the event is reported as a
        // wrong user name or password.
        if (mActivity == null) {
            return;
        }
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
        ToastUtils.showError(mActivity, "用户名密码错误" );
    }

    void requestLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "/erong-cfss-phss/aps/lk/getLogin");
        params.put("loginName", workNumber);
        requestDo(params);
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        if (mActivity == null) {
            return;
        }
        Object tag = request.getTag();
        // Only replies tagged "do" are handled; other successes pass through with no effect here.
        if ("do".equals(tag)) {
            if (mLoadingDialog != null) mLoadingDialog.dismiss();

            PrefsUtils.putString(BaseApplication.getInstance(), "userId", userId);
            PrefsUtils.putString(BaseApplication.getInstance(), "work_number", workNumber);
            UserInfo user = new UserInfo();
            user.setUserId(userId);
            user.setUsername(workNumber);
            user.setRealname(userName);
            // The mobile is taken from the reply's data object; the other UserInfo values come
            // from the LoginSuccessEvent fields.
            user.setMobile(response.optJSONObject("data").optString("phone"));
            user.saveUser();
            // When unticked, the stored password is overwritten with an empty string, so
            // initViewOrData leaves the password row blank next time.
            if (cbLoginCheck.isChecked()) {
                PrefsUtils.putString(BaseApplication.getInstance(), "userPwd", userPwd);
            } else {
                PrefsUtils.putString(BaseApplication.getInstance(), "userPwd", "");
            }
            EventBus.getDefault().post(new UserChangeEvent());
            EventBus.getDefault().post(new FlagHolder());
            // Home opens only when createParams(true) was used; in either case the activity then
            // finishes.
            if (getArguments().containsKey("isJumpToMain")) {
                Navigator.openHome(mActivity);
            }

            mActivity.finish();
        }


    }

    @Override
    public void onNetFailed(Request request, VolleyError error) {
        super.onNetFailed(request, error);
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
        // A failed request also blanks the stored Authorization value.
        PrefsUtils.putString(BaseApplication.getInstance(), "Authorization", "");
    }

    /**
     * Back clears stored login info and exits the whole app instead of returning to an earlier
     * screen.
     */
    @Override
    public void onBackPressed() {
        //退出
        PrefsUtils.clearLoginInfo(mActivity);
        BaseApplication.getInstance().exitApp();
        mActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound right after the base class inflates the view, and unbound in
        // onDestroyView after super runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
