/*
 * Holds a member's profile and account data on top of Base, and is Serializable so instances can
 * be written with Java object serialization. Each field is a plain value with its own getter and
 * setter. Only getSex changes what it returns, giving 0 instead of null, while the other
 * wrapper-typed getters pass null through.
 */
package com.valrerel.digitalcity.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class Member extends Base implements Serializable {

    private String mobile;
    private String nickName;
    private String logo;
    private Long recommendCount;
    /**
     * Money is kept as BigDecimal, so decimal amounts keep their exact scale instead of picking up
     * binary floating-point error.
     */
    private BigDecimal amount;
    /**
     * These are Integer flags rather than booleans, and their getters do not default them, so
     * callers must handle null.
     */
    private Integer isSetWithdrawPassword;
    private Integer isHaveBankAccount;
    // 推荐码
    private String recCode;
    // 推荐码图片
    private String recCodeImage;

    private Integer sex;


    /**
     * A sex that was never set, or was set to null, reads as 0, so callers can unbox it without a
     * null check.
     */
    public Integer getSex() {
        return sex==null?0:sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Long getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(Long recommendCount) {
        this.recommendCount = recommendCount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Integer getIsSetWithdrawPassword() {
        return isSetWithdrawPassword;
    }

    public void setIsSetWithdrawPassword(Integer isSetWithdrawPassword) {
        this.isSetWithdrawPassword = isSetWithdrawPassword;
    }

    public Integer getIsHaveBankAccount() {
        return isHaveBankAccount;
    }

    public void setIsHaveBankAccount(Integer isHaveBankAccount) {
        this.isHaveBankAccount = isHaveBankAccount;
    }

    public String getRecCode() {
        return recCode;
    }

    public void setRecCode(String recCode) {
        this.recCode = recCode;
    }

    public String getRecCodeImage() {
        return recCodeImage;
    }

    public void setRecCodeImage(String recCodeImage) {
        this.recCodeImage = recCodeImage;
    }
}
