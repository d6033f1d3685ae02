/*
 * Draws SideBar.letters in equal rows over the view's height and maps a touch's y to a row. chosen
 * carries the highlighted row from touch handling to onDraw, and every touch ends with invalidate,
 * so the highlight follows the finger.
 */
package com.tallenor.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条: touching a letter shows it in the hint view and tells the listener.
 */
public class SideBar extends View {

    /**
     * This order sets both the drawing order and the letter handed to the listener; "#" last
     * matches PinyinComparator.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private SectionChangeListener listener;
    private TextView hintView;
    /**
     * -1 means no row is highlighted.
     */
    private int chosen = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setOnSectionChangeListener(SectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A height of 540 gives 27 rows of 20 px; with a width of 40 the text size is 16.
        float rowHeight = getHeight() / (float) letters.length;
        paint.setTextSize(Math.min(rowHeight, getWidth()) * 0.8f);
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            float x = (getWidth() - paint.measureText(letters[i])) / 2;
            // Each letter's baseline sits at the bottom of its row.
            canvas.drawText(letters[i], x, rowHeight * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y 250 on a height of 540 gives 250/540*27 = 12.5, truncated to 12, which is "M".
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (hintView != null) hintView.setVisibility(View.INVISIBLE);
        } else if (index != chosen && index >= 0 && index < letters.length) {
            chosen = index;
            if (hintView != null) {
                hintView.setText(letters[index]);
                hintView.setVisibility(View.VISIBLE);
            }
            if (listener != null) listener.onSectionSelected(letters[index]);
        }
        invalidate();
        // Returning true keeps the move and up events coming after the down event.
        return true;
    }
}
