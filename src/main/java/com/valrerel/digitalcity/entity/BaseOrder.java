/*
 * Carries the data of one order as mutable properties: shop details, table, party size, arrival
 * time, meal type, fee and identifiers as strings, with status, cookStatus and shopId as ints that
 * stay 0 until set. Every field except orderNo has a getter and a setter. All fields except
 * description are protected, so subclasses can also read and assign them directly.
 */
package com.valrerel.digitalcity.entity;

public class BaseOrder {
    protected String isRoom;
    protected String shopAddress;
    protected String personNum;
    protected String arriveTime;
    /**
     * A plain int, so an order whose status was never set reads as 0 rather than null; the same
     * holds for shopId and cookStatus.
     */
    protected int status;
    protected String shopName;
    protected int shopId;
    protected String tableNum;
    protected String shopPhone;
    protected String orderId;
    protected String mealType;
    /**
     * The fee is held as text and returned exactly as given; no parsing or arithmetic happens in
     * this class.
     */
    protected String totalFee;
    protected int cookStatus;
    /**
     * Private, unlike the other fields, so subclasses reach it only through getDescription and
     * setDescription.
     */
    private String description;
    protected String orderNo;

    public void setIsRoom(String isRoom) {
        this.isRoom = isRoom;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setTableNum(String tableNum) {
        this.tableNum = tableNum;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getIsRoom() {
        return isRoom;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getPersonNum() {
        return personNum;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public int getStatus() {
        return status;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopId() {
        return shopId;
    }

    public String getTableNum() {
        return tableNum;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMealType() {
        return mealType;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public int getCookStatus() {
        return cookStatus;
    }

    public void setCookStatus(int cookStatus) {
        this.cookStatus = cookStatus;
    }

    /**
     * Only a getter exists here, so the value comes from a subclass assigning the protected field;
     * otherwise it stays null.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
