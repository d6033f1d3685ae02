/*
 * Wires up the notice editing screen's views. It looks up each view by resource id in the source,
 * casts it to the type of the matching field on the target and stores it there. For the six
 * clickable views (both permission radio buttons, both dedication radio buttons, the cancel icon
 * and the save button) it also routes clicks into the target's single onClick. unbind clears all
 * ten fields so the screen's views are no longer held after teardown. bind must run after the
 * layout is inflated, which is why the activity calls ButterKnife.bind right after setContentView.
 */
package com.tallenor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class NewAddNoticeActivity$$ViewBinder<T extends NewAddNoticeActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description if the id is absent from the inflated
		// layout, so a renamed or removed layout id surfaces at bind time rather than as a later
		// null field.
		view = finder.findRequiredView(source, R.id.rg_new_add_ded, "field 'rg__ded'");
		// castView converts the found view to the field's declared type, here the dedication
		// RadioGroup.
		target.rg__ded = finder.castView(view, R.id.rg_new_add_ded, "field 'rg__ded'");
		view = finder.findRequiredView(source, R.id.et_new_add_notice_title, "field 'et_notice_title'");
		target.et_notice_title = finder.castView(view, R.id.et_new_add_notice_title, "field 'et_notice_title'");
		view = finder.findRequiredView(source, R.id.rg_new_add_auth, "field 'rg__auth'");
		target.rg__auth = finder.castView(view, R.id.rg_new_add_auth, "field 'rg__auth'");
		// This description names both the field and the method because this one view is stored and
		// also given a click listener.
		view = finder.findRequiredView(source, R.id.rb_new_add_everyone, "field 'rb_everyone' and method 'onClick'");
		target.rb_everyone = finder.castView(view, R.id.rb_new_add_everyone, "field 'rb_everyone'");
		// The debouncing listener drops rapid repeat clicks before they reach onClick; the
		// activity then applies its own fast-click check on top.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.et_new_add_notice_content, "field 'et_content'");
		target.et_content = finder.castView(view, R.id.et_new_add_notice_content, "field 'et_content'");
		// Each clickable view gets its own listener instance, but all of them forward to the same
		// onClick, which tells them apart by view id.
		view = finder.findRequiredView(source, R.id.rb_new_add_church, "field 'rb_church' and method 'onClick'");
		target.rb_church = finder.castView(view, R.id.rb_new_add_church, "field 'rb_church'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_new_add_notice_cancel, "field 'iv_cancel' and method 'onClick'");
		target.iv_cancel = finder.castView(view, R.id.iv_new_add_notice_cancel, "field 'iv_cancel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.rb_new_add_ded_no, "field 'rb_ded_no' and method 'onClick'");
		target.rb_ded_no = finder.castView(view, R.id.rb_new_add_ded_no, "field 'rb_ded_no'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.rb_new_add_ded_yes, "field 'rb_ded_yes' and method 'onClick'");
		target.rb_ded_yes = finder.castView(view, R.id.rb_new_add_ded_yes, "field 'rb_ded_yes'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		// The save button follows the same pattern; its click drives validation and the hand-off
		// to the confirmation screen.
		view = finder.findRequiredView(source, R.id.btn_notice_new_add_save, "field 'btn_save' and method 'onClick'");
		target.btn_save = finder.castView(view, R.id.btn_notice_new_add_save, "field 'btn_save'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	/**
	 * Every field set in bind is nulled here, in the same set of ten, so none of the views stay
	 * referenced.
	 */
	@Override public void unbind(T target) {
		target.rg__ded = null;
		target.et_notice_title = null;
		target.rg__auth = null;
		target.rb_everyone = null;
		target.et_content = null;
		target.rb_church = null;
		target.iv_cancel = null;
		target.rb_ded_no = null;
		target.rb_ded_yes = null;
		target.btn_save = null;
	}
}
