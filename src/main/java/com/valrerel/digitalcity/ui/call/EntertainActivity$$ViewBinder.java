/*
 * Binds the views of EntertainActivity's layout to its fields and sends clicks on nine of those
 * views to its handler methods. bind finds each view by id in source through the Finder and casts
 * it to the field's type. For clickable views it also adds a DebouncingOnClickListener that calls
 * the matching method on target. unbind sets back to null every field that bind filled. bind needs
 * the content view to be in place already, because every lookup is a required one.
 */
package com.valrerel.digitalcity.ui.call;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

/**
 * T is bounded by EntertainActivity, so the binder can write the activity's package-private fields
 * and call its package-private handlers directly.
 */
public class EntertainActivity$$ViewBinder<T extends EntertainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity bound with ButterKnife.bind(this), source is the activity itself, and the
   * Finder searches its view hierarchy.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; every listener reads target, which is final, not view,
    // so reassigning view does not change what a listener calls.
    View view;
    // findRequiredView fails with the description string when the id is absent from the layout, so
    // a missing view is reported at bind time and not later as a null field.
    view = finder.findRequiredView(source, R.id.location_address, "field 'locationAddress' and method 'locationAddress'");
    target.locationAddress = finder.castView(view, R.id.location_address, "field 'locationAddress'");
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main thread has run once more, so a fast double tap opens the map screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.locationAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.food_category, "field 'foodCategory' and method 'chooseCategory'");
    target.foodCategory = finder.castView(view, R.id.food_category, "field 'foodCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.mic_image, "field 'micImage'");
    target.micImage = finder.castView(view, R.id.mic_image, "field 'micImage'");
    view = finder.findRequiredView(source, R.id.recording_container, "field 'recordingContainer'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.recordingContainer = view;
    view = finder.findRequiredView(source, R.id.request_voice, "field 'requestRecorder'");
    target.requestRecorder = finder.castView(view, R.id.request_voice, "field 'requestRecorder'");
    view = finder.findRequiredView(source, R.id.recording_hint, "field 'recordingHint'");
    target.recordingHint = finder.castView(view, R.id.recording_hint, "field 'recordingHint'");
    view = finder.findRequiredView(source, R.id.recorder_voice, "field 'recordedVoice' and method 'speakerVoice'");
    target.recordedVoice = finder.castView(view, R.id.recorder_voice, "field 'recordedVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.speakerVoice();
      }
    });
    view = finder.findRequiredView(source, R.id.location_distance, "field 'locationDistance' and method 'chooseDistance'");
    target.locationDistance = finder.castView(view, R.id.location_distance, "field 'locationDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseDistance();
      }
    });
    // R.id.category fills eatCategory, while R.id.food_category above fills foodCategory; these
    // are two different views with two different handlers.
    view = finder.findRequiredView(source, R.id.category, "field 'eatCategory' and method 'chooseCallCategory'");
    target.eatCategory = finder.castView(view, R.id.category, "field 'eatCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseCallCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.money_pre, "field 'moneyPreperson' and method 'moneyPreperson'");
    target.moneyPreperson = finder.castView(view, R.id.money_pre, "field 'moneyPreperson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.moneyPreperson();
      }
    });
    view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.check_box, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.arrive_time, "field 'arriveTime' and method 'arrveTime'");
    target.arriveTime = finder.castView(view, R.id.arrive_time, "field 'arriveTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.arrveTime();
      }
    });
    view = finder.findRequiredView(source, R.id.person, "field 'personNumber'");
    target.personNumber = finder.castView(view, R.id.person, "field 'personNumber'");
    view = finder.findRequiredView(source, R.id.desk_number, "field 'deskNumber'");
    target.deskNumber = finder.castView(view, R.id.desk_number, "field 'deskNumber'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.nessary_dish, "field 'nessaryDish' and method 'showNessDish'");
    target.nessaryDish = finder.castView(view, R.id.nessary_dish, "field 'nessaryDish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showNessDish();
      }
    });
    view = finder.findRequiredView(source, R.id.category_layout, "field 'categoryLayout'");
    target.categoryLayout = finder.castView(view, R.id.category_layout, "field 'categoryLayout'");
    view = finder.findRequiredView(source, R.id.ness_dish_value, "field 'nessDishValue'");
    target.nessDishValue = finder.castView(view, R.id.ness_dish_value, "field 'nessDishValue'");
    // call_now is looked up only for its click handler; no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.call_now, "method 'callNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.callNow();
      }
    });
  }

  /**
   * Only the nineteen field references are dropped; the click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.locationAddress = null;
    target.titleView = null;
    target.foodCategory = null;
    target.micImage = null;
    target.recordingContainer = null;
    target.requestRecorder = null;
    target.recordingHint = null;
    target.recordedVoice = null;
    target.locationDistance = null;
    target.eatCategory = null;
    target.moneyPreperson = null;
    target.checkBox = null;
    target.arriveTime = null;
    target.personNumber = null;
    target.deskNumber = null;
    target.radioGroup = null;
    target.nessaryDish = null;
    target.categoryLayout = null;
    target.nessDishValue = null;
  }
}
