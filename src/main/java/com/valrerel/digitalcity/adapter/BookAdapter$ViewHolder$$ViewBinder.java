/*
 * Fills a BookAdapter.ViewHolder's fields from a row view when ButterKnife.bind runs in the
 * holder's constructor, and clears them on unbind. For each ID it finds the required view, casts
 * it to the field's type and stores it on the holder. The quoted field names appear in the error
 * raised when a view is missing or has the wrong type.
 */
package com.valrerel.digitalcity.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;
import com.valrerel.digitalcity.R;

public class BookAdapter$ViewHolder$$ViewBinder<T extends BookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The IDs and casts must match list_item_book; a renamed ID or a changed widget type fails
    // here when the first row is built.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImageView) finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = (TextView) finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_book_time, "field 'tvBookTime'");
    target.tvBookTime = (TextView) finder.castView(view, R.id.tv_book_time, "field 'tvBookTime'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.ll_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = (TextView) finder.castView(view, R.id.tv_result, "field 'tvResult'");
  }

  /**
   * Drops only the holder's view references; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvOrderTime = null;
    target.tvBookTime = null;
    target.layout = null;
    target.tvResult = null;
  }
}
