/*
 * Shows a web page or an HTML string in a WebView and keeps the title bar and back navigation in
 * step with it. createArguments packs title, url and html into the bundle that getContentView
 * reads, and loadContent prefers the url and falls back to the html. The back key and the
 * title-bar left button both go through goBack, which walks the WebView history before finishing
 * the activity. Link clicks, page completion and received titles go to the overridable openUrl,
 * onPageLoaded and onTitleReceived. A network response can also replace the content through
 * onNetSuccess.
 */
package com.dortavia.dortavia_lib.lib.base;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.dortavia.dortavia_lib.lib.log.Logger;
import com.dortavia.dortavia_lib.lib.util.StringUtils;
import com.dortavia.dortavia_lib.lib.util.WebViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class HP_WebFragment extends BaseFragment {

    protected WebView webView;

    protected String title;

    public static Bundle createArguments(String title, String url, String html) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("html", html);
        return args;
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);

        JSONObject data = response.optJSONObject("data");
        Object content = data.opt("content");
        // A missing content key returns here and leaves the loading view as it is.
        if (content == null) {
            return;
        }
        String html = null;
        
        // For an array only the first element is shown. For example, [] gives an empty string from
        // optString, which leads to the empty message.
        if (content instanceof JSONArray) {
            html = ((JSONArray) content).optString(0);
        } else {
            html = content.toString();
        }
        
        if (StringUtils.isEmpty(html)) {
            mLoadingView.showEmpty("暂无数据");
        } else {
            WebViewUtils.loadHtmlContent(webView, html);
        }
    }

    @Override
    protected int getContentRes() {
        return 0;
    }

    @Override
    protected View getContentView() {

        webView = new WebView(getActivity());
        Bundle args = getArguments();
        // The WebView is already made, but without arguments the host activity is finished and no
        // view is returned.
        if (args == null) {
            mActivity.finish();
            return null;
        }

        setAutoRequest(false); // 不自动发起请求

        webView.requestFocusFromTouch();

        setupListeners();
        configureSettings(webView.getSettings());

        loadContent(args);

        return webView;
    }

    private void setupListeners() {
        setTitleLeftLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event acts, so one press calls goBack once; returning true
                // keeps the back key from going further.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    goBack();
                    return true;
                }
                return false;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("shouldOverrideUrlLoading:" + url);
                openUrl(view, url);
                // Returning true means the WebView does not load the link itself. openUrl decides,
                // and by default loads it in this same view.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.log("onPageFinished:" + url);
                onPageLoaded(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the page load.
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                onTitleReceived(view, title);
            }
        });
    }

    protected void loadContent(Bundle args) {
        title = args.getString("title");
        setTitle(true, WebViewUtils.ellipsize(title));

        String url = args.getString("url");
        // A url takes priority over html; with neither set, nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            String content = args.getString("html");
            if (!TextUtils.isEmpty(content)) {
                WebViewUtils.loadHtmlContent(webView, content);
            }
        } else {
            webView.loadUrl(WebViewUtils.addHttpPrefix(url));
        }
    }

    protected void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no history left, back finishes the whole host activity.
            mActivity.finish();
        }
    }

    protected void onTitleReceived(WebView view, String title) {
        if (TextUtils.isEmpty(title)) {
            // getArguments is not null here, because the WebChromeClient is installed only after
            // getContentView's null check. The title is chosen in order: page title, then the
            // title argument, then "网页".
            if (!TextUtils.isEmpty(getArguments().getString("title"))) {
                setTitle(true, getArguments().getString("title"));
            } else {
                setTitle(true, "网页");
            }
        } else {
            setTitle(true, title);
        }
    }

    protected void openUrl(WebView view, String url) {
        view.loadUrl(url);
    }

    protected void onPageLoaded(WebView view, String url) {
        mLoadingView.hide();
    }

    protected void configureSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
    }

}
