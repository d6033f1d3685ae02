package com.tallenor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

/**
 * Binds the four views of ChurchMettingPlanActivity from the shared intro layout. findRequiredView
 * fails when an id is absent.
 */
public class ChurchMettingPlanActivity$$ViewBinder<T extends ChurchMettingPlanActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    View localView = (View)paramFinder.findRequiredView(paramObject, R.id.btn_back, "field 'mBack' and method 'onClick'");
    paramT.mBack = ((Button)paramFinder.castView(localView, R.id.btn_back, "field 'mBack'"));
    // Both buttons call the same onClick, which tells them apart by view id.
    localView.setOnClickListener(new BackClickListener(this, paramT));
    paramT.mTitle = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'"));
    View localView1 = (View)paramFinder.findRequiredView(paramObject, R.id.btn_save, "field 'mSave' and method 'onClick'");
    paramT.mSave = ((Button)paramFinder.castView(localView1, R.id.btn_save, "field 'mSave'"));
    localView1.setOnClickListener(new SaveClickListener(this, paramT));
    paramT.mChurchIntro = ((EditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.et_church_intro, "field 'mChurchIntro'"), R.id.et_church_intro, "field 'mChurchIntro'"));
  }

  @Override
  public void unbind(T paramT)
  {
    // Only the fields are cleared. The click listeners set in bind stay attached to the views.
    paramT.mBack = null;
    paramT.mTitle = null;
    paramT.mSave = null;
    paramT.mChurchIntro = null;
  }

  /**
   * Sends back-button clicks to ChurchMettingPlanActivity.onClick. ButterKnife's debouncing base
   * filters repeated clicks first.
   */
  private static final class BackClickListener extends DebouncingOnClickListener {
    private ChurchMettingPlanActivity activity;

    BackClickListener(ChurchMettingPlanActivity$$ViewBinder paramChurchMettingPlanActivity$$ViewBinder, ChurchMettingPlanActivity paramChurchMettingPlanActivity) {
      this.activity = paramChurchMettingPlanActivity;
    }

    @Override
    public final void doClick(View paramView) {
      this.activity.onClick(paramView);
    }
  }

  /**
   * Sends save-button clicks to ChurchMettingPlanActivity.onClick. ButterKnife's debouncing base
   * filters repeated clicks first.
   */
  private static final class SaveClickListener extends DebouncingOnClickListener {
    private ChurchMettingPlanActivity activity;

    SaveClickListener(ChurchMettingPlanActivity$$ViewBinder paramChurchMettingPlanActivity$$ViewBinder, ChurchMettingPlanActivity paramChurchMettingPlanActivity) {
      this.activity = paramChurchMettingPlanActivity;
    }

    @Override
    public final void doClick(View paramView) {
      this.activity.onClick(paramView);
    }
  }
}
