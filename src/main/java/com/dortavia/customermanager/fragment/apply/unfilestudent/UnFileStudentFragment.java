/*
 * Shows a tab strip over a view pager whose pages are unFileListFragment lists. The first page
 * lists school-contract records and every other page the other-info records, with tab titles taken
 * from a string array. Setup runs in a runnable posted to the tab strip. The starting page comes
 * from pendingPage, which a sticky IntHolder event can fill before the pager exists; otherwise it
 * is 1, or 0 when the arguments carry FIRST_PAGE_KEY.
 */
package com.dortavia.customermanager.fragment.apply.unfilestudent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.adapter.BasePagerAdapter;
import com.dortavia.customermanager.helper.ItemHolder;
import com.dortavia.customermanager.model.IntHolder;
import com.dortavia.dortavia_lib.lib.base.BaseFragment;
import com.gxz.PagerSlidingTabStrip;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnFileStudentFragment extends BaseFragment  {
    public static String FIRST_PAGE_KEY="firstPage";
    /**
     * Static, so the titles held here are shared by every instance and replaced on each setupPager
     * call.
     */
    private static ItemHolder typeHelper = new ItemHolder();
    @Bind(R.id.vp_progress_pager)
    ViewPager vpProgressPager;
    @Bind(R.id.pst_progress_tabs)
    PagerSlidingTabStrip pstProgressTabs;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * -1 means no page has been requested yet; any other value is the tab index to open once the
     * pager is set up.
     */
    private int pendingPage = -1;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_progress;
    }

    @Override
    protected void initViewOrData() {
        setTitle(true, "未归档学员");
        // Posting defers pager and tab setup until the tab strip's queue runs the runnable, after
        // this method has returned.
        pstProgressTabs.post(new Runnable() {
            @Override
            public void run() {
                setupPager();
                setupTabs();
                if (pendingPage != -1) {
                    // a sticky IntHolder has already asked for a tab
                } else if (getArguments() == null || !getArguments().containsKey(FIRST_PAGE_KEY)) {
                    pendingPage = 1;
                }else{
                    pendingPage=0;
                }
                // Page 0 is the pager's default, so only a later tab needs an explicit jump; e.g.
                // no arguments gives pendingPage 1 and opens the second tab without animation.
                if (pendingPage > 0) {
                    vpProgressPager.setCurrentItem(pendingPage, false);
                }
            }
        });
    }

    private void setupPager() {
        typeHelper.setItems(getResources().getStringArray(R.array.my_un_file_student_type));
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), typeHelper.getItems(),
                getActivity(), new BasePagerAdapter.FragmentFactory() {
            @Override
            public Fragment createFragment(int position) {
                if(position==0) {
                    return unFileListFragment.newInstance(unFileListFragment.SCHOOL_CONTRACT_TYPE);
                }else{
                    return unFileListFragment.newInstance(unFileListFragment.OTHER_INFO_TYPE);
                }
            }
        });
        vpProgressPager.setAdapter(pagerAdapter);
        vpProgressPager.setOffscreenPageLimit(2);
    }


    private void setupTabs() {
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


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventThread(IntHolder holder) {
        // Once the pager is bound, the tab switches at once; before that, the index is saved for
        // the posted setup to apply.
        if (vpProgressPager != null) {
            vpProgressPager.setCurrentItem(holder.getValue(), false);
        } else {
            pendingPage = holder.getValue();
        }
    }


}
