/*
 * Binds the six view fields of the OrderDishAdapter row holder and clears them again. bind finds
 * each required id in the source view and casts it to the field's type. unbind nulls the same
 * fields.
 */
package com.valrerel.digitalcity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class OrderDishAdapter$ViewHolder$$ViewBinder<T extends OrderDishAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dish_image, "field 'dishImage'");
    target.dishImage = finder.castView(view, R.id.dish_image, "field 'dishImage'");
    view = finder.findRequiredView(source, R.id.dish_name, "field 'dishName'");
    target.dishName = finder.castView(view, R.id.dish_name, "field 'dishName'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.product_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.product_number, "field 'productNumber'");
    target.productNumber = finder.castView(view, R.id.product_number, "field 'productNumber'");
    // The field tastChoose is bound to id taste, and personTaste to id person_ness; the field
    // names differ from the ids.
    view = finder.findRequiredView(source, R.id.taste, "field 'tastChoose'");
    target.tastChoose = finder.castView(view, R.id.taste, "field 'tastChoose'");
    view = finder.findRequiredView(source, R.id.person_ness, "field 'personTaste'");
    target.personTaste = finder.castView(view, R.id.person_ness, "field 'personTaste'");
  }

  /**
   * Clears exactly the fields set in bind, so the holder keeps no views.
   */
  @Override
  public void unbind(T target) {
    target.dishImage = null;
    target.dishName = null;
    target.productPrice = null;
    target.productNumber = null;
    target.tastChoose = null;
    target.personTaste = null;
  }
}
