/*
 * Loads HTML fragments into a WebView behind a mobile viewport tag, and adjusts URL and label
 * strings for display.
 */
package com.dortavia.dortavia_lib.lib.util;

import android.os.Build;
import android.webkit.WebView;

import com.dortavia.dortavia_lib.lib.common.NetUtils;

/**
 * 解决webview加载相关问题
 */

public class WebViewUtils {

    /**
     * 加载html超文本字符串
     * @param webView
     * @param htmlContent
     */
    public static void loadHtmlContent(WebView webView, String htmlContent){
        //让网页内容自适应手机屏幕
        StringBuilder sb = new StringBuilder();
        // Before API 14 the viewport tag is built with a non-breaking space; later levels also cap
        // image width at the width of their container.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            sb.append("<meta name='viewport'"
                    + " content = 'user-scalable=no,\u00a0width=device-width,"
                    + " initial-scale=1' />");
        } else {
            sb.append("<meta name='viewport'"
                    + " content = 'user-scalable=no,"
                    + " width=device-width, initial-scale=1'/>"
                    + "<style type=text/css>img{max-width: 100%;}</style>");
        }

        sb.append(htmlContent);
        // Relative links and images resolve against the app's base URL; the content is declared as
        // UTF-8 HTML with no history URL.
        webView.loadDataWithBaseURL(
                NetUtils.getBaseUrl(),
                sb.toString(),
                "text/html", "utf-8", null);
    }

    /**
     * 为URL添加http前缀
     * @param url
     * @return
     */
    public static String addHttpPrefix(String url) {
        url = url.startsWith("http") ? url : "http://" + url;
        return url;
    }


    /**
     * 最多保留10个字符,超过时显示省略号形式
     * @param text
     * @return java.lang.String
     */
    public static String ellipsize(String text){
        if(null == text || text.length() <= 0){
            return "";
        }
        // Keeps the first 10 chars and adds three dots, e.g. a 12-char text becomes 13 chars.
        return text.length() > 10 ? text.substring(0, 10) + "..." : text;
    }
}
