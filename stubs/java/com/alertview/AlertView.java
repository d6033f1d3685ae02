// Stand-in for the AlertView library's com.alertview.AlertView (a dialog library that no registry
// serves): an android.app.Dialog with the title, the message and one button per entry of the
// destructive and other arrays, in array order; a tap calls onItemClick(this, position) and
// dismisses. A cancel button, when given, reports position -1.
package com.alertview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView extends Dialog {

    /**
     * Only Alert is defined in this stub, unlike the AlertView library, whose Style also has
     * ActionSheet.
     */
    public enum Style {
        Alert
    }

    /**
     * The style argument is ignored in this stub, so every dialog gets the same layout; the
     * library lays out an ActionSheet differently from an Alert.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            root.addView(titleView);
        }
        if (msg != null) {
            TextView msgView = new TextView(context);
            msgView.setText(msg);
            root.addView(msgView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons);
        if (cancel != null) {
            addButton(buttons, cancel, -1, onItemClickListener);
        }
        int position = 0;
        for (String[] entries : new String[][]{destructive, others}) {
            if (entries != null) {
                for (String entry : entries) {
                    addButton(buttons, entry, position++, onItemClickListener);
                }
            }
        }
        setContentView(root);
    }

    private void addButton(LinearLayout buttons, String text, final int position,
                           final OnItemClickListener listener) {
        Button button = new Button(buttons.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
