/*
 * Hosts a single fragment, named by class in the intent, inside a portrait container and routes
 * activity events to it. createIntent and start pack the fragment's class name and argument bundle
 * as extras. onCreate builds the fragment on a first launch or finds it again by tag after a
 * restore, and finishes at once if no name was sent. While open, the activity closes itself on a
 * "finish" broadcast. Clicks and back presses go to the fragment when it implements the matching
 * interface, and on destroy a SearchHistorySaver fragment saves its history.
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
import com.dortavia.dortavia_lib.lib.search.SearchHistorySaver;

public class CommonActivity extends CustomActivity implements NavigationHost {

    private Fragment contentFragment;

    /**
     * Closes this activity on a broadcast with action "finish". Each instance that got a fragment
     * name registers its own copy, so one such broadcast closes all of them.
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
        // An empty name finishes before the receiver is registered, which is why onDestroy repeats
        // this check before unregistering.
        if (TextUtils.isEmpty(name)) {
            finish();
            return;
        }

        registerFinishReceiver();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // After a restore the fragment manager has already put the fragment back, so it is looked
        // up by the "parentfragment" tag instead of making a second one.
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
        if (contentFragment instanceof SearchHistorySaver) {
            ((SearchHistorySaver) contentFragment).saveSearchHistory();
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            unregisterReceiver(finishReceiver);
        }
    }

    /**
     * Forwards a click to the hosted fragment only when it implements View.OnClickListener;
     * otherwise the click is dropped.
     */
    public void onClick(View v) {
        if (contentFragment != null && contentFragment instanceof View.OnClickListener) {
            ((View.OnClickListener) contentFragment).onClick(v);
        }
    }

    @Override
    public void onBackPressed() {

        // The listener is only notified and cannot stop the back press. The interceptor then gets
        // two chances, and true from either keeps the activity open.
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
        // Always lets back through; the actual back handling lives in onBackPressed.
        return true;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getTitleBarColorRes() {
        return R.color.top_bar_bg;
    }

    public static void start(Context context, Class<?> clazz) {
        // Starts with null arguments, so the fragment gets no argument bundle.
        start(context, clazz, null);
    }

    public static void start(Context context, Class<?> clazz, Bundle args) {
        context.startActivity(createIntent(context, clazz, args));
    }

    public static Intent createIntent(Context context, Class<?> clazz, Bundle args) {
        // The intent always targets CommonActivity. The fragment class travels by name and
        // Fragment.instantiate builds it later, so that class needs a public no-argument
        // constructor.
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("name", clazz.getName());
        intent.putExtra("args", args);
        return intent;
    }

}
