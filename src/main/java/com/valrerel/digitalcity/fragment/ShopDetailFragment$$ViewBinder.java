/*
 * Binds the shop detail fragment's scroll view and its description and opening-time text views by
 * id into the matching fields, failing during bind if an id is missing or a view has the wrong
 * type; unbind clears all three fields.
 */
package com.valrerel.digitalcity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class ShopDetailFragment$$ViewBinder<T extends ShopDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'boundScrollView'");
    target.boundScrollView = finder.castView(view, R.id.scrollView, "field 'boundScrollView'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.open_time, "field 'openTime'");
    target.openTime = finder.castView(view, R.id.open_time, "field 'openTime'");
  }

  @Override public void unbind(T target) {
    target.boundScrollView = null;
    target.desc = null;
    target.openTime = null;
  }
}
