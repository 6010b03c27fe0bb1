/*
 * Web page for the authorization. Each loaded URL is checked for the done path; on a match an
 * EmptyMessage is posted on the default EventBus and the hosting activity is finished.
 */
package com.dortavia.customermanager.fragment.webview;

import android.webkit.WebView;

import com.dortavia.customermanager.model.EmptyMessage;
import com.dortavia.dortavia_lib.lib.base.HP_WebFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 芝麻信用授权页。授权结束后页面跳到带 AUTH_DONE 的地址，此时通知表单已绑定并关闭本页。
 */
public class SeSameH5Fragment extends HP_WebFragment {

    public static final String AUTH_DONE = "/zmxy/done";

    @Override
    protected void onPageLoaded(WebView view, String url) {
        super.onPageLoaded(view, url);
        // Matches anywhere in the URL, so a query string after the path still counts; a null URL
        // is skipped.
        if (url != null && url.contains(AUTH_DONE)) {
            EventBus.getDefault().post(new EmptyMessage());
            mActivity.finish();
        }
    }
}
