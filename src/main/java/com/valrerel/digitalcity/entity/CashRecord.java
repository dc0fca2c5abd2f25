/*
 * Withdrawal record with getters only. The amount is a String, which CashrecordAdapter shows
 * through the price format.
 */
package com.valrerel.digitalcity.entity;

/**
 * One withdrawal record.
 */
public class CashRecord {
    private String bankName;
    private String amount;
    private String createTime;

    public String getBankName() {
        return bankName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
