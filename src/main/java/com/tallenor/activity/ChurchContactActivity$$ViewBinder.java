/*
 * Binds the back and save buttons and the four contact EditTexts of the church contact screen into
 * the activity's fields, and sends both button clicks to the activity's onClick. bind looks up
 * each id in source and casts it to the field's type. unbind nulls the same six fields. Each
 * listener class extends DebouncingOnClickListener and passes the clicked view to onClick, which
 * tells the buttons apart by id.
 */
package com.tallenor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tallenor.church.R;

public class ChurchContactActivity$$ViewBinder<T extends ChurchContactActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // If the id is missing, findRequiredView fails with this description in its message.
        View view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'mBack' and method 'onClick'");
        target.mBack = (Button) finder.castView(view, R.id.btn_back, "field 'mBack'");
        // The listener is attached before view is reused for the save button.
        view.setOnClickListener(new BackClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.btn_save, "field 'mSave' and method 'onClick'");
        target.mSave = (Button) finder.castView(view, R.id.btn_save, "field 'mSave'");
        view.setOnClickListener(new SaveClickListener(this, target));
        // The four EditTexts need no listener, so each lookup and cast share one expression. The
        // field name mChurchAdress is kept as spelled because the activity declares it that way.
        target.mChurchAdress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_church_address, "field 'mChurchAdress'"), R.id.et_church_address, "field 'mChurchAdress'");
        target.mChurchTel = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_church_tel, "field 'mChurchTel'"), R.id.et_church_tel, "field 'mChurchTel'");
        target.mChurchEmail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_church_email, "field 'mChurchEmail'"), R.id.et_church_email, "field 'mChurchEmail'");
        target.mChurchUrl = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_church_url, "field 'mChurchUrl'"), R.id.et_church_url, "field 'mChurchUrl'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the activity stops holding the views.
        target.mBack = null;
        target.mSave = null;
        target.mChurchAdress = null;
        target.mChurchTel = null;
        target.mChurchEmail = null;
        target.mChurchUrl = null;
    }

    /**
     * Forwards a debounced back click to the activity's onClick.
     */
    private static final class BackClickListener extends DebouncingOnClickListener {
        private ChurchContactActivity activity;

        BackClickListener(ChurchContactActivity$$ViewBinder binder, ChurchContactActivity target) {
            super();
            this.activity = target;
        }

        @Override
        public final void doClick(View view) {
            this.activity.onClick(view);
        }
    }

    /**
     * Forwards a debounced save click. The activity decides whether a request is sent.
     */
    private static final class SaveClickListener extends DebouncingOnClickListener {
        private ChurchContactActivity activity;

        SaveClickListener(ChurchContactActivity$$ViewBinder binder, ChurchContactActivity target) {
            super();
            this.activity = target;
        }

        @Override
        public final void doClick(View view) {
            this.activity.onClick(view);
        }
    }
}
