/*
 * Hosts a plain WebView as the refreshable content: pulling down is allowed only at scroll offset
 * 0, and pulling up once the offset reaches the scaled page height minus this container's height.
 */
package com.dortavia.dortavia_lib.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class PullToRefreshWebView extends PullToRefreshBase {
	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createWebView(context, attrs);
	}

	public PullToRefreshWebView(Context context) {
		this(context, null);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected WebView createWebView(Context context, AttributeSet attrs) {
		return new WebView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return ((WebView) refreshableView).getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// getContentHeight is unscaled, so it is multiplied by the zoom scale and floored; e.g.
		// 1000 at scale 1.5 gives 1500, and a 600 container makes the end ready from scrollY 900.
		double exactContentHeight = Math.floor((((WebView) refreshableView)
				.getContentHeight() * ((WebView) refreshableView).getScale()));
		return ((WebView) refreshableView).getScrollY() >= (exactContentHeight - ((WebView) refreshableView)
				.getHeight());
	}
}
