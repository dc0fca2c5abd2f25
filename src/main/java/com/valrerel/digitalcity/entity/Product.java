/*
 * Product with name, picture, description, sales count, a double price and a double discount
 * price, getters only. Unlike Food, it has no id or category.
 */
package com.valrerel.digitalcity.entity;

public class Product {
    private String name;
    private String image;
    private String desc;
    private int soldCount;
    private double price;
    private double discountPrice;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }
}
