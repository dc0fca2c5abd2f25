/*
 * Shows cart contents as a list, with one row per key of a SparseArray whose value is the list of
 * Food units held for that key. Each row takes its name and prices from the first unit and its
 * count from the list size. Its add and subtract images carry that first Food as a tag for the
 * shared click listener passed in by the caller.
 */
package com.valrerel.digitalcity.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Food;

import java.util.List;

public class CartListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private SparseArray<List<Food>> data;
    private View.OnClickListener onClickListener;

    public CartListAdapter(LayoutInflater inflater, SparseArray<List<Food>> cart, View.OnClickListener onClickListener) {
        this.inflater = inflater;
        this.data = cart;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions map to keys through keyAt, so rows follow the SparseArray's ascending key
        // order rather than insertion order.
        return data.get(data.keyAt(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.list_cart_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Example: a key holding three Food entries shows 3 as the count, along with the first
        // entry's discount and original prices.
        List<Food> item = data.get(data.keyAt(position));
        if (item != null) {
            viewHolder.productNumber.setVisibility(View.VISIBLE);
            viewHolder.productNumber.setText("" + item.size());
            viewHolder.subImage.setVisibility(View.VISIBLE);
            Food food = item.get(0);
            viewHolder.productName.setText(food.getName());
            viewHolder.currentPrice.setText(String.format(inflater.getContext().getString(R.string.product_price), String.valueOf(food.getDiscountPrice())));
            viewHolder.originalPrice.setText(String.format(inflater.getContext().getString(R.string.product_price), String.valueOf(food.getPrice())));
        }
        // The listener reads these tags to know which food to add or remove; a null list gives a
        // null tag.
        viewHolder.addImage.setTag(item != null ? item.get(0) : null);
        viewHolder.subImage.setTag(item != null ? item.get(0) : null);

        viewHolder.addImage.setOnClickListener(onClickListener);
        viewHolder.subImage.setOnClickListener(onClickListener);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.current_price)
        TextView currentPrice;
        @Bind(R.id.original_price)
        TextView originalPrice;
        @Bind(R.id.name)
        TextView productName;
        @Bind(R.id.tv_order_num)
        TextView productNumber;
        @Bind(R.id.img_cart_add)
        ImageView addImage;
        @Bind(R.id.img_cart_sub)
        ImageView subImage;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
