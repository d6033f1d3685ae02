/*
 * Binds the dialog's delete, cancel and title rows from the layout into its fields by resource id,
 * and clears them again on unbind. findRequiredView fails when an id is absent from the layout, so
 * every field is set once bind returns.
 */
package com.tallenor.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tallenor.church.R;

public class CustomDelDialog$$ViewBinder<T extends com.tallenor.widget.CustomDelDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_dialog_del_del, "field 'rl_del'");
    target.rl_del = finder.castView(view, R.id.rl_dialog_del_del, "field 'rl_del'");
    view = finder.findRequiredView(source, R.id.rl_dialog_cancle, "field 'rl_cancle'");
    target.rl_cancle = finder.castView(view, R.id.rl_dialog_cancle, "field 'rl_cancle'");
    view = finder.findRequiredView(source, R.id.rl_dialog_del_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_dialog_del_title, "field 'rl_title'");
  }

  @Override public void unbind(T target) {
    target.rl_del = null;
    target.rl_cancle = null;
    target.rl_title = null;
  }
}
