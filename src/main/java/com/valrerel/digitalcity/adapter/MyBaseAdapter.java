/*
 * Base for the list adapters in this package. It keeps the caller's list and answers count and
 * item lookups from it, and getView forwards to the subclass's onGetView.
 */
package com.valrerel.digitalcity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list the caller keeps; subclasses make the row views in onGetView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    /**
     * The list is not copied, so changes the caller makes show up after notifyDataSetChanged.
     */
    private List<T> list;

    public MyBaseAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return onGetView(position, convertView, parent);
    }

    /**
     * Package-private, so only adapters in this package can implement it.
     */
    abstract View onGetView(int position, View convertView, ViewGroup parent);
}
