package com.dortavia.dortavia_lib.lib.base;

import com.dortavia.dortavia_lib.lib.pulltorefresh.PullToRefreshBase;

/**
 *   下拉刷新的封装, 竖班
 */
public abstract class HP_ScrollFragment_Vertical extends BaseFragment implements PullToRefreshBase.OnRefreshListener {
}
