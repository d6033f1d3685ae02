/*
 * Connects ChurchInfoActivity's fields to the views of its inflated layout and sends clicks on
 * five of those views to its onClick. bind looks each id up in source through the Finder, casts
 * the result to the field's widget type and stores it. For a clickable view, the same looked-up
 * View also gets a debouncing listener that forwards to the activity. unbind sets every field that
 * bind assigned back to null, so it belongs after bind, and the activity must not read those
 * fields afterwards. The five listener classes differ only in name: each keeps the activity and
 * ignores the binder it is given.
 */
package com.tallenor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

/**
 * Typed on T so that bind and unbind can write the package-private fields of ChurchInfoActivity,
 * or a subclass, directly without reflection.
 */
public class ChurchInfoActivity$$ViewBinder<T extends ChurchInfoActivity> implements ViewBinder<T> {

    /**
     * Each clickable view is looked up once, and that same View object is both cast into its field
     * and given its listener. The Strings passed in are descriptions used in failure messages;
     * they name the field and, for clickable views, the onClick method.
     */
    @Override
    public void bind(Finder finder, final T activity, Object source) {
        // findRequiredView throws when the id is missing from source instead of returning null, so
        // a layout without this view fails here at bind time.
        View view = (View) finder.findRequiredView(source, R.id.iv_common_top_bar_back, "field 'iv_common_top_bar_back' and method 'onClick'");
        // castView checks that the View really is an ImageView; a different widget type under this
        // id throws, with the field description in the message.
        activity.iv_common_top_bar_back = (ImageView) finder.castView(view, R.id.iv_common_top_bar_back, "field 'iv_common_top_bar_back'");
        // The listener goes on the looked-up View rather than on the field, which is the same
        // object; it only forwards to activity.onClick, which dispatches by id.
        view.setOnClickListener(new BackClickListener(this, activity));
        activity.rl_view_common_topbar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_view_common_topbar, "field 'rl_view_common_topbar'"), R.id.rl_view_common_topbar, "field 'rl_view_common_topbar'");
        activity.tv_common_top_bar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_common_top_bar_title, "field 'tv_common_top_bar_title'"), R.id.tv_common_top_bar_title, "field 'tv_common_top_bar_title'");
        activity.iv_activity_church_info_contact = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_activity_church_info_contact, "field 'iv_activity_church_info_contact'"), R.id.iv_activity_church_info_contact, "field 'iv_activity_church_info_contact'");
        activity.iv_activity_church_info_about_us = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_activity_church_info_about_us, "field 'iv_activity_church_info_about_us'"), R.id.iv_activity_church_info_about_us, "field 'iv_activity_church_info_about_us'");
        activity.tv_activity_church_info_intro = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_church_info_intro, "field 'tv_activity_church_info_intro'"), R.id.tv_activity_church_info_intro, "field 'tv_activity_church_info_intro'");
        View view1 = (View) finder.findRequiredView(source, R.id.rl_activity_church_info_contact, "field 'rl_activity_church_info_contact' and method 'onClick'");
        activity.rl_activity_church_info_contact = (RelativeLayout) finder.castView(view1, R.id.rl_activity_church_info_contact, "field 'rl_activity_church_info_contact'");
        // Like the back arrow, this row and the intro, about-us and change-password rows all
        // forward to the one onClick method, so a new clickable view needs both a listener here
        // and a case in that switch.
        view1.setOnClickListener(new ContactClickListener(this, activity));
        activity.tv_activity_church_info_about_us = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_church_info_about_us, "field 'tv_activity_church_info_about_us'"), R.id.tv_activity_church_info_about_us, "field 'tv_activity_church_info_about_us'");
        View view2 = (View) finder.findRequiredView(source, R.id.rl_activity_church_info_intro, "field 'rl_activity_church_info_intro' and method 'onClick'");
        activity.rl_activity_church_info_intro = (RelativeLayout) finder.castView(view2, R.id.rl_activity_church_info_intro, "field 'rl_activity_church_info_intro'");
        view2.setOnClickListener(new IntroClickListener(this, activity));
        View view3 = (View) finder.findRequiredView(source, R.id.rl_activity_church_info_about_us, "field 'rl_activity_church_info_about_us' and method 'onClick'");
        activity.rl_activity_church_info_about_us = (RelativeLayout) finder.castView(view3, R.id.rl_activity_church_info_about_us, "field 'rl_activity_church_info_about_us'");
        view3.setOnClickListener(new AboutUsClickListener(this, activity));
        activity.tv_activity_church_info_contact = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_church_info_contact, "field 'tv_activity_church_info_contact'"), R.id.tv_activity_church_info_contact, "field 'tv_activity_church_info_contact'");
        activity.iv_activity_church_info_intro = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_activity_church_info_intro, "field 'iv_activity_church_info_intro'"), R.id.iv_activity_church_info_intro, "field 'iv_activity_church_info_intro'");
        // Field and id differ in name here: the field is btn_loginout but the layout id is
        // btn_activity_church_info_loginout, and the description string names the field.
        activity.btn_loginout = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_activity_church_info_loginout, "field 'btn_loginout'"), R.id.btn_activity_church_info_loginout, "field 'btn_loginout'");
        activity.iv_up_pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_activity_church_info_up_pic, "field 'iv_up_pic'"), R.id.iv_activity_church_info_up_pic, "field 'iv_up_pic'");
        View view4 = (View) finder.findRequiredView(source, R.id.rl_activity_church_info_change_pwd, "field 'rl_change_pwd' and method 'onClick'");
        activity.rl_change_pwd = (RelativeLayout) finder.castView(view4, R.id.rl_activity_church_info_change_pwd, "field 'rl_change_pwd'");
        view4.setOnClickListener(new ChangePwdClickListener(this, activity));
    }

    /**
     * Nulls exactly the fifteen fields that bind assigned, dropping the activity's view
     * references; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T activity) {
        activity.iv_common_top_bar_back = null;
        activity.rl_view_common_topbar = null;
        activity.tv_common_top_bar_title = null;
        activity.iv_activity_church_info_contact = null;
        activity.iv_activity_church_info_about_us = null;
        activity.tv_activity_church_info_intro = null;
        activity.rl_activity_church_info_contact = null;
        activity.tv_activity_church_info_about_us = null;
        activity.rl_activity_church_info_intro = null;
        activity.rl_activity_church_info_about_us = null;
        activity.tv_activity_church_info_contact = null;
        activity.iv_activity_church_info_intro = null;
        activity.btn_loginout = null;
        activity.iv_up_pic = null;
        activity.rl_change_pwd = null;
    }

    /**
     * Forwards a click on the back arrow to the activity. DebouncingOnClickListener calls doClick
     * in place of onClick and drops clicks that arrive before it re-enables itself.
     */
    private static final class BackClickListener extends DebouncingOnClickListener {
        private ChurchInfoActivity activity;

        /**
         * The binder argument is accepted but not stored; only the activity is kept.
         */
        BackClickListener(ChurchInfoActivity$$ViewBinder binder, ChurchInfoActivity activity) {
            this.activity = activity;
        }

        /**
         * Passes the clicked View through unchanged so onClick can switch on its id.
         */
        @Override
        public final void doClick(View view) {
            this.activity.onClick(view);
        }
    }

    /**
     * Same forwarding as BackClickListener, attached to the contact row.
     */
    private static final class ContactClickListener extends DebouncingOnClickListener {
        private ChurchInfoActivity activity;

        ContactClickListener(ChurchInfoActivity$$ViewBinder binder, ChurchInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            this.activity.onClick(view);
        }
    }

    /**
     * Same forwarding as BackClickListener, attached to the intro row.
     */
    private static final class IntroClickListener extends DebouncingOnClickListener {
        private ChurchInfoActivity activity;

        IntroClickListener(ChurchInfoActivity$$ViewBinder binder, ChurchInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            this.activity.onClick(view);
        }
    }

    /**
     * Same forwarding as BackClickListener, attached to the about-us row.
     */
    private static final class AboutUsClickListener extends DebouncingOnClickListener {
        private ChurchInfoActivity activity;

        AboutUsClickListener(ChurchInfoActivity$$ViewBinder binder, ChurchInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            this.activity.onClick(view);
        }
    }

    /**
     * Same forwarding as BackClickListener, attached to the change-password row.
     */
    private static final class ChangePwdClickListener extends DebouncingOnClickListener {
        private ChurchInfoActivity activity;

        ChangePwdClickListener(ChurchInfoActivity$$ViewBinder binder, ChurchInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            this.activity.onClick(view);
        }
    }
}
