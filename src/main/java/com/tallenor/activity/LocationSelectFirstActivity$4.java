package com.tallenor.activity;

import android.os.Handler;
import android.os.Message;

final class LocationSelectFirstActivity$4
        extends Handler
{
    private LocationSelectFirstActivity activity;

    LocationSelectFirstActivity$4(LocationSelectFirstActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 17:
                String cityBack = message.obj.toString();
                if ((cityBack != null) && (cityBack != null))
                {
                    this.activity.cityTextView.setText(message.obj.toString());
                    this.activity.locationClient.stop();
                }
                else
                {
                    this.activity.cityTextView.setText("定位失败");
                }
                break;
            case 4369:
                this.activity.cityTextView.setText(message.obj.toString());
        }
    }
}
