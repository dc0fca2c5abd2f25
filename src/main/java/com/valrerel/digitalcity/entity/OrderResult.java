package com.valrerel.digitalcity.entity;

/**
 * The answer to a new food order, handed on to payment.
 */
public class OrderResult {
    private String orderNo;
    private String totalFee;
    private String description;

    public String getOrderNo() {
        return orderNo;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getDescription() {
        return description;
    }
}
