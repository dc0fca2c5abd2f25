/*
 * Connects each view field of BookActivity to its view in a source view or activity, adds click
 * handlers to some of those views, and clears the fields again when asked. bind looks up each id
 * with findRequiredView and then casts the view with castView to the field's declared type. Both
 * calls take a description that names the field, which appears in the error when a lookup or cast
 * fails. The date cells, the get-code label, the next button, the mode switch and the
 * recorded-voice image also get a DebouncingOnClickListener that forwards the click to a
 * BookActivity method. unbind sets every field that bind filled back to null.
 */
package com.valrerel.digitalcity.ui.book;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.common.widgets.ClearEditText;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.widgets.MyScrollView;

public class BookActivity$$ViewBinder<T extends BookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listeners below can reach it. The single local view is
   * reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date_1, "field 'tvDate1'");
    // castView casts to the type of the field it is assigned to, so a layout whose tv_date_1 is
    // not a TextView fails here with the field description, not later in the activity.
    target.tvDate1 = finder.castView(view, R.id.tv_date_1, "field 'tvDate1'");
    view = finder.findRequiredView(source, R.id.tv_date_2, "field 'tvDate2'");
    target.tvDate2 = finder.castView(view, R.id.tv_date_2, "field 'tvDate2'");
    view = finder.findRequiredView(source, R.id.tv_date_3, "field 'tvDate3'");
    target.tvDate3 = finder.castView(view, R.id.tv_date_3, "field 'tvDate3'");
    view = finder.findRequiredView(source, R.id.tv_time_selected, "field 'tvTimeSelected'");
    target.tvTimeSelected = finder.castView(view, R.id.tv_time_selected, "field 'tvTimeSelected'");
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // The description names both the field and the method, because this view is stored and also
    // gets a click handler.
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onClick'");
    target.ll1 = finder.castView(view, R.id.ll_1, "field 'll1'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All four date cells call the same target.onClick, which tells them apart by the id of
          // p0.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onClick'");
    target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onClick'");
    target.ll3 = finder.castView(view, R.id.ll_3, "field 'll3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_4, "field 'll4' and method 'onClick'");
    target.ll4 = finder.castView(view, R.id.ll_4, "field 'll4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rdg_num, "field 'rdgNum'");
    target.rdgNum = finder.castView(view, R.id.rdg_num, "field 'rdgNum'");
    view = finder.findRequiredView(source, R.id.rdg_sex, "field 'rdgSex'");
    target.rdgSex = finder.castView(view, R.id.rdg_sex, "field 'rdgSex'");
    view = finder.findRequiredView(source, R.id.sp_type_room, "field 'spTypeRoom'");
    target.spTypeRoom = finder.castView(view, R.id.sp_type_room, "field 'spTypeRoom'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'submit'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // submit takes no argument, so the clicked view p0 is not passed on.
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_getcode, "field 'tvGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getCode();
        }
      });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // The field is named ImgChangeMode while the id is changeMode; the names are used as they
    // stand.
    view = finder.findRequiredView(source, R.id.changeMode, "field 'ImgChangeMode' and method 'changeMode'");
    target.ImgChangeMode = finder.castView(view, R.id.changeMode, "field 'ImgChangeMode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.changeMode();
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.mic_image, "field 'micImage'");
    target.micImage = finder.castView(view, R.id.mic_image, "field 'micImage'");
    view = finder.findRequiredView(source, R.id.recording_container, "field 'recordingContainer'");
    // recordingContainer is declared as a plain View, so the found view is assigned without a
    // cast.
    target.recordingContainer = view;
    // The id tv_speek is bound to a field named requestRecorder.
    view = finder.findRequiredView(source, R.id.tv_speek, "field 'requestRecorder'");
    target.requestRecorder = finder.castView(view, R.id.tv_speek, "field 'requestRecorder'");
    view = finder.findRequiredView(source, R.id.recording_hint, "field 'recordingHint'");
    target.recordingHint = finder.castView(view, R.id.recording_hint, "field 'recordingHint'");
    view = finder.findRequiredView(source, R.id.recorder_voice, "field 'recordedVoice' and method 'playVoice'");
    target.recordedVoice = finder.castView(view, R.id.recorder_voice, "field 'recordedVoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.playVoice();
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.tvDate3 = null;
    target.tvTimeSelected = null;
    target.leftBtn = null;
    target.titleView = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.rdgNum = null;
    target.rdgSex = null;
    target.spTypeRoom = null;
    target.etPhone = null;
    target.etCode = null;
    target.etRemark = null;
    target.btnNext = null;
    target.emptyLayout = null;
    target.tvGetCode = null;
    target.etName = null;
    target.ImgChangeMode = null;
    target.scrollView = null;
    target.micImage = null;
    target.recordingContainer = null;
    target.requestRecorder = null;
    target.recordingHint = null;
    target.recordedVoice = null;
  }
}
