/*
 * Binds the order list screen's pager, tab strip and title to the activity's fields, failing with
 * the quoted field name if an id is missing from the layout or has another widget type.
 */
package com.valrerel.digitalcity.ui.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class OrderListActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.order.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, R.id.title_view, "field 'titleView'");
  }

  /**
   * Only the three fields are cleared. The views themselves keep any adapter or listener already
   * set on them.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.titleView = null;
  }
}
