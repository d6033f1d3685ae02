/*
 * Connects the notice screen's six view fields to views found by id in a layout source, and later
 * disconnects them. bind must run before the fragment touches those fields, and unbind leaves them
 * null until the next bind.
 */
package com.tallenor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent, with the quoted text naming the field.
   * castView then converts the view to the field's type before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_fragment_notice, "field 'lv_notice'");
    target.lv_notice = finder.castView(view, R.id.lv_fragment_notice, "field 'lv_notice'");
    view = finder.findRequiredView(source, R.id.tv_notice_empty, "field 'tv_notice_empty'");
    target.tv_notice_empty = finder.castView(view, R.id.tv_notice_empty, "field 'tv_notice_empty'");
    view = finder.findRequiredView(source, R.id.iv_fragment_notice_new_add, "field 'iv_new_add' and method 'onClick'");
    target.iv_new_add = finder.castView(view, R.id.iv_fragment_notice_new_add, "field 'iv_new_add'");
    // The add-notice button's click, debounced, is forwarded to target.onClick with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_fragment_notice_search, "field 'et_notice_search'");
    target.et_notice_search = finder.castView(view, R.id.et_fragment_notice_search, "field 'et_notice_search'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'");
  }

  /**
   * Clears only the six fields set in bind; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.lv_notice = null;
    target.tv_notice_empty = null;
    target.iv_new_add = null;
    target.et_notice_search = null;
    target.loadMoreListViewContainer = null;
    target.mPtrFrameLayout = null;
  }
}
