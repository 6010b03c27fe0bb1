/*
 * Fills the five view fields of a MsgDetailItemHolder from its item layout and clears them again.
 * bind looks up each required view by id in source and casts it to the field's type. The quoted
 * field name labels the error if a view is missing or has the wrong type. unbind sets the same
 * five fields back to null so the holder no longer keeps those views.
 */
package com.dortavia.customermanager.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class MsgDetailItemHolder$$ViewBinder<T extends MsgDetailItemHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv_item_msg_ico, "field 'ivItemMsgIco'");
        target.ivItemMsgIco = finder.castView(view, R.id.iv_item_msg_ico, "field 'ivItemMsgIco'");
        view = finder.findRequiredView(source, R.id.tv_item_msg_1, "field 'tvItemMsg1'");
        target.tvItemMsg1 = finder.castView(view, R.id.tv_item_msg_1, "field 'tvItemMsg1'");
        view = finder.findRequiredView(source, R.id.tv_item_msg_title, "field 'tvItemMsgTitle'");
        target.tvItemMsgTitle = finder.castView(view, R.id.tv_item_msg_title, "field 'tvItemMsgTitle'");
        view = finder.findRequiredView(source, R.id.tv_item_msg_content, "field 'tvItemMsgContent'");
        target.tvItemMsgContent = finder.castView(view, R.id.tv_item_msg_content, "field 'tvItemMsgContent'");
        view = finder.findRequiredView(source, R.id.tv_item_msg_time, "field 'tvItemMsgTime'");
        target.tvItemMsgTime = finder.castView(view, R.id.tv_item_msg_time, "field 'tvItemMsgTime'");

    }

    @Override
    public void unbind(T target) {

        target.ivItemMsgIco = null;
        target.tvItemMsg1 = null;
        target.tvItemMsgTitle = null;
        target.tvItemMsgContent = null;
        target.tvItemMsgTime = null;

    }

}
