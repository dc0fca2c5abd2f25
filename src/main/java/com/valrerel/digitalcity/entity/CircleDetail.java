/*
 * Getters-only shop entry of a circle. takeCount is a boxed Integer, so an absent value reads as
 * null rather than 0. distance is kept as an unparsed String.
 */
package com.valrerel.digitalcity.entity;

/**
 * A shop of a circle.
 */
public class CircleDetail {
    private String name;
    private String image;
    private String address;
    private String topProName;
    private String distance;
    private Integer takeCount;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getTopProName() {
        return topProName;
    }

    public String getDistance() {
        return distance;
    }

    public Integer getTakeCount() {
        return takeCount;
    }
}
