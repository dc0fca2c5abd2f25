/*
 * Connects SubmitOrderActivity's annotated view fields and click handlers to the inflated layout.
 * bind looks up each required view by id and casts it into the matching field. For person_taste,
 * choose_time and submit_order it also attaches a debouncing listener that calls the activity's
 * method. unbind clears the eight view fields. submit_order is only wired to a listener, so it has
 * no field to clear.
 */
package com.valrerel.digitalcity.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.common.widgets.NoScrollListview;
import com.valrerel.digitalcity.R;

public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes binding fail, and the description string names
   * the field or method in that failure. person_taste and choose_time each get both a field and a
   * click listener from the same view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_taste, "field 'personTastes' and method 'personTaste'");
    target.personTastes = finder.castView(view, R.id.person_taste, "field 'personTastes'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls personTaste only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.personTaste();
      }
    });
    view = finder.findRequiredView(source, R.id.totle_money, "field 'totleMoney'");
    target.totleMoney = finder.castView(view, R.id.totle_money, "field 'totleMoney'");
    view = finder.findRequiredView(source, R.id.choose_time, "field 'chooseTime' and method 'chooseTime'");
    target.chooseTime = finder.castView(view, R.id.choose_time, "field 'chooseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseTime();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listview'");
    target.listview = finder.castView(view, R.id.list_view, "field 'listview'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'totalPayMoney'");
    target.totalPayMoney = finder.castView(view, R.id.pay_money, "field 'totalPayMoney'");
    view = finder.findRequiredView(source, R.id.top_tips, "field 'topTips'");
    target.topTips = finder.castView(view, R.id.top_tips, "field 'topTips'");
    view = finder.findRequiredView(source, R.id.extras, "field 'extras'");
    target.extras = finder.castView(view, R.id.extras, "field 'extras'");
    // submit_order is looked up only to attach its click handler; no field keeps it, which is why
    // unbind does not touch it.
    view = finder.findRequiredView(source, R.id.submit_order, "method 'submitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitOrder();
      }
    });
  }

  /**
   * Nulls only the fields bind assigned; the click listeners set on the views are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.personTastes = null;
    target.totleMoney = null;
    target.chooseTime = null;
    target.shopName = null;
    target.listview = null;
    target.totalPayMoney = null;
    target.topTips = null;
    target.extras = null;
  }
}
