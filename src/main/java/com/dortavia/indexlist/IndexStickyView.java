/*
 * Stacks three children: a RecyclerView filling the view, a vertical letter bar on the right, and
 * a floating copy of an index row on top. Every scroll, data change and letter tap runs
 * updateStickyView, which binds the floating row to the index of the first visible row. A data
 * change also rebuilds the letter bar from the adapter's index rows. updateStickyView reads
 * adapter and stickyView, so setAdapter has to run before the list is shown.
 */
package com.dortavia.indexlist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortavia.indexlist.adapter.IndexStickyViewAdapter;
import com.dortavia.indexlist.entity.IndexStickyEntity;

/**
 * The index list: the adapter's rows, the index row of the topmost visible row kept on top, and a
 * bar of the index letters on the right that scrolls to a letter when tapped.
 */
public class IndexStickyView extends RelativeLayout {

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final LinearLayout indexBar;
    private IndexStickyViewAdapter adapter;
    /**
     * The floating index row, made by the current adapter and replaced on every setAdapter.
     */
    private View stickyView;
    /**
     * The index the floating row was last bound to. null forces the next update to rebind.
     */
    private String stickyIndex;

    public IndexStickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Added first, so every view added later draws above it.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        LayoutParams barParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        barParams.addRule(ALIGN_PARENT_RIGHT);
        addView(indexBar, barParams);
        // Scroll callbacks keep the floating row in step with the first visible row.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                updateStickyView();
            }
        });
    }

    public void setAdapter(IndexStickyViewAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // Removes the previous adapter's floating row, so only one is ever on top.
        if (stickyView != null) removeView(stickyView);
        // Clearing the cached index makes the next update bind the new floating row even when the
        // letter is unchanged.
        stickyIndex = null;
        // Uses the adapter's own index-row view so the floating row looks like the row it covers.
        // Added without params, it takes wrap_content size at the top left.
        stickyView = adapter.onCreateItemView(this, IndexStickyEntity.ITEM_TYPE_INDEX);
        addView(stickyView);
        // The floating row was added after the bar, so the bar is raised again to stay above it
        // and receive taps.
        indexBar.bringToFront();
        // Only onChanged is handled, which notifyDataSetChanged (as in reset) triggers. Range
        // notifications do not rebuild the bar.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateIndexBar();
            }
        });
        // Builds the bar for data that is already in the adapter.
        updateIndexBar();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    private void updateIndexBar() {
        // Rebuilt from nothing each time: one TextView per index row, in list order.
        indexBar.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            IndexStickyEntity entity = adapter.getItemEntity(i);
            if (entity.getItemType() != IndexStickyEntity.ITEM_TYPE_INDEX) continue;
            TextView letter = new TextView(getContext());
            letter.setText(entity.getIndexValue());
            letter.setPadding(16, 2, 16, 2);
            // Captured per letter, so each tap jumps to its own index row.
            final int position = i;
            letter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offset 0 puts the index row at the very top, directly under the floating
                    // row.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    updateStickyView();
                }
            });
            indexBar.addView(letter);
        }
        // Any data change sends the list back to its first row.
        layoutManager.scrollToPosition(0);
        updateStickyView();
    }

    @SuppressWarnings("unchecked")
    private void updateStickyView() {
        // An empty list gives null, which hides the floating row. With no children laid out,
        // findFirstVisibleItemPosition returns -1, which is clamped to 0. Content rows carry their
        // letter too: with rows A, a content row filed under A, then B, and the second row first
        // visible, the index is still A.
        String index = adapter.getItemCount() == 0 ? null
                : adapter.getItemEntity(Math.max(0, layoutManager.findFirstVisibleItemPosition())).getIndexValue();
        stickyView.setVisibility(index == null ? GONE : VISIBLE);
        // Rebinding only on a change keeps the layout passes that report scrolling from starting new ones.
        if (index != null && !index.equals(stickyIndex))
            adapter.onBindItemView(stickyView, new IndexStickyEntity<>(IndexStickyEntity.ITEM_TYPE_INDEX, index, null));
        // Stored even when null, so a list that empties and refills is rebound.
        stickyIndex = index;
    }
}
