/*
 * Binds the eight view fields of the NearFoodAdapter row holder and clears them again; ButterKnife
 * finds this class by its name when the holder calls ButterKnife.bind. Each field is looked up by
 * id in the source view and cast to the field's declared type. The quoted strings only name the
 * field in the error raised when an id is missing from the layout.
 */
package com.valrerel.digitalcity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class NearFoodAdapter$ViewHolder$$ViewBinder<T extends NearFoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the inflated layout lacks this id, so a renamed id breaks
    // row creation, not later drawing.
    view = finder.findRequiredView(source, R.id.shop_image, "field 'shopImage'");
    target.shopImage = finder.castView(view, R.id.shop_image, "field 'shopImage'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.shop_info, "field 'shopInfo'");
    target.shopInfo = finder.castView(view, R.id.shop_info, "field 'shopInfo'");
    view = finder.findRequiredView(source, R.id.current_price, "field 'curentPrice'");
    target.curentPrice = finder.castView(view, R.id.current_price, "field 'curentPrice'");
    view = finder.findRequiredView(source, R.id.original_price, "field 'orginalPrice'");
    target.orginalPrice = finder.castView(view, R.id.original_price, "field 'orginalPrice'");
    view = finder.findRequiredView(source, R.id.sale_number, "field 'saleNumber'");
    target.saleNumber = finder.castView(view, R.id.sale_number, "field 'saleNumber'");
    view = finder.findRequiredView(source, R.id.shop_address, "field 'shopAddress'");
    target.shopAddress = finder.castView(view, R.id.shop_address, "field 'shopAddress'");
    view = finder.findRequiredView(source, R.id.shop_distance, "field 'shopDistance'");
    target.shopDistance = finder.castView(view, R.id.shop_distance, "field 'shopDistance'");
  }

  /**
   * Nulls the same eight fields that bind set, so the holder no longer references the row's views.
   */
  @Override
  public void unbind(T target) {
    target.shopImage = null;
    target.shopName = null;
    target.shopInfo = null;
    target.curentPrice = null;
    target.orginalPrice = null;
    target.saleNumber = null;
    target.shopAddress = null;
    target.shopDistance = null;
  }
}
