/*
 * Static helpers that start screens. openLogin shows LoginFragment in a full-screen host. openHome
 * and openHomeWithTarget open HomeMainActivity. The general open method picks how to build the
 * Intent from the kind of class it is given.
 */
package com.dortavia.customermanager.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dortavia.customermanager.activity.HomeMainActivity;
import com.dortavia.customermanager.fragment.user.LoginFragment;
import com.dortavia.customermanager.security.DealerNameChecker;
import com.dortavia.dortavia_lib.lib.base.CommonActivity;
import com.dortavia.dortavia_lib.lib.base.CommonFullActivity;

/**
 * 页面跳转
 */
public class Navigator {
    public static void openHome(Context context) {
        openHomeWithTarget(context, null);
    }
    
    /**
	 * 跳转登录页面
	 * @param context
	 * 			上下文
	 */
	public static void openLogin(Context context) {
		CommonFullActivity.start(context, LoginFragment.class, LoginFragment.createArguments(LoginFragment
				.createParams(false)));
	}
	
    /**
     * 跳转首页
     * @param context
     * @param target
     * 		 跳转目标
     */
    public static void openHomeWithTarget(Context context, String target) {
        // The bundle is only made for a non-empty target, so without one HomeMainActivity gets no
        // "target" extra.
        Bundle bundle = null;
        if (!DealerNameChecker.isEmpty(target)) {
            bundle = new Bundle();
            bundle.putString("target", target);
        }
        open(context, HomeMainActivity.class, bundle);
    }

	/**
	 * A null class returns without doing anything. Fragment subclasses are wrapped by
	 * CommonActivity.createIntent, and FragmentActivity subclasses are started directly. Any other
	 * class falls back to HomeMainActivity with the same bundle, so passing String.class opens
	 * home.
	 */
	public static void open(@NonNull Context context, @NonNull Class targetClass, Bundle bundle) {
    	 if (targetClass == null) {
             return;
         }
        Intent intent = null;
        if (Fragment.class.isAssignableFrom(targetClass)) {
            intent = CommonActivity.createIntent(context, targetClass, bundle);
        } else if (FragmentActivity.class.isAssignableFrom(targetClass)) {
            intent = createIntent(context, targetClass, bundle);
        } else {
        	intent = homeIntent(context, bundle);
        }
        context.startActivity(intent);
	}
    
    private static Intent homeIntent(@NonNull Context context, Bundle bundle) {
    	return createIntent(context, HomeMainActivity.class, bundle);
    }
	
	/**
	 * Extras are only copied when a bundle is given.
	 */
	private static Intent createIntent(@NonNull Context context, @NonNull Class targetClass, Bundle bundle) {
    	Intent intent = new Intent(context,targetClass);
        if (bundle!=null){
            intent.putExtras(bundle);
        }
        return intent;
	}

}
