/*
 * Connects a BindBankActivity to its three input fields and to its finish button. Each field is
 * found by id, cast and stored on the target. The finish_bind view only gets a debounced listener
 * that calls finishBind, and unbind sets the three fields back to null.
 */
package com.valrerel.digitalcity.ui.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class BindBankActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.wallet.BindBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_bank, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.card_bank, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.card_user, "field 'cardUser'");
    target.cardUser = finder.castView(view, R.id.card_user, "field 'cardUser'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'cardNumber'");
    target.cardNumber = finder.castView(view, R.id.card_number, "field 'cardNumber'");
    // finish_bind is looked up only so a listener can be attached; no field on the target keeps
    // it.
    view = finder.findRequiredView(source, R.id.finish_bind, "method 'finishBind'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.finishBind();
        }
      });
  }

  @Override public void unbind(T target) {
    target.bankName = null;
    target.cardUser = null;
    target.cardNumber = null;
  }
}
