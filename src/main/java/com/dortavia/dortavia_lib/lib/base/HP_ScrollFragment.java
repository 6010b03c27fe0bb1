/*
 * Wraps a subclass layout in a pull-to-refresh scroll view and ties the pull-down gesture to a
 * refresh request. getContentView inflates getContentLayoutRes into the inner ScrollView.
 * onRefresh and performRefresh pass getRequestParams to requestForRefresh, and the network
 * callbacks close the pull-down indicator for "refresh" requests. Pull-up loading is accepted and
 * ignored. The base getRequestParams returns null, so unless a subclass overrides it, pull refresh
 * is turned off and onRefresh sends nothing.
 */
package com.dortavia.dortavia_lib.lib.base;

import android.view.View;
import android.widget.ScrollView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dortavia.dortavia_lib.lib.pulltorefresh.PullToRefreshBase;
import com.dortavia.dortavia_lib.lib.pulltorefresh.PullToRefreshScrollView;
import com.dortavia.dortavia_lib.lib.util.DateFormatter;

import java.util.Map;

import org.json.JSONObject;

public abstract class HP_ScrollFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {
    protected PullToRefreshScrollView scrollLayout;

    @Override
    protected final View getContentView() {

        scrollLayout = new PullToRefreshScrollView(mActivity);
        scrollLayout.setOnRefreshListener(this);
        // A resource id of 0 or less skips inflation and leaves the scroll view empty.
        if (getContentLayoutRes() > 0) {
            View content = View.inflate(mActivity, getContentLayoutRes(), null);
            ((ScrollView) scrollLayout.getRefreshableView()).addView(content);
        }

        //当取不到请求参数,默认不开刷新功能
        if (getRequestParams() == null) {
            scrollLayout.setPullRefreshEnabled(false);
        }
        return scrollLayout;
    }

    @Override
    protected int getContentRes() {
        return 0;
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        Object tag = request.getTag();
        if ("refresh".equals(tag)) {
            // 结束下拉刷新
            scrollLayout.onPullDownRefreshComplete();
        }
        // The update time label is also set for "init" and "dialog" results, although only
        // "refresh" closes the indicator.
        if ("refresh".equals(tag) || "init".equals(tag) || "dialog".equals(tag)) {
            scrollLayout.setLastUpdatedLabel(DateFormatter.formatNow());
        }
    }

    @Override
    public void onNetFailed(Request request, VolleyError error) {
        if ("refresh".equals(request.getTag())) {
            scrollLayout.onPullDownRefreshComplete();
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        Map<String, Object> params = getRequestParams();
        if (params != null) {
            requestForRefresh(params);
        }

    }

    // 上拉加载,此处不使用
    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {

    }

    /**
     * Unlike onRefresh, this passes the map on even when it is null.
     */
    @Override
    protected void performRefresh() {
        requestForRefresh(getRequestParams());
    }

    public abstract int getContentLayoutRes();

    @Override
    public Map<String, Object> getRequestParams() {
        return null;

    }
}
