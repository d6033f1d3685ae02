/*
 * Connects a GroupViewHolder to the views of one inflated row. bind looks up five ids in source
 * through the Finder and stores each cast view in its matching field; unbind clears those same
 * five fields. bind must run before the holder's fields are read, and after unbind they stay null
 * until bind runs again.
 */
package com.tallenor.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tallenor.church.R;

/**
 * Binds the five views of one leave-message group row to GroupViewHolder's fields.
 */
public class GroupViewHolder$$ViewBinder<T extends com.tallenor.adapter.GroupViewHolder> implements ViewBinder<T> {
  /**
   * Each view is found first and then cast to the field's declared type. The quoted field name
   * travels with both calls for use in error messages.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing from layout_leave_msg_group_item.
    view = finder.findRequiredView(source, R.id.iv_leave_msg_group_item_msg_type, "field 'iv_group_item_msg_type'");
    target.iv_group_item_msg_type = finder.castView(view, R.id.iv_leave_msg_group_item_msg_type, "field 'iv_group_item_msg_type'");
    view = finder.findRequiredView(source, R.id.tv_leave_msg_group_item_date, "field 'tv_group_item_date'");
    target.tv_group_item_date = finder.castView(view, R.id.tv_leave_msg_group_item_date, "field 'tv_group_item_date'");
    view = finder.findRequiredView(source, R.id.tv_leave_msg_group_item_title, "field 'tv_group_item_title'");
    target.tv_group_item_title = finder.castView(view, R.id.tv_leave_msg_group_item_title, "field 'tv_group_item_title'");
    view = finder.findRequiredView(source, R.id.tv_leave_msg_group_item_msg_num, "field 'tv_group_item_msg_num'");
    target.tv_group_item_msg_num = finder.castView(view, R.id.tv_leave_msg_group_item_msg_num, "field 'tv_group_item_msg_num'");
    view = finder.findRequiredView(source, R.id.iv_leave_msg_group_item_avatar, "field 'iv_group_item_avatar'");
    target.iv_group_item_avatar = finder.castView(view, R.id.iv_leave_msg_group_item_avatar, "field 'iv_group_item_avatar'");
  }

  /**
   * Sets every field that bind filled back to null, so the holder no longer holds the row's views;
   * the same target can be bound again later.
   */
  @Override public void unbind(T target) {
    target.iv_group_item_msg_type = null;
    target.tv_group_item_date = null;
    target.tv_group_item_title = null;
    target.tv_group_item_msg_num = null;
    target.iv_group_item_avatar = null;
  }
}
