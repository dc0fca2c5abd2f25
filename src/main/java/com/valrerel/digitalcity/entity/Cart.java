package com.valrerel.digitalcity.entity;

/**
 * One line of the "pros" JSON that an order sends; the field names are its keys.
 */
public class Cart {
    private int productId;
    private int num;
    private String taste;
    private String personalAsk;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public void setPersonalAsk(String personalAsk) {
        this.personalAsk = personalAsk;
    }
}
