/*
 * Holds shared constant values: key names for the chosen city and device location, the list page
 * size, and request addresses and a key for weather and card lookups.
 */
package com.valrerel.common.utils;

public class Constants {
    public static final String LOGIN_ID = "";
    public static final String CITY_ID = "CITY_ID";
    public static final String LOCATION_PROVINCE = "LOCATION_PROVINCE";
    public static final String LOCALTION_CITY = "LOCALTION_CITY";
    public static final String LONGITUDE = "LONGITUDE";//经度
    public static final String LATITUDE = "LATITUDE";//纬度
    public static final String LOCALTION_DISTRCT = "LOCALTION_DISTRCT";//区县
    public static final String LOCATION_ADDRESS = "LOCATION_ADDRESS";//地址
    public static final String LOCATION_STATUS = "LOCATION_STATUS";

    /**
     * Shared page length of 20 entries for paged lists.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Weather image address, followed by the base addresses for weather and card requests; the
     * name lookup expects the city pinyin appended to its end.
     */
    public static final String API_WEATHER_PIC = "http://api.map.baidu.com/images/weather/day/baoyu.png";
    public static final String API_WEATHER_NAME = "http://apis.baidu.com/apistore/weatherservice/weather?citypinyin=";
    public static final String API_WAETHER = "http://apis.baidu.com/apistore/weatherservice/cityid";
    public static final String API_CARD_INFO = "http://apis.baidu.com/datatiny/cardinfo/cardinfo";
    public static final String CARD_API_KEY = "YOUR_CARD_API_KEY";
}
