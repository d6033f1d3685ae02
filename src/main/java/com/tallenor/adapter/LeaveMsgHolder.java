/*
 * Groups the views of one leave-message row: the received text, send button, content, two avatars,
 * reply area and edit field, an action area and a bottom bar. Each holder is built with a
 * LeaveMsgAdapter.
 */
package com.tallenor.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class LeaveMsgHolder
{
    TextView receivedTextView;
    TextView sendButton;
    TextView contentView;
    ImageView avatarView;
    ImageView sentAvatarView;
    RelativeLayout replyLayout;
    EditText replyEdit;
    RelativeLayout actionLayout;
    LinearLayout bottomLayout;

    LeaveMsgHolder(LeaveMsgAdapter adapter)
    {
    }
}
