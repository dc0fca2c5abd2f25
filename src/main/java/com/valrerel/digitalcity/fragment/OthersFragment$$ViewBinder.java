/*
 * Binds the fragment's two views. bind finds each required view in source by id and casts it into
 * the matching field of the target, and unbind sets both fields back to null.
 */
package com.valrerel.digitalcity.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.digitalcity.R;

/**
 * an implementation of {@link butterknife.ButterKnife.ViewBinder} that injects
 * the annotated views in the target object.
 */
public class OthersFragment$$ViewBinder<T extends OthersFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent, so the
        // layout must contain both ids.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'materialRefreshLayout'");
        target.materialRefreshLayout = finder.castView(view, R.id.refresh, "field 'materialRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.materialRefreshLayout = null;
    }
}
