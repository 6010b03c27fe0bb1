/*
 * Connects an ApplyInfoCoachItemLayout to the views of its inflated layout. bind looks up fourteen
 * child views by ID and stores each in the matching field of the target. It also attaches click
 * handlers to five of those views, and all five forward to the target's single OnClick method.
 * unbind later clears the same fourteen fields. bind must run before the target touches any of its
 * view fields; in the shown code the layout's constructor triggers it through ButterKnife.bind
 * right after inflating.
 */
package com.dortavia.customermanager.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class ApplyInfoCoachItemLayout$$ViewBinder<T extends com.dortavia.customermanager.view.ApplyInfoCoachItemLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ler_item_coach_name, "field 'lerItemCoachName'");
        target.lerItemCoachName = finder.castView(view, R.id.ler_item_coach_name, "field 'lerItemCoachName'");
        // The description names both the field and the click method, so a missing view reports
        // every binding that depends on it.
        view = finder.findRequiredView(source, R.id.ler_item_coach_channel_money_type, "field 'lerItemCoachChannelMoneyType' and method 'OnClick'");
        target.lerItemCoachChannelMoneyType = finder.castView(view, R.id.ler_item_coach_channel_money_type, "field 'lerItemCoachChannelMoneyType'");
        // The debouncing listener ignores further clicks until the main loop comes round again
        // after the first one, so a quick double tap reaches OnClick once. The clicked view is
        // passed on so OnClick can switch on its ID.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ler_item_coach_pay_type, "field 'lerItemCoachPayType' and method 'OnClick'");
        target.lerItemCoachPayType = finder.castView(view, R.id.ler_item_coach_pay_type, "field 'lerItemCoachPayType'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ler_item_coach_school_name, "field 'lerItemCoachSchoolName'");
        target.lerItemCoachSchoolName = finder.castView(view, R.id.ler_item_coach_school_name, "field 'lerItemCoachSchoolName'");
        view = finder.findRequiredView(source, R.id.ler_item_coach_app_name, "field 'lerItemCoachAppName'");
        target.lerItemCoachAppName = finder.castView(view, R.id.ler_item_coach_app_name, "field 'lerItemCoachAppName'");
        view = finder.findRequiredView(source, R.id.ler_item_coach_planet_account, "field 'lerItemCoachPlanetAccount'");
        target.lerItemCoachPlanetAccount = finder.castView(view, R.id.ler_item_coach_planet_account, "field 'lerItemCoachPlanetAccount'");
        view = finder.findRequiredView(source, R.id.ler_item_coach_phone, "field 'lerItemCoachPhone'");
        target.lerItemCoachPhone = finder.castView(view, R.id.ler_item_coach_phone, "field 'lerItemCoachPhone'");
        view = finder.findRequiredView(source, R.id.ler_item_coach_id_number, "field 'lerItemCoachIdNumber'");
        target.lerItemCoachIdNumber = finder.castView(view, R.id.ler_item_coach_id_number, "field 'lerItemCoachIdNumber'");
        view = finder.findRequiredView(source, R.id.ler_item_coach_planet_card, "field 'lerItemCoachPlanetCard'");
        target.lerItemCoachPlanetCard = finder.castView(view, R.id.ler_item_coach_planet_card, "field 'lerItemCoachPlanetCard'");
        // Company, address and school-address rows follow the same pattern, but OnClick hands
        // these rows to the host's SelectListener instead of opening a local picker.
        view = finder.findRequiredView(source, R.id.ler_item_coach_company, "field 'lerItemCoachCompany' and method 'OnClick'");
        target.lerItemCoachCompany = finder.castView(view, R.id.ler_item_coach_company, "field 'lerItemCoachCompany'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ler_item_coach_address, "field 'lerItemCoachAddress' and method 'OnClick'");
        target.lerItemCoachAddress = finder.castView(view, R.id.ler_item_coach_address, "field 'lerItemCoachAddress'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.OnClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ler_item_coach_address_detail, "field 'lerItemCoachAddressDetail'");
        target.lerItemCoachAddressDetail = finder.castView(view, R.id.ler_item_coach_address_detail, "field 'lerItemCoachAddressDetail'");
        view = finder.findRequiredView(source, R.id.ler_item_coach_school_address, "field 'lerItemCoachSchoolAddress' and method 'OnClick'");
        target.lerItemCoachSchoolAddress = finder.castView(view, R.id.ler_item_coach_school_address, "field 'lerItemCoachSchoolAddress'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.OnClick(clicked);
            }
        });
        // The remark box is bound as a plain EditText and, unlike the clickable rows above, gets
        // no click handler.
        view = finder.findRequiredView(source, R.id.ler_item_coach_apply_msg, "field 'lerItemCoachApplyMsg'");
        target.lerItemCoachApplyMsg = finder.castView(view, R.id.ler_item_coach_apply_msg, "field 'lerItemCoachApplyMsg'");
    }

    @Override
    public void unbind(T target) {
        // Only the fourteen view fields are nulled here; the click listeners set in bind stay
        // attached to their views.
        target.lerItemCoachName = null;
        target.lerItemCoachChannelMoneyType = null;
        target.lerItemCoachPayType = null;
        target.lerItemCoachSchoolName = null;
        target.lerItemCoachAppName = null;
        target.lerItemCoachPlanetAccount = null;
        target.lerItemCoachPhone = null;
        target.lerItemCoachIdNumber = null;
        target.lerItemCoachPlanetCard = null;
        target.lerItemCoachCompany = null;
        target.lerItemCoachAddress = null;
        target.lerItemCoachAddressDetail = null;
        target.lerItemCoachSchoolAddress = null;
        target.lerItemCoachApplyMsg = null;
    }
}
