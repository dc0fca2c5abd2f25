/*
 * Banner page holder. createView makes one centre-cropped ImageView and keeps it in a field, and
 * UpdateUI later loads the page's URL into that same view with Picasso. UpdateUI therefore needs
 * createView to have run first on the same holder.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valrerel.common.widgets.banner.holder.Holder;
import com.valrerel.digitalcity.R;

/**
 * A banner page showing the image at a URL.
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Picasso.with(context).load(data).placeholder(R.drawable.ic_default_image).into(imageView);
    }
}
