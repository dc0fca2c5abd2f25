package com.valrerel.digitalcity.event;

/**
 * 积分更新
 */
public class CoinUpdate {
}
