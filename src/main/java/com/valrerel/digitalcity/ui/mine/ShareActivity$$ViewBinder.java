/*
 * Connects ShareActivity's title, QR image and invite code views to their fields, and routes the
 * two share buttons to shareToWechat and shareToCircle. unbind nulls the three fields only.
 */
package com.valrerel.digitalcity.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.digitalcity.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
     View view;
    // Every lookup is required, so a layout missing any of these five ids stops bind with an
    // exception naming the field or method.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.qrcode, "field 'qrcode'");
    target.qrcode = finder.castView(view, R.id.qrcode, "field 'qrcode'");
    view = finder.findRequiredView(source, R.id.invite_code, "field 'inviteCode'");
    target.inviteCode = finder.castView(view, R.id.invite_code, "field 'inviteCode'");
    // Each share button gets a DebouncingOnClickListener, so a second tap before the first is
    // handled is dropped. The buttons are not kept as fields.
    view = finder.findRequiredView(source, R.id.share_wechat, "method 'shareToWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.shareToWechat(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.share_wechat_circle, "method 'shareToCircle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.shareToCircle(
          );
        }
      });
   }

   @Override public void unbind(T target) {
    target.titleView = null;
    target.qrcode = null;
    target.inviteCode = null;
   }
 }
