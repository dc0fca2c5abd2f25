/*
 * Connects a ProductDetailActivity to its layout: bind finds the favorite button, the comment list
 * and the refresh layout by id in the source and casts each one into the matching target field,
 * and unbind sets those three fields back to null.
 */
package com.valrerel.digitalcity.ui.order;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.digitalcity.R;

public class ProductDetailActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.order.ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the quoted field, when its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.colletion_shop, "field 'materialFavoriteButton'");
    target.materialFavoriteButton = finder.castView(view, R.id.colletion_shop, "field 'materialFavoriteButton'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.materialFavoriteButton = null;
    target.listView = null;
    target.materialRefreshLayout = null;
  }
}
