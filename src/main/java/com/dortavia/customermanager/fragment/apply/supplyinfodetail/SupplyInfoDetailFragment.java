/*
 * Shows details for one DealerInfo on two pages. Page 0 is a SupplyInfoDetailMsgFragment built
 * from the whole record, and page 1 is a SupplyInfoHistoryListFragment built from its dealer id.
 * The record arrives in the arguments under "SourceSearchInfo", where CoachSupplyListFragment puts
 * it. The two title text views act as tabs: tapping one moves the pager, and a page-change
 * listener restyles both so the title of the current page is highlighted.
 */
package com.dortavia.customermanager.fragment.apply.supplyinfodetail;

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

public class SupplyInfoDetailFragment extends BaseFragment {

    @Bind(R.id.vp_progress_pager)
    ViewPager vpProgressPager;
    @Bind(R.id.tv_source_detail_title_msg)
    TextView tvSourceDetailTitleMsg;
    @Bind(R.id.tv_source_detail_title_history)
    TextView tvSourceDetailTitleHistory;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Static and shared by all instances, with its items reset from my_source_detail_title_type
     * each time the pager is set up.
     */
    private static ItemHolder titleHelper = new ItemHolder();
    DealerInfo supplyInfo;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_supply_detail;
    }

    @Override
    protected void initViewOrData() {
        // supplyInfo must be set before setupViewPager runs, because the page factory reads it.
        // The history page calls getDealerId on it, so that page needs a non-null record.
        if (getArguments() != null) {
            supplyInfo = (DealerInfo) getArguments().getSerializable("SourceSearchInfo");
        }
        setTitle(true, "资料补录");
        setupViewPager();
    }

    /**
     * The msg title selects page 0, the detail message page; the history title selects page 1, the
     * history list.
     */
    @OnClick({R.id.tv_source_detail_title_msg, R.id.tv_source_detail_title_history})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_source_detail_title_msg:
                vpProgressPager.setCurrentItem(0);
                break;
            case R.id.tv_source_detail_title_history:
                vpProgressPager.setCurrentItem(1);
                break;
        }
    }

    private void setupViewPager() {
        titleHelper.setItems(getResources().getStringArray(R.array.my_source_detail_title_type));
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), titleHelper.getItems(), getActivity(), new BasePagerAdapter.FragmentFactory() {
            @Override
            public Fragment createFragment(final int position) {
                // Every position above 0 gets a history page, so the number of pages comes from
                // the title array and not from this factory.
                if (position == 0) {
                    return SupplyInfoDetailMsgFragment.newInstance(supplyInfo);
                } else {
                    return SupplyInfoHistoryListFragment.newInstance(supplyInfo.getDealerId());
                }
            }
        });
        vpProgressPager.setAdapter(pagerAdapter);
        // With eight pages kept on each side, both pages stay alive once they have been created.
        vpProgressPager.setOffscreenPageLimit(8);
        vpProgressPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a swipe is under way, position is the page at the left of the view. During
                // a swipe from page 0 to page 1 it stays 0, and the message title keeps the
                // highlight until page 1 settles. At that point position becomes 1 and the styles
                // swap. The highlighted title gets the rounded background and white text; the
                // other title loses its background and takes the color_fff08300 color.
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
        // Binding comes after the base inflation because it needs the returned view. Unbinding in
        // onDestroyView drops the references once the view is gone.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
