package com.valrerel.digitalcity.entity;

import java.io.Serializable;

/**
 * A bound bank card. Serializable: it is handed back as the extra "card".
 */
public class Card implements Serializable {
    private String bankName;
    private String bankAccount;
    private String userName;

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getUserName() {
        return userName;
    }
}
