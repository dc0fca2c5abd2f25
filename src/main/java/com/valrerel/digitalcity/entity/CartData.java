package com.valrerel.digitalcity.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The units of one product in the cart (one Food per unit), keyed by the product id.
 */
public class CartData implements Serializable {
    private int id;
    private List<Food> list;
    private String taste;
    private String memo;

    public CartData(int id, List<Food> list) {
        this.id = id;
        this.list = list;
    }

    public int getId() {
        return id;
    }

    public List<Food> getList() {
        return list;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
