/*
 * An immutable row record that pairs a row type with its index letter and, for content rows, the
 * entity.
 */
package com.dortavia.indexlist.entity;

/**
 * One row of the index list: an index row (the letter) or a content row holding an entity.
 */
public class IndexStickyEntity<T> {

    /**
     * Used directly as RecyclerView view types, so the two values must differ. onCreateItemView
     * receives them as itemType.
     */
    public static final int ITEM_TYPE_INDEX = 2000000;
    public static final int ITEM_TYPE_CONTENT = 1000000;

    private final int itemType;
    private final String indexValue;
    /**
     * null for index rows.
     */
    private final T originalEntity;

    public IndexStickyEntity(int itemType, String indexValue, T originalEntity) {
        this.itemType = itemType;
        this.indexValue = indexValue;
        this.originalEntity = originalEntity;
    }

    public int getItemType() {
        return itemType;
    }

    public String getIndexValue() {
        return indexValue;
    }

    public T getOriginalEntity() {
        return originalEntity;
    }
}
