/*
 * City entry with an int id and a name, getters only.
 */
package com.valrerel.digitalcity.entity;

/**
 * A city of assets/city.json.
 */
public class City {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
