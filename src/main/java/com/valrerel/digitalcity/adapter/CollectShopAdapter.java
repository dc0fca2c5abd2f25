/*
 * Builds the rows of a collected-shop list from list_collect_item: a picture loaded by Picasso
 * into a fixed square, the name, and two text lines filled by the overridable fill hook. onGetView
 * recycles the view and does the shared picture and name work. It then hands the row and its last
 * two text views to fill, so a subclass such as the product list changes only those lines and the
 * row's click handling. A ViewHolder kept in the row's tag saves repeated findViewById calls.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Shop;

import java.util.List;

/**
 * The collected shops: picture, name, address and distance.
 */
public class CollectShopAdapter extends MyBaseAdapter<Shop> {

    /**
     * Protected so that subclasses can read string resources in fill.
     */
    protected Context mContext;
    private LayoutInflater layoutInflater;
    private int width;

    public CollectShopAdapter(Context context, List<Shop> data) {
        super(data);
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        // The picture side, 80dp converted to pixels once per adapter. It is used as both the
        // resize width and the resize height.
        width = PixUtils.dip2px(context, 80);
    }

    @Override
    View onGetView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_collect_item, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.image);
            holder.name = convertView.findViewById(R.id.name);
            holder.info = convertView.findViewById(R.id.info);
            holder.extra = convertView.findViewById(R.id.extra);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Shop item = getItem(position);
        // An empty or null URL skips Picasso and sets the default image directly. Without this
        // branch, a recycled row would keep the previous shop's picture.
        if (!TextUtils.isEmpty(item.getImage())) {
            // The placeholder shows while the picture loads and the error image shows on a failed
            // load. resize decodes the picture at the width-by-width square.
            Picasso.with(mContext).load(item.getImage())
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .resize(width, width)
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_default_image);
        }
        holder.name.setText(item.getName());
        // Called on every bind, for fresh and recycled rows alike, so fill must set every view it
        // touches each time.
        fill(convertView, holder.info, holder.extra, item);
        return convertView;
    }

    /** The row's last two lines: address and distance. */
    protected void fill(View row, TextView info, TextView extra, Shop item) {
        info.setText(item.getAddress());
        extra.setText(String.format(mContext.getString(R.string.distance), item.getDistance()));
    }

    static class ViewHolder {
        ImageView image;
        TextView name;
        TextView info;
        TextView extra;
    }
}
