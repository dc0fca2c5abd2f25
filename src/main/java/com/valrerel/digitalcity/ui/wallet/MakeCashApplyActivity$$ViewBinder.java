/*
 * Connects a MakeCashApplyActivity to its views. bind stores six views in target fields. It also
 * attaches debounced click listeners: bank_info calls updateBank, choose_bank calls chooseBank and
 * make_cash calls makeCash. unbind clears those six fields and leaves the listeners on the views.
 */
package com.valrerel.digitalcity.ui.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class MakeCashApplyActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.wallet.MakeCashApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.can_cash_money, "field 'canCashMoney'");
    target.canCashMoney = finder.castView(view, R.id.can_cash_money, "field 'canCashMoney'");
    // One view serves as a field and as a click target, so the cast and the listener both use the
    // same looked-up view.
    view = finder.findRequiredView(source, R.id.bank_info, "field 'bankInfo' and method 'updateBank'");
    target.bankInfo = finder.castView(view, R.id.bank_info, "field 'bankInfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.updateBank();
        }
      });
    view = finder.findRequiredView(source, R.id.choose_bank, "field 'chooseBank' and method 'chooseBank'");
    target.chooseBank = finder.castView(view, R.id.choose_bank, "field 'chooseBank'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.chooseBank();
        }
      });
    view = finder.findRequiredView(source, R.id.card_number, "field 'cardNumber'");
    target.cardNumber = finder.castView(view, R.id.card_number, "field 'cardNumber'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    // make_cash is found only to attach the makeCash listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.make_cash, "method 'makeCash'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.makeCash();
        }
      });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.canCashMoney = null;
    target.bankInfo = null;
    target.chooseBank = null;
    target.cardNumber = null;
    target.bankName = null;
  }
}
