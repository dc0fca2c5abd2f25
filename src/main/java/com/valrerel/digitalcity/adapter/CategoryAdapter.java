/*
 * Lists categories by name, with a right-hand marker that tells leaf and parent categories apart
 * and highlights the selected row. setSelection only stores the index, and getView reads it on
 * each bind. The visible rows therefore change on the next bind, for example after
 * notifyDataSetChanged.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Category;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<Category> dataSet;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until another
     * index is set.
     */
    private int selection;
    /**
     * One drawable instance of each kind is shared by all rows.
     */
    private Drawable drawableRight, drawableCheck;

    public CategoryAdapter(Context context, List<Category> data) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        dataSet = data;
        drawableRight = mContext.getResources().getDrawable(R.drawable.ic_right);
        drawableCheck = mContext.getResources().getDrawable(R.drawable.ic_check);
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
        View item = convertView;
        ViewHolder holder;
        Category category = dataSet.get(position);
        if (item == null) {
            item = layoutInflater.inflate(R.layout.list_category_item, parent, false);
            holder = new ViewHolder();
            holder.textView = item.findViewById(R.id.textView);
            holder.imageView = item.findViewById(R.id.imageview);
            item.setTag(holder);
        } else {
            holder = (ViewHolder) item.getTag();
        }
        // A selected category without children shows a check. Any category with children shows the
        // right arrow, whether selected or not. An unselected leaf shows nothing.
        if (position == selection) {
            if (category.getChildren() == null) {
                // setCompoundDrawables draws using the drawable's current bounds, so the bounds
                // are set to the minimum size before attaching it.
                drawableCheck.setBounds(0, 0, drawableCheck.getMinimumWidth(), drawableCheck.getMinimumHeight());
                holder.textView.setCompoundDrawables(null, null, drawableCheck, null);
            } else {
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                holder.textView.setCompoundDrawables(null, null, drawableRight, null);
            }
        } else {
            if (category.getChildren() == null) {
                // Clearing all four drawables removes a check left over on a recycled row.
                holder.textView.setCompoundDrawables(null, null, null, null);
            } else {
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                holder.textView.setCompoundDrawables(null, null, drawableRight, null);
            }
        }
        holder.textView.setText(category.getName());
        return item;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
