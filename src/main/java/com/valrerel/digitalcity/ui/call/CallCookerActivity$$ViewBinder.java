/*
 * Connects CallCookerActivity's layout to its fields and click handlers. bind looks up each id in
 * source, casts the view into the matching target field, and attaches a listener that calls the
 * matching target method. unbind clears the four view fields. Binding has to run after the layout
 * is set, because every lookup is required.
 */
package com.valrerel.digitalcity.ui.call;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class CallCookerActivity$$ViewBinder<T extends CallCookerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, when the id is absent from source. A
    // layout that lacks any of these ids therefore fails at bind time, not later with a null
    // field.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeView' and method 'chooseTime'");
    target.timeView = finder.castView(view, R.id.time, "field 'timeView'");
    // The debouncing listener ignores a tap that arrives while an earlier click is still being
    // handled, so a double tap cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseTime();
      }
    });
    view = finder.findRequiredView(source, R.id.food_category, "field 'dishKinds' and method 'chooseKinds'");
    target.dishKinds = finder.castView(view, R.id.food_category, "field 'dishKinds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseKinds();
      }
    });
    view = finder.findRequiredView(source, R.id.category, "field 'packages' and method 'chooseCategory'");
    target.packages = finder.castView(view, R.id.category, "field 'packages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseCategory();
      }
    });
    // call_now gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.call_now, "method 'callNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callNow();
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners stay on the views and keep
   * referring to target.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.timeView = null;
    target.dishKinds = null;
    target.packages = null;
  }
}
