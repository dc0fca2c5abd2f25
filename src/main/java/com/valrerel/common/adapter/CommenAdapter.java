/*
 * Adapts a list of items to a list view through one row layout, with subclasses filling each row
 * in convert. getView inflates a row only when the view has none to reuse; otherwise it takes the
 * ViewHolder that the ViewHolder constructor stored as the row's tag. Either way it then calls
 * convert with that holder and the item at the position.
 */
package com.valrerel.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over one row layout: subclasses fill each row through {@link ViewHolder}.
 */
public abstract class CommenAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> data;
    private final int layoutId;

    /**
     * The list is held by reference, so after changing it the caller must call
     * notifyDataSetChanged.
     */
    public CommenAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView == null
                ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
        // convert runs for reused rows too, so it must set every view in the row or old values
        // stay visible.
        convert(holder, getItem(position));
        return holder.convertView;
    }

    public abstract void convert(ViewHolder helper, T item);
}
