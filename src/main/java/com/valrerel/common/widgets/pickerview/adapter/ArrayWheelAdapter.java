/*
 * Holds the caller's list itself and reads it by index; WheelView turns each item into a label
 * with String.valueOf.
 */
package com.valrerel.common.widgets.pickerview.adapter;

import java.util.ArrayList;

/**
 * The items of a WheelView.
 */
public class ArrayWheelAdapter<T> {
    private final ArrayList<T> items;

    public ArrayWheelAdapter(ArrayList<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return items.get(index);
    }
}
