package com.tallenor.activity;

import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位结果: posts the located city (without a trailing 市) to the activity's messageHandler as
 * what 17, or "定位失败" as what 4369.
 */
final class CityLocationListener implements BDLocationListener {

    private LocationSelectFirstActivity activity;

    CityLocationListener(LocationSelectFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        String city = location == null ? null : location.getCity();
        Message message = activity.messageHandler.obtainMessage();
        if (city == null || city.equals("")) {
            message.what = 4369;
            message.obj = "定位失败";
        } else {
            message.what = 17;
            message.obj = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        }
        activity.messageHandler.sendMessage(message);
    }
}
