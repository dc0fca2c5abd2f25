/*
 * Shop entry with getters only. shopId and productId are boxed, so absent values read as null.
 * Coordinates, distance and prices are Strings that callers must parse or format.
 * CollectShopAdapter shows name, image, address and distance, and CollecProductAdapter reads
 * productId, price and soldCount from the same type.
 */
package com.valrerel.digitalcity.entity;

import java.util.List;

/**
 * A shop in the lists and on the shop page; the collected-product list also comes as Shops,
 * carrying productId and price.
 */
public class Shop {
    private Long shopId;
    /**
     * CollecProductAdapter sets this as the row tag under R.id.action0. Because it is an Integer,
     * an absent id becomes a null tag rather than 0.
     */
    private Integer productId;
    private String name;
    private String image;
    private String address;
    private String phone;
    /**
     * Latitude and longitude stay Strings, so any map or distance use must parse them; a missing
     * one is null.
     */
    private String latitude;
    private String longitude;
    private String slogan;
    private String distance;
    /**
     * An int flag, read through getIsHaveTop, that sits beside topProName and the two top-product
     * prices below.
     */
    private int isHaveTop;
    private String topProName;
    private String topProPrice;
    private String topProDiscountPrice;
    private String price;
    private int soldCount;
    private int commentCount;
    private int goodCount;
    private int popularity;
    private double stars;
    private List<String> images;

    public Long getShopId() {
        return shopId;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getDistance() {
        return distance;
    }

    public int getIsHaveTop() {
        return isHaveTop;
    }

    public String getTopProName() {
        return topProName;
    }

    public String getTopProPrice() {
        return topProPrice;
    }

    public String getTopProDiscountPrice() {
        return topProDiscountPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public int getPopularity() {
        return popularity;
    }

    public double getStars() {
        return stars;
    }

    public List<String> getImages() {
        return images;
    }
}
