/*
 * Hosts a VerticalScrollView, with no overscroll and no scrollbar, as the refreshable content of
 * the pull-to-refresh container and gives it a header layout. Pulling down is allowed only at
 * scroll offset 0, and pulling up only once the offset reaches the first child's height minus this
 * container's height.
 */
package com.dortavia.dortavia_lib.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dortavia.dortavia_lib.lib.view.verticalsplit.VerticalScrollView;

/**
 * 下拉刷新视图
 */
public class PullToRefreshVerticalScrollView extends PullToRefreshBase {
	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createVerticalScrollView(context, attrs);
	}

	public PullToRefreshVerticalScrollView(Context context) {
		this(context, null);
	}

	public PullToRefreshVerticalScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshVerticalScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected VerticalScrollView createVerticalScrollView(Context context,
			AttributeSet attrs) {
		VerticalScrollView scrollView = new VerticalScrollView(context);
		scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
		// Unlike the plain scroll view variant, fillViewport is not set here, so a short child
		// keeps its own height.
		scrollView.setVerticalScrollBarEnabled(false);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return ((VerticalScrollView) refreshableView).getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		VerticalScrollView scrollView = (VerticalScrollView) refreshableView;
		View scrollViewChild = scrollView.getChildAt(0);
		if (null != scrollViewChild) {
			// Uses this container's height, not the scroll view's; e.g. child 1500 and container
			// 600 make the end ready from scrollY 900.
			return ((VerticalScrollView) refreshableView).getScrollY() >= (scrollViewChild
					.getHeight() - getHeight());
		}
		// With no child there is nothing to scroll, so pulling up is never ready.
		return false;
	}

	@Override
	protected LoadingLayout createHeaderLoadingLayout(Context context,
			AttributeSet attrs) {
		return new HeaderLoadingLayout(context);
	}

}
