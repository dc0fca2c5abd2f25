/*
 * Builds one banner page showing up to three category images and fills it from a three-element
 * CategoryMenu array. createView must run first, since it inflates the layout and finds the views
 * that UpdateUI later sets. The click listener is attached during UpdateUI, so setOnClickListener
 * has to be called before then.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.common.widgets.banner.holder.Holder;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.CategoryMenu;

public class HeaderViewHolder implements Holder<CategoryMenu[]> {
    private FrameLayout rootLayout;
    private ImageView imageView1, imageView2, imageView3;
    private TextView textView;
    private View.OnClickListener onClickListener;

    @Override
    public View createView(Context context) {
        rootLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.header_food_one, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
        textView= ButterKnife.findById(rootLayout, R.id.tips_view);
        imageView1 = ButterKnife.findById(rootLayout, R.id.food_category_one);
        imageView2 = ButterKnife.findById(rootLayout, R.id.food_category_two);
        imageView3 = ButterKnife.findById(rootLayout, R.id.food_category_three);
        return rootLayout;
    }

    @Override
    public void UpdateUI(Context context, final int position, CategoryMenu[] data) {
        // Reads indexes 0 to 2 without checks, so data needs at least three entries.
        imageView1.setImageResource(data[0].getSource());
        imageView2.setImageResource(data[1].getSource());
        imageView3.setImageResource(data[2].getSource());
        // An id of 0 hides that image; when the first slot is 0, the tips text is also made
        // visible.
        if (data[0].getId()==0){
            imageView1.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
        if (data[1].getId()==0){
            imageView2.setVisibility(View.GONE);
        }
        if (data[2].getId()==0){
            imageView3.setVisibility(View.GONE);
        }
        // Each image carries its category id as a tag so the shared listener can tell which one
        // was tapped.
        imageView1.setTag(data[0].getId());
        imageView2.setTag(data[1].getId());
        imageView3.setTag(data[2].getId());
        imageView1.setOnClickListener(onClickListener);
        imageView2.setOnClickListener(onClickListener);
        imageView3.setOnClickListener(onClickListener);
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
