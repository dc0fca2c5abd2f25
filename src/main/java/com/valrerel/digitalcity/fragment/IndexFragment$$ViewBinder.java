/*
 * Connects IndexFragment to its inflated layout. bind finds each required view by id through the
 * Finder, casts three of them into the target's fields, and gives four views debouncing click
 * listeners that call selectCity, qrcode, query and news. unbind clears only the three fields and
 * leaves the listeners on the views.
 */
package com.valrerel.digitalcity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so the layout must contain every id
   * listed here; the quoted text only names the binding in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // city_name is looked up once and serves both as the cityName field and as the click target
    // for selectCity.
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName' and method 'selectCity'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = finder.findRequiredView(source, R.id.qrcode, "method 'qrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.qrcode();
      }
    });
    view = finder.findRequiredView(source, R.id.query, "method 'query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.query();
      }
    });
    view = finder.findRequiredView(source, R.id.news_message, "method 'news'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.news();
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.cityName = null;
  }
}
