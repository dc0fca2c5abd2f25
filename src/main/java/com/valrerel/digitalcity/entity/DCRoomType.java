package com.valrerel.digitalcity.entity;

/**
 * A kind of room or table a shop takes bookings for.
 */
public class DCRoomType extends Base {
    private String name;

    public String getName() {
        return name;
    }
}
