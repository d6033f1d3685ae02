/*
 * Butter Knife binder for DedicationManageActivity: bind looks up each view by id in source, casts
 * it to the field's type and stores it on the activity, and unbind sets those fields back to null.
 * The four clickable views also get a debouncing listener that forwards each click to the
 * activity's onClick, which tells them apart by view id.
 */
package com.tallenor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

// Generated code from Butter Knife. Do not modify!
public class DedicationManageActivity$$ViewBinder<T extends com.tallenor.activity.DedicationManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field when an id is missing, so the
   * layout must contain all twelve views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for each view that needs both a field and a click listener; the others are
    // cast and assigned in one step.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.btn_back, "field 'mBack'");
    view.setOnClickListener(new BackClickListener(this, target));
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
    target.mDedActive = finder.castView(finder.findRequiredView(source, R.id.tv_ded_active, "field 'mDedActive'"), R.id.tv_ded_active, "field 'mDedActive'");
    target.mDedZhuri = finder.castView(finder.findRequiredView(source, R.id.tv_ded_zhuri, "field 'mDedZhuri'"), R.id.tv_ded_zhuri, "field 'mDedZhuri'");
    target.mDedGanen = finder.castView(finder.findRequiredView(source, R.id.tv_ded_ganen, "field 'mDedGanen'"), R.id.tv_ded_ganen, "field 'mDedGanen'");
    target.mDedJiantang = finder.castView(finder.findRequiredView(source, R.id.tv_ded_jiantang, "field 'mDedJiantang'"), R.id.tv_ded_jiantang, "field 'mDedJiantang'");
    target.mDedShiyi = finder.castView(finder.findRequiredView(source, R.id.tv_ded_shiyi, "field 'mDedShiyi'"), R.id.tv_ded_shiyi, "field 'mDedShiyi'");
    view = finder.findRequiredView(source, R.id.rl_ded_normal, "field 'mRlDedNormal' and method 'onClick'");
    target.mRlDedNormal = finder.castView(view, R.id.rl_ded_normal, "field 'mRlDedNormal'");
    view.setOnClickListener(new NormalClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_ded_notice, "field 'mRlDedNotice' and method 'onClick'");
    target.mRlDedNotice = finder.castView(view, R.id.rl_ded_notice, "field 'mRlDedNotice'");
    view.setOnClickListener(new NoticeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_check_ded_auth, "field 'mRlCheckDedAuth' and method 'onClick'");
    target.mRlCheckDedAuth = finder.castView(view, R.id.rl_check_ded_auth, "field 'mRlCheckDedAuth'");
    view.setOnClickListener(new CheckAuthClickListener(this, target));
    target.mDountChartView = finder.castView(finder.findRequiredView(source, R.id.dountChartView, "field 'mDountChartView'"), R.id.dountChartView, "field 'mDountChartView'");
    target.chart = finder.castView(finder.findRequiredView(source, R.id.chart, "field 'chart'"), R.id.chart, "field 'chart'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and keep their
   * activity reference.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mDedActive = null;
    target.mDedZhuri = null;
    target.mDedGanen = null;
    target.mDedJiantang = null;
    target.mDedShiyi = null;
    target.mRlDedNormal = null;
    target.mRlDedNotice = null;
    target.mRlCheckDedAuth = null;
    target.mDountChartView = null;
    target.chart = null;
  }

  /**
   * DebouncingOnClickListener calls doClick only for a click it does not treat as a repeat; the
   * binder argument is not kept, only the activity.
   */
  private static final class BackClickListener extends DebouncingOnClickListener {
    private DedicationManageActivity activity;
    BackClickListener(DedicationManageActivity$$ViewBinder binder, DedicationManageActivity activity)
    {
      super();
      this.activity = activity;
    }
    @Override
    public final void doClick(View view){
      // All four listeners call the same onClick, which switches on the view id.
      activity.onClick(view);
    }
  }

  /**
   * Same forwarding as BackClickListener, for the rl_ded_normal row.
   */
  private static final class NormalClickListener extends DebouncingOnClickListener {
    private DedicationManageActivity activity;
    NormalClickListener(DedicationManageActivity$$ViewBinder binder, DedicationManageActivity activity)
    {
      super();
      this.activity = activity;
    }
    @Override
    public final void doClick(View view){
      activity.onClick(view);
    }
  }

  /**
   * Same forwarding as BackClickListener, for the rl_ded_notice row.
   */
  private static final class NoticeClickListener extends DebouncingOnClickListener {
    private DedicationManageActivity activity;
    NoticeClickListener(DedicationManageActivity$$ViewBinder binder, DedicationManageActivity activity)
    {
      super();
      this.activity = activity;
    }
    @Override
    public final void doClick(View view){
      activity.onClick(view);
    }
  }

  /**
   * Same forwarding as BackClickListener, for the rl_check_ded_auth row.
   */
  private static final class CheckAuthClickListener extends DebouncingOnClickListener {
    private DedicationManageActivity activity;
    CheckAuthClickListener(DedicationManageActivity$$ViewBinder binder, DedicationManageActivity activity)
    {
      super();
      this.activity = activity;
    }
    @Override
    public final void doClick(View view){
      activity.onClick(view);
    }
  }
}
