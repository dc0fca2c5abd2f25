/*
 * Only onRefresh must be overridden; load-more does nothing unless a subclass overrides it.
 */
package com.valrerel.common.widgets.refresh;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
