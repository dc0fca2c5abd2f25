/*
 * Menu node used at two levels. A category carries catId, catName and proList, while each product
 * inside proList carries productId, name, image, price, discountPrice and soldCount. Setters exist
 * only for productId, catId and catName, so only those can be stamped onto an entry after it is
 * built.
 */
package com.valrerel.digitalcity.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One menu entry of mobi/pro/getShopOrder: at the top level a category (catId, name, proList), inside
 * proList a product. Serializable: it travels inside CartData as an extra.
 */
public class Food implements Serializable {
    private int productId;
    private String name;
    private String image;
    private String desc;
    private int soldCount;
    private double price;
    private double discountPrice;
    private int catId;
    private String catName;
    /**
     * Same type as the enclosing entry, which makes the menu a two-level tree of Food. The list
     * stays null on entries where it is unset.
     */
    private List<Food> proList;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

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

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public List<Food> getProList() {
        return proList;
    }
}
