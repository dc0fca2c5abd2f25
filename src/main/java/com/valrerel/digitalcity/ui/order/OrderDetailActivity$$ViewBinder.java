/*
 * Connects the order detail screen's views to the activity. bind looks up each id in the inflated
 * layout, casts it to the declared widget type, stores it in the matching field of target, and
 * wires click handlers to the activity's methods. The binder keeps no state of its own, and
 * everything it sets lives on target. Every lookup is required, so bind must run after the layout
 * is in place. unbind then drops the stored views.
 */
package com.valrerel.digitalcity.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.common.widgets.NoScrollListview;
import com.valrerel.digitalcity.R;

public class OrderDetailActivity$$ViewBinder<T extends com.valrerel.digitalcity.ui.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, such as the activity. target is final because the click
   * listeners below capture it and call back into it on each tap.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout has no view with
    // this id, so each id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    // castView checks the found view against the field's type. A layout that put, say, an
    // ImageView under this id would fail here with the same description.
    target.status = (TextView) finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.eat_category, "field 'eatCategory'");
    target.eatCategory = (TextView) finder.castView(view, R.id.eat_category, "field 'eatCategory'");
    view = finder.findRequiredView(source, R.id.order_content, "field 'orderContent'");
    target.orderContent = (TextView) finder.castView(view, R.id.order_content, "field 'orderContent'");
    view = finder.findRequiredView(source, R.id.if_room, "field 'ifRoom'");
    target.ifRoom = (CheckBox) finder.castView(view, R.id.if_room, "field 'ifRoom'");
    view = finder.findRequiredView(source, R.id.is_offer_room_lebel, "field 'isOfferRoomLebel'");
    target.isOfferRoomLebel = (TextView) finder.castView(view, R.id.is_offer_room_lebel, "field 'isOfferRoomLebel'");
    view = finder.findRequiredView(source, R.id.arrive_time, "field 'arriveTime'");
    target.arriveTime = (TextView) finder.castView(view, R.id.arrive_time, "field 'arriveTime'");
    view = finder.findRequiredView(source, R.id.person_taste, "field 'personTaste'");
    target.personTaste = (TextView) finder.castView(view, R.id.person_taste, "field 'personTaste'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = (TextView) finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.shop_address, "field 'shopAddress'");
    target.shopAddress = (TextView) finder.castView(view, R.id.shop_address, "field 'shopAddress'");
    // This id feeds both a field and a click handler, which is why the description names both.
    view = finder.findRequiredView(source, R.id.shop_call, "field 'shopCall' and method 'shopCall'");
    target.shopCall = (ImageView) finder.castView(view, R.id.shop_call, "field 'shopCall'");
    // The listener is attached to the local view just looked up, so it must stay right after that
    // lookup. Moved further down, it would land on the next view instead.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops clicks that arrive before the previous debounced click
        // has been handled, so a quick double tap calls shopCall once.
        @Override public void doClick(View p0) {
          target.shopCall();
        }
      });
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (NoScrollListview) finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.totle_money, "field 'totleMoney'");
    target.totleMoney = (TextView) finder.castView(view, R.id.totle_money, "field 'totleMoney'");
    view = finder.findRequiredView(source, R.id.qrcode, "field 'qrcodeImage'");
    target.qrcodeImage = (ImageView) finder.castView(view, R.id.qrcode, "field 'qrcodeImage'");
    view = finder.findRequiredView(source, R.id.validate_code, "field 'validateCode'");
    target.validateCode = (TextView) finder.castView(view, R.id.validate_code, "field 'validateCode'");
    view = finder.findRequiredView(source, R.id.status1, "field 'txtStatus1'");
    target.txtStatus1 = (TextView) finder.castView(view, R.id.status1, "field 'txtStatus1'");
    view = finder.findRequiredView(source, R.id.status2, "field 'txtStatus2'");
    target.txtStatus2 = (TextView) finder.castView(view, R.id.status2, "field 'txtStatus2'");
    view = finder.findRequiredView(source, R.id.status3, "field 'txtStatus3'");
    target.txtStatus3 = (TextView) finder.castView(view, R.id.status3, "field 'txtStatus3'");
    view = finder.findRequiredView(source, R.id.status_layout, "field 'statusLayout'");
    target.statusLayout = (LinearLayout) finder.castView(view, R.id.status_layout, "field 'statusLayout'");
    view = finder.findRequiredView(source, R.id.comment_order, "field 'commentOrder' and method 'commentOrder'");
    target.commentOrder = (Button) finder.castView(view, R.id.comment_order, "field 'commentOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.commentOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.cancle_order, "field 'cancleOrder' and method 'cancleOrder'");
    target.cancleOrder = (TextView) finder.castView(view, R.id.cancle_order, "field 'cancleOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.cancleOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.pay_order, "field 'payOrder' and method 'payOrder'");
    target.payOrder = (TextView) finder.castView(view, R.id.pay_order, "field 'payOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.payOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.dish_layout, "field 'dishLayout'");
    target.dishLayout = (LinearLayout) finder.castView(view, R.id.dish_layout, "field 'dishLayout'");
    // apply_make_dish and qrcode_image only get click handlers. The activity keeps no field for
    // them, so unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.apply_make_dish, "method 'applyMakeDish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.applyMakeDish();
        }
      });
    view = finder.findRequiredView(source, R.id.qrcode_image, "method 'openQrcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.openQrcode();
        }
      });
  }

  /**
   * Clears every field that bind set so the activity stops holding its views. The click listeners
   * stay on the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.status = null;
    target.eatCategory = null;
    target.orderContent = null;
    target.ifRoom = null;
    target.isOfferRoomLebel = null;
    target.arriveTime = null;
    target.personTaste = null;
    target.shopName = null;
    target.shopAddress = null;
    target.shopCall = null;
    target.listView = null;
    target.totleMoney = null;
    target.qrcodeImage = null;
    target.validateCode = null;
    target.txtStatus1 = null;
    target.txtStatus2 = null;
    target.txtStatus3 = null;
    target.statusLayout = null;
    target.commentOrder = null;
    target.cancleOrder = null;
    target.payOrder = null;
    target.dishLayout = null;
  }
}
