/*
 * Wraps a list view in the pull-to-refresh container and adds an optional footer that starts a
 * load when the list settles at its end. The constructor turns off pull-up loading, so more data
 * comes only from scrolling once setScrollLoadEnabled(true) has attached the footer. The wrapper
 * registers itself as the list's scroll listener and passes both scroll callbacks on to an outside
 * listener set through setOnScrollListener. The footer's state doubles as the has-more-data flag:
 * once it is NO_MORE_DATA, hasMoreData returns false and scrolling no longer calls
 * startRefreshing.
 */
package com.dortavia.dortavia_lib.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.dortavia.dortavia_lib.lib.view.verticalsplit.VerticalListView;

public class PullToRefreshListViewVertical extends PullToRefreshBase
		implements AbsListView.OnScrollListener {

	private ListView listView;
	/**
	 * Created on the first enable and kept afterwards; while it is null, hasMoreData reports more
	 * data available.
	 */
	private LoadingLayout footerLayout;

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}

	public PullToRefreshListViewVertical(Context context) {
		this(context, null);
	}

	public PullToRefreshListViewVertical(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshListViewVertical(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// 禁止手动拉动加载更多
		setPullLoadEnabled(false);
	}

	protected ListView createListView(Context context, AttributeSet attrs) {
		VerticalListView listView = new VerticalListView(context);
		// Kept so the readiness checks and setScrollLoadEnabled can reach the list without casting
		// the refreshable view.
		this.listView = listView;
		// The wrapper is the list's only registered listener, so its auto-load check runs before
		// the outside listener sees the event.
		listView.setOnScrollListener(this);
		return listView;
	}

	@Override
	public void setHasMoreData(boolean hasMoreData) {
		super.setHasMoreData(hasMoreData);
		// Only the false case touches footers; passing true leaves a NO_MORE_DATA footer as it is,
		// so hasMoreData stays false until reset or startRefreshing changes the footer state.
		if (!hasMoreData) {
			if (footerLayout != null) {
				footerLayout.setState(LoadingStates.State.NO_MORE_DATA);
			}
			// With scroll loading enabled this returns the same footer again, so it is set twice;
			// otherwise it is the base class footer.
			LoadingLayout footerLoadingLayout = getFooterLoadingLayout();
			if (null != footerLoadingLayout) {
				footerLoadingLayout.setState(LoadingStates.State.NO_MORE_DATA);
			}
		}
	}

	/**
	 * Outside listener that receives both scroll callbacks after this class; null means events are
	 * handled here only.
	 */
	private AbsListView.OnScrollListener scrollListener;

	public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return isLastItemVisible();
	}

	@Override
	protected boolean isReadyForPullStart() {
		return isFirstItemVisible();
	}

	@Override
	protected void startRefreshing() {
		super.startRefreshing();
		if (footerLayout != null) {
			footerLayout.setState(LoadingStates.State.REFRESHING);
		}
	}

	@Override
	public void reset() {
		super.reset();
		if (footerLayout != null) {
			footerLayout.setState(LoadingStates.State.RESET);
		}
	}

	/**
	 * 是否开启上拉加载更多
	 * 
	 * @param scrollLoadEnabled
	 *            是否开启
	 */
	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);
		if (scrollLoadEnabled) {
			if (footerLayout == null) {
				footerLayout = new FooterLoadingLayout(getContext());
			}
			if (footerLayout.getParent() == null) {
				// Added as a non-selectable footer only when not already attached, so enabling
				// twice does not add it twice.
				listView.addFooterView(footerLayout, null, false);
			}
			footerLayout.setLoadingEnabled(true);
		} else {
			if (footerLayout != null) {
				// The footer stays in the list when disabled; only its loading display is switched
				// off.
				footerLayout.setLoadingEnabled(false);
			}
		}
	}

	@Override
	public LoadingLayout getFooterLoadingLayout() {
		if (isScrollLoadEnabled()) {
			return footerLayout;
		}
		return super.getFooterLoadingLayout();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (isScrollLoadEnabled() && hasMoreData()) {
			// Loading starts when the list comes to rest or begins a fling, not during touch
			// scrolling, and only if the last item is on screen.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
				if (isReadyForPullEnd()) {
					startRefreshing();
				}
			}
		}

		if (null != scrollListener) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (null != scrollListener) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	protected LoadingLayout createHeaderLoadingLayout(Context context,
			AttributeSet attrs) {
		return new HeaderLoadingLayout(context);
	}

	@Override
	public boolean hasMoreData() {
		// No footer yet counts as more data available.
		return footerLayout == null
				|| footerLayout.getState() != LoadingStates.State.NO_MORE_DATA;
	}

	private boolean isFirstItemVisible() {
		final Adapter adapter = listView.getAdapter();
		// A missing or empty adapter counts as being at the top, so an empty list can always be
		// pulled down.
		if (null == adapter || adapter.isEmpty()) {
			return true;
		} else {
			// With no children laid out the top counts as 0, so the first visible position alone
			// decides.
			final int mostTop = (listView.getChildCount() > 0) ? listView
					.getChildAt(0).getTop() : 0;
			// A negative top means the first row is partly scrolled off, so pulling down is not
			// yet allowed.
			if (listView.getFirstVisiblePosition() == 0 && mostTop >= 0) {
				return true;
			}
		}
		return false;
	}

	private boolean isLastItemVisible() {
		final Adapter adapter = listView.getAdapter();
		// A missing or empty adapter counts as being at the end as well.
		if (null == adapter || adapter.isEmpty()) {
			return true;
		}
		final int lastItemPosition = adapter.getCount() - 1;
		final int lastVisiblePosition = listView.getLastVisiblePosition();
		// Accepts the last or second-to-last position; e.g. with 10 items (last index 9), a last
		// visible position of 8 passes this check.
		if (lastVisiblePosition >= (lastItemPosition - 1)) {
			// Converts the adapter position to a child index, capped at the last child; e.g. first
			// visible 5 and last visible 9 give child 4.
			final int childIndex = Math.min(lastVisiblePosition
					- listView.getFirstVisiblePosition(),
					listView.getChildCount() - 1);
			final View lastVisibleChild = listView.getChildAt(childIndex);
			if (lastVisibleChild != null) {
				// Ready only when that child's bottom edge is not below the list's bottom.
				return lastVisibleChild.getBottom() <= listView.getBottom();
			}
		}
		return false;
	}

}
