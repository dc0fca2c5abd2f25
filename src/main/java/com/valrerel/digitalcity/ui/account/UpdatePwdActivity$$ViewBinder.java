/*
 * Binds UpdatePwdActivity's old, new and confirmation password fields by id, failing with the
 * quoted description if any of them is missing, and clears the three references on unbind; no
 * click listeners are attached here.
 */
package com.valrerel.digitalcity.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.original_pwd, "field 'oldEditText'");
		target.oldEditText = finder.castView(view, R.id.original_pwd, "field 'oldEditText'");
		view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
		target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
		view = finder.findRequiredView(source, R.id.new_pwd_confirm, "field 'confirmPwd'");
		target.confirmPwd = finder.castView(view, R.id.new_pwd_confirm, "field 'confirmPwd'");
	}

	@Override
	public void unbind(T target) {
		target.oldEditText = null;
		target.newPwd = null;
		target.confirmPwd = null;
	}
}
