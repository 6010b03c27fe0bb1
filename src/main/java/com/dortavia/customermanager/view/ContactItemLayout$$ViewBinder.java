/*
 * Connects a ContactItemLayout's fields to the views in its inflated layout and sends their clicks
 * to the layout. bind looks up each of the five ids in source, casts the view to the field's type,
 * and gives the relation row and the delete text a click listener that calls target.OnClick.
 * unbind clears the same five fields. The fields stay null until bind runs.
 */
package com.dortavia.customermanager.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;

/**
 * @desc view和事件的绑定
 */
public class ContactItemLayout$$ViewBinder<T extends ContactItemLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvItemContactTitle = finder.castView(finder.findRequiredView(source, R.id.tv_item_contact_title, "field 'tvItemContactTitle'"), R.id.tv_item_contact_title, "field 'tvItemContactTitle'");
        target.lerItemContactName = finder.castView(finder.findRequiredView(source, R.id.ler_item_contact_name, "field 'lerItemContactName'"), R.id.ler_item_contact_name, "field 'lerItemContactName'");

        // The relation view is kept in a local variable so the same view can be stored in the
        // field and also get the click listener.
        View view = finder.findRequiredView(source, R.id.ler_item_contact_relation, "field 'lerItemContactRelation' and method 'OnClick'");
        target.lerItemContactRelation = finder.castView(view, R.id.ler_item_contact_relation, "field 'lerItemContactRelation'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the picker
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.lerItemContactPhone = finder.castView(finder.findRequiredView(source, R.id.ler_item_contact_phone, "field 'lerItemContactPhone'"), R.id.ler_item_contact_phone, "field 'lerItemContactPhone'");
        // The delete text is wired the same way as the relation row. Both clicks reach the one
        // OnClick, which tells them apart by view id.
        View view2 = finder.findRequiredView(source, R.id.tv_item_contact_delete, "field 'tvItemContactDelete' and method 'OnClick'");
        target.tvItemContactDelete = finder.castView(view2, R.id.tv_item_contact_delete, "field 'tvItemContactDelete'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so the target keeps no references to its views
        // after unbind.
        target.tvItemContactTitle = null;
        target.lerItemContactName = null;
        target.lerItemContactRelation = null;
        target.lerItemContactPhone = null;
        target.tvItemContactDelete = null;
    }
}
