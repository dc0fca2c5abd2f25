package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Category;

import java.util.List;

/**
 * The second-level categories of a shop list's category drop-down, one name per row.
 */
public class IndexCategoryAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<Category> dataSet;

    public IndexCategoryAdapter(Context context, List<Category> data) {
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
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.simple_list_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.text1);
        textView.setText(dataSet.get(position).getName());
        return convertView;
    }
}
