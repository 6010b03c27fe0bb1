/*
 * States a pull-to-refresh header or footer layout can be set to.
 */
package com.dortavia.dortavia_lib.lib.pulltorefresh;

public interface LoadingStates {
	static enum State {

		NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, @Deprecated LOADING, NO_MORE_DATA;

	}
}
