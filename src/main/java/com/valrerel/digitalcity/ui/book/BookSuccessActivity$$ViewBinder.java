/*
 * Binds BookSuccessActivity's five @Bind fields by looking up each id in the given source and
 * casting the view to the field's type. unbind clears those same five fields.
 */
package com.valrerel.digitalcity.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class BookSuccessActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.book.BookSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup raises an error naming the quoted field when the id is missing, so all five ids
    // must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.common_header, "field 'commonHeader'");
    target.commonHeader = finder.castView(view, R.id.common_header, "field 'commonHeader'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.leftBtn = null;
    target.titleView = null;
    target.rightBtn = null;
    target.commonHeader = null;
    target.tvTime = null;
  }
}
