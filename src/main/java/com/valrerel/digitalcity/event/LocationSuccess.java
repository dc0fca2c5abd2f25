package com.valrerel.digitalcity.event;

/**
 * 定位成功
 */
public class LocationSuccess {
}
