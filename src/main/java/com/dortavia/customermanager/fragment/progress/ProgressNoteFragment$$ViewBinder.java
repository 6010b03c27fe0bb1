/*
 * Looks up the note fragment's content LinearLayout by id and stores it in llyProgressNotContent,
 * failing with the field name when the layout lacks it. unbind sets the field back to null.
 */
package com.dortavia.customermanager.fragment.progress;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dortavia.customermanager.R;

public class ProgressNoteFragment$$ViewBinder<T extends ProgressNoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lly_progress_not_content, "field 'llyProgressNotContent'");
    target.llyProgressNotContent = finder.castView(view, R.id.lly_progress_not_content, "field 'llyProgressNotContent'");
  }

  @Override public void unbind(T target) {
    target.llyProgressNotContent = null;
  }
}
