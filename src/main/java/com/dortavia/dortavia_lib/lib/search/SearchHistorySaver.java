/*
 * A single-method contract: the implementer decides where and how its search history is stored
 * when saveSearchHistory is called.
 */
package com.dortavia.dortavia_lib.lib.search;

/**
 * A hosted search fragment whose history is written out when its screen closes.
 */
public interface SearchHistorySaver {

    void saveSearchHistory();
}
