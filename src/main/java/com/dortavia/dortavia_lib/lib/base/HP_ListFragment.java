/*
 * Drives a paged, pull-to-refresh ListView. getContentView builds the refresh layout and list.
 * onRefresh restarts at page 1 and onLoadMore asks for the next page; both add pageNumber and
 * pageSize before handing the map to the base request methods. onNetSuccess closes the matching
 * pull indicator by request tag and, when getEntityClass returns a class, parses "data" into
 * entities that ItemAdapter adds to the shared items list. The response's total count decides
 * whether the no-more-data footer shows and whether more pulls are allowed, while subclasses
 * supply createItemView, createHolder and onBindItem.
 */
package com.dortavia.dortavia_lib.lib.base;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dortavia.dortavia_lib.lib.model.BaseModel;
import com.dortavia.dortavia_lib.lib.pulltorefresh.FooterLoadingLayout;
import com.dortavia.dortavia_lib.lib.pulltorefresh.LoadingStates;
import com.dortavia.dortavia_lib.lib.pulltorefresh.PullToRefreshBase;
import com.dortavia.dortavia_lib.lib.pulltorefresh.PullToRefreshListView;
import com.dortavia.dortavia_lib.lib.util.DateFormatter;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *   列表的封装
 */
public abstract class HP_ListFragment<Entity extends BaseModel, Holder extends ViewHolder> extends BaseFragment
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {
    protected PullToRefreshBase refreshLayout;
    protected ItemAdapter adapter;
    protected ListView listView;
    /**
     * When false, an empty list hides the loading view instead of showing its empty view.
     */
    private boolean loadingEnabled = true;
    public FooterLoadingLayout footerLayout;
    /**
     * Item total from the last parsed response, compared with the adapter count to decide paging;
     * it is 1000 when it could not be read.
     */
    int totalCount;
    protected final List<Entity> items = new ArrayList<Entity>();

    /**
     * 1-based page index. A refresh resets it to 1, each load-more increments it and a failed
     * load-more takes it back.
     */
    private int pageNumber = 1;

    private boolean footerEnabled = true;

    @Override
    protected View getContentView() {
        refreshLayout = new PullToRefreshListView(mActivity);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setPullLoadEnabled(isPullLoadEnabled());

        footerLayout = new FooterLoadingLayout(mActivity);
        // The footer only ever shows the no-more-data state, and it is added to the list only once
        // all items are loaded.
        footerLayout.setState(LoadingStates.State.NO_MORE_DATA);
        listView = ((ListView) refreshLayout.getRefreshableView());
        listView.setVerticalScrollBarEnabled(false);
        setupListView(listView);

        adapter = new ItemAdapter();
        //当取不到请求参数,默认不开刷新功能
        if(getRequestParams()==null){
            refreshLayout.setPullRefreshEnabled(false);
            refreshLayout.setPullLoadEnabled(false);
        }
        return refreshLayout;
    }

    @Override
    protected int getContentRes() {
        return 0;
    }

    @Override
    protected void initBaseOther() {
        super.initBaseOther();
        listView.setAdapter(adapter);
    }

    /**
     * 复写这个方法,就可以快速设置ListView的属性了
     */
    protected void setupListView(ListView listView) {
        listView.setSelector(new ColorDrawable());
        listView.setCacheColorHint(0);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
    }

    /**
     * 是否开启底部上拉更多
     */
    protected boolean isPullLoadEnabled() {
        return true;
    }
    @Override
    public void request(Map<String, Object> params) {
        // A null map sends nothing, so a subclass without request parameters makes no request
        // here.
        if (params != null) {
            applyDefaultParams(params);
            super.request(params);
        }
    }

    // 下拉刷新:从第一页重新请求
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Reset before getRequestParams so that a map without pageNumber gets "1".
        pageNumber = 1;
        Map<String, Object> params = getRequestParams();
        applyDefaultParams(params);
        requestForRefresh(params);
    }

    // 上拉加载下一页
    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        pageNumber += 1;
        Map<String, Object> params = getRequestParams();
        // Put directly, so it replaces any pageNumber the subclass set. getRequestParams must
        // return a map here, unlike in onRefresh. For example, two load-mores after a refresh send
        // "3".
        params.put("pageNumber", String.valueOf(pageNumber));
        applyDefaultParams(params);
        requestForAppend(params);
    }

    private void applyDefaultParams(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        // Keys already in the map win: a map with pageSize "20" keeps it, and one without gets
        // "10".
        if (!params.containsKey("pageNumber")) {
            params.put("pageNumber", String.valueOf(pageNumber));
        }
        if (!params.containsKey("pageSize")) {
            params.put("pageSize", "10");
        }
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        Object tag = request.getTag();
        // "init" results close the pull-down indicator just as refresh does. Tags are compared by
        // calling equals on them, so each request reaching here needs a non-null tag.
        if (tag.equals("refresh") || tag.equals("init")) {
            // 结束下拉刷新
            refreshLayout.onPullDownRefreshComplete();
            refreshLayout.setLastUpdatedLabel(DateFormatter.formatNow());
        } else if (tag.equals("append")) {
            // 结束上拉加载
            refreshLayout.onPullUpRefreshComplete();
        }

        Class<Entity> clazz = getEntityClass();

        // The default getEntityClass returns null, so nothing is parsed and no rows appear until a
        // subclass overrides it.
        if (getEntityClass() != null) {
            parseResponse(request, response, clazz);
        }
    }

    public void parseResponse(Request request, JSONObject response, Class<Entity> clazz) {

        String data = response.optString("data");
        try {
            // With {"data":{"totalNum":25}} this gives 25, and a missing totalNum gives 0. When
            // "data" is not an object, optJSONObject returns null, the call throws and the catch
            // sets 1000.
            totalCount = response.optJSONObject("data").optInt("totalNum");
        } catch (Exception e) {
            totalCount = 1000;
        }


        bindItems(request, data, totalCount, clazz);

    }

    /**
     * 绑定元素
     *
     * @param request
     * @param data
     * @param totalCount
     */
    protected void bindItems(Request request, String data, int totalCount, Class<Entity> clazz) {
        if (!TextUtils.isEmpty(data)) {

            ArrayList<Entity> entities = JsonUtils.fromJsonList(data, clazz);

            // init and refresh replace the rows; any other tag, such as append, adds to them.
            if ("init".equals(request.getTag()) || "refresh".equals(request.getTag())) {
                adapter.clear();
            }
            //绑定数据
            adapter.append(entities);
            //移除底部
            if (adapter.getCount() >= totalCount && footerEnabled) {
                listView.addFooterView(footerLayout, null, false);
            } else {
                listView.removeFooterView(footerLayout);
            }
            if (totalCount <= adapter.getCount()) {
                refreshLayout.setHasMoreData(false);

            } else {
                refreshLayout.setHasMoreData(true);
            }
        } else {
            // An empty data string keeps the current rows and only updates the empty view.
            adapter.updateEmptyState();
        }

    }

    /**
     * 返回解析response时需要使用的Entity类。<br/>
     * 子类可复写此方法。
     */
    protected Class<Entity> getEntityClass() {
        return null;
    }

    @Override
    public void onNetFailed(Request request, VolleyError error) {
        Object tag = request.getTag();
        // A failed init request leaves the indicators and the page counter as they are.
        if (tag.equals("refresh")) {
            refreshLayout.onPullDownRefreshComplete();
        } else if (tag.equals("append")) {
            refreshLayout.onPullUpRefreshComplete();
            pageNumber -= 1;
        }
    }

    @Override
    protected void performRefresh() {
        // Goes through onRefresh, so a programmatic refresh also restarts at page 1.
        onRefresh(refreshLayout);
    }

    /**
     * 处理每个Item的视图绑定
     *
     * @param position
     * @param entity
     * @param holder
     */
    public void onBindItem(int position, Entity entity, Holder holder) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 处理每个Item的视图创建
     */
    public abstract Holder createHolder(View convertView);

    public abstract View createItemView();

    public class ItemAdapter extends BaseAdapter {

        protected ItemAdapter() {
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getBaseId();
        }
        public String getStringId(int position) {
            return items.get(position).getStringBaseId();
        }


        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;

            // A new row view gets its holder made once and stored as the tag, and recycled views
            // read it back. So createItemView and createHolder run only for new rows.
            if (convertView == null) {
                convertView = createItemView();
                holder = createHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            onBindItem(position, items.get(position), holder);
            return convertView;
        }

        public void clear() {
            items.clear();
            notifyDataSetChanged();
            try {
                // Clearing also detaches the no-more-data footer, and any exception from that is
                // ignored.
                listView.removeFooterView(footerLayout);
            } catch (Exception e) {
            }

        }

        /**
         * 追加数据
         *
         * @param entities
         */
        public void append(List<Entity> entities) {
            // A null list is ignored and leaves the empty view untouched.
            if (entities != null) {
                items.addAll(entities);
                notifyDataSetChanged();
                updateEmptyState();
            }
        }

        public void setItems(List<Entity> list) {
            if (list != null) {
                items.clear();
                items.addAll(list);
                notifyDataSetChanged();
                updateEmptyState();
            }
        }

        /**
         * Reads the shared items list, so the empty view shows only when no rows remain and
         * loading is enabled.
         */
        private void updateEmptyState() {
            if (items.isEmpty() && isLoadingEnabled()) {
                mLoadingView.showEmptyView();
            } else {
                mLoadingView.hide();
            }
        }
    }

    public boolean isLoadingEnabled() {
        return loadingEnabled;
    }

    public void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

}
