/*
 * Connects the password screen's six views to the fields of a PresenPasswordActivity. bind looks
 * up each id in the source and casts the view into the matching field, and unbind sets the same
 * six fields back to null.
 */
package com.valrerel.digitalcity.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class PresenPasswordActivity$$ViewBinder<T extends PresenPasswordActivity> implements ButterKnife.ViewBinder<T> {
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
     View view;
    // findRequiredView throws when the id is missing from the layout, so once bind returns every
    // field is set. The quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.oldpassword, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.oldpassword, "field 'oldPwd'");
    view = finder.findRequiredView(source, R.id.newpassword, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.newpassword, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
   }

   @Override public void unbind(T target) {
    target.titleView = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.text1 = null;
    target.text2 = null;
    target.login = null;
   }
 }
