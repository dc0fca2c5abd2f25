package com.valrerel.digitalcity.event;

/**
 * 订单支付成功
 */
public class PaySuccess {
}
