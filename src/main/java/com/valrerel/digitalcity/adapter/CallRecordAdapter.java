/*
 * Binds each Order to the record row layout and caches the row's three text views in a holder
 * stored as the view's tag. Each bind also stores the row's position under a second tag key and
 * attaches the single click listener that all rows share, so the listener can tell from the
 * clicked view which order was tapped.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Order;

import java.util.List;

/**
 * The user's call orders: kind, arrival time and time of the call.
 */
public class CallRecordAdapter extends MyBaseAdapter<Order> {

    private LayoutInflater layoutInflater;
    /**
     * Shared by every row and attached at bind time, so a listener set after rows are shown
     * reaches them only as they are bound again.
     */
    private View.OnClickListener onClickListener;

    public CallRecordAdapter(Context context, List<Order> data) {
        super(data);
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    View onGetView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_record_item, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.text = convertView.findViewById(R.id.text);
            holder.note = convertView.findViewById(R.id.note);
            // The plain tag holds the holder and the keyed tag holds the position, so neither
            // overwrites the other.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Order item = getItem(position);
        holder.title.setText(item.getCatCallName());
        holder.text.setText("到店时间：" + item.getArriveTime());
        holder.note.setText(item.getCreateTime());
        // A tap on the row hands its position to the listener under R.id.action0.
        convertView.setTag(R.id.action0, position);
        convertView.setOnClickListener(onClickListener);
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView text;
        TextView note;
    }
}
