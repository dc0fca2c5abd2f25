/*
 * Read-only order line holding a product name, a picture, a double price and an int quantity.
 * There are getters only; no setter or constructor fills the fields.
 */
package com.valrerel.digitalcity.entity;

/**
 * One dish line of an order detail.
 */
public class BaseProduct {
    private String proName;
    private String proImage;
    private double price;
    private int num;

    public String getProName() {
        return proName;
    }

    public String getProImage() {
        return proImage;
    }

    public double getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }
}
