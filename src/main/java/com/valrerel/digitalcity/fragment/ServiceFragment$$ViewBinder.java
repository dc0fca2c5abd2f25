/*
 * Connects a ServiceFragment's views to its code after its layout is inflated. bind looks up the
 * banner view by id and stores it in the target's convenientBanner field, then attaches a click
 * listener to each of twelve shortcut views that calls the matching handler method on the target.
 * unbind only clears the banner field, so the click listeners stay attached to the views.
 */
package com.valrerel.digitalcity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

/**
 * Generic over T, so the same binder serves ServiceFragment and any subclass of it; the fields and
 * handler methods it touches must stay non-private for this code to compile.
 */
public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description if the id is missing from
    // the inflated layout, and castView does the same if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.news, "method 'setNews'");
    // Each listener is a DebouncingOnClickListener, which drops further clicks until the re-enable
    // it posts to the main thread has run, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setNews();
      }
    });
    view = finder.findRequiredView(source, R.id.shop, "method 'setshop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setshop();
      }
    });
    view = finder.findRequiredView(source, R.id.city, "method 'setcity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setcity();
      }
    });
    view = finder.findRequiredView(source, R.id.film, "method 'setfilm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setfilm();
      }
    });
    view = finder.findRequiredView(source, R.id.music, "method 'music'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.music();
      }
    });
    view = finder.findRequiredView(source, R.id.clown, "method 'clown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clown();
      }
    });
    view = finder.findRequiredView(source, R.id.tourism, "method 'tourism'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tourism();
      }
    });
    view = finder.findRequiredView(source, R.id.ticket, "method 'ticket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ticket();
      }
    });
    view = finder.findRequiredView(source, R.id.driving, "method 'driving'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.driving();
      }
    });
    view = finder.findRequiredView(source, R.id.house, "method 'house'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.house();
      }
    });
    view = finder.findRequiredView(source, R.id.cooking, "method 'cooking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cooking();
      }
    });
    view = finder.findRequiredView(source, R.id.express, "method 'express'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.express();
      }
    });
  }

  @Override public void unbind(T target) {
    target.convenientBanner = null;
  }
}
