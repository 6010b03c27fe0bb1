/*
 * Shows the user's messages in a ViewPager whose pages are MsgDetailListFragment instances, each
 * created with its page index as the read status it queries. Two title TextViews act as tabs: a
 * click moves the pager to page 0 or 1, and the scroll listener restyles both tabs so that the one
 * matching the leftmost visible page is highlighted. Views are bound in onCreateView and unbound
 * in onDestroyView, and initViewOrData reads the optional arguments, sets the title and builds the
 * pager.
 */
package com.dortavia.customermanager.fragment.apply.msgdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.adapter.BasePagerAdapter;
import com.dortavia.customermanager.model.DealerInfo;
import com.dortavia.customermanager.helper.ItemHolder;
import com.dortavia.dortavia_lib.lib.base.BaseFragment;

public class MsgDetailFragment extends BaseFragment {

    @Bind(R.id.vp_progress_pager)
    ViewPager vpProgressPager;

    private FragmentPagerAdapter pagerAdapter;

    /**
     * Static, so one holder is shared by every instance of this class; setupViewPager overwrites
     * its items with the title array each time a pager is built.
     */
    private static ItemHolder titleTypes = new ItemHolder();

    @Bind(R.id.tv_source_detail_title_msg)
    TextView tvSourceDetailTitleMsg;
    @Bind(R.id.tv_source_detail_title_history)
    TextView tvSourceDetailTitleHistory;

    DealerInfo sourceInfo;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_msg_detail;
    }

    @Override
    protected void initViewOrData() {
        if (getArguments() != null)
            sourceInfo = (DealerInfo) getArguments().getSerializable("SourceSearchInfo");
        setTitle(true, "我的消息");
        // 注册viewPager
        setupViewPager();
    }

    @OnClick({R.id.tv_source_detail_title_history, R.id.tv_source_detail_title_msg})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_source_detail_title_history:
                vpProgressPager.setCurrentItem(1);
                break;
            case R.id.tv_source_detail_title_msg:
                vpProgressPager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    private void setupViewPager() {
        titleTypes.setItems(getResources().getStringArray(R.array.my_source_detail_title_type));

        pagerAdapter = new BasePagerAdapter(
                getChildFragmentManager(), titleTypes.getItems(), getActivity(), new BasePagerAdapter.FragmentFactory() {

            @Override
            public Fragment createFragment(int position) {
                // The page index becomes the list's readStatus, sent as isRead: position 0 queries
                // isRead 0 and position 1 queries isRead 1.
                return MsgDetailListFragment.newInstance(position);
            }
        });
        vpProgressPager.setAdapter(pagerAdapter);
        // 保留多少个
        vpProgressPager.setOffscreenPageLimit(8);
        vpProgressPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge of the screen. While the user drags from
                // page 0 toward page 1 it stays 0, so the message tab stays highlighted until page
                // 1 settles. Any position other than 0 highlights the history tab.
                if (position == 0) {
                    tvSourceDetailTitleMsg.setBackground(getResources().getDrawable(R.drawable.bg_source_detail_title_corner));
                    tvSourceDetailTitleMsg.setTextColor(getResources().getColor(R.color.white));
                    tvSourceDetailTitleHistory.setBackground(null);
                    tvSourceDetailTitleHistory.setTextColor(getResources().getColor(R.color.color_fff08300));
                } else {
                    tvSourceDetailTitleHistory.setBackground(getResources().getDrawable(R.drawable.bg_source_detail_title_corner));
                    tvSourceDetailTitleHistory.setTextColor(getResources().getColor(R.color.white));
                    tvSourceDetailTitleMsg.setBackground(null);
                    tvSourceDetailTitleMsg.setTextColor(getResources().getColor(R.color.color_fff08300));
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
