/*
 * Order detail extending Order, so it also has callId, catCallName and createTime plus the fields
 * of BaseOrder. It adds taste, ticket image and number, dish lines, price, essential and distance.
 */
package com.valrerel.digitalcity.entity;

import java.util.List;

/**
 * Detail of a food order (OrderDetailActivity) or of a call order (CallOrderDetailActivity).
 */
public class OrderDetail extends Order {
    private String personalTaste;
    private String ticketImage;
    private String ticketNo;
    private List<BaseProduct> items;
    /**
     * price is a String here, while each BaseProduct line holds a double price; nothing here ties
     * the two together.
     */
    private String price;
    private String essential;
    private String distance;

    public String getPersonalTaste() {
        return personalTaste;
    }

    public String getTicketImage() {
        return ticketImage;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public List<BaseProduct> getItems() {
        return items;
    }

    public String getPrice() {
        return price;
    }

    public String getEssential() {
        return essential;
    }

    public String getDistance() {
        return distance;
    }
}
