/*
 * Looks up the title, list, refresh layout and empty layout of the comments screen in the given
 * source and stores each on the target activity, cast to its field's type. findRequiredView runs
 * before castView for each view, and the quoted field name goes to both. unbind clears those four
 * fields to null.
 */
package com.valrerel.digitalcity.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class ShopCommentsActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.shop.ShopCommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
    target.materialRefreshLayout = null;
    target.emptyLayout = null;
  }
}
