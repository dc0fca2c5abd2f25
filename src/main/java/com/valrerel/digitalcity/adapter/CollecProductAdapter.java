package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Shop;

import java.util.List;

/**
 * The collected products: picture, name, price and sales. A tap on a row hands the product id to
 * the listener under R.id.action0.
 */
public class CollecProductAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<Shop> dataSet;
    private int width;
    private View.OnClickListener onClickListener;

    public CollecProductAdapter(Context context, List<Shop> data) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        dataSet = data;
        width = PixUtils.dip2px(context, 80);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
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
            convertView = layoutInflater.inflate(R.layout.list_collect_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.info = (TextView) convertView.findViewById(R.id.info);
            holder.extra = (TextView) convertView.findViewById(R.id.extra);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Shop item = dataSet.get(position);
        if (!TextUtils.isEmpty(item.getImage())) {
            Picasso.with(mContext).load(item.getImage())
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .resize(width, width)
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_default_image);
        }
        holder.name.setText(item.getName());
        holder.info.setText(String.format(mContext.getString(R.string.price), item.getPrice()));
        holder.extra.setText(String.format(mContext.getString(R.string.has_sale), item.getSoldCount()));
        convertView.setTag(R.id.action0, item.getProductId());
        convertView.setOnClickListener(onClickListener);
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView name;
        TextView info;
        TextView extra;
    }
}
