/*
 * Binds the ten view fields of the OrderListAdapter row holder and clears them again. Each id is
 * looked up as a required view in the source and cast to the declared field type. The views
 * include text views, a call icon, a room checkbox and two action buttons. unbind nulls each of
 * the same fields so the holder lets go of the row.
 */
package com.valrerel.digitalcity.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws at bind time with the quoted field name in the message, not when the
    // view is first used.
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.shop_address, "field 'shopAddress'");
    target.shopAddress = finder.castView(view, R.id.shop_address, "field 'shopAddress'");
    view = finder.findRequiredView(source, R.id.call_shop, "field 'callShop'");
    target.callShop = finder.castView(view, R.id.call_shop, "field 'callShop'");
    view = finder.findRequiredView(source, R.id.order_content, "field 'orderContent'");
    target.orderContent = finder.castView(view, R.id.order_content, "field 'orderContent'");
    // castView yields the field's declared CheckBox type, so the view with this id must be a
    // CheckBox.
    view = finder.findRequiredView(source, R.id.if_room, "field 'ifRoom'");
    target.ifRoom = finder.castView(view, R.id.if_room, "field 'ifRoom'");
    view = finder.findRequiredView(source, R.id.is_offer_room_lebel, "field 'isOfferRoomLebel'");
    target.isOfferRoomLebel = finder.castView(view, R.id.is_offer_room_lebel, "field 'isOfferRoomLebel'");
    view = finder.findRequiredView(source, R.id.arrive_time, "field 'arriveTime'");
    target.arriveTime = finder.castView(view, R.id.arrive_time, "field 'arriveTime'");
    // Both bottom buttons are bound like the rest; the adapter later drives their text, tags and
    // visibility from the order status.
    view = finder.findRequiredView(source, R.id.bottom_button_left, "field 'bottomButtonLeft'");
    target.bottomButtonLeft = finder.castView(view, R.id.bottom_button_left, "field 'bottomButtonLeft'");
    view = finder.findRequiredView(source, R.id.bottom_button_right, "field 'bottomButtonRight'");
    target.bottomButtonRight = finder.castView(view, R.id.bottom_button_right, "field 'bottomButtonRight'");
  }

  /**
   * Nulls the same ten fields that bind filled, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.shopName = null;
    target.status = null;
    target.shopAddress = null;
    target.callShop = null;
    target.orderContent = null;
    target.ifRoom = null;
    target.isOfferRoomLebel = null;
    target.arriveTime = null;
    target.bottomButtonLeft = null;
    target.bottomButtonRight = null;
  }
}
