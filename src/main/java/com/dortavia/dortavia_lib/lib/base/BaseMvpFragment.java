/*
 * An MVP counterpart of BaseFragment: it builds the same page frame and uses the same tagged
 * request and callback routing. It is also an MvpView and calls getPresenter().load() on every
 * successful reply. Unlike BaseFragment, it has no initBaseOther step, does not unbind ButterKnife
 * in onDestroy, and has no token check in onFailed. Its login-expired path opens login before
 * finishing and leaves the loading box and dialog as they are. getContentRes is not abstract here
 * and defaults to 0.
 */
package com.dortavia.dortavia_lib.lib.base;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dortavia.dortavia_lib.R;
import com.dortavia.dortavia_lib.lib.model.ApiResponse;
import com.dortavia.dortavia_lib.lib.log.Logger;
import com.dortavia.dortavia_lib.lib.network.RequestSender;
import com.dortavia.dortavia_lib.lib.network.ResponseHandler;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;
import com.dortavia.dortavia_lib.lib.mvpbase.MvpCustomFragment;
import com.dortavia.dortavia_lib.lib.mvpbase.MvpPresenter;
import com.dortavia.dortavia_lib.lib.mvpbase.MvpView;
import com.dortavia.dortavia_lib.lib.view.TitleBar;
import com.dortavia.dortavia_lib.lib.widget.LoadStatusBox;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpCustomFragment<V, P> implements ResponseHandler.ResponseCallback, MvpView {

    /**
     * As in BaseFragment, log lines carry CustomFragment's simple name.
     */
    private static final String TAG = CustomFragment.class.getSimpleName();

    /**
     * 请求的action
     */
    protected String action;
    /**
     * 顶部操作栏
     */
    protected TitleBar mTitleBar;
    /**
     * 子视图头
     */
    protected View mSubTopView;
    /**
     * 子视图尾
     */
    protected View mBottomView;
    /**
     * 内容根视图
     */
    protected View mContentView;
    /**
     * 加载视图
     */
    protected LoadStatusBox mLoadingView;

    /**
     * 加载等待dialog
     */
    protected Dialog mLoadingDialog;
    /**
     * 多装一个状态栏的高度
     */
    protected View mStateBarFixer;

    protected LinearLayout mTitleBarLl;


    private Bundle arguments;

    /**
     * 请求数据刷新页面
     */
    public boolean isAutoRequest = true;

    /**
     * 显隐动画，默认每次刷新页面就有一次动画
     */
    public boolean isShowHideAnim = true;

    public static Bundle configTitleArgs(boolean hasTitle) {
        Bundle args = new Bundle();
        // Writes the literal "has_title", the key onCreateView reads.
        args.putBoolean("has_title", hasTitle);
        return args;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Cached so that onCreate can check "event_bus", the key enableEventBus writes.
        arguments = getArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (arguments != null && arguments.getBoolean("event_bus", false)) {
            EventBus.getDefault().register(this);
        }
        // 启用布局过渡动画
        ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Animates changes across the whole activity content area, not only this fragment's views.
        root.setLayoutTransition(new LayoutTransition());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //是否有标题
        boolean hasTitle = hasTitleDefault();
        boolean hasTitleHover = hasTitleHover();
        // Hover wins over everything. Otherwise the has_title argument overrides hasTitleDefault.
        if (getArguments() != null) {
            hasTitle = getArguments().getBoolean("has_title", hasTitle);
        }

        int layoutId;
        if (hasTitleHover) {
            layoutId = R.layout.base_fragment_hover_title;
        } else if (hasTitle) {
            layoutId = R.layout.base_fragment;
        } else {
            layoutId = R.layout.base_fragment_no_title;
        }
        View root = inflater.inflate(layoutId, container, false);
        mStateBarFixer = root.findViewById(R.id.status_bar_fix);
        mLoadingView = (LoadStatusBox) root.findViewById(R.id.loadStatusBox);
        // Setting the listener before hiding the box makes a tap on a later error state retry the
        // init request.
        setLoadingClickListener();
        mLoadingView.hide();

        mTitleBar = new TitleBar(root);
        ViewGroup subTitleContainer = (ViewGroup) root.findViewById(R.id.subTitleContainer);
        int subTopRes;
        mSubTopView = getSubTopView();
        // The view hook wins over the resource, which is inflated only when it is greater than 0.
        // The bottom and content views follow the same rule.
        if (mSubTopView == null) {
            subTopRes = getSubTopRes();
            if (subTopRes > 0) {
                mSubTopView = View.inflate(mActivity, subTopRes, null);
            }
        }

        if (mSubTopView != null) {
            subTitleContainer.addView(mSubTopView, 0);
        }

        ViewGroup bottomContainer = (ViewGroup) root.findViewById(R.id.bottomContainer);
        int bottomRes;
        mBottomView = getBottomView();
        if (mBottomView == null) {
            bottomRes = getBottomRes();
            if (bottomRes > 0) {
                mBottomView = View.inflate(mActivity, bottomRes, null);
            }
        }

        if (mBottomView != null) {
            bottomContainer.addView(mBottomView, 0);
        }

        ViewGroup contentContainer = (ViewGroup) root.findViewById(R.id.contentContainer);

        //是否有悬浮标题栏
        if (hasTitleHover) {
            mTitleBarLl = (LinearLayout) root.findViewById(R.id.top_bar_ll);
        }

        int contentRes;
        //子类内容页
        mContentView = getContentView();
        if (mContentView == null) {
            contentRes = getContentRes();
            if (contentRes > 0) {
                mContentView = View.inflate(mActivity, contentRes, null);
            }
        }
        // Read before addView, while the view has no parent, so it yields the content view itself
        // when that view is a ViewGroup.
        ViewGroup rootView = mContentView == null ? null : (mContentView.getRootView() instanceof ViewGroup ? (ViewGroup) mContentView.getRootView() : null);

        if (mContentView != null) {
            contentContainer.addView(mContentView, 0);
        }

        // Bound after all views are added, so bound fields resolve before initViewOrData uses
        // them. No initBaseOther call follows here.
        ButterKnife.bind(this, root);

        initViewOrData();

        if (isShowHideAnim) {
            if (mContentView != null && rootView != null) {
                rootView.setLayoutTransition(new LayoutTransition());
            }
        }

        // FLAG_SECURE goes on the whole activity window when isCanScreenshot() is false, and it is
        // not cleared in this class.
        initScreenSecure();
        return root;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Auto requests wait for first visibility, not for view creation.
        initAutoRequest();
    }

    protected void initAutoRequest() {
        // A null map from getRequestParams disables the auto request.
        if (isAutoRequest() && getRequestParams() != null) {
            request(getRequestParams());
        }
    }

    protected boolean isAutoRequest() {
        return isAutoRequest;
    }

    protected void setTitleLeftLis(View.OnClickListener l) {
        mTitleBar.setLeftListener(-1, l);
    }

    /**
     * 默认有标题
     */
    protected boolean hasTitleDefault() {
        return true;
    }

    /**
     * 默认是静止标题
     */
    protected boolean hasTitleHover() {
        return false;
    }

    /**
     * 添加的页面简单的，使用该方法添加
     */
    protected View getContentView() {
        return null;
    }

    /**
     * 这个由子类复写
     */
    protected int getContentRes() {
        // With this default of 0 and no getContentView override, the content container stays
        // empty.
        return 0;
    }


    protected View getSubTopView() {
        return null;
    }

    protected int getSubTopRes() {
        return 0;
    }

    protected int getBottomRes() {
        return 0;
    }

    protected View getBottomView() {
        return null;
    }

    protected void initViewOrData() {

    }


    /**
     * 判断是否需要显示提示信息
     * 后台返回的errorDesc需要显示时，直接调用super.showNetFailMsg()；
     * 需要弹出自定义文本，不要调用super.showNetFailMsg()或返回false直接隐藏
     *
     * @return true 默认显示，false需要自定义toast时返回false
     */
    protected boolean showNetFailMsg() {
        return true;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Writes into the given Bundle, which must not be null.
     */
    public static Bundle enableEventBus(Bundle args) {
        args.putBoolean("event_bus", true);
        return args;
    }

    protected void setLoadingClickListener() {
        mLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry always uses the init tag and so shows the spinner again.
                request(getRequestParams());
            }
        });
    }

    public Map<String, Object> getRequestParams() {
        return null;
    }

    /**
     * 处理初始化请求
     *
     * @param params 请求所需的参数
     */
    public void request(Map<String, Object> params) {
        performRequest(params, "init");
    }


    public void requestDo(Map<String, Object> params) {

        // The do tag leaves the loading box alone. mLoadingDialog is never assigned in this class,
        // so the dialog checks only act if a subclass sets it.
        performRequest(params, "do");
    }

    /**
     * 通过参数里提交请求
     *
     * @param params 参数集合
     * @param tag    发起请求的标签，方便处理回调公共类
     */
    public void performRequest(Map<String, Object> params, String tag) {
        // A missing or null action stops the request. A value that is not a String throws
        // ClassCastException at the cast.
        if (params == null || !params.containsKey("action") || params.get("action") == null) {
            Logger.error(TAG, "action is null, please setAction()");
            return;
        }
        setAction((String) params.get("action"));
        if (action == null) {
            Logger.error(TAG, "action is null, please setAction()");
            return;
        }

        // Callbacks return to this fragment, and only the init tag shows the spinner.
        RequestSender.send(mActivity, params, this, tag);
        if ("init".equals(tag)) {
            mLoadingView.showLoading();
        }
    }

    /**
     * 处理成功结果
     *
     * @param request  请求对象
     * @param response 成功的json对象
     */
    @Override
    public final void onSuccess(Request request, JSONObject response) {

        // Late replies after destruction are dropped.
        if (isDestroyed()) {
            return;
        }

        // An unparseable response goes to onFailed with the data-error text.
        ApiResponse data = JsonUtils.fromJson(response.toString(), ApiResponse.class);
        if (data == null) {
            // With the init tag, onFailed shows this data-error text in the loading box.
            onFailed(request, new VolleyError(getString(R.string.net_error_data_error)));
            return;
        }

        //此处登录过期了则重新登录 再退出当前activity
        if (data.isLoginExpired()) {
            // Unlike BaseFragment, login opens before the activity may finish. No new token is
            // stored, and the dialog and loading box keep their state.
            Intent intent = new Intent("com.loan.intent.CUSTOMERLOGIN");
            intent.setPackage(mActivity.getPackageName());
            mActivity.startActivity(intent);
            if (mActivity instanceof NavigationHost) {
                if (((NavigationHost) mActivity).isBackAllowed()) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                }
            }
            return;
        }

        if ("init".equals(request.getTag())) {
            if (!data.isLoginExpired()) {
                if (data.isSuccess()) {
                    mLoadingView.hide();
                } else {
                    // The box shows "errorDesc" here, where BaseFragment uses "msg".
                    VolleyError error = new VolleyError(response.optString("errorDesc"));
                    mLoadingView.showError(error);
                }

            }
        }

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        // Success goes to onNetSuccess, and anything else goes to onNetIllegal.
        if (data.isSuccess()) {
            onNetSuccess(request, response);
        } else {
            onNetIllegal(request, response);
        }

    }

    /**
     * 请求失败
     *
     * @param request 请求对象
     * @param error   异常
     */
    @Override
    public final void onFailed(Request request, VolleyError error) {

        if (isDestroyed()) {
            return;
        }

        // No token check happens here, so every failure reaches the loading box (for init) and
        // onNetFailed.
        if ("init".equals(request.getTag())) {
            mLoadingView.showError(error);
            setLoadingClickListener();
        }

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        onNetFailed(request, error);
    }

    public void onNetSuccess(Request request, JSONObject success) {
        // Runs for every successful reply whatever its tag. The response itself is not passed to
        // the presenter.
        getPresenter().load();
    }

    public void onNetIllegal(Request request, JSONObject error) {
        // A null error is ignored. The dialog is not dismissed here directly; onFailed dismisses
        // it afterwards.
        if (error != null) {
            if (showNetFailMsg()) {
                ToastUtils.show(mActivity, error.optString("errorDesc"));
            }
            onFailed(request, new VolleyError(error.optString("errorDesc")));
        }
    }

    public void onNetFailed(Request request, VolleyError error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        isRealFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        isRealFragment();
    }

    protected boolean isRealFragment() {
        return true;
    }

    private void initScreenSecure() {
        if (!isCanScreenshot()) {
            mActivity.getWindow().setFlags(LayoutParams.FLAG_SECURE,
                    LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters unconditionally. ButterKnife is not unbound in this class.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Always true here, so only an override of isCanScreenshot() can enable FLAG_SECURE.
     */
    private boolean isCanScreenshot = true;

    protected boolean isCanScreenshot() {
        return isCanScreenshot;
    }
}
