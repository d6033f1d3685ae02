/*
 * Binds MsgFragment's five view fields from the source layout by resource id, and clears them
 * again. bind looks up each required view, casts it to the field's type and assigns it. The filter
 * icon and the empty-state text also get a debouncing click listener that forwards to the
 * fragment's onClick. unbind nulls the same five fields, so the fragment must not use them after
 * that.
 */
package com.tallenor.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text describes
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.et_leave_msg_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_leave_msg_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_fragment_leave_msg_filter, "field 'iv_filter' and method 'onClick'");
    target.iv_filter = finder.castView(view, R.id.iv_fragment_leave_msg_filter, "field 'iv_filter'");
    // Both listeners call the same target.onClick, which tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreContainer'");
    view = finder.findRequiredView(source, R.id.el_leave_msg, "field 'el_leave_msg'");
    target.el_leave_msg = finder.castView(view, R.id.el_leave_msg, "field 'el_leave_msg'");
    view = finder.findRequiredView(source, R.id.tv_leave_msg_empty, "field 'tv_leave_msg_empty' and method 'onClick'");
    target.tv_leave_msg_empty = finder.castView(view, R.id.tv_leave_msg_empty, "field 'tv_leave_msg_empty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_search = null;
    target.iv_filter = null;
    target.loadMoreContainer = null;
    target.el_leave_msg = null;
    target.tv_leave_msg_empty = null;
  }
}
