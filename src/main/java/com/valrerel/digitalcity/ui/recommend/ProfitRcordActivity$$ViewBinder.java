/*
 * Looks up ProfitRcordActivity's four required views by id and casts each into its field; no click
 * handlers are set. unbind nulls the same four fields.
 */
package com.valrerel.digitalcity.ui.recommend;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.digitalcity.R;

public class ProfitRcordActivity$$ViewBinder<T extends ProfitRcordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    // If the id is missing, or the view's type does not match the field, binding fails with the
    // field name in the message.
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
    target.pullToRefresh = null;
    target.emptyLayout = null;
  }
}
