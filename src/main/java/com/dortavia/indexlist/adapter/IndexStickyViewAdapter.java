/*
 * Turns a list of entities into the flat row list a RecyclerView shows. reset copies the data,
 * sorts it by index letter, then walks it, adding an index row whenever the letter changes and a
 * content row for each entity. rows is the only data state; the RecyclerView and IndexStickyView
 * both read it through getItemEntity and getItemCount. The subclass's onCreateItemView and
 * onBindItemView serve both the list and the floating row. Click listeners go only on content rows
 * and report the original entity.
 */
package com.dortavia.indexlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dortavia.indexlist.entity.BaseEntity;
import com.dortavia.indexlist.entity.IndexStickyEntity;
import com.dortavia.indexlist.listener.OnItemClickListener;
import com.dortavia.indexlist.listener.OnItemLongClickListener;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Files the entities under the first letter of their index field (the pinyin initial for a Chinese
 * character, "#" for anything that is not a letter), sorted A to Z with "#" last, and puts an index
 * row before each letter. Subclasses make and fill the row views.
 */
public abstract class IndexStickyViewAdapter<T extends BaseEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The flat row list. Index rows hold no entity; content rows repeat their letter.
     */
    private final List<IndexStickyEntity<T>> rows = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    public IndexStickyViewAdapter(List<T> data) {
        reset(data);
    }

    public void reset(List<T> data) {
        List<T> sorted = new ArrayList<>();
        // null data gives an empty list, and the copy leaves the caller's list in its own order.
        if (data != null) sorted.addAll(data);
        // Collections.sort is stable and the key is only the letter, so entities filed under the
        // same letter keep their input order.
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return sortKey(a).compareTo(sortKey(b));
            }
        });
        rows.clear();
        String last = null;
        for (T entity : sorted) {
            String index = indexOf(entity.getIndexField());
            // Example: entities filed B, A, B sort to A, B, B and give the rows: index A, content,
            // index B, content, content.
            if (!index.equals(last)) rows.add(new IndexStickyEntity<T>(IndexStickyEntity.ITEM_TYPE_INDEX, index, null));
            rows.add(new IndexStickyEntity<>(IndexStickyEntity.ITEM_TYPE_CONTENT, index, entity));
            last = index;
        }
        notifyDataSetChanged();
    }

    private static String sortKey(BaseEntity entity) {
        String index = indexOf(entity.getIndexField());
        // '[' is the character right after 'Z', so entries filed under # sort after every letter.
        return "#".equals(index) ? "[" : index;
    }

    private static String indexOf(String field) {
        // A null or empty field is filed under #.
        if (field == null || field.isEmpty()) return "#";
        char c = field.charAt(0);
        // Only the first character counts. For a Chinese character, pinyin4j returns its readings
        // and the first letter of the first reading is used. Otherwise it returns null and the
        // character itself is kept.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) c = pinyin[0].charAt(0);
        c = Character.toUpperCase(c);
        // Whatever is not A to Z after upper-casing falls to #. For example, 'b' gives B and '9'
        // gives #.
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public IndexStickyEntity<T> getItemEntity(int position) {
        return rows.get(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getItemType();
    }

    public abstract View onCreateItemView(ViewGroup parent, int itemType);

    public abstract void onBindItemView(View view, IndexStickyEntity<T> entity);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous holder, since all row logic lives in the view the subclass returns.
        return new RecyclerView.ViewHolder(onCreateItemView(parent, viewType)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final IndexStickyEntity<T> entity = rows.get(position);
        // Bound before the type check, so index rows are filled too. The two kinds use different
        // view types, so a recycled index view never carries a content row's listeners.
        onBindItemView(holder.itemView, entity);
        if (entity.getItemType() != IndexStickyEntity.ITEM_TYPE_CONTENT) return;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still applies.
                // getAdapterPosition counts index rows as well.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), entity.getOriginalEntity());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener, returning false leaves the long press unconsumed.
                if (onItemLongClickListener == null) return false;
                onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition(), entity.getOriginalEntity());
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        onItemLongClickListener = listener;
    }
}
