/*
 * Shows one dealer's detail as a tabbed ViewPager: page 0 renders the DealerInfo passed in the
 * arguments, and every other page lists that dealer's history by dealer id. initViewOrData reads
 * the DealerInfo, picks the title from its channel type and then builds the pager, so the page
 * factory finds sourceInfo already assigned. Tab clicks move the pager, the scroll listener
 * restyles the two tabs, and ButterKnife binds and unbinds the view fields in onCreateView and
 * onDestroyView.
 */
package com.dortavia.customermanager.fragment.apply.sourcedetail;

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

public class SourceDetailFragment extends BaseFragment {

    @Bind(R.id.vp_progress_pager)
    ViewPager vpProgressPager;

    private FragmentPagerAdapter pagerAdapter;

    /**
     * Static, so its items are shared across instances of this class and replaced each time
     * setupViewPager runs; it is a separate holder from the one in MsgDetailFragment.
     */
    private static ItemHolder titleTypes = new ItemHolder();

    @Bind(R.id.tv_source_detail_title_msg)
    TextView tvSourceDetailTitleMsg;
    @Bind(R.id.tv_source_detail_title_history)
    TextView tvSourceDetailTitleHistory;

    DealerInfo sourceInfo;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_souce_detail;
    }

    @Override
    protected void initViewOrData() {
        if (getArguments() != null)
            sourceInfo = (DealerInfo) getArguments().getSerializable("SourceSearchInfo");

        // The title depends on the channel type: "05", "01" and "04" each set their own title, so
        // for example "04" sets SP-驾校详情. A null DealerInfo or any other code leaves the title
        // untouched here.
        if (sourceInfo != null) {
            if ("05".equals(sourceInfo.getChannelType())) {
                setTitle(true, "教练详情");
            } else if ("01".equals(sourceInfo.getChannelType())) {
                setTitle(true, "驾校详情");
            } else if ("04".equals(sourceInfo.getChannelType())) {
                setTitle(true, "SP-驾校详情");
            }
        }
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
                // The adapter builds pages on demand and reads sourceInfo at that time. Any index
                // other than 0 calls getDealerId on it, so a history page needs a non-null
                // DealerInfo.
                if (position == 0) {
                    return SourceDetailMsgFragment.newInstance(sourceInfo);
                } else {
                    return SourceHistoryListFragment.newInstance(sourceInfo.getDealerId());
                }
            }
        });
        vpProgressPager.setAdapter(pagerAdapter);
        // 保留多少个
        vpProgressPager.setOffscreenPageLimit(8);
        vpProgressPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page. While the user drags from page 0 to page
                // 1 it stays 0, so the detail tab stays highlighted until page 1 settles; any
                // nonzero position highlights the history tab.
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
