// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (a located position with its city).
package com.baidu.location;

public class BDLocation {

    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    /** The city name, such as 北京市; null when the city is unknown. */
    public String getCity() {
        return city;
    }
}
