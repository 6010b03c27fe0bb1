/*
 * The single callback returns nothing, so it cannot stop the host's own back handling.
 */
package com.dortavia.dortavia_lib.lib.listener;

/**
 * A hosted fragment that wants to hear the back key; the host calls it before its own back handling.
 */
public interface BackPressListener {

    void onBackPressed();
}
