/*
 * Connects CallHotelActivity's layout to its six view fields and five click handlers. bind
 * resolves each required id in source, casts the view into the target field, and attaches a
 * listener calling the matching target method. Several handler methods share their field's name,
 * such as locationDistance and roomCategory, so a field and a method with the same name both exist
 * on the target. unbind nulls the six fields.
 */
package com.valrerel.digitalcity.ui.call;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class CallHotelActivity$$ViewBinder<T extends CallHotelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws with the quoted description if the id is missing, so any of the six
    // ids absent from the layout stops binding immediately.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // The field and the method are both called locationDistance; the cast fills the field, while
    // the listener below calls the method.
    view = finder.findRequiredView(source, R.id.location_distance, "field 'locationDistance' and method 'locationDistance'");
    target.locationDistance = finder.castView(view, R.id.location_distance, "field 'locationDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.locationDistance();
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_category, "field 'hotelCategory' and method 'hotel'");
    target.hotelCategory = finder.castView(view, R.id.hotel_category, "field 'hotelCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hotel();
      }
    });
    view = finder.findRequiredView(source, R.id.room_category, "field 'roomCategory' and method 'roomCategory'");
    target.roomCategory = finder.castView(view, R.id.room_category, "field 'roomCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.roomCategory();
      }
    });
    // come_time and leave_time both end up opening the same picker; the handlers differ only in
    // which time slot they select first.
    view = finder.findRequiredView(source, R.id.come_time, "field 'comeTime' and method 'comeTime'");
    target.comeTime = finder.castView(view, R.id.come_time, "field 'comeTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.comeTime();
      }
    });
    view = finder.findRequiredView(source, R.id.leave_time, "field 'leaveTime' and method 'leaveTime'");
    target.leaveTime = finder.castView(view, R.id.leave_time, "field 'leaveTime'");
    // The debouncing listener ignores a tap arriving while an earlier click is still being
    // handled, so leaveTime is not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leaveTime();
      }
    });
    // call_now gets a listener but no field, which is why it does not appear in unbind.
    view = finder.findRequiredView(source, R.id.call_now, "method 'callNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callNow();
      }
    });
  }

  /**
   * Clearing the fields does not remove the click listeners set in bind; the views still refer to
   * target through them.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.locationDistance = null;
    target.hotelCategory = null;
    target.roomCategory = null;
    target.comeTime = null;
    target.leaveTime = null;
  }
}
