/*
 * Shows one DealerInfo record in a list row and forwards taps on its state text to an optional
 * NoteClickListener. The constructor binds the six views and then attaches the click handler.
 * bindData fills five text views from the record and leaves tvSupplyInfoAdd as the layout defines
 * it.
 */
package com.dortavia.customermanager.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.DealerInfo;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

public class SupplyInfoItemHolder extends ViewHolder<DealerInfo> {
    private NoteClickListener noteClickListener;
    public SupplyInfoItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This needs ButterKnife.bind above to have run, because tvItemMyProgressNote is null
        // until then.
        tvItemMyProgressNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noteClickListener != null) {
                    noteClickListener.onNoteClick();
                }
            }
        });
    }
    @Bind(R.id.tv_loan_list_item_type)
    TextView tvLoanListItemType;
    @Bind(R.id.tv_item_my_progress_note)
    TextView tvItemMyProgressNote;
    @Bind(R.id.tv_item_my_source_search_name)
    TextView tvItemMySourceSearchName;
    @Bind(R.id.tv_item_my_source_search_approver_name)
    TextView tvItemMySourceSearchApproverName;
    @Bind(R.id.tv_item_my_source_search_result)
    TextView tvItemMySourceSearchResult;
    @Bind(R.id.tv_supply_info_add)
    TextView tvSupplyInfoAdd;

    @Override
    public void bindData(DealerInfo bean) {
        // Only the display name goes through StringUtils.nullToEmpty before the label is added;
        // the other four values go to setText unchanged.
        String sName = "APP展示名：" + StringUtils.nullToEmpty(bean.getAppDealerName());

        tvLoanListItemType.setText(sName);
        tvItemMySourceSearchName.setText(bean.getComusePerson());
        tvItemMySourceSearchApproverName.setText(bean.getApproverName());
        tvItemMyProgressNote.setText(bean.getState());
        tvItemMySourceSearchResult.setText(bean.getApproveResult());

    }
    public interface NoteClickListener {
        void onNoteClick();
    }
}
