/*
 * A wallet's id with two BigDecimal amounts, balance and commissionBanlance, readable through
 * getters only.
 */
package com.valrerel.digitalcity.entity;

import java.math.BigDecimal;

public class Wallet {
    private int id;
    private BigDecimal balance;
    private BigDecimal commissionBanlance;

    public int getId() {
        return id;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getCommissionBanlance() {
        return commissionBanlance;
    }
}
