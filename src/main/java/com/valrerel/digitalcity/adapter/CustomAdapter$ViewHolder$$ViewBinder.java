/*
 * Binds the product row views into CustomAdapter.ViewHolder fields by resource id and clears them
 * on unbind; it is reached from ButterKnife.bind in the holder's constructor.
 */
package com.valrerel.digitalcity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

// Generated code from Butter Knife. Do not modify!
public class CustomAdapter$ViewHolder$$ViewBinder<T extends CustomAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails with the quoted field name when the row layout lacks that id; the
     * castView that follows gives the view the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgSrc, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imgSrc, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.name, "field 'procductName'");
        target.procductName = finder.castView(view, R.id.name, "field 'procductName'");
        view = finder.findRequiredView(source, R.id.sale_number, "field 'saleNumber'");
        target.saleNumber = finder.castView(view, R.id.sale_number, "field 'saleNumber'");
        view = finder.findRequiredView(source, R.id.desc, "field 'productDesc'");
        target.productDesc = finder.castView(view, R.id.desc, "field 'productDesc'");
        view = finder.findRequiredView(source, R.id.original_price, "field 'originalPrice'");
        target.originalPrice = finder.castView(view, R.id.original_price, "field 'originalPrice'");
        view = finder.findRequiredView(source, R.id.current_price, "field 'currentPrice'");
        target.currentPrice = finder.castView(view, R.id.current_price, "field 'currentPrice'");
        // In this layout the add and subtract buttons use img_order ids, while tv_order_num holds
        // the count as it does in the cart row.
        view = finder.findRequiredView(source, R.id.img_order_add, "field 'addImage'");
        target.addImage = finder.castView(view, R.id.img_order_add, "field 'addImage'");
        view = finder.findRequiredView(source, R.id.img_order_sub, "field 'subImage'");
        target.subImage = finder.castView(view, R.id.img_order_sub, "field 'subImage'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'productNumber'");
        target.productNumber = finder.castView(view, R.id.tv_order_num, "field 'productNumber'");
        // The title view is the section header that CustomAdapter shows only at the first row of
        // each category.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
    }

    /**
     * Clearing each of the ten fields releases the holder's references to the row views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.imageView = null;
        target.procductName = null;
        target.saleNumber = null;
        target.productDesc = null;
        target.originalPrice = null;
        target.currentPrice = null;
        target.addImage = null;
        target.subImage = null;
        target.productNumber = null;
        target.title = null;
    }
}
