package com.valrerel.digitalcity.entity;

/**
 * Detail of one booking; status null or 0: pending, 1: agreed, 2: refused (see refuseReason).
 */
public class ResDetailDto {
    private String name;
    private String logo;
    private String userMobile;
    private Integer num;
    /** The booker's calls so far, points and share of calls that came to a deal, in percent. */
    private Integer orderNum;
    private Integer score;
    private Integer successRate;
    private DCRoomType resType;
    private String reserveTime;
    private String memo;
    private Integer status;
    private String refuseReason;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public Integer getNum() {
        return num;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getSuccessRate() {
        return successRate;
    }

    public DCRoomType getResType() {
        return resType;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getStatus() {
        return status;
    }

    public String getRefuseReason() {
        return refuseReason;
    }
}
