/*
 * Wires the eleven TextView fields of CallOrderDetailActivity to their views by id, and clears
 * them again. bind finds each view in the source, which is the activity itself when
 * ButterKnife.bind(this) is called. It then casts the view and stores it on the target. unbind
 * sets the same eleven fields back to null, so the views are no longer held once the screen is
 * gone.
 */
package com.valrerel.digitalcity.ui.call;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class CallOrderDetailActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.call.CallOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
   @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup and only carries each found view from its lookup to its
    // cast.
    View view;
    // Every lookup and cast pair follows the same pattern. findRequiredView fails with an error
    // that names the quoted field if the layout has no view with that id. castView fails the same
    // way if the view is not of the field's type. A renamed id or a changed widget therefore shows
    // up at bind time, not later as a null.
    view = finder.findRequiredView(source, R.id.call_time_value, "field 'callTimeValue'");
    target.callTimeValue = finder.castView(view, R.id.call_time_value, "field 'callTimeValue'");
    view = finder.findRequiredView(source, R.id.call_location_value, "field 'callLocationValue'");
    target.callLocationValue = finder.castView(view, R.id.call_location_value, "field 'callLocationValue'");
    view = finder.findRequiredView(source, R.id.call_distance_value, "field 'callDistanceValue'");
    target.callDistanceValue = finder.castView(view, R.id.call_distance_value, "field 'callDistanceValue'");
    view = finder.findRequiredView(source, R.id.call_dish_value, "field 'callDishValue'");
    target.callDishValue = finder.castView(view, R.id.call_dish_value, "field 'callDishValue'");
    view = finder.findRequiredView(source, R.id.call_kinds_value, "field 'callKindsValue'");
    target.callKindsValue = finder.castView(view, R.id.call_kinds_value, "field 'callKindsValue'");
    view = finder.findRequiredView(source, R.id.call_person_value, "field 'callPersonValue'");
    target.callPersonValue = finder.castView(view, R.id.call_person_value, "field 'callPersonValue'");
    view = finder.findRequiredView(source, R.id.call_money_value, "field 'callMoneyValue'");
    target.callMoneyValue = finder.castView(view, R.id.call_money_value, "field 'callMoneyValue'");
    view = finder.findRequiredView(source, R.id.call_room_value, "field 'callRoomValue'");
    target.callRoomValue = finder.castView(view, R.id.call_room_value, "field 'callRoomValue'");
    view = finder.findRequiredView(source, R.id.call_arrive_value, "field 'callArriveValue'");
    target.callArriveValue = finder.castView(view, R.id.call_arrive_value, "field 'callArriveValue'");
    view = finder.findRequiredView(source, R.id.call_ness_value, "field 'callNessValue'");
    target.callNessValue = finder.castView(view, R.id.call_ness_value, "field 'callNessValue'");
    view = finder.findRequiredView(source, R.id.call_extra_value, "field 'callExtraValue'");
    target.callExtraValue = finder.castView(view, R.id.call_extra_value, "field 'callExtraValue'");
  }

  @Override
  public void unbind(T target) {
    // These lines must null exactly the fields that bind set; a field added to bind but left out
    // here stays referenced after unbind.
    target.callTimeValue = null;
    target.callLocationValue = null;
    target.callDistanceValue = null;
    target.callDishValue = null;
    target.callKindsValue = null;
    target.callPersonValue = null;
    target.callMoneyValue = null;
    target.callRoomValue = null;
    target.callArriveValue = null;
    target.callNessValue = null;
    target.callExtraValue = null;
  }
}
