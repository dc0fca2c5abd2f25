/*
 * Fills CartListWindow's list and clear-cart fields from its inflated layout when ButterKnife.bind
 * runs, and sets them back to null in unbind.
 */
package com.valrerel.digitalcity.window;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class CartListWindow$$ViewBinder<T extends CartListWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from the layout, findRequiredView fails with the quoted field name
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_cart, "field 'emptyCart'");
    target.emptyCart = finder.castView(view, R.id.empty_cart, "field 'emptyCart'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyCart = null;
  }
}
