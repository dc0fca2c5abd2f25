/*
 * Connects an OrderListFragment to its layout: bind looks up the list, empty-state and
 * pull-to-refresh views by id in the given source and stores each in the matching target field,
 * and unbind clears those same fields so the target keeps no references to released views.
 */
package com.valrerel.digitalcity.ui.order;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.digitalcity.R;

public class OrderListFragment$$ViewBinder<T extends com.valrerel.digitalcity.ui.order.OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so a layout missing
    // any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefreshView'");
    target.pullToRefreshView = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefreshView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyLayout = null;
    target.pullToRefreshView = null;
  }
}
