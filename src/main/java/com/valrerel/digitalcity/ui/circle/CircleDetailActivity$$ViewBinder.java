/*
 * Wires a CircleDetailActivity to its inflated layout: bind looks up each view by resource id,
 * casts it into the matching target field and attaches the back-button click handler, and unbind
 * clears those same fields. ButterKnife.bind(this) in the activity reaches this binder, so every
 * id listed here must exist in the layout set before that call.
 */
package com.valrerel.digitalcity.ui.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class CircleDetailActivity$$ViewBinder<T extends CircleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'finishActivity'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the back
    // button runs finishActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.common_header, "field 'commonHeader'");
    target.commonHeader = finder.castView(view, R.id.common_header, "field 'commonHeader'");
    view = finder.findRequiredView(source, R.id.tv_circle_tips, "field 'tvCircleTips'");
    target.tvCircleTips = finder.castView(view, R.id.tv_circle_tips, "field 'tvCircleTips'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  /**
   * Nulls exactly the seven fields that bind set, so the activity keeps no view references
   * afterwards; the click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.leftBtn = null;
    target.titleView = null;
    target.commonHeader = null;
    target.tvCircleTips = null;
    target.listView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
  }
}
