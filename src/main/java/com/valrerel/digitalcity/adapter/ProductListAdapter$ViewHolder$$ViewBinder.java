/*
 * Binds the five views of one product list row to the matching fields of a
 * ProductListAdapter.ViewHolder, and clears them again on unbind.
 */
package com.valrerel.digitalcity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class ProductListAdapter$ViewHolder$$ViewBinder<T extends ProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id in source and then cast to the field's type. The quoted text
   * names the field in the error that ButterKnife raises when the id is absent from the row
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dish_image, "field 'dishImage'");
    target.dishImage = finder.castView(view, R.id.dish_image, "field 'dishImage'");
    view = finder.findRequiredView(source, R.id.dish_name, "field 'dishName'");
    target.dishName = finder.castView(view, R.id.dish_name, "field 'dishName'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.product_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.product_number, "field 'productNumber'");
    target.productNumber = finder.castView(view, R.id.product_number, "field 'productNumber'");
    view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.right_layout, "field 'rightLayout'");
  }

  /**
   * Drops every view reference that bind set, so a finished holder no longer holds its row's
   * views.
   */
  @Override public void unbind(T target) {
    target.dishImage = null;
    target.dishName = null;
    target.productPrice = null;
    target.productNumber = null;
    target.rightLayout = null;
  }
}
