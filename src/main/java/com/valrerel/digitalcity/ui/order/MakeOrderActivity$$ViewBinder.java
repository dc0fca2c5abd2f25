/*
 * Wires MakeOrderActivity to its inflated layout through ButterKnife. bind looks up each required
 * view in source by resource id, casts it to the type of the matching field and stores it on the
 * target. For three ids it also installs a debounced click listener that calls the activity's
 * handler. unbind only nulls the stored fields, so it must follow bind on the same target. The
 * text passed with each lookup names the field or method for the error raised when an id is
 * missing from the layout.
 */
package com.valrerel.digitalcity.ui.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.valrerel.common.widgets.banner.ConvenientBanner;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.widgets.ScrollableLayout;

public class MakeOrderActivity$$ViewBinder<T extends MakeOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so every field set
    // below is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.rootliner, "field 'rootScroller'");
    target.rootScroller = finder.castView(view, R.id.rootliner, "field 'rootScroller'");
    view = finder.findRequiredView(source, R.id.colletion_shop, "field 'materialFavoriteButton'");
    target.materialFavoriteButton = finder.castView(view, R.id.colletion_shop, "field 'materialFavoriteButton'");
    // shop_address is both a bound field and a click target, so one lookup serves both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.shop_address, "field 'shopAddress' and method 'shopAddress'");
    target.shopAddress = finder.castView(view, R.id.shop_address, "field 'shopAddress'");
    // The debounced listener drops rapid repeat taps, so a quick double tap calls shopAddress once
    // rather than starting GuideActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.ads_view_pager, "field 'adsViewPager'");
    target.adsViewPager = finder.castView(view, R.id.ads_view_pager, "field 'adsViewPager'");
    view = finder.findRequiredView(source, R.id.hot_person, "field 'hotPerson'");
    target.hotPerson = finder.castView(view, R.id.hot_person, "field 'hotPerson'");
    view = finder.findRequiredView(source, R.id.score1, "field 'scoreStar'");
    target.scoreStar = finder.castView(view, R.id.score1, "field 'scoreStar'");
    view = finder.findRequiredView(source, R.id.dish_star, "field 'dishStart'");
    target.dishStart = finder.castView(view, R.id.dish_star, "field 'dishStart'");
    view = finder.findRequiredView(source, R.id.good_comment, "field 'goodComment'");
    target.goodComment = finder.castView(view, R.id.good_comment, "field 'goodComment'");
    view = finder.findRequiredView(source, R.id.shop_notice, "field 'shopNotice'");
    target.shopNotice = finder.castView(view, R.id.shop_notice, "field 'shopNotice'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.viewPager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // share_btn and call_shop have no field; their views are looked up only to attach listeners,
    // which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.share_btn, "method 'shareButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareButton();
      }
    });
    view = finder.findRequiredView(source, R.id.call_shop, "method 'shopCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopCall();
      }
    });
  }

  /**
   * Clears each field that bind set, in the same order; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.rootScroller = null;
    target.materialFavoriteButton = null;
    target.shopAddress = null;
    target.shopName = null;
    target.adsViewPager = null;
    target.hotPerson = null;
    target.scoreStar = null;
    target.dishStart = null;
    target.goodComment = null;
    target.shopNotice = null;
    target.mPager = null;
    target.frameLayout = null;
    target.titleView = null;
  }
}
