/*
 * Connects ChurchSettingActivity's views to its fields and sends four clickable views to its
 * single onClick. bind finds each view by id in source, casts it to the field's type and stores
 * it. It also attaches a debouncing listener to the back button and to the three setting rows. The
 * four listener classes differ only in the view they sit on: each holds the activity and forwards
 * the clicked view, so onClick must tell them apart by id. unbind nulls the same six fields.
 */
package com.tallenor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class ChurchSettingActivity$$ViewBinder<T extends ChurchSettingActivity> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error. So bind only works after the activity's layout holds
    // every one of these ids.
    View backView = (View)finder.findRequiredView(source, R.id.btn_back, "field 'mBack' and method 'onClick'");
    activity.mBack = ((Button)finder.castView(backView, R.id.btn_back, "field 'mBack'"));
    // The listener goes on the found view, which is the same object just stored in mBack.
    backView.setOnClickListener(new BackClickListener(this, activity));
    // The title and the avatar are bound as fields only, with no click handling.
    activity.mTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'"));
    activity.mChurchBigAvatar = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_church_big_avatar, "field 'mChurchBigAvatar'"), R.id.iv_church_big_avatar, "field 'mChurchBigAvatar'"));
    View introView = (View)finder.findRequiredView(source, R.id.rl_church_intro, "field 'mRlChurchIntro' and method 'onClick'");
    activity.mRlChurchIntro = ((RelativeLayout)finder.castView(introView, R.id.rl_church_intro, "field 'mRlChurchIntro'"));
    introView.setOnClickListener(new IntroClickListener(this, activity));
    View contactView = (View)finder.findRequiredView(source, R.id.rl_contact, "field 'mRlContact' and method 'onClick'");
    activity.mRlContact = ((RelativeLayout)finder.castView(contactView, R.id.rl_contact, "field 'mRlContact'"));
    contactView.setOnClickListener(new ContactClickListener(this, activity));
    View meetingPlanView = (View)finder.findRequiredView(source, R.id.rl_meeting_plan, "field 'mRlMeetingPlan' and method 'onClick'");
    activity.mRlMeetingPlan = ((RelativeLayout)finder.castView(meetingPlanView, R.id.rl_meeting_plan, "field 'mRlMeetingPlan'"));
    meetingPlanView.setOnClickListener(new MeetingPlanClickListener(this, activity));
  }

  /**
   * Clears only the field references; the listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T activity)
  {
    activity.mBack = null;
    activity.mTitle = null;
    activity.mChurchBigAvatar = null;
    activity.mRlChurchIntro = null;
    activity.mRlContact = null;
    activity.mRlMeetingPlan = null;
  }

  /**
   * DebouncingOnClickListener drops clicks that arrive in quick succession and calls doClick for
   * the rest; this subclass only hands the view on.
   */
  private static final class BackClickListener extends DebouncingOnClickListener
  {
    private ChurchSettingActivity activity;

    BackClickListener(ChurchSettingActivity$$ViewBinder binder, ChurchSettingActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view)
    {
      // The view passes through unchanged, so the activity's switch on v.getId() selects the back
      // branch.
      this.activity.onClick(view);
    }
  }

  private static final class IntroClickListener extends DebouncingOnClickListener
  {
    private ChurchSettingActivity activity;

    IntroClickListener(ChurchSettingActivity$$ViewBinder binder, ChurchSettingActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view)
    {
      this.activity.onClick(view);
    }
  }

  private static final class ContactClickListener extends DebouncingOnClickListener
  {
    private ChurchSettingActivity activity;

    ContactClickListener(ChurchSettingActivity$$ViewBinder binder, ChurchSettingActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view)
    {
      this.activity.onClick(view);
    }
  }

  private static final class MeetingPlanClickListener extends DebouncingOnClickListener
  {
    private ChurchSettingActivity activity;

    MeetingPlanClickListener(ChurchSettingActivity$$ViewBinder binder, ChurchSettingActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view)
    {
      this.activity.onClick(view);
    }
  }
}
