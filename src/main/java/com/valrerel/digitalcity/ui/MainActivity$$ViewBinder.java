/*
 * Wires MainActivity's views and tab clicks. bind looks up the pager and the three tab buttons in
 * source, stores them in the target's fields, and attaches debounced click listeners that forward
 * to the target's tab methods. unbind clears only the stored view fields. The same three ids feed
 * both the click listeners and the tabViews list, so the list order main, service, manage lines up
 * with page indices 0, 1 and 2.
 */
package com.valrerel.digitalcity.ui;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class MainActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so every id bound here must exist in
    // activity_main's view tree.
    view = finder.findRequiredView(source, R.id.content, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.content, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.main, "method 'mainPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mainPage();
      }
    });
    view = finder.findRequiredView(source, R.id.service, "method 'category'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.category();
      }
    });
    view = finder.findRequiredView(source, R.id.manage, "method 'managment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.managment();
      }
    });
    target.tabViews = ButterKnife.Finder.listOf(
      finder.<ImageButton>findRequiredView(source, R.id.main, "field 'tabViews'"),
      finder.<ImageButton>findRequiredView(source, R.id.service, "field 'tabViews'"),
      finder.<ImageButton>findRequiredView(source, R.id.manage, "field 'tabViews'"));
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;

    target.tabViews = null;
  }
}
