/*
 * Hosts the channel search screen: a tab strip over a ViewPager. Page 0 is
 * SourceSearchAllListFragment, and later pages are SourceSearchListFragment instances filtered by
 * channel type. Pager setup is deferred with post. A sticky IntHolder event selects the page: at
 * once if the pager field is bound, otherwise through pendingPage, which the deferred setup
 * applies.
 */
package com.dortavia.customermanager.fragment.apply.sourcesearch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.IntHolder;
import com.dortavia.customermanager.adapter.BasePagerAdapter;
import com.dortavia.customermanager.helper.ItemHolder;
import com.dortavia.dortavia_lib.lib.base.BaseFragment;
import com.gxz.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 渠道查询
public class SourceSearchFragment extends BaseFragment {

    @Bind(R.id.vp_progress_pager)
    ViewPager vpProgressPager;

    @Bind(R.id.pst_progress_tabs)
    PagerSlidingTabStrip pstProgressTabs;

    private FragmentPagerAdapter pagerAdapter;
    // ViewPager尚未创建时缓存要切换到的页码
    private int pendingPage = -1;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_progress;
    }

    /**
     * Static, so it is shared by every instance of this fragment; setupPager overwrites its items
     * each time it runs.
     */
    private static ItemHolder itemHolder = new ItemHolder();

    @Override
    protected void initViewOrData() {
        setTitle(true, "渠道查询");
        // Posting defers setup to a later turn of the main thread, after the tab strip view has
        // been attached.
        pstProgressTabs.post(new Runnable() {
            @Override
            public void run() {
                setupPager();
                setupTabListener();
                // Only pages above 0 are applied here. The pager already opens on page 0, and -1
                // means no page was requested.
                if (pendingPage > 0) {
                    vpProgressPager.setCurrentItem(pendingPage, false);
                }
            }
        });
    }

    private void setupPager() {
        // The tab titles come from this string array, and the adapter is given these items.
        itemHolder.setItems(getResources().getStringArray(R.array.my_source_search_type));

        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(),
                itemHolder.getItems(), getActivity(), new BasePagerAdapter.FragmentFactory() {
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is the unfiltered list with search. Positions 1, 2 and 3 map to the
                // channel type codes "01", "04" and "05".
                if (position == 0) {
                    return SourceSearchAllListFragment.newInstance();
                }
                String channelType = null;
                switch (position) {
                    case 1:
                        channelType = "01";
                        break;
                    case 2:
                        channelType = "04";
                        break;
                    case 3:
                        channelType = "05";
                        break;
                    // Any position past 3 leaves channelType null, which is what that list then
                    // sends as its channel filter.
                    default:
                        break;
                }
                return SourceSearchListFragment.newInstance(channelType);
            }
        });
        vpProgressPager.setAdapter(pagerAdapter);
        // Pages up to eight away from the current one are kept alive, so swiping between tabs
        // doesn't recreate their lists.
        vpProgressPager.setOffscreenPageLimit(8);
    }


    private void setupTabListener() {
        pstProgressTabs.setViewPager(vpProgressPager);
        pstProgressTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventThread(IntHolder page) {
        // The event is sticky, so it can arrive on registration before the view is bound; in that
        // case the page waits in pendingPage.
        if (vpProgressPager != null) {
            vpProgressPager.setCurrentItem(page.getValue(), false);
        } else {
            pendingPage = page.getValue();
        }
    }

}
