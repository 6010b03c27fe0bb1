/*
 * A base fragment that wraps subclass content in a shared page frame and sends API requests
 * through RequestSender, routing each reply to overridable hooks. onCreateView picks one of three
 * layouts, then fills the sub-top, bottom and content containers. For each of them a View hook is
 * tried first and a positive layout resource second. Every request carries a tag, and onSuccess
 * and onFailed read it back from the Request to decide whether the LoadStatusBox changes, before
 * calling onNetSuccess, onNetIllegal or onNetFailed. A login-expired reply, or a failure whose
 * message contains "token", opens the login screen instead of reaching those hooks. The first
 * automatic request waits for onFirstVisible rather than onCreateView.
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
import com.dortavia.dortavia_lib.lib.util.DialogUtils;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;
import com.dortavia.dortavia_lib.lib.util.PrefsUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;
import com.dortavia.dortavia_lib.lib.view.TitleBar;
import com.dortavia.dortavia_lib.lib.widget.LoadStatusBox;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseFragment extends CustomFragment implements ResponseHandler.ResponseCallback {

    /**
     * Uses CustomFragment's simple name, so log lines from this class carry that label rather than
     * BaseFragment's.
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

    /**
     * Keys written by configTitleArgs and enableEventBus and read back by onCreateView,
     * getTitleName and onCreate.
     */
    protected static final String ARGS_HAS_TITLE = "has_title";

    protected static final String ARGS_EVENT_BUS = "event_bus";

    protected LinearLayout mTitleBarLl;


    /**
     * Captured in onAttach so that onCreate, which runs after it, can check the event_bus flag.
     */
    private Bundle arguments;
    protected boolean refreshFlag;
    /**
     * 请求数据刷新页面
     */
    public boolean isAutoRequest = true;

    /**
     * 显隐动画，默认每次刷新页面就有一次动画
     */
    public boolean isShowHideAnim = true;

    /**
     * A Bundle with has_title false selects base_fragment_no_title, unless hasTitleHover returns
     * true.
     */
    public static Bundle configNoTitle() {
        return configTitleArgs(false);
    }

    public static Bundle configTitleArgs(boolean hasTitle) {
        Bundle args = new Bundle();
        args.putBoolean(ARGS_HAS_TITLE, hasTitle);
        return args;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        arguments = getArguments();
    }

    private String getRealName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens only when enableEventBus put event_bus true into the arguments.
        if (arguments != null && arguments.getBoolean(ARGS_EVENT_BUS, false)) {
            EventBus.getDefault().register(this);
        }
        // 启用布局过渡动画
        ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The transition is set on the activity's whole content area, not only this fragment's
        // views, so any child added to or removed from that content area animates.
        root.setLayoutTransition(new LayoutTransition());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //是否有标题
        boolean hasTitle = hasTitleDefault();
        boolean hasTitleHover = hasTitleHover();
        // The hover layout wins over everything. Otherwise the has_title argument overrides
        // hasTitleDefault. For example, hover false, default true and has_title false gives
        // base_fragment_no_title.
        if (getArguments() != null) {
            hasTitle = getArguments().getBoolean(ARGS_HAS_TITLE, hasTitle);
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
        // The click listener is set before the box is hidden, so when the box later shows an
        // error, a tap retries request(getRequestParams()).
        setLoadingClickListener();
        mLoadingView.hide();
        mTitleBar = new TitleBar(root);
        ViewGroup subTitleContainer = (ViewGroup) root.findViewById(R.id.subTitleContainer);
        int subTopRes;
        mSubTopView = getSubTopView();
        // A view returned by getSubTopView wins. The resource is inflated only when it is greater
        // than 0, so the default of 0 adds no sub-top view. The bottom and content views follow
        // the same rule.
        if (mSubTopView == null) {
            subTopRes = getSubTopRes();
            if (subTopRes > 0) {
                mSubTopView = View.inflate(mActivity, subTopRes, null);
            }
        }

        if (mSubTopView != null) {
            // Index 0 places the view before any children the layout already holds in that
            // container.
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
        // Computed before addView, while the inflated view has no parent. At this point
        // getRootView returns the content view itself when it is a ViewGroup. After it is added,
        // getRootView would walk up to the fragment's root instead.
        ViewGroup rootView = mContentView == null ? null : (mContentView.getRootView() instanceof ViewGroup ? (ViewGroup) mContentView.getRootView() : null);

        if (mContentView != null) {
            contentContainer.addView(mContentView, 0);
        }

        // Binding runs after all three views are added, so fields bound to views inside them
        // resolve. initViewOrData runs after the bind, so it can use those fields.
        ButterKnife.bind(this, root);

        initViewOrData();

        initBaseOther();

        // isShowHideAnim is only read here, so it must be set before onCreateView runs to have any
        // effect.
        if (isShowHideAnim) {
            if (mContentView != null && rootView != null) {
                rootView.setLayoutTransition(new LayoutTransition());
            }
        }

        // When isCanScreenshot() returns false, FLAG_SECURE is set on the whole activity window.
        // Nothing in this class clears it.
        initScreenSecure();
        return root;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // The first automatic request is sent when CustomFragment reports first visibility.
        initAutoRequest();
    }

    protected void initAutoRequest() {
        // getRequestParams is called twice, so a subclass that builds a new map on each call
        // builds two. The map must hold an "action" entry, or performRequest only logs an error.
        if (isAutoRequest() && getRequestParams() != null) {
            request(getRequestParams());
        }
    }

    /**
     * 设置自动拉取请求
     *
     * @param autoRequest
     */
    public void setAutoRequest(boolean autoRequest) {
        isAutoRequest = autoRequest;
    }

    protected boolean isAutoRequest() {
        return isAutoRequest;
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

    protected void setTitle(int resId) {
        mTitleBar.setTitle(resId);
    }

    protected void setTitle(CharSequence title) {
        mTitleBar.setTitle(title);
    }

    protected void setTitle(boolean isReturn, int resId) {
        mTitleBar.setTitle(isReturn, resId);
    }

    protected void setTitle(boolean isReturn, CharSequence title) {
        mTitleBar.setTitle(isReturn, title);
    }

    protected void setTitleLeftLis(View.OnClickListener l) {
        mTitleBar.setLeftListener(-1, l);
    }

    protected void setTitleWithBack(CharSequence title) {
        mTitleBar.setTitle(true, title);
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
    protected abstract int getContentRes();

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

    protected void initBaseOther() {

    }

    /**
     * Returning null turns off the automatic request. It also makes the loading-box retry and
     * performRefresh log the missing-action error.
     */
    public Map<String, Object> getRequestParams() {
        return null;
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

    /**
     * api请求成功时调用
     */
    public void onNetSuccess(Request request, JSONObject success) {

    }

    /**
     * 调用了api但是请求未成功时调用
     */
    public void onNetIllegal(Request request, JSONObject error) {
        // A null error is ignored. Otherwise errorDesc is toasted (optString gives "" when it is
        // absent), and the error then goes through onFailed. With the init tag, onFailed puts that
        // text in the loading box. If the text contains "token", onFailed takes the re-login
        // branch instead.
        if (error != null) {
            if (showNetFailMsg()) {
                ToastUtils.show(mActivity, error.optString("errorDesc"));
            }

            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }

            onFailed(request, new VolleyError(error.optString("errorDesc")));
        }
    }

    /**
     * 调用了api异常时调用，比如请求异常
     */
    public void onNetFailed(Request request, VolleyError error) {
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * Writes into the given Bundle and returns that same Bundle, so args must not be null.
     */
    public static Bundle enableEventBus(Bundle args) {
        args.putBoolean(ARGS_EVENT_BUS, true);
        return args;
    }

    public static Bundle enableEventBus() {
        return enableEventBus(new Bundle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregisters from the default EventBus whether or not onCreate registered.
        EventBus.getDefault().unregister(this);
    }

    protected void setLoadingClickListener() {
        mLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry always uses the init tag, so the loading box shows its spinner again.
                request(getRequestParams());
            }
        });
    }

    protected void performRefresh() {
        // Also sends with the init tag, not TAG_REFRESH.
        request(getRequestParams());
    }

    /**
     * Tags are passed to RequestSender and read back through Request.getTag(). Only "init" changes
     * the loading box; the dialog is dismissed for any tag.
     */
    public static final String TAG_INIT = "init";
    public static final String TAG_DIALOG = "dialog";
    public static final String TAG_DO_SHOW_DIALOG = "do_show_dialog";
    public static final String TAG_REFRESH = "refresh";
    public static final String TAG_APPEND = "append";
    public static final String TAG_DO = "do";
    public static final String TAG_DO_DIALOG = "do_dialog";
    public static final String TAG_UP_LOAD = "up_load";

    /**
     * 处理初始化请求
     *
     * @param params 请求所需的参数
     */
    public void request(Map<String, Object> params) {
        performRequest(params, TAG_INIT);
    }

    /**
     * 处理刷新请求
     */
    public void requestForRefresh(Map<String, Object> params) {
        performRequest(params, TAG_REFRESH);
    }

    /**
     * 处理追加请求
     */
    public void requestForAppend(Map<String, Object> params) {
        performRequest(params, TAG_APPEND);
    }

    /**
     * 发起请求并显示加载弹窗
     */
    public void requestShowDialog(Map<String, Object> params) {
        performRequest(params, TAG_DIALOG);
        // The dialog is created once, reused afterwards, and shown after the request is sent.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
        }
        mLoadingDialog.show();
    }


    public void requestDo(Map<String, Object> params) {
        performRequest(params, TAG_DO);
    }

    public void requestDoShowDialog(Map<String, Object> params) {
        // This tag does not show mLoadingDialog. The callbacks treat it like any other non-init
        // tag.
        performRequest(params, TAG_DO_SHOW_DIALOG);
    }

    public void requestDoDialog(Map<String, Object> params) {
        performRequest(params, TAG_DO_DIALOG);
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "正在处理...");
        }
        mLoadingDialog.show();
    }

    /**
     * 通过参数里提交请求
     *
     * @param params 参数集合
     * @param tag    发起请求的标签，方便处理回调公共类
     */
    public void performRequest(Map<String, Object> params, String tag) {
        // A missing or null action stops the request. An action value that is not a String throws
        // ClassCastException at the cast below.
        if (params == null || !params.containsKey("action") || params.get("action") == null) {
            Logger.error(TAG, "action is null, please setAction()");
            return;
        }
        setAction((String) params.get("action"));
        if (action == null) {
            Logger.error(TAG, "action is null, please setAction()");
            return;
        }

        // Passing this as the callback makes replies come back to onSuccess and onFailed. The
        // spinner is shown only for init requests.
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

        // Replies that arrive after isDestroyed() reports true are dropped, so no views are
        // touched.
        if (isDestroyed()) {
            return;
        }

        ApiResponse data = JsonUtils.fromJson(response.toString(), ApiResponse.class);
        // An unparseable response goes to onFailed with the data-error text.
        if (data == null) {
            // With the init tag, this shows the data-error text in the loading box.
            onFailed(request, new VolleyError(getString(R.string.net_error_data_error)));
            return;
        }


        // Stored before the expiry check, so a new token is saved even when the reply says login
        // expired. For example, type "Bearer" and token "abc" store "Bearer abc".
        if (!StringUtils.isEmpty(data.getNew_access_token())) {
            PrefsUtils.putString(getContext(), "Authorization", data.getNew_token_type() + " " + data.getNew_access_token());
        }

        //此处登录过期了则重新登录 再退出当前activity
        if (data.isLoginExpired()) {
            // The activity finishes only if its host implements NavigationHost and allows going
            // back. The login screen opens either way, and a page that stays open is left without
            // its loading dialog or loading box.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if ("init".equals(request.getTag())) {
                mLoadingView.hide();
            }
            if (mActivity instanceof NavigationHost) {
                if (((NavigationHost) mActivity).isBackAllowed()) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                }
            }
            Intent intent = new Intent("com.loan.intent.CUSTOMERLOGIN");
            // setPackage limits which activity can be resolved for the action to this app's own
            // package.
            intent.setPackage(mActivity.getPackageName());
            mActivity.startActivity(intent);
            return;
        }

        if ("init".equals(request.getTag())) {
            if (!data.isLoginExpired()) {
                if (data.isSuccess()) {
                    mLoadingView.hide();
                } else {
                    // The loading box shows the reply's "msg" field, while onNetIllegal toasts
                    // "errorDesc".
                    VolleyError error = new VolleyError(response.optString("msg"));
                    mLoadingView.showError(error);
                }

            }
        }

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        // The dialog has been dismissed by this point whichever hook runs next.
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

        // Any message containing the substring "token" clears both stored authorization values and
        // opens login. In that case the loading box, the dialog and onNetFailed are all left
        // untouched. For example, an onNetIllegal errorDesc of "token expired" ends here.
        if (error != null && error.getMessage() != null && error.getMessage().contains("token")) {

            ToastUtils.showLong(mActivity, "请重新登录");
            PrefsUtils.putString(mActivity, "Authorization", "");
            PrefsUtils.putString(mActivity, "key_client_authorization", "");

            if (mActivity instanceof NavigationHost) {
                if (((NavigationHost) mActivity).isBackAllowed()) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                }
            }
            Intent intent = new Intent("com.loan.intent.CUSTOMERLOGIN");
            intent.setPackage(mActivity.getPackageName());
            mActivity.startActivity(intent);
            return;
        }

        if ("init".equals(request.getTag())) {
            // The retry listener is set again so that a tap on the error box resends the init
            // request.
            mLoadingView.showError(error);
            setLoadingClickListener();
        }

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        onNetFailed(request, error);
    }

    protected boolean isRealFragment() {
        return true;
    }

    /**
     * Unlike onCreateView, this ignores hasTitleDefault and hover. The title defaults to true, and
     * without a title it falls back to the runtime subclass's simple name.
     */
    protected String getTitleName() {
        //是否有标题
        boolean hasTitle = true;
        if (getArguments() != null) {
            hasTitle = getArguments().getBoolean(ARGS_HAS_TITLE, hasTitle);
        }
        if (hasTitle) {
            return mTitleBar.getTitle();
        } else {
            return getRealName();
        }

    }

    private void initScreenSecure() {
        if (!isCanScreenshot()) {
            mActivity.getWindow().setFlags(LayoutParams.FLAG_SECURE,
                    LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Always true here, so only a subclass overriding isCanScreenshot() can turn on FLAG_SECURE.
     */
    private boolean isCanScreenshot = true;

    protected boolean isCanScreenshot() {
        return isCanScreenshot;
    }
}
