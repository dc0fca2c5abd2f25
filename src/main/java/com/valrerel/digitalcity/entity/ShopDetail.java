/*
 * Shop description and opening time, both Strings with getters only.
 */
package com.valrerel.digitalcity.entity;

public class ShopDetail {
    private String desc;
    private String openTime;

    public String getDesc() {
        return desc;
    }

    public String getOpenTime() {
        return openTime;
    }
}
