/*
 * Binds the six views of a comment row to a ShopCommentAdapter.ViewHolder, including the circular
 * avatar and the image grid, and nulls them on unbind.
 */
package com.valrerel.digitalcity.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;
import com.valrerel.common.widgets.NoScrollGridView;
import com.valrerel.digitalcity.R;

public class ShopCommentAdapter$ViewHolder$$ViewBinder<T extends ShopCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: a missing id stops binding with an error that quotes the field
   * description. The avator id is bound to the avater field, as the names are spelled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avator, "field 'avater'");
    target.avater = finder.castView(view, R.id.avator, "field 'avater'");
    view = finder.findRequiredView(source, R.id.user_nick, "field 'userNick'");
    target.userNick = finder.castView(view, R.id.user_nick, "field 'userNick'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.rating, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.images, "field 'noScrollGridView'");
    target.noScrollGridView = finder.castView(view, R.id.images, "field 'noScrollGridView'");
  }

  /**
   * Releases every view reference so the holder can outlive its row without keeping the views.
   */
  @Override public void unbind(T target) {
    target.avater = null;
    target.userNick = null;
    target.commentTime = null;
    target.ratingBar = null;
    target.commentText = null;
    target.noScrollGridView = null;
  }
}
