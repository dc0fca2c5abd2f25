/*
 * Binds the cart row views into CartListAdapter.ViewHolder fields by resource id and clears them
 * again on unbind; ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.valrerel.digitalcity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

// Generated code from Butter Knife. Do not modify!
public class CartListAdapter$ViewHolder$$ViewBinder<T extends CartListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which fails with the quoted field name if the row layout
     * lacks that id, and then casts the view to the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'productName'");
        target.productName = finder.castView(view, R.id.name, "field 'productName'");
        view = finder.findRequiredView(source, R.id.current_price, "field 'currentPrice'");
        target.currentPrice = finder.castView(view, R.id.current_price, "field 'currentPrice'");
        view = finder.findRequiredView(source, R.id.original_price, "field 'originalPrice'");
        target.originalPrice = finder.castView(view, R.id.original_price, "field 'originalPrice'");
        // The add and subtract images are bound here so the adapter can tag them with the row's
        // food.
        view = finder.findRequiredView(source, R.id.img_cart_add, "field 'addImage'");
        target.addImage = finder.castView(view, R.id.img_cart_add, "field 'addImage'");
        view = finder.findRequiredView(source, R.id.img_cart_sub, "field 'subImage'");
        target.subImage = finder.castView(view, R.id.img_cart_sub, "field 'subImage'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'productNumber'");
        target.productNumber = finder.castView(view, R.id.tv_order_num, "field 'productNumber'");
    }

    /**
     * Setting every field to null drops the holder's references to the row views.
     */
    @Override public void unbind(T target) {
        target.productName = null;
        target.currentPrice = null;
        target.originalPrice = null;
        target.addImage = null;
        target.subImage = null;
        target.productNumber = null;
    }
}
