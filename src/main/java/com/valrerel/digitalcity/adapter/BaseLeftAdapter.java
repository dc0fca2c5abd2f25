/*
 * Shows each category string in a simple list row, painting the row at the selected index white
 * and the others transparent. setSelection only stores the index, and rows repaint when the list
 * binds them again.
 */
package com.valrerel.digitalcity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrerel.digitalcity.R;

import java.util.List;

/**
 * The dish categories on the left of the menu; the selected one has a white background.
 */
public class BaseLeftAdapter extends MyBaseAdapter<String> {

    private LayoutInflater layoutInflater;
    /**
     * Index of the highlighted row; it starts at 0, so the first category is highlighted at first.
     */
    private int selection;

    public BaseLeftAdapter(List<String> data, LayoutInflater inflater) {
        super(data);
        layoutInflater = inflater;
    }

    @Override
    View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.simple_list_item, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.text1);
        textView.setText(getItem(position));
        // Set on every bind, because a recycled row keeps the background of the position it showed
        // before.
        convertView.setBackgroundResource(position == selection ? R.color.white : R.color.transparent);
        return convertView;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }
}
