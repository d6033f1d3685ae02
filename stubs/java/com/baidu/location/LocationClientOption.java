// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (location request
// settings). The stand-in client reads none of them: it always reports the last known location once.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    public void setIsNeedLocationDescribe(boolean isNeed) {
    }

    public void setIsNeedLocationPoiList(boolean isNeed) {
    }

    public void setServiceName(String name) {
    }

    public void setAddrType(String addrType) {
    }

    public void setPriority(int priority) {
    }

    public void disableCache(boolean disable) {
    }
}
