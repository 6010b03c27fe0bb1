/*
 * Base fragment that keeps the host activity, a shared Volley request queue, a destroyed flag and
 * a one-time first-visible callback. onFirstVisible is triggered from onActivityCreated when the
 * fragment is already marked visible, or from setUserVisibleHint once the view is shown. Its own
 * body sets the flag, so an override that skips super lets it fire again.
 */
package com.dortavia.dortavia_lib.lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.dortavia.dortavia_lib.lib.network.VolleyHelper;

public class CustomFragment extends Fragment {
    protected FragmentActivity mActivity;
    protected RequestQueue mRequestQueue;

    private boolean mDestroyed;
    private boolean mFirstVisible;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity, or this cast throws ClassCastException.
        mActivity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRequestQueue = VolleyHelper.getInstance(mActivity).getRequestQueue();
        mDestroyed = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!mFirstVisible && getUserVisibleHint()) {
            onFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is false before the view exists, so an early hint is left to
        // onActivityCreated.
        if (!mFirstVisible && isVisibleToUser && isVisible()) {
            onFirstVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
    }

    protected boolean isDestroyed() {
        return mDestroyed;
    }

    protected void onFirstVisible() {
        mFirstVisible = true;
    }

}
