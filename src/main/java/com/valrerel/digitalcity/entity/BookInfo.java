package com.valrerel.digitalcity.entity;

/**
 * One booking of the user's booking list; status null: pending, 1: agreed, 2: refused.
 */
public class BookInfo extends Base {
    private String name;
    private String logo;
    private String createTime;
    private String reserveTime;
    private Integer status;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public Integer getStatus() {
        return status;
    }
}
