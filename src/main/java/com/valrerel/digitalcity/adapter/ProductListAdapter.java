/*
 * Shows a list of BaseProduct entries as order rows with an image, name, price and quantity. The
 * list passed in is used as is, not copied, so a change to it appears after the owning view
 * refreshes. getView reuses rows, keeping a ButterKnife-bound ViewHolder as each row's tag so the
 * child views are found only once. Picasso fetches each image scaled to a fixed square size.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.BaseProduct;

import java.util.List;

/**
 * 菜品数据适配器
 */
public class ProductListAdapter extends BaseAdapter {


    /**
     * Backs every count, item and row lookup; a position out of its range throws from List.get.
     */
    private List<BaseProduct> dataSet;
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Square image edge in pixels: 80 dp converted by PixUtils.dip2px for this context, reused for
     * every resize.
     */
    private int width;

    public ProductListAdapter(Context context, List<BaseProduct> data) {
        this.layoutInflater = LayoutInflater.from(context);
        this.dataSet = data;
        this.mContext = context;
        this.width = PixUtils.dip2px(context, 80);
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
        // The id is the position itself, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The item is read before the row is prepared, so a bad position fails before any
        // inflation.
        BaseProduct item = dataSet.get(position);
        ViewHolder holder;
        // A null convertView means there is no row to recycle. The new row gets its holder as a
        // tag so later calls can skip the id lookups.
        if (convertView == null) {
            // With a null parent, the layout's root layout_ attributes are not applied; the list
            // gives the row default layout params.
            convertView = layoutInflater.inflate(R.layout.list_order_dish_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An image is requested only for a non-empty URL. Otherwise the view, which may be
        // recycled, drops any pending load and shows the default image.
        if (!TextUtils.isEmpty(item.getProImage())) {
            Picasso.with(mContext)
                    .load(item.getProImage())
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .resize(width, width).into(holder.dishImage);
        } else {
            Picasso.with(mContext).cancelRequest(holder.dishImage);
            holder.dishImage.setImageResource(R.drawable.ic_default_image);
        }
        holder.dishName.setText(item.getProName());
        holder.productPrice.setText(String.valueOf(item.getPrice()));
        // The quantity is prefixed with X, so a num of 3 is shown as X3.
        holder.productNumber.setText("X" + item.getNum());
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.dish_image)
        ImageView dishImage;

        @Bind(R.id.dish_name)
        TextView dishName;

        @Bind(R.id.product_price)
        TextView productPrice;

        @Bind(R.id.product_number)
        TextView productNumber;

        @Bind(R.id.right_layout)
        LinearLayout rightLayout;

        /**
         * ButterKnife.bind fills the annotated fields from view and fails if any bound id is
         * missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

}
