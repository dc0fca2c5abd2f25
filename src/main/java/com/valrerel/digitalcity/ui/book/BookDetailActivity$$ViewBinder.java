/*
 * Connects BookDetailActivity's eighteen @Bind fields to views found by id in the given source,
 * casting each view to the field's declared type. It also puts a click listener on the call icon
 * that forwards to the activity's Call method, so the activity itself sets no listener there.
 * unbind nulls every field bound here but leaves that listener on the view.
 */
package com.valrerel.digitalcity.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.digitalcity.R;

public class BookDetailActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.book.BookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field is assigned from it right after its own
    // lookup, so each find-and-cast pair must stay together and in order.
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent, so every id
    // used here must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_member_id, "field 'tvMemberId'");
    target.tvMemberId = finder.castView(view, R.id.tv_member_id, "field 'tvMemberId'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
    target.tvSuccess = finder.castView(view, R.id.tv_success, "field 'tvSuccess'");
    // The description names both the field and the method because this one view serves both, and a
    // missing id is reported against both.
    view = finder.findRequiredView(source, R.id.img_book_call, "field 'imgBookCall' and method 'Call'");
    target.imgBookCall = finder.castView(view, R.id.img_book_call, "field 'imgBookCall'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // finished handling the first one, so a quick double tap starts only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Call is package-private in the activity, and the binder can reach it only because it is
        // in the same package.
        target.Call();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.tv_book_type, "field 'tvBookType'");
    target.tvBookType = finder.castView(view, R.id.tv_book_type, "field 'tvBookType'");
    view = finder.findRequiredView(source, R.id.tv_book_num, "field 'tvBookNum'");
    target.tvBookNum = finder.castView(view, R.id.tv_book_num, "field 'tvBookNum'");
    view = finder.findRequiredView(source, R.id.tv_book_time, "field 'tvBookTime'");
    target.tvBookTime = finder.castView(view, R.id.tv_book_time, "field 'tvBookTime'");
    view = finder.findRequiredView(source, R.id.tv_book_statu, "field 'tvBookStatu'");
    target.tvBookStatu = finder.castView(view, R.id.tv_book_statu, "field 'tvBookStatu'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  /**
   * Clears each field so the activity keeps no view references after unbinding. The listener
   * attached in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.leftBtn = null;
    target.titleView = null;
    target.rightBtn = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvMemberId = null;
    target.tvOrderNum = null;
    target.tvPhone = null;
    target.tvScore = null;
    target.tvSuccess = null;
    target.imgBookCall = null;
    target.ll2 = null;
    target.tvBookType = null;
    target.tvBookNum = null;
    target.tvBookTime = null;
    target.tvBookStatu = null;
    target.tvRemark = null;
    target.emptyLayout = null;
  }
}
