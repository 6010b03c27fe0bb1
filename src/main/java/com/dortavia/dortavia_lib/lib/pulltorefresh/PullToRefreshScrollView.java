/*
 * Puts a scroll view that fills its viewport, with no overscroll and no scrollbar, inside the
 * pull-to-refresh container with a header layout. Pulling down is allowed only at scroll offset 0,
 * and pulling up only once the offset reaches the first child's height minus this container's
 * height.
 */
package com.dortavia.dortavia_lib.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.dortavia.dortavia_lib.lib.view.NestScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase {
	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createScrollView(context, attrs);
	}

	public PullToRefreshScrollView(Context context) {
		this(context, null);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected ScrollView createScrollView(Context context, AttributeSet attrs) {
		NestScrollView scrollView = new NestScrollView(context);
		scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
		// Makes a child shorter than the view stretch to fill it.
		scrollView.setFillViewport(true);
		scrollView.setVerticalScrollBarEnabled(false);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return ((ScrollView) refreshableView).getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView scrollView = (ScrollView) refreshableView;
		View scrollViewChild = scrollView.getChildAt(0);
		if (null != scrollViewChild) {
			// Compares against this container's height, not the scroll view's; e.g. child 2000 and
			// container 800 make the end ready from scrollY 1200.
			return ((ScrollView) refreshableView).getScrollY() >= (scrollViewChild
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
