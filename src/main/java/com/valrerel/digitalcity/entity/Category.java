/*
 * Category node. Its id and name can be set, but children has no setter: getChildren returns the
 * list itself, which arrives filled or stays null.
 */
package com.valrerel.digitalcity.entity;

import java.util.List;

/**
 * A category; children is null for a leaf.
 */
public class Category {
    private int id;
    private String name;
    private List<Category> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Category> getChildren() {
        return children;
    }
}
