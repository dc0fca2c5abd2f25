package com.valrerel.digitalcity.entity;

/**
 * An order as cancelOrder answers it, and a call order (呼单) as the call screens list it.
 */
public class Order extends BaseOrder {
    private Long callId;
    private String catCallName;
    private String createTime;

    public Long getCallId() {
        return callId;
    }

    public String getCatCallName() {
        return catCallName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
