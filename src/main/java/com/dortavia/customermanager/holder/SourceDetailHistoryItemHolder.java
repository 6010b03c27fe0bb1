/*
 * Shows one ChannelHistory record as a list row. The constructor binds the row's views into the
 * annotated fields, and bindData writes labelled values from the record into seven of the text
 * views.
 */
package com.dortavia.customermanager.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.ChannelHistory;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

public class SourceDetailHistoryItemHolder extends ViewHolder<ChannelHistory>{
    public SourceDetailHistoryItemHolder(View itemView) {
        super(itemView);
        // Binding right after the superclass constructor fills every @Bind field from itemView
        // before any bindData call; ButterKnife throws here if the layout lacks one of the bound
        // ids.
        ButterKnife.bind(this, itemView);

    }
    @Bind(R.id.tv_source_detail_list_item_time)
    TextView tvSourceDetailListItemTime;
    @Bind(R.id.tv_source_detail_list_123)
    LinearLayout tvSourceDetailList123;
    @Bind(R.id.tv_item_my_progress)
    TextView tvItemMyProgress;
    @Bind(R.id.tv_source_detail_list_item_source_id)
    TextView tvSourceDetailListItemSourceId;
    @Bind(R.id.tv_source_detail_list_item_people_id)
    TextView tvSourceDetailListItemPeopleId;
    @Bind(R.id.tv_source_detail_list_item_man_name)
    TextView tvSourceDetailListItemManName;
    @Bind(R.id.tv_source_detail_list_item_node_name)
    TextView tvSourceDetailListItemNodeName;
    @Bind(R.id.tv_source_detail_list_item_status)
    TextView tvSourceDetailListItemStatus;
    @Bind(R.id.lly_source_detail_content)
    LinearLayout llySourceDetailContent;
    @Bind(R.id.tv_item_my_progress1)
    TextView tvItemMyProgress1;
    @Bind(R.id.tv_source_detail_list_item_note)
    TextView tvSourceDetailListItemNote;

    @Override
    public void bindData(ChannelHistory bean) {
        // Only the pass date goes through StringUtils.nullToEmpty. The other values are joined by
        // string concatenation, which writes a null value as the text "null"; for example, a null
        // memo shows its label followed by null.
        tvSourceDetailListItemTime.setText("审批时间 ："+ StringUtils.nullToEmpty(bean.getPassDate()));
        tvSourceDetailListItemSourceId.setText("渠道ID："+ bean.getDealerId());
        tvSourceDetailListItemPeopleId.setText("操作人员ID："+bean.getUserId());
        tvSourceDetailListItemManName.setText("操作人员姓名："+bean.getUserName());
        tvSourceDetailListItemNodeName.setText("节点名称："+bean.getNodeName());
        tvSourceDetailListItemStatus.setText("审批状态："+bean.getRtfState());
        tvSourceDetailListItemNote.setText("备注："+bean.getMemo());
    }
}
