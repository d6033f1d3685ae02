/*
 * Connects ConfirmAddNoticeActivity's views to its fields: title and content text, the dedication
 * and permission check boxes, the cancel image and the publish button. bind finds and casts each
 * of the six views by id. Only the cancel image and the publish button get a debouncing listener,
 * and both forward to the activity's one onClick, which tells them apart by id. unbind nulls the
 * same six fields.
 */
package com.tallenor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class ConfirmAddNoticeActivity$$ViewBinder<T extends ConfirmAddNoticeActivity> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    // Field names need not match ids: tv_content is bound to tv_new_add_notice_content, and
    // btn_publish to btn_notice_new_add_save.
    activity.tv_content = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_new_add_notice_content, "field 'tv_content'"), R.id.tv_new_add_notice_content, "field 'tv_content'"));
    View cancelView = (View)finder.findRequiredView(source, R.id.iv_confirm_add_notice_cancel, "field 'iv_cancel' and method 'onClick'");
    activity.iv_cancel = ((ImageView)finder.castView(cancelView, R.id.iv_confirm_add_notice_cancel, "field 'iv_cancel'"));
    cancelView.setOnClickListener(new CancelClickListener(this, activity));
    activity.cb_confirm_add_ded = ((CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.cb_confirm_add_ded, "field 'cb_confirm_add_ded'"), R.id.cb_confirm_add_ded, "field 'cb_confirm_add_ded'"));
    activity.cb_confirm_add_auth = ((CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.cb_confirm_add_auth, "field 'cb_confirm_add_auth'"), R.id.cb_confirm_add_auth, "field 'cb_confirm_add_auth'"));
    activity.tv_title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_confirm_add_notice_title, "field 'tv_title'"), R.id.tv_confirm_add_notice_title, "field 'tv_title'"));
    View saveView = (View)finder.findRequiredView(source, R.id.btn_notice_new_add_save, "field 'btn_publish' and method 'onClick'");
    activity.btn_publish = ((Button)finder.castView(saveView, R.id.btn_notice_new_add_save, "field 'btn_publish'"));
    saveView.setOnClickListener(new SaveClickListener(this, activity));
  }

  /**
   * Clears the six field references only; the two click listeners stay attached to their views.
   */
  @Override
  public void unbind(T activity)
  {
    activity.tv_content = null;
    activity.iv_cancel = null;
    activity.cb_confirm_add_ded = null;
    activity.cb_confirm_add_auth = null;
    activity.tv_title = null;
    activity.btn_publish = null;
  }

  /**
   * Holds the activity and forwards each debounced click on the cancel image to its onClick.
   */
  private static final class CancelClickListener extends DebouncingOnClickListener
  {
    private ConfirmAddNoticeActivity activity;

    CancelClickListener(ConfirmAddNoticeActivity$$ViewBinder binder, ConfirmAddNoticeActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void doClick(View view)
    {
      this.activity.onClick(view);
    }
  }

  /**
   * Does the same for the publish button, so both clicks meet in one handler.
   */
  private static final class SaveClickListener extends DebouncingOnClickListener
  {
    private ConfirmAddNoticeActivity activity;

    SaveClickListener(ConfirmAddNoticeActivity$$ViewBinder binder, ConfirmAddNoticeActivity activity)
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
