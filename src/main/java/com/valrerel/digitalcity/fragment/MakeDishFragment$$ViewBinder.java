/*
 * Finds the required root_layout view in the given source and stores it in MakeDishFragment's
 * rootLayout field; unbind sets that field back to null.
 */
package com.valrerel.digitalcity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class MakeDishFragment$$ViewBinder<T extends MakeDishFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  @Override public void unbind(T target) {
    target.rootLayout = null;
  }
}
