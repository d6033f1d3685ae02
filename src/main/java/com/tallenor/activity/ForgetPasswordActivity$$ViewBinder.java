/*
 * Connects ForgetPasswordActivity's views and event methods to its layout. bind looks up each
 * required view by id in source, stores it into the target's field, and attaches a listener; the
 * field assignments happen in bind and nowhere else. Each nested listener keeps only the activity
 * and forwards one event to it. The four TextWatchers route text edits to the activity's
 * text-change methods, and the click listeners all call the same onClick(View), which branches on
 * the view id. unbind clears the nine view fields afterwards.
 */
package com.tallenor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field and listener must be set before the next
    // findRequiredView overwrites it.
    View view;
    // In ButterKnife, a required view that is missing from the layout throws, and the quoted
    // description names the field and methods in that error.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'mBack' and method 'onClick'");
    // castView casts to the field's declared type, here ImageButton; a layout view of another type
    // fails at this point rather than later in the activity.
    target.mBack = finder.castView(view, R.id.ib_back, "field 'mBack'");
    view.setOnClickListener(new BackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.et_phonenumber, "field 'mPhonenumber', method 'onPhoneNumberTextChange', and method 'onPhoneNumberAfterTextChange'");
    target.mPhonenumber = finder.castView(view, R.id.et_phonenumber, "field 'mPhonenumber'");
    ((TextView) view).addTextChangedListener(new PhoneNumberWatcher(this, target));
    view = finder.findRequiredView(source, R.id.et_validate_code, "field 'mValidCode' and method 'onValidCodeAfterTextChange'");
    target.mValidCode = finder.castView(view, R.id.et_validate_code, "field 'mValidCode'");
    ((TextView) view).addTextChangedListener(new ValidCodeWatcher(this, target));
    view = finder.findRequiredView(source, R.id.tv_validate_code, "field 'mSendValidCode' and method 'onClick'");
    target.mSendValidCode = finder.castView(view, R.id.tv_validate_code, "field 'mSendValidCode'");
    view.setOnClickListener(new SendValidCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword' and method 'onPasswordAfterTextChange'");
    target.mPassword = finder.castView(view, R.id.et_password, "field 'mPassword'");
    ((TextView) view).addTextChangedListener(new PasswordWatcher(this, target));
    view = finder.findRequiredView(source, R.id.btn_find_pwd_ok, "field 'mFindPwdOk' and method 'onClick'");
    target.mFindPwdOk = finder.castView(view, R.id.btn_find_pwd_ok, "field 'mFindPwdOk'");
    // The submit, send-code, back and clear views each get their own listener instance, but all of
    // them end in the same onClick.
    view.setOnClickListener(new FindPwdOkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_phonenumber_clear, "field 'mPhonenumberClear' and method 'onClick'");
    target.mPhonenumberClear = finder.castView(view, R.id.iv_phonenumber_clear, "field 'mPhonenumberClear'");
    view.setOnClickListener(new PhoneNumberClearClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_validate_code_clear, "field 'mValidCodeClear' and method 'onClick'");
    target.mValidCodeClear = finder.castView(view, R.id.iv_validate_code_clear, "field 'mValidCodeClear'");
    view.setOnClickListener(new ValidCodeClearClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_pwd_clear, "field 'mPwdClear' and method 'onClick'");
    target.mPwdClear = finder.castView(view, R.id.iv_pwd_clear, "field 'mPwdClear'");
    view.setOnClickListener(new PwdClearClickListener(this, target));
  }

  /**
   * Only the fields are nulled here. The listeners stay attached to the views and keep their
   * references to the activity.
   */
  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mPhonenumber = null;
    target.mValidCode = null;
    target.mSendValidCode = null;
    target.mPassword = null;
    target.mFindPwdOk = null;
    target.mPhonenumberClear = null;
    target.mValidCodeClear = null;
    target.mPwdClear = null;
  }

  /**
   * ButterKnife's debouncing base runs doClick for a click and ignores clicks that arrive before
   * it resets.
   */
  private static final class BackClickListener extends DebouncingOnClickListener {
    private ForgetPasswordActivity target;

    /**
     * The binder argument is accepted but not stored; only the activity is kept.
     */
    BackClickListener(ForgetPasswordActivity$$ViewBinder viewBinder, ForgetPasswordActivity target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * The TextWatcher contract calls onTextChanged before afterTextChanged for the same edit.
   * Because of that order, the phone text is cleaned before its length is checked.
   */
  private static final class PhoneNumberWatcher implements TextWatcher {
    private ForgetPasswordActivity target;

    PhoneNumberWatcher(ForgetPasswordActivity$$ViewBinder viewBinder, ForgetPasswordActivity target) {
      this.target = target;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
      // The edit positions are dropped; the activity re-reads the whole field itself.
      this.target.onPhoneNumberTextChange();
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
      // The live Editable is passed on, so the activity sees the text as it stands after the edit.
      this.target.onPhoneNumberAfterTextChange(editable);
    }
  }

  /**
   * Drives the clear icon and the submit state for the verification-code field.
   */
  private static final class ValidCodeWatcher implements TextWatcher {
    private ForgetPasswordActivity target;

    ValidCodeWatcher(ForgetPasswordActivity$$ViewBinder viewBinder, ForgetPasswordActivity target) {
      this.target = target;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
      this.target.onValidCodeAfterTextChange(editable);
    }
  }

  /**
   * Requests a verification code; the activity checks the phone number before any request is sent.
   */
  private static final class SendValidCodeClickListener extends DebouncingOnClickListener {
    private ForgetPasswordActivity target;

    SendValidCodeClickListener(ForgetPasswordActivity$$ViewBinder viewBinder, ForgetPasswordActivity target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * The password field gets the same afterTextChanged-only forwarding as the code field.
   */
  private static final class PasswordWatcher implements TextWatcher {
    private ForgetPasswordActivity target;

    PasswordWatcher(ForgetPasswordActivity$$ViewBinder viewBinder, ForgetPasswordActivity target) {
      this.target = target;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
      this.target.onPasswordAfterTextChange(editable);
    }
  }

  /**
   * Forwards submit clicks; the activity still checks the fields before it sends anything.
   */
  private static final class FindPwdOkClickListener extends DebouncingOnClickListener {
    private ForgetPasswordActivity target;

    FindPwdOkClickListener(ForgetPasswordActivity$$ViewBinder viewBinder, ForgetPasswordActivity target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * The clear-icon listeners forward to onClick, whose clearing of text in turn fires the field's
   * own watcher.
   */
  private static final class PhoneNumberClearClickListener extends DebouncingOnClickListener {
    private ForgetPasswordActivity target;

    PhoneNumberClearClickListener(ForgetPasswordActivity$$ViewBinder viewBinder, ForgetPasswordActivity target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * Same forwarding, for the verification-code clear icon.
   */
  private static final class ValidCodeClearClickListener extends DebouncingOnClickListener {
    private ForgetPasswordActivity target;

    ValidCodeClearClickListener(ForgetPasswordActivity$$ViewBinder viewBinder, ForgetPasswordActivity target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * Same forwarding, for the password clear icon.
   */
  private static final class PwdClearClickListener extends DebouncingOnClickListener {
    private ForgetPasswordActivity target;

    PwdClearClickListener(ForgetPasswordActivity$$ViewBinder viewBinder, ForgetPasswordActivity target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      this.target.onClick(view);
    }
  }
}
