/*
 * Hosts the loan-progress tab page: a tab strip over a pager whose pages are
 * ProgressAllListFragment lists, each filtered by a status string chosen from its position. Pager
 * and tab setup are posted to run after layout. An IntHolder page request that arrives while the
 * pager view is still null is kept in pendingPage and applied after setup. When a list page
 * reports a manager list, a branch leader gets a picker in the title bar, and the choice is sent
 * back to the lists as a TextHolder; other users get the title hidden.
 */
package com.dortavia.customermanager.fragment.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.adapter.BasePagerAdapter;
import com.dortavia.customermanager.fragment.progress.ProgressAllListFragment;
import com.dortavia.customermanager.helper.ItemHolder;
import com.dortavia.customermanager.model.EmptyEvent;
import com.dortavia.customermanager.model.IntHolder;
import com.dortavia.customermanager.model.MgrListEvent;
import com.dortavia.customermanager.model.TextHolder;
import com.dortavia.customermanager.model.EntityItem;
import com.dortavia.dortavia_lib.lib.base.BaseFragment;
import com.dortavia.dortavia_lib.lib.util.ScreenUtils;
import com.dortavia.dortavia_lib.lib.util.StatusBarUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;
import com.gxz.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgressFragment extends BaseFragment {

    @Bind(R.id.pst_progress_tabs)
    PagerSlidingTabStrip pstProgressTabs;
    @Bind(R.id.vp_progress_pager)
    ViewPager vpProgressPager;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * Static, so one holder is shared by every ProgressFragment instance; initPager refills it
     * from the string array each time and hands its items to the pager adapter.
     */
    private static ItemHolder itemHolder = new ItemHolder();
    /**
     * Rebuilt on each branch-leader MgrListEvent and cleared by EmptyEvent; pickerItems[i] backs
     * option i of pickerView, with index 0 the empty-code 全部 entry.
     */
    OptionsPickerView pickerView;
    ArrayList<EntityItem> pickerItems;
    /**
     * Page index from an IntHolder that arrived while the pager was unbound; -1 means no request.
     */
    private int pendingPage = -1;
    /**
     * Keeps the title bar's right button from being added again when later manager lists arrive.
     */
    private boolean rightButtonAdded;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_progress;
    }

    @Override
    protected void initViewOrData() {
        applyStatusBarColor(R.color.white);
        mTitleBar.setTitle(mActivity.getString(R.string.home_tab_loan));
        // Posted to the tab strip's queue so the adapter and tabs are set up after the current
        // layout pass; initPager must run before initTabListener because setViewPager reads the
        // adapter set there.
        pstProgressTabs.post(new Runnable() {
            @Override
            public void run() {
                initPager();
                initTabListener();
                // Only indices above 0 are applied: -1 means no request, and page 0 is where the
                // pager starts anyway.
                if(pendingPage>0){
                    vpProgressPager.setCurrentItem(pendingPage,false);
                }
            }
        });

    }

    private void applyStatusBarColor(int colorId) {
        // Below KitKat the status bar filler view is left as it is.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Sizes the filler view to the status bar height and paints it, then StatusBarUtils
            // uses it as the bar's background with dark icons.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(mActivity));
            mStateBarFixer.setLayoutParams(layoutParams);
            mStateBarFixer.setBackgroundColor(ContextCompat.getColor(mActivity, colorId));
            StatusBarUtils.setDarkStatusBarWithBackground(mActivity, mStateBarFixer);
        }
    }





    private void initPager() {

        // Refilled on every call, so the tabs follow the current string array resource.
        itemHolder.setItems(getResources().getStringArray(R.array.my_pregress_type));
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(),
                itemHolder.getItems(), getActivity(), new BasePagerAdapter.FragmentFactory() {
            @Override
            public Fragment createFragment(int position) {
                // Position 0 passes an empty status, which ProgressAllListFragment leaves out of
                // its request, so that page is unfiltered.
                if(position==0) {
                    return ProgressAllListFragment.newInstance("");
                }else{
                    String state = null;
                    // Positions 1 to 5 map to fixed status codes. Any other position keeps state
                    // null, which is also left out of the request, so such a page shows the same
                    // unfiltered list as page 0.
                    switch (position){
                        case 1:
                            state="010";
                            break;
                        case 2:
                            state="020";
                            break;
                        case 3:
                            state="030";
                            break;
                        case 4:
                            state="040";
                            break;
                        case 5:
                            state="050";
                            break;
                    }
                    return ProgressAllListFragment.newInstance(state);
                }
            }
        });
        vpProgressPager.setAdapter(pagerAdapter);
        // Keeps up to 8 pages on each side of the current one alive, so list pages and their
        // filters survive tab switches.
        vpProgressPager.setOffscreenPageLimit(8);
    }

    private void initTabListener() {

        // Needs the adapter set by initPager; the strip builds its tabs from it.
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




    /**
     * Sticky, so an IntHolder sent with postSticky before this fragment registered is still
     * delivered; while the pager is unbound, the index waits in pendingPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventThread(IntHolder event) {
        if(vpProgressPager!=null) {
            vpProgressPager.setCurrentItem(event.getValue(), false);
        }else{
            pendingPage = event.getValue();
        }
    }

    /**
     * Drops the picker, so the title bar button shows nothing until the next branch-leader
     * MgrListEvent rebuilds it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventThread(EmptyEvent event) {
        pickerView = null;
        pickerItems = null;
    }

    /**
     * Runs each time a list page parses a response, because both list fragments post the
     * MgrListEvent they read from it; the picker is therefore rebuilt per response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventThread(MgrListEvent event) {
        if(event==null) return;

        // Only the string "1" counts as a branch leader; any other value, or null, takes the else
        // branch.
        if("1".equals(event.getIsBranchLeader())) {
            pickerItems = new ArrayList<>();
            // The leading 全部 entry has an empty code, and ProgressAllListFragment skips an empty
            // cusMgrId, so choosing it removes the manager filter.
            pickerItems.add(new EntityItem("全部", ""));
            for (MgrListEvent.MgrItem item : event.getMgrList()) {
                pickerItems.add(new EntityItem(item.getUserName(), item.getUserId()));
            }

            pickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    // options1 indexes pickerItems. Picking option 2 puts the second manager's
                    // name in the title and posts that manager's id as a TextHolder. Each list
                    // page subscribed to TextHolder stores that id as cusMgrId and then refreshes.
                    mTitleBar.getTitleView().setText(pickerItems.get(options1).getPickerViewText());
                    EventBus.getDefault().post(new TextHolder(pickerItems.get(options1).getEntityCode()));
                }
            }).build();
            pickerView.setPicker(pickerItems);
            // The right button is added once, on the first leader reply.
            if(!rightButtonAdded) {
                rightButtonAdded = true;
                // The click handler reads the pickerView field at click time, so it shows
                // whichever picker the latest leader reply built, or nothing after EmptyEvent.
                mTitleBar.setRightButton(R.drawable.ico_progress_down, "全部", getResources().getColor(R.color.color_333), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pickerView != null) pickerView.show();

                    }
                });
            }
        }else{
            // Non-leaders get the title view hidden; pickerView and pickerItems are not touched
            // here.
            mTitleBar.getTitleView().setVisibility(View.GONE);
        }
    }


}
