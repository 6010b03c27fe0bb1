/*
 * Sets up the process at startup: it records itself as the static instance, initializes server
 * settings, restores saved loan forms from shared preferences, starts Umeng analytics and JPush,
 * then tries a login from stored credentials. Other code reaches it through getInstance() and the
 * static loan fields, and the current user is created on first request.
 */
package com.dortavia.customermanager;

import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.dortavia.customermanager.config.ServerConfig;
import com.dortavia.customermanager.model.ApplicationForm;
import com.dortavia.customermanager.model.UserSession;
import com.dortavia.customermanager.model.UserInfo;
import com.dortavia.customermanager.security.AccountService;
import com.dortavia.dortavia_lib.lib.app.AppManager;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.dortavia.dortavia_lib.lib.util.ScreenUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.util.ArrayList;

public class BaseApplication extends MultiDexApplication {

    /*sp中申请贷款表单信息的key*/
    public static final String SP_KEY_LOAN_APPLY_INFO = "loanApplyInfo";
    public static String sessionToken;
    public static String sessionSecret;
    /*申请贷款表单信息*/
    public static ApplicationForm loanInfo;
    /**
     * Holds every saved loan form, read back from preferences at startup; it is never null once
     * initLoanInfo has run.
     */
    public static ArrayList<ApplicationForm> loanApplyList;
    private static BaseApplication instance;
    private UserInfo currentUser;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance() returns this object to anything the later steps call.
        instance = this;
        // Runs before initUmengAnalytics, which reads ServerConfig.isRelease() to choose between
        // the release and test keys.
        ServerConfig.initialize();
        initLoanInfo();

        initUmengAnalytics();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        loginWithSavedAccount();
    }

    private void loginWithSavedAccount() {
        String workNumber = PrefsUtils.getString(this, "work_number");
        String userPwd = PrefsUtils.getString(this, "userPwd");
        // A login is attempted only when both saved values are non-empty and UserSession.isLogin()
        // reports true; otherwise startup goes on without one.
        if (!StringUtils.isEmpty(workNumber) && !StringUtils.isEmpty(userPwd)) {
            if (UserSession.isLogin()) {
                AccountService.login(workNumber, userPwd);
            }
        }
    }

    private void initUmengAnalytics() {
        String umengReleaseKey = getString(R.string.umeng_release_key);
        String umengDefaultChannel = getString(R.string.umeng_default_channel);
        // The channel comes from the UMENG_CHANNEL manifest meta-data, and the default channel
        // string is used when that value is empty.
        com.umeng.commonsdk.UMConfigure.init(this,
                ServerConfig.isRelease() ? umengReleaseKey : getString(R.string.umeng_test_key),
                StringUtils.isEmpty(ScreenUtils.getMetaData(this, "UMENG_CHANNEL")) ? umengDefaultChannel : ScreenUtils.getMetaData(this, "UMENG_CHANNEL"),
                1,
                null);
        com.umeng.commonsdk.UMConfigure.setLogEnabled(true);
        com.umeng.commonsdk.UMConfigure.setEncryptEnabled(false);
    }

    void initLoanInfo() {
        loanInfo = new ApplicationForm();
        String savedAllLoanApplyListJsonStr = PrefsUtils.getString(this, SP_KEY_LOAN_APPLY_INFO);
        loanApplyList = JsonUtils.fromJsonList(savedAllLoanApplyListJsonStr, ApplicationForm.class);

        // A null parse result becomes an empty list, so callers can add forms without checking for
        // null.
        if (loanApplyList == null){
            loanApplyList = new ArrayList<ApplicationForm>();
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public void exitApp() {
        AppManager.exit();
        sendBroadcast(new Intent("finish"));
    }

    public UserInfo getCurrentUser() {
        // Built by UserInfo.initUser() on the first call, and again after setCurrentUser(null).
        if (currentUser == null) {
            currentUser = UserInfo.initUser();
        }
        return currentUser;
    }

    public void setCurrentUser(UserInfo user) {
        this.currentUser = user;
    }
}
