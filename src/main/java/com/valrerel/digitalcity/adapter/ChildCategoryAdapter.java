/*
 * Shows child categories as rows of list_category_item, each with its name and a check mark. The
 * selection map is held by reference, not copied, so ids the caller adds or removes show up after
 * notifyDataSetChanged. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Category;

import java.util.List;

/**
 * The children of the chosen parent category. A row is checked when the selection holds the
 * child's id as a key.
 */
public class ChildCategoryAdapter extends MyBaseAdapter<Category> {

    private LayoutInflater layoutInflater;
    /**
     * Keyed by category id. Only whether a key is present matters here; the stored value is never
     * read.
     */
    private SparseArray<Integer> selected;

    public ChildCategoryAdapter(Context context, List<Category> data, SparseArray<Integer> selected) {
        super(data);
        layoutInflater = LayoutInflater.from(context);
        this.selected = selected;
    }

    @Override
    View onGetView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_category_item, parent, false);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.textView);
            holder.imageView = convertView.findViewById(R.id.imageview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(getItem(position).getName());
        // get returns null for an absent key. With keys {3, 7}, for example, the child with id 7
        // is checked and the child with id 5 is not.
        boolean checked = selected.get(getItem(position).getId()) != null;
        // Resource 0 clears the image, so a recycled row that was checked for another child loses
        // its mark.
        holder.imageView.setImageResource(checked ? R.drawable.ic_check : 0);
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
