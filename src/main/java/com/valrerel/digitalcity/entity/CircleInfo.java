package com.valrerel.digitalcity.entity;

/**
 * A circle; count is the number of its shops.
 */
public class CircleInfo extends Base {
    private String name;
    private String introduce;
    private String logo;
    private Integer count;

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLogo() {
        return logo;
    }

    public Integer getCount() {
        return count;
    }
}
