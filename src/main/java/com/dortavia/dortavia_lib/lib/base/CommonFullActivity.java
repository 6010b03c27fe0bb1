/*
 * Hosts one fragment the same way as CommonActivity: the class name and bundle come from intent
 * extras, the fragment is created or found by tag in onCreate, and a "finish" broadcast closes the
 * activity. It differs in using a transparent title bar color with overlay turned off. It also
 * does not ask the fragment to save search history on destroy, and it offers only the start
 * overload that takes arguments.
 */
package com.dortavia.dortavia_lib.lib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.dortavia.dortavia_lib.R;
import com.dortavia.dortavia_lib.lib.listener.BackInterceptor;
import com.dortavia.dortavia_lib.lib.listener.BackPressListener;

public class CommonFullActivity extends CustomActivity implements NavigationHost {

    private Fragment contentFragment;

    /**
     * Registered only after a non-empty fragment name is found, and unregistered under the same
     * condition in onDestroy.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("finish".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.base_activity_container);

        String name = getIntent().getStringExtra("name");
        Bundle args = getIntent().getBundleExtra("args");
        if (TextUtils.isEmpty(name)) {
            finish();
            return;
        }

        registerFinishReceiver();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A null savedInstanceState marks a first launch. Otherwise the fragment is taken back
        // from the manager by its "parentfragment" tag, so no duplicate is added.
        if (savedInstanceState == null) {
            contentFragment = Fragment.instantiate(this, name, args);
            transaction.add(R.id.container, contentFragment, "parentfragment");
        } else {
            contentFragment = getSupportFragmentManager().findFragmentByTag("parentfragment");
        }

        transaction.show(contentFragment).commit();
    }

    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish");
        registerReceiver(finishReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            unregisterReceiver(finishReceiver);
        }
    }

    public void onClick(View v) {
        if (contentFragment != null && contentFragment instanceof View.OnClickListener) {
            ((View.OnClickListener) contentFragment).onClick(v);
        }
    }

    @Override
    public void onBackPressed() {

        // The fragment hears about the back press before the interceptor checks run, even when an
        // interceptor later keeps the activity open.
        if (contentFragment instanceof BackPressListener) {
            ((BackPressListener) contentFragment).onBackPressed();
        }

        if (contentFragment instanceof BackInterceptor) {
            if (((BackInterceptor) contentFragment).onInterceptBack()) {
                return;
            }
            if (((BackInterceptor) contentFragment).onInterceptBackFallback()) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public boolean isBackAllowed() {
        return true;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getTitleBarColorRes() {
        return R.color.transparent;
    }

    @Override
    protected boolean isTitleBarOverlay() {
        return false;
    }

    /**
     * There is no overload without arguments; pass null to give the fragment no argument bundle.
     */
    public static void start(Context context, Class<?> clazz, Bundle args) {
        context.startActivity(createIntent(context, clazz, args));
    }

    public static Intent createIntent(Context context, Class<?> clazz, Bundle args) {
        // Targets CommonFullActivity, so a fragment started here gets this activity's title bar
        // settings rather than CommonActivity's.
        Intent intent = new Intent(context, CommonFullActivity.class);
        intent.putExtra("name", clazz.getName());
        intent.putExtra("args", args);
        return intent;
    }

}
