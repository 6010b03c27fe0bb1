/*
 * Points the network layer at the server and reports release mode, both read through the
 * BaseApplication instance. initialize must run after that instance exists and before any request
 * relies on NetUtils' base URL.
 */
package com.dortavia.customermanager.config;

import android.content.Context;

import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.dortavia_lib.lib.common.NetUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

/**
 * 服务器配置。The server address is the system property "server.url" when it is set, else the
 * string resource server_url; release mode is the bool resource server_release.
 */
public class ServerConfig {

    public static void initialize() {
        String url = System.getProperty("server.url");
        // An empty property counts as unset, so the resource address is used.
        NetUtils.setBaseUrl(StringUtils.isEmpty(url) ? context().getString(R.string.server_url) : url);
    }

    public static boolean isRelease() {
        return context().getResources().getBoolean(R.bool.server_release);
    }

    private static Context context() {
        return BaseApplication.getInstance();
    }
}
