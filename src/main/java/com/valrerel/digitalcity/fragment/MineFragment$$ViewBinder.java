/*
 * Connects a MineFragment to its inflated views. bind looks up each required view in the source,
 * casts four of them into the fragment's fields, and gives each looked-up view a debounced click
 * listener that calls the matching handler on the fragment. unbind then clears those four fields
 * so the fragment stops holding views it no longer shows. bind must run before the fragment reads
 * any of the fields, and unbind only nulls fields; the listeners stay on the views.
 */
package com.valrerel.digitalcity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;
import com.valrerel.digitalcity.R;

public class MineFragment$$ViewBinder<T extends com.valrerel.digitalcity.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only until its field and
    // listener are set.
    View view;
    // findRequiredView fails when the id is missing from the source, and the text naming the field
    // and method appears in that failure message.
    view = (View) finder.findRequiredView(source, 2131624147, "field 'circleImageView' and method 'personInfor'");
    // castView reports a view of the wrong type under the field's name rather than throwing a bare
    // ClassCastException.
    target.circleImageView = (CircleImageView) finder.castView(view, 2131624147, "field 'circleImageView'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one is
    // re-enabled on the main thread, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personInfor();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.user_nick, "field 'userNick'");
    target.userNick = (TextView) finder.castView(view, R.id.user_nick, "field 'userNick'");
    // Two handlers are bound to this view, so a single listener calls both, callRecord first and
    // then leftMoney; splitting them would let one listener replace the other.
    view = (View) finder.findRequiredView(source, R.id.left_number, "field 'recommendNum', method 'callRecord', and method 'leftMoney'");
    target.recommendNum = (TextView) finder.castView(view, R.id.left_number, "field 'recommendNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callRecord();
        target.leftMoney();
      }
    });
    // This view both fills coinNum and opens its own screen on click.
    view = (View) finder.findRequiredView(source, 2131624336, "field 'coinNum' and method 'rightMoney'");
    target.coinNum = (TextView) finder.castView(view, 2131624336, "field 'coinNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightMoney();
      }
    });
    // From here on, views get only a click listener and no field, so unbind has nothing of theirs
    // to clear.
    view = (View) finder.findRequiredView(source, R.id.my_recomond, "method 'myRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myRecommend();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624337, "method 'waitePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitePay();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624338, "method 'waiteCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waiteCheck();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624339, "method 'waiteComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waiteComment();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624340, "method 'waiteRefund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waiteRefund();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624341, "method 'myOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOrder();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624342, "method 'wallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624343, "method 'myCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCollection();
      }
    });
    // Each remaining block follows the same pattern: look up the required view, then route its
    // click to one fragment method.
    view = (View) finder.findRequiredView(source, 2131624286, "method 'shopIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopIn();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624335, "method 'MyCoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MyCoin();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624344, "method 'shareToFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToFriends();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624345, "method 'startFound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFound();
      }
    });
    view = (View) finder.findRequiredView(source, 2131624346, "method 'setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be collected while the fragment itself lives on.
    target.circleImageView = null;
    target.userNick = null;
    target.recommendNum = null;
    target.coinNum = null;
  }
}
