/*
 * Finds the three views of AboutUsctivity by resource id and assigns them to the target's fields,
 * then sets those fields back to null on unbind. findRequiredView fails binding with the quoted
 * field text when a view is missing, and castView checks that the view has the expected type. bind
 * must run before any code reads the fields.
 */
package com.tallenor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tallenor.church.R;

public class AboutUsctivity$$ViewBinder<T extends AboutUsctivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_top_bar_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_common_top_bar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_common_top_bar_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_common_top_bar_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_about_protocol, "field 'tv_about_protocol'");
    target.tv_about_protocol = (TextView) finder.castView(view, R.id.tv_about_protocol, "field 'tv_about_protocol'");
  }

  /**
   * After unbind the target no longer refers to the views, and any use of the fields will meet
   * null.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.iv_back = null;
    target.tv_about_protocol = null;
  }
}
