/*
 * Connects UserProfitActivity to its layout. bind finds the title and the two date labels by id,
 * stores them in the activity's fields, and routes taps on the date labels to startTime and
 * endTime. unbind nulls the three fields. Every lookup is required, so a layout missing any of
 * these ids fails at bind time.
 */
package com.valrerel.digitalcity.ui.recommend;

import android.view.View;

import com.valrerel.digitalcity.R;

public class UserProfitActivity$$ViewBinder<T extends UserProfitActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    // Repeat taps that arrive before the first is handled are dropped, so the picker opens once
    // per burst.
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
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.startTime = null;
    target.endTime = null;
  }
}
