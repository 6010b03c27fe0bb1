/*
 * Shows one LoanProgress record as a list row. The constructor binds the views and wires a click
 * on the note row, and bindData writes the record's fields into those views each time a row is
 * shown. The phone row becomes a tel: link, and the last row switches between two dates depending
 * on the status code. Clicks on the note row reach listener only when one is held.
 */
package com.dortavia.customermanager.holder;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.LoanProgress;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

public class ProgressItemHolder extends ViewHolder<LoanProgress> {

    @Bind(R.id.tv_loan_list_item_type)
    TextView tvLoanListItemType;
    @Bind(R.id.tv_item_my_progress_note)
    TextView tvItemMyProgressNote;
    @Bind(R.id.rly_item_my_progress)
    LinearLayout rlyItemMyProgress;
    @Bind(R.id.tv_item_my_progress)
    TextView tvItemMyProgress;
    @Bind(R.id.tv_item_my_progress_name)
    TextView tvItemMyProgressName;
    @Bind(R.id.tv_item_my_progress_status)
    TextView tvItemMyProgressStatus;
    @Bind(R.id.tv_item_my_progress_apply_time)
    TextView tvItemMyProgressApplyTime;
    @Bind(R.id.tv_item_my_progress_approval_time)
    TextView tvItemMyProgressApprovalTime;
    @Bind(R.id.tv_item_my_progress_pay_limit)
    TextView tvItemMyProgressPayLimit;
    @Bind(R.id.tv_item_my_progress_channel_name)
    TextView tvItemMyProgressChannelName;
    @Bind(R.id.tv_item_my_progress_time)
    TextView tvItemMyProgressTime;

    private OnNoteClickListener listener;

    public ProgressItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Registered after ButterKnife.bind because tvItemMyProgressNote is null until then. The
        // click is dropped while listener is null.
        tvItemMyProgressNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNoteClick();
            }
        });
    }

    public void bindData(LoanProgress progress) {
        tvItemMyProgressNote.setText(progress.getStatusName());
        tvLoanListItemType.setText("申请时间 ：" + StringUtils.nullToEmpty(progress.getCreateTime()));
        tvItemMyProgressName.setText("学员姓名 ：" + StringUtils.nullToEmpty(progress.getName()));
        // The cellphone is wrapped in an HTML tel: anchor, and LinkMovementMethod lets taps on it
        // reach the link. If anything here throws, the row keeps the text it already had.
        try {
            String phoneNum = progress.getCellphone();
            String html = "手机号码 ：<a href=tel:" + phoneNum + ">" + phoneNum + "</a>";
            tvItemMyProgressStatus.setText(Html.fromHtml(html));
            tvItemMyProgressStatus.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
        }
        tvItemMyProgressApplyTime.setText("分期金额 ：" + progress.getAmount() + "元");
        tvItemMyProgressApprovalTime.setText("分期期数 ：" + progress.getTerm() + "个月");
        tvItemMyProgressPayLimit.setText("每期还款 ：" + progress.getTermLmt() + "元");
        tvItemMyProgressChannelName.setText("所属渠道 ：" + progress.getChannelForShort());
        tvItemMyProgressTime.setText("审批时间 ：" + StringUtils.nullToEmpty(progress.getApplicationDate()));

        // The constant comes first in equals, so a null status does not throw. Status "040"
        // overwrites the row set just above with getLoanDate under another label. Any other
        // status, null included, keeps getApplicationDate.
        if ("040".equals(progress.getStatus())) {
            tvItemMyProgressTime.setText("放款时间 ：" + StringUtils.nullToEmpty(progress.getLoanDate()));
        }
    }

    public interface OnNoteClickListener {
        void onNoteClick();
    }


}
