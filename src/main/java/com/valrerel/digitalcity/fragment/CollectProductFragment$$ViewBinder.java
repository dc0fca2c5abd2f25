/*
 * Fills the three view fields of CollectProductFragment from its inflated layout and clears them
 * again; bind must run before those fields are read.
 */
package com.valrerel.digitalcity.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.digitalcity.R;

public class CollectProductFragment$$ViewBinder<T extends CollectProductFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id as a required view and casts it to the field's type; the quoted text
   * names the field in the error raised when a view is missing.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to its view tree.
    target.materialRefreshLayout = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}
