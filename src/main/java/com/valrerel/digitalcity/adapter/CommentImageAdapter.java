package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;

import java.util.List;

/**
 * The pictures of a comment, loaded from their URLs.
 */
public class CommentImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> images;
    private int width;

    public CommentImageAdapter(Context context, List<String> images) {
        mContext = context;
        this.images = images;
        width = PixUtils.dip2px(context, 80);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(mContext);
            image.setLayoutParams(new AbsListView.LayoutParams(width, width));
        }
        Picasso.with(mContext).load(images.get(position)).placeholder(R.drawable.ic_default_image)
                .resize(width, width).centerCrop().into(image);
        return image;
    }
}
