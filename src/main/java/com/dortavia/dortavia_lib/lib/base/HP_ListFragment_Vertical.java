/*
 * Holds only an item list, a page counter starting at 1 and a footer flag for a pull-to-refresh
 * list of ApiResponse entities; it declares no methods of its own.
 */
package com.dortavia.dortavia_lib.lib.base;

import android.widget.AdapterView;

import com.dortavia.dortavia_lib.lib.model.ApiResponse;
import com.dortavia.dortavia_lib.lib.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public abstract class HP_ListFragment_Vertical<Entity extends ApiResponse, Holder extends ViewHolder> extends BaseFragment
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {
    protected final List<Entity> items = new ArrayList<Entity>();

    private int pageNumber = 1;

    private boolean footerEnabled = true;
}
