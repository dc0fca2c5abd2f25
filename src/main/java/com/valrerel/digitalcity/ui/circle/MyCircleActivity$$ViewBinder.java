/*
 * Connects a MyCircleActivity to its layout: bind finds each view by id, casts it into the target
 * field and makes the back button call finishActivity, while unbind clears the same six fields.
 * Every id here must be present in the layout set before ButterKnife.bind runs, or the lookup
 * fails with a message naming the field.
 */
package com.valrerel.digitalcity.ui.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class MyCircleActivity$$ViewBinder<T extends MyCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'finishActivity'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'");
    // The debouncing listener suppresses rapid repeat clicks, so a burst of taps runs
    // finishActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // rightBtn is only stored here; unlike leftBtn it gets no click listener.
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.leftBtn = null;
    target.titleView = null;
    target.rightBtn = null;
    target.listView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
  }
}
