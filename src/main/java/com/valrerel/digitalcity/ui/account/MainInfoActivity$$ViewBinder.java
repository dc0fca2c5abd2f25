/*
 * Connects MainInfoActivity's four view fields to the views in source by id, and clears them again
 * on unbind. bind looks up each id with findRequiredView, which reports the quoted field
 * description when the id is absent, then casts the view to the field's declared type.
 */
package com.valrerel.digitalcity.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;
import com.valrerel.digitalcity.R;

public class MainInfoActivity$$ViewBinder<T extends MainInfoActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.avator, "field 'userAvator'");
		target.userAvator = finder.castView(view, R.id.avator, "field 'userAvator'");
		view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
		target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
		view = finder.findRequiredView(source, R.id.sex, "field 'userSex'");
		target.userSex = finder.castView(view, R.id.sex, "field 'userSex'");
		view = finder.findRequiredView(source, R.id.mobile, "field 'userMobile'");
		target.userMobile = finder.castView(view, R.id.mobile, "field 'userMobile'");
	}

	@Override
	public void unbind(T target) {
		// After unbind these fields are null, so bind must run again before any code reads them.
		target.userAvator = null;
		target.nickName = null;
		target.userSex = null;
		target.userMobile = null;
	}
}
