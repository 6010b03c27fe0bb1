/*
 * Shows a detail block for one dealer inside a scroll fragment: newInstance stores the DealerInfo
 * in the arguments, and initViewOrData calls fillContent after the base setup. fillContent builds
 * a school layout, an SP-school layout and a coach layout from the same DealerInfo and adds only
 * the one that matches the channel type.
 */
package com.dortavia.customermanager.fragment.apply.sourcedetail;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.DealerInfo;
import com.dortavia.customermanager.view.ApplyInfoCoachUnEnableItemLayout;
import com.dortavia.customermanager.view.ApplyInfoSchoolSPUnEnableItemLayout;
import com.dortavia.customermanager.view.ApplyInfoSchoolUnEnablelItemLayout;
import com.dortavia.dortavia_lib.lib.base.HP_ScrollFragment;

public class SourceDetailMsgFragment extends HP_ScrollFragment {

    DealerInfo sourceInfo;

    @Bind(R.id.lly_apply_detail_content)
    LinearLayout llyApplyDetailContent;

    ApplyInfoSchoolUnEnablelItemLayout schoolView;
    ApplyInfoSchoolSPUnEnableItemLayout schoolSpView;
    ApplyInfoCoachUnEnableItemLayout coachView;

    public static SourceDetailMsgFragment newInstance(DealerInfo info) {
        SourceDetailMsgFragment fragment = new SourceDetailMsgFragment();
        Bundle bundle = configNoTitle();
        bundle.putSerializable("SourceSearchInfo", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_source_detail_msg;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        fillContent();
    }

    void fillContent() {
        if (getArguments() != null) sourceInfo = (DealerInfo) getArguments().getSerializable("SourceSearchInfo");
        // Without a DealerInfo nothing is built, and the container keeps whatever it already
        // holds.
        if (sourceInfo == null) return;
        // All three layouts are created and filled, even though at most one of them is shown.
        schoolView = new ApplyInfoSchoolUnEnablelItemLayout(mActivity);
        schoolView.setDate(sourceInfo);

        schoolSpView = new ApplyInfoSchoolSPUnEnableItemLayout(mActivity);
        schoolSpView.setDate(sourceInfo);

        coachView = new ApplyInfoCoachUnEnableItemLayout(mActivity);
        coachView.setDate(sourceInfo);

        // Clearing first keeps repeated calls from stacking layouts. For a channel type other than
        // "05", "01" or "04" the container ends up empty.
        llyApplyDetailContent.removeAllViews();

        if ("05".equals(sourceInfo.getChannelType())) {  // 教练
            llyApplyDetailContent.addView(coachView);
        } else if ("01".equals(sourceInfo.getChannelType())) {  // 驾校
            llyApplyDetailContent.addView(schoolView);
        } else if ("04".equals(sourceInfo.getChannelType())) { // SP-驾校
            llyApplyDetailContent.addView(schoolSpView);
        }
    }
}
