/*
 * Connects ChurchIntroActivity's views to its fields and its click handler. bind looks up each
 * required view in the source by resource id, casts it into the matching field, and attaches a
 * listener to the back and save buttons. unbind clears those same four fields, so they are usable
 * only between the two calls. Both listener classes keep the target activity and pass every click
 * they let through to its one onClick method, which tells the buttons apart by view id.
 */
package com.tallenor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class ChurchIntroActivity$$ViewBinder<T extends ChurchIntroActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The view is kept in a local so that the one lookup serves both the mBack field and the click
    // listener; the description names both users for ButterKnife's error message if the id is
    // missing.
    View backView = finder.findRequiredView(source, R.id.btn_back, "field 'mBack' and method 'onClick'");
    target.mBack = ((Button)finder.castView(backView, R.id.btn_back, "field 'mBack'"));
    backView.setOnClickListener(new BackClickListener(this, target));
    target.mTitle = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'"));
    View saveView = finder.findRequiredView(source, R.id.btn_save, "field 'mSave' and method 'onClick'");
    target.mSave = ((Button)finder.castView(saveView, R.id.btn_save, "field 'mSave'"));
    saveView.setOnClickListener(new SaveClickListener(this, target));
    target.mChurchIntro = ((EditText)finder.castView(finder.findRequiredView(source, R.id.et_church_intro, "field 'mChurchIntro'"), R.id.et_church_intro, "field 'mChurchIntro'"));
  }

  @Override
  public void unbind(T target)
  {
    target.mBack = null;
    target.mTitle = null;
    target.mSave = null;
    target.mChurchIntro = null;
  }

  /**
   * Based on ButterKnife's DebouncingOnClickListener, so doClick runs only for clicks the base
   * class accepts.
   */
  private static final class BackClickListener extends DebouncingOnClickListener {
    private ChurchIntroActivity activity;

    BackClickListener(ChurchIntroActivity$$ViewBinder binder, ChurchIntroActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      this.activity.onClick(view);
    }
  }

  private static final class SaveClickListener extends DebouncingOnClickListener {
    private ChurchIntroActivity activity;

    SaveClickListener(ChurchIntroActivity$$ViewBinder binder, ChurchIntroActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
      this.activity.onClick(view);
    }
  }
}
