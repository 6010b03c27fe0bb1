/*
 * Shows a scrolling page titled 备注 whose content comes from fragment_progress_note. onCreateView
 * lets the base class build the view, then binds llyProgressNotContent to it with ButterKnife.
 * onDestroyView releases that binding after the base teardown, so the field is only valid between
 * the two calls.
 */
package com.dortavia.customermanager.fragment.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortavia.customermanager.R;
import com.dortavia.dortavia_lib.lib.base.HP_ScrollFragment;

public class ProgressNoteFragment extends HP_ScrollFragment{
    public static String productInfoKey = "productInfo";

    @Bind(R.id.lly_progress_not_content)
    LinearLayout llyProgressNotContent;

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_progress_note;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitle(true, "备注");
        initNoteView();

    }

    void initNoteView() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
