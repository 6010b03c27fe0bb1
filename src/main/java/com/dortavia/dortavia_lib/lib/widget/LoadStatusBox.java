/*
 * Overlay that shows a loading indicator, an error message, an empty-data message or a supplied
 * top view. The show methods toggle the loading, error and empty children and make the box itself
 * visible. topLayout is touched only by setTopView. Children are looked up in onFinishInflate, so
 * the box must be inflated from XML holding those ids before any show method is called; otherwise
 * the fields stay null. Clicks are swallowed while loading is visible.
 */
package com.dortavia.dortavia_lib.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dortavia.dortavia_lib.R;
import com.dortavia.dortavia_lib.lib.network.NetErrorType;
import com.dortavia.dortavia_lib.lib.network.VolleyErrorHelper;

public class LoadStatusBox extends RelativeLayout {

    //顶层业务View
    private LinearLayout topLayout;

    //加载中布局
    private View loadProgressView;

    //错误提示布局
    private View loadErrorView;

    //空数据布局
    private LinearLayout emptyView;

    //分页显示的空文本
    private String emptyText = "";

    //分页显示的空图标
    private int emptyImageRes = -1;

    private View customEmptyView;

    private Context context;

    public LoadStatusBox(Context context) {
        super(context);
        this.context = context;
        setDefaultEmpty();
    }

    public LoadStatusBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setDefaultEmpty();
    }

    public LoadStatusBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setDefaultEmpty();
    }

    /**
     * Every constructor calls this, so the empty text and image always start at the default
     * message and icon.
     */
    private void setDefaultEmpty() {
        emptyText = "暂时没有记录哦～";
        emptyImageRes = R.drawable.ic_load_empty;
    }

    private void setEmptyInfo(String text, int imageRes) {
        emptyText = text;
        emptyImageRes = imageRes;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadProgressView = findViewById(R.id.loadProgress);
        loadErrorView = findViewById(R.id.loadErrorBox);
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        topLayout = (LinearLayout) findViewById(R.id.lly_top);
    }

    public void showLoading() {
        loadProgressView.setVisibility(VISIBLE);
        loadErrorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        this.setVisibility(VISIBLE);
    }

    public void showError(VolleyError error) {
        // For the generic Volley error type, the error's own message is shown. For any other type,
        // the type's preset message is shown. The image always comes from the type.
        NetErrorType errorEnum = VolleyErrorHelper.getErrorType(error);
        if (errorEnum.equals(NetErrorType.ERROR_VOLLEY_ERROR)) {
            showErrorMessage(error.getMessage(), errorEnum.getErrorRes());
        } else {
            showErrorMessage(errorEnum.getErrorMsg(), errorEnum.getErrorRes());
        }
    }

    public void showErrorMessage(String errorMessage, int imgRes) {
        loadProgressView.setVisibility(GONE);
        loadErrorView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        this.setVisibility(VISIBLE);

        TextView errorText = (TextView) loadErrorView.findViewById(R.id.loadErrorText);
        errorText.setText(errorMessage);
        // A positive resource shows that image; 0 or negative clears it with resource 0.
        if (imgRes > 0) {
            ((ImageView) loadErrorView.findViewById(R.id.loadErrorImg)).setImageResource(imgRes);
        } else {
            ((ImageView) loadErrorView.findViewById(R.id.loadErrorImg)).setImageResource(0);
        }
    }

    public void setTopView(View view) {
        // A null view is ignored entirely, leaving visibility unchanged. Otherwise it replaces
        // whatever topLayout held before.
        if (view != null) {
            topLayout.removeAllViews();
            topLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            this.setVisibility(VISIBLE);
            loadProgressView.setVisibility(GONE);
            loadErrorView.setVisibility(GONE);
            emptyView.setVisibility(GONE);
            topLayout.setVisibility(VISIBLE);
        }
    }

    public void showEmptyView() {
        this.setVisibility(VISIBLE);
        loadProgressView.setVisibility(GONE);
        loadErrorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        // A custom empty view replaces the default empty children on each call. Otherwise the
        // stored text and image are written into the default views.
        if (customEmptyView != null) {
            emptyView.removeAllViews();
            emptyView.addView(customEmptyView);
        } else {
            TextView textView = (TextView) emptyView.findViewById(R.id.emptyText);
            textView.setText(emptyText);
            if (emptyImageRes > 0) {
                ((ImageView) emptyView.findViewById(R.id.emptyImage)).setImageResource(emptyImageRes);
            } else {
                ((ImageView) emptyView.findViewById(R.id.emptyImage)).setImageResource(0);
            }
        }
    }

    public void showEmpty(String emptyText) {
        // The image always resets to the default empty icon, whatever was set before.
        setEmptyInfo(emptyText, R.drawable.ic_load_empty);
        showEmptyView();
    }

    public void hide() {
        // Only hides the box; children keep their visibility until the next show method resets
        // them.
        if (this.getVisibility() != GONE) {
            this.setVisibility(GONE);
        }
    }

    @Override
    public boolean performClick() {
        // Returns true without calling super, so no click listener runs while loading shows.
        if (loadProgressView.getVisibility() == VISIBLE) {
            //加载中屏蔽点击
            return true;
        }
        return super.performClick();
    }

}
