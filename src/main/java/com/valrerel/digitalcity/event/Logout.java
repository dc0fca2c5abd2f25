package com.valrerel.digitalcity.event;

/**
 * 退出
 */
public class Logout {
}
