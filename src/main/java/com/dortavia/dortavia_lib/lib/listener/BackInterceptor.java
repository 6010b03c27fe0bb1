/*
 * Both methods must be written, since neither has a default. The host stops the back key when
 * either returns true.
 */
package com.dortavia.dortavia_lib.lib.listener;

/**
 * A hosted fragment that may keep its screen open on the back key: true from either method stops it.
 */
public interface BackInterceptor {

    boolean onInterceptBack();

    boolean onInterceptBackFallback();
}
