/*
 * Connects CallFoodOperationActivity's layout to its fields and click handlers. For each id, bind
 * finds the required view in source, casts it into the target field, and attaches a listener that
 * calls the matching target method. unbind clears the four view fields. Note that the view id
 * location_address is bound to the field named locationDistance.
 */
package com.valrerel.digitalcity.ui.call;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class CallFoodOperationActivity$$ViewBinder<T extends CallFoodOperationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // A missing location_address id makes findRequiredView throw with this description, so a
    // layout change shows up at bind time.
    view = finder.findRequiredView(source, R.id.location_address, "field 'locationDistance' and method 'chooseDistance'");
    target.locationDistance = finder.castView(view, R.id.location_address, "field 'locationDistance'");
    // The debouncing listener drops taps that arrive while a previous click is still being
    // handled, so repeated taps open one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseDistance();
      }
    });
    view = finder.findRequiredView(source, R.id.food_category, "field 'foodCategory' and method 'chooseFoodCategory'");
    target.foodCategory = finder.castView(view, R.id.food_category, "field 'foodCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseFoodCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.category, "field 'category' and method 'chooseCategory'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseCategory();
      }
    });
    // call_now is looked up only to attach its listener; with no field to hold it, unbind leaves
    // it alone.
    view = finder.findRequiredView(source, R.id.call_now, "method 'callNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callNow();
      }
    });
  }

  /**
   * The views keep their listeners after this; only the target's field references are cleared.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.locationDistance = null;
    target.foodCategory = null;
    target.category = null;
  }
}
