/*
 * Binds the comment fragment's list view by id into its listView field and clears that field on
 * unbind; a missing id or wrong view type fails during bind.
 */
package com.valrerel.digitalcity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class ShopCommentFragment$$ViewBinder<T extends ShopCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
