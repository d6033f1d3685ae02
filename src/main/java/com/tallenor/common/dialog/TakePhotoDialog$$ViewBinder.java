/*
 * ButterKnife binder for TakePhotoDialog: bind finds each of the three required row views by id in
 * source and casts it into the matching field, and unbind sets those fields back to null.
 */
package com.tallenor.common.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tallenor.church.R;

public class TakePhotoDialog$$ViewBinder<T extends TakePhotoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error that ButterKnife raises when this view is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.rl_dialog_take_photo_takephoto, "field 'rl_takephoto'");
    target.rl_takephoto = finder.castView(view, R.id.rl_dialog_take_photo_takephoto, "field 'rl_takephoto'");
    view = finder.findRequiredView(source, R.id.rl_dialog_take_photo_select, "field 'rl_select'");
    target.rl_select = finder.castView(view, R.id.rl_dialog_take_photo_select, "field 'rl_select'");
    view = finder.findRequiredView(source, R.id.rl_dialog_take_photo_cancel, "field 'rl_cancel'");
    target.rl_cancel = finder.castView(view, R.id.rl_dialog_take_photo_cancel, "field 'rl_cancel'");
  }

  /**
   * Clearing the fields drops the dialog's hold on the row views.
   */
  @Override public void unbind(T target) {
    target.rl_takephoto = null;
    target.rl_select = null;
    target.rl_cancel = null;
  }
}
