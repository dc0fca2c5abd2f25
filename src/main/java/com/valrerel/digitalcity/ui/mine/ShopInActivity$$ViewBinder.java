/*
 * Wires ShopInActivity's title and web view fields to their layout views and routes clicks on the
 * shop_in view to shopIn(), so the activity itself never looks views up.
 */
package com.valrerel.digitalcity.ui.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class ShopInActivity$$ViewBinder<T extends ShopInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id, so a
    // renamed id breaks at binding time instead of later.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.shop_in, "method 'shopIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shopIn();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.webView = null;
  }
}
