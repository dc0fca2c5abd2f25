/*
 * Looks up the fragment's list view and refresh layout by id in the inflated view and casts them
 * to their field types. ButterKnife raises an error naming the quoted field if either view is
 * missing.
 */
package com.valrerel.digitalcity.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.digitalcity.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'materialRefreshLayout'");
        target.materialRefreshLayout = finder.castView(view, R.id.refresh, "field 'materialRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Both references are cleared so the fragment keeps no views from a destroyed layout.
        target.listView = null;
        target.materialRefreshLayout = null;
    }
}
