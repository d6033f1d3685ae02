package com.tallenor.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the child views of one leave-message row; the constructor keeps nothing from its adapter
 * argument.
 */
final class LeaveMsgHolder
{
    TextView titleView;
    TextView timeView;
    TextView contentView;
    ImageView avatarView;
    ImageView sexView;
    RelativeLayout replyLayout;
    EditText replyEdit;
    RelativeLayout actionLayout;
    LinearLayout bottomLayout;

    LeaveMsgHolder(LeaveMsgAdapter adapter)
    {
    }
}
