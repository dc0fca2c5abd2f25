/*
 * Connects a BankListActivity to its views. bind looks up each required view by id in source and
 * stores it, cast, in the matching target field. The right_btn view also gets a debounced click
 * listener that calls the activity's addImg method. unbind sets the same five fields back to null,
 * which lets the activity drop its view references.
 */
package com.valrerel.digitalcity.ui.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class BankListActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.wallet.BankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent, so
    // every id here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.right_btn, "field 'addImg' and method 'addImg'");
    target.addImg = finder.castView(view, R.id.right_btn, "field 'addImg'");
    // This listener attaches to the right_btn view before view is reused for the next lookup.
    // Because of that order, the click goes to addImg() and not to a later view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addImg();
        }
      });
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
    target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  /**
   * Only the fields are cleared here; the click listener stays on the right_btn view.
   */
  @Override public void unbind(T target) {
    target.addImg = null;
    target.titleView = null;
    target.listView = null;
    target.materialRefreshLayout = null;
    target.emptyLayout = null;
  }
}
