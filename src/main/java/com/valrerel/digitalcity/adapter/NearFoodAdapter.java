/*
 * Fills rows of a nearby-shop list from a list of Shop items. Each row is inflated once, and its
 * views are kept in a ButterKnife-bound holder stored as the row's tag. Recycled rows reuse that
 * holder. Each call to getView rewrites every field, so no value from a previously shown shop
 * stays on screen. Thumbnails load through Picasso at a fixed 80dp square, and prices, sales and
 * distance are formatted from string resources.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Shop;

import java.util.List;

/**
 * 附近的美食
 */
public class NearFoodAdapter extends BaseAdapter {

    private Context mContext;
    private List<Shop> data;

    private LayoutInflater layoutInflater;

    /**
     * Side of the square thumbnail in pixels, set once in the constructor from 80dp; for example,
     * at density 2.0 it is 160.
     */
    int width=0;

    public NearFoodAdapter(Context context, List<Shop> data) {
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        this.data = data;
        width= PixUtils.dip2px(mContext,80f);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is held by reference, so it must not be null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items are inserted or removed.
        return position;
    }

    static class ViewHolder {
        @Bind(R.id.shop_image)
        ImageView shopImage;
        @Bind(R.id.shop_name)
        TextView shopName;
        @Bind(R.id.shop_info)
        TextView shopInfo;
        @Bind(R.id.current_price)
        TextView curentPrice;
        @Bind(R.id.original_price)
        TextView orginalPrice;

        @Bind(R.id.sale_number)
        TextView saleNumber;
        @Bind(R.id.shop_address)
        TextView shopAddress;
        @Bind(R.id.shop_distance)
        TextView shopDistance;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The holder is stored as the tag so later calls with this recycled view skip the id
            // lookups.
            convertView = layoutInflater.inflate(R.layout.list_food_index_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        Shop item = data.get(position);
        if (!TextUtils.isEmpty(item.getImage())) {
            Picasso.with(mContext).load(item.getImage())
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .resize(width,width)
                    .into(viewHolder.shopImage);
        } else {
            // Cancelling any pending load stops an earlier shop's image from arriving in a
            // recycled row after the default image is set.
            Picasso.with(mContext).cancelRequest(viewHolder.shopImage);
            viewHolder.shopImage.setImageResource(R.drawable.ic_default_image);
        }
        viewHolder.shopName.setText(item.getName());
        viewHolder.shopAddress.setText(item.getAddress());

        // Both branches set all four views' visibility, because a recycled row may come from the
        // other case; INVISIBLE keeps their space, so rows keep one height.
        if (item.getIsHaveTop() == 0) {// 没有店铺推荐
            viewHolder.shopInfo.setVisibility(View.INVISIBLE);
            viewHolder.saleNumber.setVisibility(View.INVISIBLE);
            viewHolder.curentPrice.setVisibility(View.INVISIBLE);
            viewHolder.orginalPrice.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.shopInfo.setVisibility(View.VISIBLE);
            viewHolder.saleNumber.setVisibility(View.VISIBLE);
            viewHolder.curentPrice.setVisibility(View.VISIBLE);
            viewHolder.orginalPrice.setVisibility(View.VISIBLE);

            viewHolder.shopInfo.setText(item.getTopProName());
            viewHolder.saleNumber.setText(String.format(mContext.getString(R.string.sale_number), item.getSoldCount()));
            viewHolder.curentPrice.setText(String.format(mContext.getString(R.string.price), item.getTopProDiscountPrice()));
            // An empty original price gives blank text rather than the previous row's price.
            if (!TextUtils.isEmpty(item.getTopProPrice())){
                viewHolder.orginalPrice.setText(String.format(mContext.getString(R.string.price), item.getTopProPrice()));
            } else {
                viewHolder.orginalPrice.setText("");
            }
        }
        // The strike-through paint flag is set on every bind, whichever branch ran above.
        viewHolder.orginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The distance value is put into the distance format string resource.
        viewHolder.shopDistance.setText(String.format(mContext.getString(R.string.distance), item.getDistance()));
        return convertView;
    }
}
