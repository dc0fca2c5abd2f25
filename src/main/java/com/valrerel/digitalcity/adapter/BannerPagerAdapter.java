/*
 * Pages through a list of image addresses for a banner, creating one full-size ImageView per page
 * and loading its picture with Picasso. The constructor fixes the decode size once.
 * instantiateItem, destroyItem and isViewFromObject all treat the ImageView itself as the page's
 * key object.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private List<String> mAdsItems;
    private LayoutInflater mInflater;
    Context mCtx;
    private int width;
    private int height;

    public BannerPagerAdapter(Context ctx, List<String> AdsItems) {
        mAdsItems = AdsItems;
        mInflater = LayoutInflater.from(ctx);
        mCtx = ctx;
        // Images are resized to the full screen width by 165 dp, so each bitmap matches the banner
        // height whatever the source size.
        width = DeviceUtils.getDisplay(mCtx).widthPixels;
        height = PixUtils.dip2px(mCtx, 165);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mInflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // An empty address skips loading and leaves the page blank rather than showing the error
        // drawable.
        if(!TextUtils.isEmpty(mAdsItems.get(position)))
        Picasso.with(mCtx).load(mAdsItems.get(position)).error(R.drawable.ic_default_image).resize(width, height).into(imageView);

        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mAdsItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key returned by instantiateItem is the view itself, so equality with the view is
        // enough.
        return view.equals(o);
    }
}
