/*
 * Binds RefundActivity's three buttons by id and routes taps on the refund button to its refund
 * method. It does so through ButterKnife's debouncing listener, which ignores a tap that arrives
 * before the previous one has been handled. unbind nulls the three fields.
 */
package com.valrerel.digitalcity.ui.call;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class RefundActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.call.RefundActivity> implements ButterKnife.ViewBinder<T> {
   @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_shop, "field 'contactShop'");
    target.contactShop = finder.castView(view, R.id.contact_shop, "field 'contactShop'");
    view = finder.findRequiredView(source, R.id.contact_us, "field 'contactUs'");
    target.contactUs = finder.castView(view, R.id.contact_us, "field 'contactUs'");
    // The description names both the field and the method, because this one view serves both.
    view = finder.findRequiredView(source, R.id.refund, "field 'refund' and method 'refund'");
    target.refund = finder.castView(view, R.id.refund, "field 'refund'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View view
      ) {
        target.refund();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contactShop = null;
    target.contactUs = null;
    target.refund = null;
  }
}
