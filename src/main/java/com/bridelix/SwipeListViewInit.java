/*
 * Sets up a SwipeMenuListView so that each menu its creator builds holds one red item with the
 * caller's title, and so that menus close with a bounce. The anonymous creator keeps the context
 * and title from this call and uses them in every later create call.
 */
package com.bridelix;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.BounceInterpolator;

import com.tallenor.church.R;

public class SwipeListViewInit {
    /**
     * Adds a single red swipe menu item with the given title to the list view.
     */
    public static void setSwipeItemListView(SwipeMenuListView swipeMenuListView, final Context context,final String redTitle) {
        // context and redTitle are final so that the creator can capture them. Every create call
        // adds exactly one item to the menu it is given.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(context);
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // getDimension returns pixels as a float, and the int cast drops any fraction.
                openItem.setWidth((int)context.getResources().getDimension(R.dimen.common_measure_150dp));

                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                openItem.setTitle(redTitle);

                menu.addMenuItem(openItem);
            }
        };
        swipeMenuListView.setMenuCreator(creator);
        swipeMenuListView.setCloseInterpolator(new BounceInterpolator());
    }
}
