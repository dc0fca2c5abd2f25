/*
 * Event carrying a call id that is fixed at construction and read-only afterwards.
 */
package com.valrerel.digitalcity.event;

/**
 * 新订单
 */
public class NewOrder {
    private String callId;

    public NewOrder(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }
}
