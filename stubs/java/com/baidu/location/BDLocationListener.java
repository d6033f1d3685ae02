// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener (location service callback).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
