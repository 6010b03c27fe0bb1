/*
 * Implemented by anything placed in the index list; the adapter reads nothing from it but the
 * index field.
 */
package com.dortavia.indexlist.entity;

/**
 * An entity shown in the index list. Its index field gives the index letter it is filed under.
 */
public interface BaseEntity {

    /**
     * Only the first character counts, and null or empty files the entity under #.
     */
    String getIndexField();
}
