/*
 * Binds the four views of the manager-choice screen into the activity's package-visible fields and
 * sends clicks on the back and confirm views to the activity's onClick. bind must run after the
 * layout is set, because each id is looked up in source. unbind nulls the same four fields so the
 * activity no longer holds the views. Both click listeners extend ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeated clicks before they reach onClick.
 */
package com.tallenor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class CheckManagerChooseActivity$$ViewBinder<T extends CheckManagerChooseActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent, and the description string is what its
        // error message names.
        View view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'mBack' and method 'onClick'");
        target.mBack = (Button) finder.castView(view, R.id.btn_back, "field 'mBack'");
        // The same view variable is reused for the next lookup, so the listener has to be attached
        // before it is reassigned.
        view.setOnClickListener(new BackClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.iv_add_ok, "field 'mAddOk' and method 'onClick'");
        target.mAddOk = (TextView) finder.castView(view, R.id.iv_add_ok, "field 'mAddOk'");
        view.setOnClickListener(new ConfirmClickListener(this, target));
        // The list and the empty-state text take no clicks, so the lookup and the cast share one
        // expression.
        target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_check_choose_auth, "field 'mListView'"), R.id.lv_check_choose_auth, "field 'mListView'");
        target.mEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_check_choose_empty, "field 'mEmpty'"), R.id.tv_check_choose_empty, "field 'mEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mAddOk = null;
        target.mListView = null;
        target.mEmpty = null;
    }

    /**
     * Forwards a debounced click to the activity, whose onClick tells the back and confirm views
     * apart by id.
     */
    private static final class BackClickListener extends DebouncingOnClickListener {
        private CheckManagerChooseActivity activity;

        BackClickListener(CheckManagerChooseActivity$$ViewBinder binder, CheckManagerChooseActivity target) {
            super();
            this.activity = target;
        }

        @Override
        public final void doClick(View view) {
            this.activity.onClick(view);
        }
    }

    /**
     * Differs from BackClickListener only in name; both call the same onClick.
     */
    private static final class ConfirmClickListener extends DebouncingOnClickListener {
        private CheckManagerChooseActivity activity;

        ConfirmClickListener(CheckManagerChooseActivity$$ViewBinder binder, CheckManagerChooseActivity target) {
            super();
            this.activity = target;
        }

        @Override
        public final void doClick(View view) {
            this.activity.onClick(view);
        }
    }
}
