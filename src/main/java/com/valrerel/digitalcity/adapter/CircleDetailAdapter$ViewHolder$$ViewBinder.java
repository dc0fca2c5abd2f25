/*
 * Sets a CircleDetailAdapter.ViewHolder's six view fields from a list_item_circle_detail row when
 * ButterKnife.bind runs in the holder's constructor, and nulls them on unbind. Each lookup
 * requires the view to exist and to cast to the field's type. Otherwise the error names the quoted
 * field.
 */
package com.valrerel.digitalcity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class CircleDetailAdapter$ViewHolder$$ViewBinder<T extends CircleDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each ID here must exist in the row layout with a matching widget type; a mismatch fails as
    // soon as the first row's holder is created.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (ImageView) finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_talk_num, "field 'tvTalkNum'");
    target.tvTalkNum = (TextView) finder.castView(view, R.id.tv_talk_num, "field 'tvTalkNum'");
  }

  /**
   * Clears only the holder's references; the row views are unchanged.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvTalkNum = null;
  }
}
