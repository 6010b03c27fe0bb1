/*
 * Models the logged-in user and stores it as JSON in a private SharedPreferences file named after
 * this class, under "userInfo". initUser reads that file back and makes an empty user when there
 * is none. saveUser writes it, makes this the application's current user, updates UserSession and
 * posts UserDismissEvent(true). logout clears the file, installs an empty user, resets UserSession
 * and posts EmptyEvent. The static getters all read BaseApplication's current user rather than any
 * instance.
 */
package com.dortavia.customermanager.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dortavia.customermanager.BaseApplication;
import com.dortavia.dortavia_lib.lib.model.ApiResponse;
import com.dortavia.dortavia_lib.lib.model.UserSession;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

public class UserInfo extends ApiResponse {
	private static final long serialVersionUID = -5566829332652707666L;
	private String token;
	private String username;
	public String realname;
	private String idcard;
	/**
	 * Defaults to "", so a newly built UserInfo counts as logged out.
	 */
	private String userId = "";
	private String icon;
	private String mobile;

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String registerContractURL;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * A userId of only spaces, such as "  ", also counts as not logged in.
	 */
	public boolean isLogged() {
		return userId != null && !"".equals(userId.trim());
	}

	/**
	 * Static and reads the application's current user, not the instance it might be called on.
	 */
	public static String getUserId() {
		return getUser().userId;
	}

	public static boolean isLogin() {
		return getUser().isLogged();
	}

	public static UserInfo getUser() {
		return BaseApplication.getInstance().getCurrentUser();
	}

	/**
	 * 保存用户信息
	 */
	public void saveUser() {
		String json = JsonUtils.toJson(this);
		Context context = BaseApplication.getInstance().getApplicationContext();
		SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(UserInfo.class.getName(),
				Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("userInfo", json);
		// commit writes before returning, so initUser called next sees this JSON.
		editor.commit();
		BaseApplication.getInstance().setCurrentUser(this);
		UserSession.getInstance().setLoggedIn(isLogged());
		UserSession.getInstance().setUserId(userId);
		// getUserId reads the current user from BaseApplication, so this step has to follow
		// setCurrentUser above to store this user's id.
		PrefsUtils.putString(context, "userId", getUserId());
		UserDismissEvent event = new UserDismissEvent(true);
		EventBus.getDefault().post(event);
	}

	/**
	 * 用户退出
	 */
	public static void logout() {
		SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(UserInfo.class.getName(),
				Context.MODE_PRIVATE);
		// Clears every key in this preferences file, not only "userInfo".
		preferences.edit().clear().commit();
		BaseApplication.getInstance().setCurrentUser(new UserInfo());
		UserSession.getInstance().setLoggedIn(false);
		UserSession.getInstance().setUserId("");
		EmptyEvent event = new EmptyEvent();
		EventBus.getDefault().post(event);
	}

	/**
	 * 初始化user
	 */
	public static UserInfo initUser() {
		SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(UserInfo.class.getName(),
				Context.MODE_PRIVATE);
		String json = preferences.getString("userInfo", null);
		UserInfo user = null;
		if (json != null) {
			user = JsonUtils.fromJson(json, UserInfo.class);
			// Only in this branch does UserSession get updated; with no saved JSON it is left as
			// it was.
			UserSession.getInstance().setLoggedIn(user.isLogged());
			UserSession.getInstance().setUserId(user.userId);
		} else {
			// The empty user has userId "", so isLogged returns false for it.
			user = new UserInfo();
		}
		return user;
	}

}
