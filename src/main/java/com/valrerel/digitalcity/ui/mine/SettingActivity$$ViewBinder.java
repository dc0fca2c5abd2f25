/*
 * Connects SettingActivity's four display fields and six clickable views. bind finds each id in
 * the source and casts the four field views into place. Each of the six click views gets a
 * listener that calls the matching no-argument method on the target, and unbind nulls the four
 * fields.
 */
package com.valrerel.digitalcity.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
     View view;
    // The quoted text in each call names the field or method only for the exception thrown when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.version, "field 'currentVersion'");
    target.currentVersion = finder.castView(view, R.id.version, "field 'currentVersion'");
    view = finder.findRequiredView(source, R.id.toggle_news, "field 'toggleNews'");
    target.toggleNews = finder.castView(view, R.id.toggle_news, "field 'toggleNews'");
    view = finder.findRequiredView(source, R.id.toggle_voice, "field 'toggleVoice'");
    target.toggleVoice = finder.castView(view, R.id.toggle_voice, "field 'toggleVoice'");
    view = finder.findRequiredView(source, R.id.cache_size, "field 'cacheSize'");
    target.cacheSize = finder.castView(view, R.id.cache_size, "field 'cacheSize'");
    // Click views are looked up but not stored. DebouncingOnClickListener drops further clicks
    // until a reset posted to the main thread has run, and doClick ignores the clicked view.
    view = finder.findRequiredView(source, R.id.check_version, "method 'checkVersion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.checkVersion(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.clear_cache, "method 'clearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clearCache(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.Law, "method 'showLaw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showLaw(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.about, "method 'about'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.about(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.Opinion, "method 'Opinion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Opinion(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.logout, "method 'logout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.logout(
          );
        }
      });
   }

   /**
    * Only the four fields are cleared; the six listeners set in bind are not removed here.
    */
   @Override public void unbind(T target) {
    target.currentVersion = null;
    target.toggleNews = null;
    target.toggleVoice = null;
    target.cacheSize = null;
   }
 }
