/*
 * Binds RegistActivity's five view fields by id and attaches two click handlers. The code button
 * both fills getCodeBtn and calls getCode. The register button has no field and only calls regist.
 * Each view is required, so a missing id fails with the quoted description.
 */
package com.valrerel.digitalcity.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
		target.userAccount = finder.castView(view, R.id.user_account, "field 'userAccount'");
		view = finder.findRequiredView(source, R.id.validate_code, "field 'validateCode'");
		target.validateCode = finder.castView(view, R.id.validate_code, "field 'validateCode'");
		view = finder.findRequiredView(source, R.id.user_pwd, "field 'userPwd'");
		target.userPwd = finder.castView(view, R.id.user_pwd, "field 'userPwd'");
		view = finder.findRequiredView(source, R.id.get_code, "field 'getCodeBtn' and method 'getCode'");
		target.getCodeBtn = finder.castView(view, R.id.get_code, "field 'getCodeBtn'");
		// DebouncingOnClickListener ignores a second click that arrives before the first one's
		// re-enable has run, so a quick double tap triggers only one getCode call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.getCode();
			}
		});
		view = finder.findRequiredView(source, R.id.pwd_confirm, "field 'pwdConfirm'");
		target.pwdConfirm = finder.castView(view, R.id.pwd_confirm, "field 'pwdConfirm'");
		view = finder.findRequiredView(source, R.id.regist_btn, "method 'regist'");
		// This is the same debouncing as above, so one quick double tap on register sends a single
		// registration request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.regist();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared here; the click listeners set in bind stay
		// attached to the views.
		target.userAccount = null;
		target.validateCode = null;
		target.userPwd = null;
		target.getCodeBtn = null;
		target.pwdConfirm = null;
	}
}
