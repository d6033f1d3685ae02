/*
 * A RelativeLayout that hands the Checkable calls on to its first direct child that is itself
 * Checkable. That child is found when the layout is attached to a window and forgotten when it is
 * detached. Before attachment, or with no such child, setChecked and toggle do nothing and
 * isChecked reports false.
 */
package com.tallenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    private View mCheckable;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int childCount = getChildCount();
        // Only direct children are searched, and the loop stops at the first match, so any later
        // Checkable children are ignored.
        for (int i = 0; i < childCount; ++i) {
            View v = getChildAt(i);
            if (v instanceof Checkable) {
                mCheckable = v;
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mCheckable = null;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mCheckable != null) {
            ((Checkable) mCheckable).setChecked(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return (mCheckable != null) && ((Checkable) mCheckable).isChecked();
    }

    @Override
    public void toggle() {
        if (mCheckable != null) {
            Checkable c = (Checkable) mCheckable;
            c.setChecked(!c.isChecked());
        }
    }
}
