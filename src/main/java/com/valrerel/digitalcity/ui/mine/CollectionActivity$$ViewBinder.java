/*
 * Connects CollectionActivity's title, pager and tab fields to their layout views and clears them
 * on unbind.
 */
package com.valrerel.digitalcity.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name when its id is missing; the viewPager field binds
   * the id pager, not view_pager.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  /**
   * Drops the three view references; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
