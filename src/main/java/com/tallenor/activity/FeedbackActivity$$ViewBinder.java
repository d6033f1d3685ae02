/*
 * Looks up the four views of FeedbackActivity by id and stores them in its package-visible fields.
 * Clicks on the back area and the feedback button are sent to the activity's onClick through
 * DebouncingOnClickListener, and unbind sets the fields back to null.
 */
package com.tallenor.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description, naming the field and method, if the layout
    // lacks the id.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'mFeedbackContent'");
    target.mFeedbackContent = finder.castView(view, R.id.feedback_content, "field 'mFeedbackContent'");
    view = finder.findRequiredView(source, R.id.feedback_btn, "field 'mFeedbackBtn' and method 'onClick'");
    target.mFeedbackBtn = finder.castView(view, R.id.feedback_btn, "field 'mFeedbackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the view references so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mFeedbackContent = null;
    target.mFeedbackBtn = null;
  }
}
