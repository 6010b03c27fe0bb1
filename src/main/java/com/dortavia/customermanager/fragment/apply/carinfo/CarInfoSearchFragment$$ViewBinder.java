/*
 * Binds the brand-picker fragment's six view fields to their layout ids. It also routes clicks on
 * the search button and the clear-history label to the fragment's single OnClick handler. bind
 * must run against the inflated layout before the fragment touches any of these fields, and unbind
 * clears them again afterwards.
 */
package com.dortavia.customermanager.fragment.apply.carinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortavia.customermanager.R;
import com.dortavia.customermanager.view.ButtonDrawableCenter;
import com.dortavia.customermanager.view.FlowLayout;
import com.dortavia.dortavia_lib.lib.widget.LabelClearEditRow;
import com.dortavia.indexlist.IndexStickyView;

public class CarInfoSearchFragment$$ViewBinder<T extends CarInfoSearchFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description if the id is missing from the layout,
		// and castView fails likewise if the view has another type, so a layout mismatch shows up
		// at bind time and not at first use.
		view = finder.findRequiredView(source, R.id.isv_car_info,
				"field 'isvCarInfo'");
		target.isvCarInfo = (IndexStickyView) finder.castView(view, R.id.isv_car_info,
				"field 'isvCarInfo'");
		view = finder.findRequiredView(source, R.id.lcer_common_search,
				"field 'lcerCommonSearch'");
		target.lcerCommonSearch = (LabelClearEditRow) finder.castView(view,
				R.id.lcer_common_search, "field 'lcerCommonSearch'");
		view = finder.findRequiredView(source, R.id.btn_common_search,
				"field 'btnCommonSearch' and method 'OnClick'");
		target.btnCommonSearch = (ButtonDrawableCenter) finder.castView(view, R.id.btn_common_search,
				"field 'btnCommonSearch'");
		// Both click listeners forward to the same OnClick, which tells the two sources apart by
		// view id; the debouncing base drops rapid repeat taps before they reach it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) {
				target.OnClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_search_history,
				"field 'tvSearchHistory'");
		target.tvSearchHistory = (TextView) finder.castView(view, R.id.tv_search_history,
				"field 'tvSearchHistory'");
		view = finder.findRequiredView(source, R.id.tv_clear_history,
				"field 'tvClearHistory' and method 'OnClick'");
		target.tvClearHistory = (TextView) finder.castView(view, R.id.tv_clear_history,
				"field 'tvClearHistory'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) {
				target.OnClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ict_search_content,
				"field 'ictSearchContent'");
		target.ictSearchContent = (FlowLayout) finder.castView(view,
				R.id.ict_search_content, "field 'ictSearchContent'");
	}

	/**
	 * Drops every view reference so the fragment keeps no views once its layout is gone; the click
	 * listeners set in bind stay on the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.isvCarInfo = null;
		target.lcerCommonSearch = null;
		target.btnCommonSearch = null;
		target.tvSearchHistory = null;
		target.tvClearHistory = null;
		target.ictSearchContent = null;
	}
}
