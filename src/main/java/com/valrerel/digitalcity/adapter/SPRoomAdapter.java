/*
 * Shows each DCRoomType's name as one simple_list_item_1 text row. Each item's id is taken from
 * the room's getId().
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrerel.digitalcity.entity.DCRoomType;

import java.util.ArrayList;

public class SPRoomAdapter extends MyBaseAdapter<DCRoomType> {
    Context ctx;

    public SPRoomAdapter(ArrayList<DCRoomType> list, Context ctx) {
        super(list);
        this.ctx = ctx;
    }

    @Override
    View onGetView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so no rows are reused.
        View view = LayoutInflater.from(ctx).inflate(android.R.layout.simple_list_item_1, null);
        TextView tv = (TextView) view;

        tv.setText(getItem(position).getName());

        return view;
    }

    @Override
    public long getItemId(int position) {
        // Uses the room's own id rather than the list position.
        return getItem(position).getId();
    }
}
