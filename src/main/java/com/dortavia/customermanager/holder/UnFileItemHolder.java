/*
 * Fills one list row with a customer record's fields and turns the note view into an upload
 * button. The constructor binds the eleven views and installs a click handler that reads the
 * holder's current item and listener only at click time. setUploadListener may therefore be called
 * before or after bindItem, and a recycled holder reports whichever record bindItem stored last.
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
import com.dortavia.customermanager.model.UnfileInfo;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

/**
 * 未归档客户列表item
 *
 */
public class UnFileItemHolder extends ViewHolder<UnfileInfo> {


    @Bind(R.id.tv_item_my_unfile)
    TextView tvItemMyUnfile;
    @Bind(R.id.tv_item_my_unfile_note)
    TextView tvItemMyUnfileNote;
    @Bind(R.id.rly_item_my_unfile)
    LinearLayout rlyItemMyUnfile;

    @Bind(R.id.tv_item_my_unfile_name)
    TextView tvItemMyUnfileName;
    @Bind(R.id.tv_item_my_unfile_status)
    TextView tvItemMyUnfileStatus;
    @Bind(R.id.tv_item_my_unfile_apply_time)
    TextView tvItemMyUnfileApplyTime;
    @Bind(R.id.tv_item_my_unfile_approval_time)
    TextView tvItemMyUnfileApprovalTime;
    @Bind(R.id.tv_item_my_unfile_pay_limit)
    TextView tvItemMyUnfilePayLimit;
    @Bind(R.id.tv_item_my_unfile_channel_name)
    TextView tvItemMyUnfileChannelName;

    @Bind(R.id.tv_item_my_unfile_time)
    TextView tvItemMyUnfileTime;


    @Bind(R.id.tv_loan_list_item_type)
    TextView tvLoanListItemType;

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    private UploadListener uploadListener;

    public UnFileItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Before the first bindItem the item is still null, so a click at that point passes null
        // to onUpload.
        tvItemMyUnfileNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploadListener != null) {
                    uploadListener.onUpload(item);
                }
            }
        });
    }

    private UnfileInfo item;

    /**
     * Each call overwrites every text view, so a recycled row keeps nothing from its previous
     * record except the phone view when the block below fails; item must not be null.
     */
    public void bindItem(UnfileInfo item) {
        this.item = item;
        tvLoanListItemType.setText("申请时间：" + item.getCreateTime());
        tvItemMyUnfileNote.setText("上传");
        tvItemMyUnfileName.setText("学员姓名 ：" + item.getName());
        try {
            String cellphone = item.getCellphone();
            // The number becomes a tel: link that LinkMovementMethod makes tappable. Any exception
            // here is swallowed, which leaves this view's earlier text in place.
            String html = "手机号码 ：<a href=tel:" + cellphone + ">" + cellphone + "</a>";
            tvItemMyUnfileStatus.setText(Html.fromHtml(html));
            tvItemMyUnfileStatus.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
        }
        tvItemMyUnfileApplyTime.setText("分期金额 ：" + item.getAmount() + "元");
        tvItemMyUnfileApprovalTime.setText("分期期数 : " + item.getTerm() + "期");
        tvItemMyUnfilePayLimit.setText("每期金额 ：" + item.getTermLmt() + "元");
        tvItemMyUnfileChannelName.setText("所属渠道 ：" + item.getChannelForShort());
        tvItemMyUnfileTime.setText("审批时间 ：" + item.getExamineTime());

        // For status "040" the time line is written a second time: the loan date, passed through
        // StringUtils.nullToEmpty, replaces the examine time set just above.
        if ("040".equals(item.getStatus())) {
            tvItemMyUnfileTime.setText("放款时间 ：" + StringUtils.nullToEmpty(item.getLoanDate()));
        }
    }

    public interface UploadListener {
        void onUpload(UnfileInfo item);
    }
}
