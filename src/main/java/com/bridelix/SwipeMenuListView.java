/*
 * Turns a ListView into one whose rows slide left to uncover a row of menu buttons. setAdapter
 * wraps the caller's adapter in MenuAdapter, so every row is a MenuRow that holds the adapter's
 * view and a menu built on first swipe. dispatchTouchEvent sorts each gesture into a vertical
 * scroll, a horizontal swipe of the touched row, or a touch away from the open row that only
 * closes it. openRow holds the one open row; open and close set it, and setAdapter and getView
 * clear it. Listeners hear swipe start and end, menu open and close, and item clicks with the
 * adapter position.
 */
package com.bridelix;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.tallenor.base.SwipeCommonAdapter;

/**
 * A ListView whose rows swipe left to show a menu made by its SwipeMenuCreator. Positions given to the
 * listeners are the adapter's, without header rows. A row whose SwipeCommonAdapter says no does not
 * swipe; touching another row closes an open menu.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private OnMenuStateChangeListener onMenuStateChangeListener;
    private Interpolator closeInterpolator;
    /** The adapter given to setAdapter, which the list wraps so that each row carries its menu. */
    private ListAdapter rowAdapter;

    /**
     * Minimum finger travel, in pixels for this screen, before a move counts as a scroll or a
     * swipe.
     */
    private final int touchSlop;
    private float downX, downY;
    /**
     * touchRow is the row under this gesture's down event, null over headers, footers or empty
     * space; openRow is the row whose menu is open, at most one at a time.
     */
    private MenuRow touchRow, openRow;
    /**
     * touchRow's offset when the swipe began, so dragging a half-open or open row continues from
     * where it is instead of jumping to 0.
     */
    private int startOffset;
    /**
     * Per-gesture flags, reset on each down: swiping and scrolling exclude each other, and
     * ignoring swallows the rest of a gesture that only closed a menu.
     */
    private boolean swiping, scrolling, ignoring;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener onMenuStateChangeListener) {
        this.onMenuStateChangeListener = onMenuStateChangeListener;
    }

    public void setCloseInterpolator(Interpolator closeInterpolator) {
        this.closeInterpolator = closeInterpolator;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Kept unwrapped so canSwipe can ask a SwipeCommonAdapter. The open row belonged to the
        // old rows, so it is forgotten. A null adapter is passed through without a wrapper.
        rowAdapter = adapter;
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Closes the open menu, if any, animated with the close interpolator. */
    public void smoothCloseMenu() {
        if (openRow != null) {
            close(openRow);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                scrolling = false;
                touchRow = rowAt(ev.getX(), ev.getY());
                // A touch outside the open row only closes its menu.
                ignoring = openRow != null && touchRow != openRow;
                // touchRow is null away from the rows, so while a menu is open a touch there also
                // only closes it.
                if (ignoring) {
                    smoothCloseMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (ignoring) {
                    return true;
                }
                // dx grows as the finger moves left, the direction that opens a menu; dy is only
                // compared by size.
                float dx = downX - ev.getX();
                float dy = ev.getY() - downY;
                // A mostly vertical move past the slop marks the gesture as a scroll, and from
                // then on it can no longer become a swipe.
                if (!swiping && !scrolling && Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
                    scrolling = true;
                }
                // Either horizontal direction past the slop starts a swipe, so moving right on an
                // open row drags it shut.
                if (!swiping && !scrolling && Math.abs(dx) > touchSlop && touchRow != null && canSwipe(touchRow)) {
                    swiping = true;
                    startOffset = touchRow.offset;
                    // ListView gets a cancel so it drops its pressed state and any pending click
                    // or scroll; after this it sees no more events of the gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeStart(touchRow.position);
                    }
                }
                if (swiping) {
                    // Example: menu 300 px wide, row closed, finger 80 px left of the down point:
                    // offset 0 + 80 = 80. setOffset clamps the value between 0 and the menu width.
                    touchRow.setOffset(startOffset + dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ignoring) {
                    return true;
                }
                if (swiping) {
                    swiping = false;
                    // Only a release can open the menu. With menuWidth 300 the integer half is
                    // 150, so offset 151 opens and 150 closes. A cancel always closes.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && touchRow.offset > touchRow.menuWidth / 2) {
                        open(touchRow);
                    } else {
                        close(touchRow);
                    }
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeEnd(touchRow.position);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private MenuRow rowAt(float x, float y) {
        // pointToPosition and getFirstVisiblePosition both count header rows, so their difference
        // is the child index. Header and footer children are not MenuRows and give null.
        int position = pointToPosition((int) x, (int) y);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    private boolean canSwipe(MenuRow row) {
        // The adapter can veto by row.position, which is the adapter's own position without
        // headers. Otherwise the row swipes only if it has a menu with a width.
        if (rowAdapter instanceof SwipeCommonAdapter
                && !((SwipeCommonAdapter<?>) rowAdapter).getSwipEnableByPosition(row.position)) {
            return false;
        }
        return row.makeMenu();
    }

    private void open(MenuRow row) {
        // Opening snaps to the full width without animation. The listener is told only when the
        // open row changes.
        row.setOffset(row.menuWidth);
        if (openRow != row) {
            openRow = row;
            if (onMenuStateChangeListener != null) {
                onMenuStateChangeListener.onMenuOpen(row.position);
            }
        }
    }

    private void close(MenuRow row) {
        // The close animation runs whether or not this was the open row; onMenuClose is told only
        // when it was.
        row.smoothClose();
        if (openRow == row) {
            openRow = null;
            if (onMenuStateChangeListener != null) {
                onMenuStateChangeListener.onMenuClose(row.position);
            }
        }
    }

    /** A row: the adapter's view, with the menu behind its right edge; offset is how far it is open. */
    private class MenuRow extends FrameLayout {

        /**
         * The item this row view shows, set on each getView. Item clicks read it at click time, so
         * a recycled row reports its current item.
         */
        int position;
        View content;
        SwipeMenu menu;
        LinearLayout menuView;
        /**
         * Sum of the item widths in pixels, fixed when the menu is built; 0 until then.
         */
        int menuWidth;
        int offset;
        /**
         * Running or finished close animation. Only setOffset clears it, and while it is set the
         * menu stays hidden.
         */
        private ValueAnimator closing;

        MenuRow() {
            super(SwipeMenuListView.this.getContext());
        }

        void setContent(View view) {
            // The inner adapter may return the same view it was given; then nothing is removed or
            // re-added.
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Index 0 keeps the content beneath the menu view. The width fills the row, and
                // the height follows the adapter view's own params, or wraps when it has none.
                addView(view, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        params == null ? LayoutParams.WRAP_CONTENT : params.height));
            }
        }

        /** Makes the menu the first time this row opens; false when there is nothing to show. */
        boolean makeMenu() {
            // Built once per row view and kept when the view is recycled, so the creator runs once
            // for each MenuRow, not once for each item. With no creator set, nothing is built and
            // the row cannot swipe.
            if (menu == null && menuCreator != null) {
                menu = new SwipeMenu();
                menuCreator.create(menu);
                menuView = new LinearLayout(getContext());
                menuView.setVisibility(GONE);
                for (int i = 0; i < menu.items.size(); i++) {
                    SwipeMenuItem item = menu.items.get(i);
                    menuView.addView(itemView(item, i), new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                    // Example: items 180 and 120 px wide give menuWidth 300. An empty menu, or all
                    // widths 0, gives 0, and makeMenu returns false.
                    menuWidth += item.width;
                }
                // Gravity END pins the menu to the right edge; show shifts it right by the part
                // that is still closed.
                addView(menuView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
            }
            return menu != null && menuWidth > 0;
        }

        private TextView itemView(SwipeMenuItem item, final int index) {
            TextView view = new TextView(getContext());
            view.setBackground(item.background);
            view.setGravity(Gravity.CENTER);
            // TextView.setTextSize with one argument takes sp, the unit the item's size is in.
            view.setTextSize(item.titleSize);
            view.setTextColor(item.titleColor);
            view.setText(item.title);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        // position is read here at click time, not when the view was made; index
                        // is the item's place in the menu.
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                }
            });
            return view;
        }

        void setOffset(float value) {
            // A drag or an open takes over from a running close animation.
            if (closing != null) {
                closing.cancel();
                closing = null;
            }
            // Example with menuWidth 300: 350 gives 300, -20 gives 0, and 120.7 gives 120.
            show((int) Math.max(0, Math.min(value, menuWidth)));
        }

        void smoothClose() {
            // Returns early when the row is closed, or when closing still holds an animator,
            // running or finished.
            if (closing != null || offset == 0) {
                return;
            }
            // Animates the offset from its current value to 0 over 350 ms, using the close
            // interpolator when one is set.
            closing = ValueAnimator.ofInt(offset, 0);
            closing.setDuration(350);
            if (closeInterpolator != null) {
                closing.setInterpolator(closeInterpolator);
            }
            closing.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    show((Integer) animation.getAnimatedValue());
                }
            });
            closing.start();
            // Reapplies the current offset now that closing is set, which hides the menu without
            // waiting for an animation frame.
            show(offset);
        }

        private void show(int value) {
            offset = value;
            // Example: menuWidth 300, offset 120: the content moves 120 px left and the menu sits
            // 180 px right of its place, so its left 120 px show.
            content.setTranslationX(-offset);
            if (menuView != null) {
                menuView.setTranslationX(menuWidth - offset);
                // A closing menu is gone at once; only the content slides back.
                menuView.setVisibility(offset > 0 && closing == null ? VISIBLE : GONE);
            }
        }
    }

    /** Wraps the caller's adapter: each row view is a MenuRow around the adapter's own view. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A convertView comes from this adapter, so it is a MenuRow. Its old content is handed
            // to the inner adapter as that adapter's own convertView.
            MenuRow row = convertView == null ? new MenuRow() : (MenuRow) convertView;
            row.setContent(adapter.getView(position, row.content, parent));
            // A row view shown for another item starts closed.
            if (row == openRow) {
                openRow = null;
            }
            // Every bound row starts closed, and any close animation on it is cancelled.
            row.setOffset(0);
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Passing the inner view types through means a recycled MenuRow holds content of the
            // type the inner adapter expects back.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
