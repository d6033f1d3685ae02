/*
 * Connects LeaveMsgActivity's annotated fields to the views in its layout and sends clicks on the
 * filter icon, the empty-state text and the back button to the activity's onClick. bind finds each
 * view in source by id, casts it into the target field and, for the three clickable views,
 * installs a debouncing listener that forwards the click. unbind clears the five fields again.
 */
package com.tallenor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class LeaveMsgActivity$$ViewBinder<T extends LeaveMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.et_leave_msg_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_leave_msg_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_fragment_leave_msg_filter, "field 'iv_filter' and method 'onClick'");
    target.iv_filter = finder.castView(view, R.id.iv_fragment_leave_msg_filter, "field 'iv_filter'");
    // The same view fills the field and gets the listener, so a filter click reaches onClick with
    // this view.
    view.setOnClickListener(new FilterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreContainer'");
    target.loadMoreContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreContainer'");
    view = finder.findRequiredView(source, R.id.el_leave_msg, "field 'el_leave_msg'");
    target.el_leave_msg = finder.castView(view, R.id.el_leave_msg, "field 'el_leave_msg'");
    view = finder.findRequiredView(source, R.id.tv_leave_msg_empty, "field 'tv_leave_msg_empty' and method 'onClick'");
    target.tv_leave_msg_empty = finder.castView(view, R.id.tv_leave_msg_empty, "field 'tv_leave_msg_empty'");
    view.setOnClickListener(new EmptyTextClickListener(this, target));
    // The back button has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.et_search = null;
    target.iv_filter = null;
    target.loadMoreContainer = null;
    target.el_leave_msg = null;
    target.tv_leave_msg_empty = null;
  }

  /**
   * Each listener class ignores the binder argument and passes the clicked view to the activity's
   * onClick, whose switch on the view id picks the action.
   */
  private static final class FilterClickListener extends DebouncingOnClickListener {
    private LeaveMsgActivity activity;

    FilterClickListener(LeaveMsgActivity$$ViewBinder binder, LeaveMsgActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onClick(view);
    }
  }

  private static final class EmptyTextClickListener extends DebouncingOnClickListener {
    private LeaveMsgActivity activity;

    EmptyTextClickListener(LeaveMsgActivity$$ViewBinder binder, LeaveMsgActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onClick(view);
    }
  }

  private static final class BackClickListener extends DebouncingOnClickListener {
    private LeaveMsgActivity activity;

    BackClickListener(LeaveMsgActivity$$ViewBinder binder, LeaveMsgActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      activity.onClick(view);
    }
  }
}
