/*
 * Binds the single list view of CallSuccessActivity by id, failing with the quoted field name if
 * it is missing or not a ListView, and nulls it on unbind.
 */
package com.valrerel.digitalcity.ui.call;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class CallSuccessActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.call.CallSuccessActivity> implements ButterKnife.ViewBinder<T> {
   @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
