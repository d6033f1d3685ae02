/*
 * Finds the four views of CheckDedicationAuthActivity by id and routes clicks on the back button
 * and the add icon to the target's onClick through ButterKnife's DebouncingOnClickListener, which
 * drops rapid repeat clicks. findRequiredView fails binding with the quoted field text when a view
 * is missing. unbind sets the four fields to null but leaves the click listeners on the views.
 */
package com.tallenor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bridelix.SwipeMenuListView;
import com.tallenor.church.R;

public class CheckDedicationAuthActivity$$ViewBinder<T extends CheckDedicationAuthActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBack' and method 'onClick'");
    target.mBack = (Button) finder.castView(view, R.id.btn_back, "field 'mBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          // Both listeners call the same onClick, which tells the two views apart by id.
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_auth, "field 'mAddAuth' and method 'onClick'");
    target.mAddAuth = (ImageView) finder.castView(view, R.id.iv_add_auth, "field 'mAddAuth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_check_auth, "field 'mLvCheckAuth'");
    // The layout must declare a SwipeMenuListView at this id, or castView fails.
    target.mLvCheckAuth = (SwipeMenuListView) finder.castView(view, R.id.lv_check_auth, "field 'mLvCheckAuth'");
    view = finder.findRequiredView(source, R.id.tv_check_auth_empty, "field 'mTvCheckAuthEmpty'");
    target.mTvCheckAuthEmpty = (TextView) finder.castView(view, R.id.tv_check_auth_empty, "field 'mTvCheckAuthEmpty'");
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mAddAuth = null;
    target.mLvCheckAuth = null;
    target.mTvCheckAuthEmpty = null;
  }
}
