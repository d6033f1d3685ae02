/*
 * Wires RegisterActivity's annotated view fields and its click handler to the inflated layout.
 * bind looks up each id in the source, casts the view to the field's declared type and stores it
 * on the target. Four of the views also get a click listener that forwards to the target's single
 * onClick, which dispatches on the view id. unbind nulls every field that bind set.
 */
package com.tallenor.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required: an id absent from the source layout makes the finder fail instead of
   * leaving the field null, and the quoted description is what names the field or method in that
   * failure. The local view is reused so a listener can be attached to the view just cast before
   * the next lookup overwrites it.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_reg_phonenumber, "field 'rl_reg_phonenumber'");
    target.rl_reg_phonenumber = finder.castView(view, R.id.rl_reg_phonenumber, "field 'rl_reg_phonenumber'");
    view = finder.findRequiredView(source, R.id.rl_reg_code, "field 'rl_reg_code'");
    target.rl_reg_code = finder.castView(view, R.id.rl_reg_code, "field 'rl_reg_code'");
    view = finder.findRequiredView(source, R.id.rl_reg_pwd, "field 'rl_reg_pwd'");
    target.rl_reg_pwd = finder.castView(view, R.id.rl_reg_pwd, "field 'rl_reg_pwd'");
    view = finder.findRequiredView(source, R.id.rl_reg_pwd2, "field 'rl_reg_pwd2'");
    target.rl_reg_pwd2 = finder.castView(view, R.id.rl_reg_pwd2, "field 'rl_reg_pwd2'");
    view = finder.findRequiredView(source, R.id.tv_deal_hint, "field 'tv_deal_hint'");
    target.tv_deal_hint = finder.castView(view, R.id.tv_deal_hint, "field 'tv_deal_hint'");
    view = finder.findRequiredView(source, R.id.tv_step1, "field 'tv_step1'");
    target.tv_step1 = finder.castView(view, R.id.tv_step1, "field 'tv_step1'");
    view = finder.findRequiredView(source, R.id.tv_step2, "field 'tv_step2'");
    target.tv_step2 = finder.castView(view, R.id.tv_step2, "field 'tv_step2'");
    view = finder.findRequiredView(source, R.id.tv_step3, "field 'tv_step3'");
    target.tv_step3 = finder.castView(view, R.id.tv_step3, "field 'tv_step3'");
    view = finder.findRequiredView(source, R.id.iv_reg_text_del, "field 'iv_reg_text_del' and method 'onClick'");
    target.iv_reg_text_del = finder.castView(view, R.id.iv_reg_text_del, "field 'iv_reg_text_del'");
    // Clicks go through a debouncing listener, so a burst of rapid taps does not reach onClick
    // more than once; all four clickable views (iv_reg_text_del, ib_back, btn_reg_validate_code,
    // btn_reg_ok) share the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_reg_phone_validate_code, "field 'et_reg_phone_validate_code'");
    target.et_reg_phone_validate_code = finder.castView(view, R.id.et_reg_phone_validate_code, "field 'et_reg_phone_validate_code'");
    view = finder.findRequiredView(source, R.id.btn_reg_validate_code, "field 'btn_reg_validate_code' and method 'onClick'");
    target.btn_reg_validate_code = finder.castView(view, R.id.btn_reg_validate_code, "field 'btn_reg_validate_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_reg_phone_number, "field 'et_reg_phone_number'");
    target.et_reg_phone_number = finder.castView(view, R.id.et_reg_phone_number, "field 'et_reg_phone_number'");
    view = finder.findRequiredView(source, R.id.et_reg_pwd, "field 'et_reg_pwd'");
    target.et_reg_pwd = finder.castView(view, R.id.et_reg_pwd, "field 'et_reg_pwd'");
    view = finder.findRequiredView(source, R.id.et_reg_pwd2, "field 'et_reg_pwd2'");
    target.et_reg_pwd2 = finder.castView(view, R.id.et_reg_pwd2, "field 'et_reg_pwd2'");
    view = finder.findRequiredView(source, R.id.btn_reg_ok, "field 'btn_reg_ok' and method 'onClick'");
    target.btn_reg_ok = finder.castView(view, R.id.btn_reg_ok, "field 'btn_reg_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears all sixteen bound fields so the activity stops holding the views; the click listeners
   * set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.rl_reg_phonenumber = null;
    target.rl_reg_code = null;
    target.rl_reg_pwd = null;
    target.rl_reg_pwd2 = null;
    target.tv_deal_hint = null;
    target.tv_step1 = null;
    target.tv_step2 = null;
    target.tv_step3 = null;
    target.iv_reg_text_del = null;
    target.ib_back = null;
    target.et_reg_phone_validate_code = null;
    target.btn_reg_validate_code = null;
    target.et_reg_phone_number = null;
    target.et_reg_pwd = null;
    target.et_reg_pwd2 = null;
    target.btn_reg_ok = null;
  }
}
