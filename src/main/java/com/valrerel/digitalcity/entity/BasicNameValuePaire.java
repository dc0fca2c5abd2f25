package com.valrerel.digitalcity.entity;

/**
 * A key and its label, e.g. a recommended dish: its id and its name.
 */
public class BasicNameValuePaire {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
