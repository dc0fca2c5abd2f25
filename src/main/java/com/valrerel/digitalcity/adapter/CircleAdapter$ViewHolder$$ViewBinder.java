/*
 * Fills a CircleAdapter.ViewHolder's fields from a list_item_circle row when ButterKnife.bind runs
 * in the holder's constructor, and nulls them again on unbind. For each ID it finds the required
 * view and casts it to the field's type. The quoted field name is used in the error raised when a
 * view is absent or of another type.
 */
package com.valrerel.digitalcity.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class CircleAdapter$ViewHolder$$ViewBinder<T extends CircleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (ImageView) finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_titile, "field 'tvTitile'");
    target.tvTitile = (TextView) finder.castView(view, R.id.tv_titile, "field 'tvTitile'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
    target.tvShop = (TextView) finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // btn_add must be a Button and item_layout a LinearLayout in the layout, or castView fails
    // here.
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = (Button) finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemLayout = (LinearLayout) finder.castView(view, R.id.item_layout, "field 'itemLayout'");
  }

  /**
   * Clears only the references the holder keeps; the row views are not changed.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvTitile = null;
    target.tvShop = null;
    target.tvContent = null;
    target.btnAdd = null;
    target.itemLayout = null;
  }
}
