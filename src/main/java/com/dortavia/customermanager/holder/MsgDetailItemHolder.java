package com.dortavia.customermanager.holder;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.model.MessageInfo;
import com.dortavia.dortavia_lib.lib.base.ViewHolder;

import java.util.List;

/**
 * Row for one message. The content text can collapse to two lines, and a phone number in it
 * becomes a tappable dial link.
 */
public class MsgDetailItemHolder extends ViewHolder<MessageInfo> {

    @Bind(R.id.iv_item_msg_ico)
    ImageView ivItemMsgIco;
    @Bind(R.id.tv_item_msg_1)
    TextView tvItemMsg1;
    @Bind(R.id.tv_item_msg_title)
    TextView tvItemMsgTitle;
    @Bind(R.id.tv_item_msg_content)
    TextView tvItemMsgContent;
    @Bind(R.id.tv_item_msg_time)
    TextView tvItemMsgTime;

    private OnContentClickListener listener;

    public void setListener(OnContentClickListener listener) {
        this.listener = listener;
    }

    public MsgDetailItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);


    }

    /**
     * expandedIds holds the ids of rows the user has expanded. When it is null or has no match, an
     * unread row stays collapsed.
     */
    public void showMessage(Context context, MessageInfo message, List<String> expandedIds) {
        boolean isOpen = false;
        if (expandedIds != null) {
            for (String expandedId : expandedIds) {
                if (expandedId.equals(message.getId())) {
                    isOpen = true;
                }
            }
        }
        String content = message.getMessage();
        tvItemMsgContent.setText(content);
        if (content != null && content.contains("手机号")) {

            // The number is the 11 characters starting one past the 3-character marker. A marker
            // at index 10 gives substring(14, 25). The text splits into the part before the number
            // and the rest, which is empty when the number ends the text. If the message is too
            // short, this throws and the content keeps the plain text set above.
            try {
                //截取手机号
                String phoneNum = content.substring(content.indexOf("手机号") + 4, content.indexOf("手机号") + 15);
                //替换电话号码为控件
                String[] parts = content.split(phoneNum, 2);
                String html = parts[0] + "<a href=tel:" + phoneNum + ">" + phoneNum + "</a>" + parts[1];
                tvItemMsgContent.setText(Html.fromHtml(html));
                // The tel: anchor only responds to taps once LinkMovementMethod is set.
                tvItemMsgContent.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
            }
        }
        // "0" marks an unread message. Only unread rows get the collapsed height and the content
        // click listener; read rows always allow 20 lines.
        if ("0".equals(message.getIsRead())) {
            ivItemMsgIco.setBackground(context.getResources().getDrawable(R.drawable.ico_item_msg_unread));
            if (!isOpen) {
                tvItemMsgContent.setMaxLines(2);
            } else {
                tvItemMsgContent.setMaxLines(20);
            }

            tvItemMsgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onContentClick();
                    }
                }
            });
        } else {
            ivItemMsgIco.setBackground(context.getResources().getDrawable(R.drawable.ico_item_msg_readed));
            tvItemMsgContent.setMaxLines(20);
        }
        tvItemMsgTitle.setText(message.getApproveResult());
        tvItemMsgTime.setText(message.getRegisterTime());
    }

    public interface OnContentClickListener {
        void onContentClick();
    }

}
