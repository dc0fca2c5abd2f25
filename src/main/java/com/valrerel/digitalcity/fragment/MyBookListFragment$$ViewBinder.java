/*
 * Wires the three views that MyBookListFragment declares with @Bind. bind finds each view by id in
 * the given source, casts it to the field's type and stores it on the fragment, and unbind clears
 * the same three fields so the fragment holds no view references afterwards.
 */
package com.valrerel.digitalcity.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.digitalcity.R;

public class MyBookListFragment$$ViewBinder<T extends com.valrerel.digitalcity.fragment.MyBookListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If this id is missing from the layout, findRequiredView raises an error naming the quoted
    // field, so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.refresh_layout, "field 'pullToRefresh'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.pullToRefresh = null;
    target.emptyLayout = null;
  }
}
