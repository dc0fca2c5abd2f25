/*
 * Connects WalletActivity's four TextView fields to layout views and attaches click listeners that
 * call four handlers: bank list, cash withdrawal, password and cash record. ButterKnife.bind in
 * the activity's onCreate runs bind once the layout is set, and unbind nulls the fields
 * afterwards.
 */
package com.valrerel.digitalcity.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.danymic_money, "field 'dynamicMoney'");
    target.dynamicMoney = finder.castView(view, R.id.danymic_money, "field 'dynamicMoney'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    // The passwordState field is bound to the generic textView id, so renaming that id in the
    // layout must be matched here and in the activity's @Bind annotation.
    view = finder.findRequiredView(source, R.id.textView, "field 'passwordState'");
    target.passwordState = finder.castView(view, R.id.textView, "field 'passwordState'");
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a double
    // tap normally opens the bank list only once.
    view = finder.findRequiredView(source, R.id.bank_list, "method 'bankList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bankList();
      }
    });
    view = finder.findRequiredView(source, R.id.make_cash, "method 'makeCashApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.makeCashApply();
      }
    });
    view = finder.findRequiredView(source, R.id.password, "method 'setPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.cash_record, "method 'setCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCash();
      }
    });
  }

  /**
   * Only the view fields are cleared; the four click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.dynamicMoney = null;
    target.score = null;
    target.passwordState = null;
  }
}
