package com.valrerel.digitalcity.entity;

/**
 * One icon of a list header: a drawable and the id it stands for (0: an empty slot).
 */
public class CategoryMenu {
    private int source;
    private int id;

    public CategoryMenu(int source, int id) {
        this.source = source;
        this.id = id;
    }

    public int getSource() {
        return source;
    }

    public int getId() {
        return id;
    }
}
