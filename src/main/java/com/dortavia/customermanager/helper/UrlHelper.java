package com.dortavia.customermanager.helper;

import com.dortavia.dortavia_lib.lib.common.NetUtils;

/**
 * url 协助类
 */
public class UrlHelper {
	
	/**
	 * 将url解析成完整路径
	 * @param url
	 * 			相对路径
	 * @return
	 * 			完整路径
	 */
	public static String toFullUrl(String url) {
		// null becomes "". Any value that starts with "http" in any case, including https, is kept
		// as is.
		if (url == null) {
			return "";
		}
		if (!url.toLowerCase().startsWith("http")) {
			url = NetUtils.getBaseUrl() + url;
		}
		return url;
	}
	
}
