package com.valrerel.digitalcity.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.MyNews;

import java.util.List;

/**
 * The user's messages: title, text and time.
 */
public class MyNewsAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<MyNews> dataSet;

    public MyNewsAdapter(Context context, List<MyNews> data) {
        layoutInflater = LayoutInflater.from(context);
        dataSet = data;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_record_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.note = (TextView) convertView.findViewById(R.id.note);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyNews item = dataSet.get(position);
        holder.title.setText(item.getTitle());
        holder.text.setText(item.getContent());
        holder.note.setText(item.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView text;
        TextView note;
    }
}
