/*
 * Fills ChooseDishWindow's five footer views from the food_footer layout when ButterKnife.bind
 * runs, and clears them in unbind. The five views are the cart icon, the item count, two price
 * labels and the order button.
 */
package com.valrerel.digitalcity.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class ChooseDishWindow$$ViewBinder<T extends ChooseDishWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name if its id is not in the layout.
    view = finder.findRequiredView(source, R.id.cart_image, "field 'cartImage'");
    target.cartImage = finder.castView(view, R.id.cart_image, "field 'cartImage'");
    view = finder.findRequiredView(source, R.id.product_number, "field 'productNumber'");
    target.productNumber = finder.castView(view, R.id.product_number, "field 'productNumber'");
    // The tv_total_price view goes into totlePrice and tv_original_price into originalPrice.
    // ChooseDishWindow writes the discounted sum to the first and the undiscounted sum to the
    // second.
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'totlePrice'");
    target.totlePrice = finder.castView(view, R.id.tv_total_price, "field 'totlePrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'originalPrice'");
    target.originalPrice = finder.castView(view, R.id.tv_original_price, "field 'originalPrice'");
    view = finder.findRequiredView(source, R.id.btn_order_finish, "field 'btnDish'");
    target.btnDish = finder.castView(view, R.id.btn_order_finish, "field 'btnDish'");
  }

  @Override public void unbind(T target) {
    target.cartImage = null;
    target.productNumber = null;
    target.totlePrice = null;
    target.originalPrice = null;
    target.btnDish = null;
  }
}
