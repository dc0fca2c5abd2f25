/*
 * Connects ShopProfitActivity to its layout. bind looks up each view by id and stores it in the
 * activity's matching field. It also routes taps on the two date labels to the activity's
 * startTime and endTime methods, and unbind nulls those same five fields. Every lookup is
 * required, so bind must run after the layout is set.
 */
package com.valrerel.digitalcity.ui.recommend;

import android.view.View;

import com.valrerel.digitalcity.R;

public class ShopProfitActivity$$ViewBinder<T extends ShopProfitActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // The description string goes into the error raised when the id is missing, so it names both
    // the field and the click method that depend on this view.
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    // The debouncing listener drops repeat taps that arrive before the first is handled, so one
    // burst of taps shows the picker once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.startTime();
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.endTime();
      }
    });
    view = finder.findRequiredView(source, R.id.refresh, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.startTime = null;
    target.endTime = null;
    target.materialRefreshLayout = null;
    target.listView = null;
  }
}
