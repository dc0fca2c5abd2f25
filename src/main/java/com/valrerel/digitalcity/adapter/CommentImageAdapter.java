/*
 * Adapts a list of picture URLs to square ImageViews that are created in code and loaded by
 * Picasso, centre-cropped to the 80dp side.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;

import java.util.Collections;
import java.util.List;

/**
 * The pictures of a comment, loaded from their URLs.
 */
public class CommentImageAdapter extends MyBaseAdapter<String> {

    private Context mContext;
    private int width;

    public CommentImageAdapter(Context context, List<String> images) {
        // A null list becomes an empty immutable list, so getCount returns 0 instead of throwing.
        super(images == null ? Collections.<String>emptyList() : images);
        mContext = context;
        width = PixUtils.dip2px(context, 80);
    }

    @Override
    View onGetView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        // A recycled view is reused as it is. Only a new view needs layout params, and
        // AbsListView.LayoutParams are the kind a list or grid parent expects.
        if (image == null) {
            image = new ImageView(mContext);
            image.setLayoutParams(new AbsListView.LayoutParams(width, width));
        }
        // Loading into a reused view replaces the earlier request for that view, so a scrolled row
        // does not show a stale picture.
        Picasso.with(mContext).load(getItem(position)).placeholder(R.drawable.ic_default_image)
                .resize(width, width).centerCrop().into(image);
        return image;
    }
}
