/*
 * Event carrying the id of the city the location changed to.
 */
package com.valrerel.digitalcity.event;

/**
 * 位置信息更新
 */
public class LocationChange {
    private int cityId;

    public LocationChange(int id) {
        cityId = id;
    }

    public int getCityId() {
        return cityId;
    }
}
