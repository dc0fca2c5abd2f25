/*
 * Finds the TextInputLayout under textInput for EditInfoActivity and sets a debounced click
 * listener on save_btn that calls saveButton. unbind clears only the input field and leaves the
 * listener on the button.
 */
package com.valrerel.digitalcity.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class EditInfoActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.account.EditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textInput, "field 'inputLayout'");
    target.inputLayout = finder.castView(view, R.id.textInput, "field 'inputLayout'");
    view = finder.findRequiredView(source, R.id.save_btn, "method 'saveButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.inputLayout = null;
  }
}
