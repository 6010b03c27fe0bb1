/*
 * Presents one DealerInfo record in a search result row and forwards taps on its state text to an
 * optional NoteClickListener. The constructor binds the views first, then installs a click
 * listener on tvItemMyProgressNote. bindData fills the five text views from five DealerInfo
 * getters and adds a label prefix only to the app dealer name.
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

public class SourceSearchItemHolder extends ViewHolder<DealerInfo> {
    private NoteClickListener noteClickListener;
    public SourceSearchItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This call must come after ButterKnife.bind, because tvItemMyProgressNote is null until
        // binding and the call would throw a NullPointerException.
        tvItemMyProgressNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so while it is null a tap on the state text
                // does nothing.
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

    @Override
    public void bindData(DealerInfo bean) {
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
