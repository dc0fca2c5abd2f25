/*
 * Connects ProfitActivity's four text fields and three click handlers to the inflated layout. bind
 * finds each required view by id and either casts it into a field or attaches a debouncing
 * listener. relative, profit_shop and profit_user are wired only to setRelative, setShop and
 * setUser, so unbind clears just the four fields.
 */
package com.valrerel.digitalcity.ui.recommend;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class ProfitActivity$$ViewBinder<T extends ProfitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // The price view is stored in a field named totleMoney, and the description string uses that
    // field name if the id is missing.
    view = finder.findRequiredView(source, R.id.price, "field 'totleMoney'");
    target.totleMoney = finder.castView(view, R.id.price, "field 'totleMoney'");
    view = finder.findRequiredView(source, R.id.person_num, "field 'personNum'");
    target.personNum = finder.castView(view, R.id.person_num, "field 'personNum'");
    view = finder.findRequiredView(source, R.id.shop_num, "field 'shopNum'");
    target.shopNum = finder.castView(view, R.id.shop_num, "field 'shopNum'");
    // Click-only views are not stored, but a missing one still makes binding fail because the
    // lookup is required.
    view = finder.findRequiredView(source, R.id.relative, "method 'setRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setRelative();
      }
    });
    view = finder.findRequiredView(source, R.id.profit_shop, "method 'setShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setShop();
      }
    });
    view = finder.findRequiredView(source, R.id.profit_user, "method 'setUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setUser();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.totleMoney = null;
    target.personNum = null;
    target.shopNum = null;
  }
}
