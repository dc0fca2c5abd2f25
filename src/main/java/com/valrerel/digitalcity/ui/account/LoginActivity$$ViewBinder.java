/*
 * Binds LoginActivity's account and password fields from source and routes debounced clicks on the
 * register, WeChat login and login views to the matching target methods. unbind nulls only the two
 * text fields.
 */
package com.valrerel.digitalcity.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class LoginActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.account.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id here must exist in activity_login. In LoginActivity's already-logged-in path no
    // layout is set and bind is never called, so this binder does not run there.
    view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    target.userAccount = finder.castView(view, R.id.user_account, "field 'userAccount'");
    view = finder.findRequiredView(source, R.id.user_pwd, "field 'userPwd'");
    target.userPwd = finder.castView(view, R.id.user_pwd, "field 'userPwd'");
    // Each listener is a DebouncingOnClickListener, which suppresses repeated clicks arriving in
    // quick succession before it forwards to the target.
    view = finder.findRequiredView(source, R.id.regist, "method 'regist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regist();
      }
    });
    view = finder.findRequiredView(source, R.id.weichat_login, "method 'wechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override public void unbind(T target) {
    target.userAccount = null;
    target.userPwd = null;
  }
}
