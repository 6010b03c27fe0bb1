/*
 * Hosts a set of swipeable supply-list pages under a tab strip, with one tab for each entry of the
 * my_source_supply_info string array. Page 0 is a CoachSupplyListFragment, and pages 1 to 3 are
 * SourceSearchListFragment instances, each fixed to a channel type code. A sticky IntHolder event
 * chooses the page to show. If the pager is already bound, the page switches at once; otherwise
 * the index is kept in pendingTab and applied after the deferred pager setup has run.
 */
package com.dortavia.customermanager.fragment.apply.supplyinfo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.IntHolder;
import com.dortavia.customermanager.adapter.BasePagerAdapter;
import com.dortavia.customermanager.helper.ItemHolder;
import com.dortavia.customermanager.fragment.apply.sourcesearch.SourceSearchListFragment;
import com.dortavia.dortavia_lib.lib.base.BaseFragment;
import com.gxz.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyInfoFragment extends BaseFragment {

    @Bind(R.id.vp_progress_pager)
    ViewPager vpProgressPager;
    @Bind(R.id.pst_progress_tabs)
    PagerSlidingTabStrip pstProgressTabs;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Static, so every instance of this fragment shares it, and setupViewPager reloads its items
     * each time.
     */
    private static ItemHolder tabHelper = new ItemHolder();
    /**
     * -1 means no tab was requested. Index 0 is also skipped, because the pager starts on that
     * page anyway.
     */
    private int pendingTab = -1;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_progress;
    }

    @Override
    protected void initViewOrData() {
        setTitle(true, "预准入补档");
        // Posting to the tab strip delays the pager and strip setup until after this method
        // returns. The pager must already have its adapter when setViewPager links the strip to
        // it.
        pstProgressTabs.post(new Runnable() {
            @Override
            public void run() {
                setupViewPager();
                setupTabStrip();
                if (pendingTab > 0) vpProgressPager.setCurrentItem(pendingTab, false);
            }
        });
    }


    private void setupViewPager() {
        tabHelper.setItems(getResources().getStringArray(R.array.my_source_supply_info));
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), tabHelper.getItems(), getActivity(), new BasePagerAdapter.FragmentFactory() {
            @Override
            public Fragment createFragment(final int position) {
                // Position 0 gets the coach list with "05". Positions 1, 2 and 3 get "01", "04"
                // and "05". Any other position gets a SourceSearchListFragment with a null channel
                // type.
                if (position == 0) {
                    return CoachSupplyListFragment.newInstance("05");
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
                }
                return SourceSearchListFragment.newInstance(channelType);
            }
        });
        vpProgressPager.setAdapter(pagerAdapter);
        // Keeps up to eight pages on each side of the current one alive, so swiping between these
        // tabs does not re-create their list fragments.
        vpProgressPager.setOffscreenPageLimit(8);
    }

    private void setupTabStrip() {
        pstProgressTabs.setViewPager(vpProgressPager);
        pstProgressTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventThread(IntHolder data) {
        // A sticky event can be delivered before the views are bound. In that case the index waits
        // in pendingTab until the posted setup runs.
        if (vpProgressPager != null) {
            vpProgressPager.setCurrentItem(data.getValue(), false);
        } else {
            pendingTab = data.getValue();
        }
    }
}
