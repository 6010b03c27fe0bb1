/*
 * Stacks a header strip, a refreshable child and a footer strip in a vertical LinearLayout, hides
 * the strips with negative padding measured in onMeasure, and shows them by scrolling the whole
 * layout. A drag is taken over only once it passes the touch slop at an edge that the subclass
 * reports ready through isReadyForPullStart or isReadyForPullEnd. onTouchEvent then scrolls by
 * half the finger movement and switches the strip between PULL_TO_REFRESH and RELEASE_TO_REFRESH.
 * On release the strip enters REFRESHING and the listener runs, and no new pull starts until
 * reset() scrolls back to zero. The footer's NO_MORE_DATA state also serves as the has-more-data
 * flag.
 */
package com.dortavia.dortavia_lib.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header strip, the refreshable view and a footer strip; the strips sit just outside the visible
 * area. Pulling down at the top past the header's height and letting go refreshes
 * (OnRefreshListener.onRefresh), pulling up at the end loads more (onLoadMore); the owner ends them
 * with onPullDownRefreshComplete and onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    /**
     * Called from onTouchEvent on release: onRefresh after a downward pull, onLoadMore (through
     * startRefreshing) after an upward one.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);

        void onLoadMore(PullToRefreshBase refreshView);
    }

    /**
     * Divides finger movement, so a 40 px drag scrolls the layout only 20 px.
     */
    private static final float FRICTION = 2f;

    protected View refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private OnRefreshListener refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    /**
     * Minimum vertical movement, in pixels, before startPull will claim a gesture.
     */
    private final int touchSlop;
    /**
     * Y of the last event used for a delta; reset on ACTION_DOWN and advanced on each handled
     * move.
     */
    private float lastY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int pull;

    /**
     * defStyleAttr is not passed to the superclass. The children are added in the order header,
     * content, footer, and onMeasure and the scroll maths depend on that order.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = createHeaderLoadingLayout(context, attrs);
        footerLayout = new FooterLoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the content take whatever height is left after the
        // strips.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Must return true only when the content is scrolled fully to its top, so a downward drag can
     * start a refresh pull.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Must return true only when the content is scrolled fully to its end, so an upward drag can
     * start a load-more pull.
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * The header is the only strip a subclass can replace; the footer is always a
     * FooterLoadingLayout.
     */
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new HeaderLoadingLayout(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Negative paddings as tall as the strips give the refreshable view the whole height.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The strips are measured at their natural height, so the paddings below match what they
        // really need.
        measureChild(headerLayout, widthMeasureSpec, unspecified);
        measureChild(footerLayout, widthMeasureSpec, unspecified);
        int top = -headerLayout.getMeasuredHeight();
        int bottom = -footerLayout.getMeasuredHeight();
        // setPadding runs only when a value differs, because setting padding asks for a new layout
        // and would repeat on every measure.
        if (getPaddingTop() != top || getPaddingBottom() != bottom) {
            setPadding(0, top, 0, bottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A fresh gesture clears any earlier pull direction, so each touch sequence is judged from
        // scratch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            pull = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && pull == 0) {
            startPull(ev.getY());
        }
        // Once a pull direction is set, the rest of the gesture goes to this layout's onTouchEvent
        // instead of the child.
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    return startPull(ev.getY());
                }
                // A downward finger move makes the scroll negative. For example, scrollY 0 and a
                // 40 px move down give y = 0 - 20 = -20, which reveals 20 px of header.
                int y = getScrollY() - (int) ((ev.getY() - lastY) / FRICTION);
                lastY = ev.getY();
                LoadingLayout strip = pull > 0 ? headerLayout : footerLayout;
                // Clamping keeps a pull in its own direction: the header side stays at or below
                // zero and the footer side at or above it.
                y = pull > 0 ? Math.min(y, 0) : Math.max(y, 0);
                scrollTo(0, y);
                // The strip switches to RELEASE_TO_REFRESH once it is fully shown; with a 120 px
                // header, y = -120 or beyond qualifies.
                strip.setState(Math.abs(y) >= strip.getHeight()
                        ? LoadingStates.State.RELEASE_TO_REFRESH : LoadingStates.State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The direction is saved before it is cleared, so the next gesture starts at zero
                // while this release still knows which strip it ended on.
                int released = pull;
                pull = 0;
                if (released > 0 && headerLayout.getState() == LoadingStates.State.RELEASE_TO_REFRESH) {
                    headerLayout.setState(LoadingStates.State.REFRESHING);
                    // The scroll stays at exactly the header height, so the header stays fully
                    // visible while it refreshes.
                    scrollTo(0, -headerLayout.getHeight());
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else if (released < 0 && footerLayout.getState() == LoadingStates.State.RELEASE_TO_REFRESH) {
                    startRefreshing();
                } else {
                    reset();
                }
                // The event is consumed only if this layout was handling a pull.
                return released != 0;
        }
        return false;
    }

    /**
     * Sets pull to 1 or -1 when the move since lastY passes the slop in a direction that is
     * enabled and whose edge is ready. lastY moves up only then, so slower drags keep adding up
     * toward the slop.
     */
    private boolean startPull(float y) {
        float dy = y - lastY;
        boolean busy = headerLayout.getState() == LoadingStates.State.REFRESHING
                || footerLayout.getState() == LoadingStates.State.REFRESHING;
        // While either strip is REFRESHING, every new pull is refused until reset().
        if (Math.abs(dy) > touchSlop && !busy) {
            if (dy > 0 && pullRefreshEnabled && isReadyForPullStart()) {
                pull = 1;
            } else if (dy < 0 && pullLoadEnabled && hasMoreData() && isReadyForPullEnd()) {
                pull = -1;
            }
            lastY = y;
        }
        return pull != 0;
    }

    /**
     * Starts loading more: the footer shows its spinner and the listener's onLoadMore runs.
     */
    protected void startRefreshing() {
        footerLayout.setState(LoadingStates.State.REFRESHING);
        if (!scrollLoadEnabled) {
            // With scrollLoadEnabled the footer is not scrolled into view here; otherwise the
            // scroll reveals the whole footer.
            scrollTo(0, footerLayout.getHeight());
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    /**
     * Hides the strips again; a footer that shows NO_MORE_DATA keeps it.
     */
    public void reset() {
        // Both strips hide together, whichever of them was active.
        scrollTo(0, 0);
        headerLayout.setState(LoadingStates.State.RESET);
        if (hasMoreData()) {
            footerLayout.setState(LoadingStates.State.RESET);
        }
    }

    /**
     * Both complete methods reset both strips, so calling either one ends any refresh or load in
     * progress.
     */
    public void onPullDownRefreshComplete() {
        reset();
    }

    public void onPullUpRefreshComplete() {
        reset();
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public View getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerLayout.setLastUpdatedLabel(label);
    }

    /**
     * Only NO_MORE_DATA is set or cleared here; a footer in any other state is left untouched when
     * true is passed.
     */
    public void setHasMoreData(boolean hasMoreData) {
        if (!hasMoreData) {
            footerLayout.setState(LoadingStates.State.NO_MORE_DATA);
        } else if (!hasMoreData()) {
            footerLayout.setState(LoadingStates.State.RESET);
        }
    }

    /**
     * True in every footer state except NO_MORE_DATA.
     */
    public boolean hasMoreData() {
        return footerLayout.getState() != LoadingStates.State.NO_MORE_DATA;
    }
}
