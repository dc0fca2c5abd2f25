/*
 * Shows the cart contents as a full-width popup at the bottom of an Activity and dims the Activity
 * window while it is open. The constructor inflates window_cart_list, binds the list and
 * clear-cart views, and hands the cart data and the caller's click listener to a CartListAdapter.
 * show dims the window to 40% opacity, and the dismiss listener restores it to full opacity.
 * updateList asks the adapter to redraw after the cart changes.
 */
package com.valrerel.digitalcity.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.CartListAdapter;
import com.valrerel.digitalcity.entity.Food;

import java.util.List;

public class CartListWindow extends PopupWindow{

    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_cart)
    TextView emptyCart;

    private View contentView;
    private Activity activity;
    private CartListWindow cartListWindow;

    private CartListAdapter cartListAdapter;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException. One
     * listener receives clear-cart taps as well as whatever clicks the adapter wires up, so it has
     * to tell them apart by view.
     */
    public CartListWindow(Context context,SparseArray<List<Food>> cartList,View.OnClickListener onClickListener) {
        activity = (Activity) context;
        cartListWindow = this;
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        contentView = mLayoutInflater.inflate(R.layout.window_cart_list, null);
        // Binding has to come before the views are used below, because listView and emptyCart stay
        // null until it runs.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        //清空购物车
        emptyCart.setOnClickListener(onClickListener);
        //初始化list适配器
        cartListAdapter = new CartListAdapter(mLayoutInflater,cartList,onClickListener);
        listView.setAdapter(cartListAdapter);
        // 透明背景
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(cd);
        // 点击外部返回
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Restoring alpha to 1 here covers every way the popup closes, including outside touches,
        // and not only explicit dismiss calls.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = CartListWindow.this.activity.getWindow().getAttributes();
                lp.alpha = 1f;
                CartListWindow.this.activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 数据或状态更新，刷新列表view
     */
    public void updateList(){
        // This only tells the adapter to redraw, so callers change the cart data the adapter was
        // built with first and then call this.
        cartListAdapter.notifyDataSetChanged();
    }

    public void show(View view) {
        // The isShowing guard keeps a repeated call from showing the popup a second time or
        // dimming again.
        if (!cartListWindow.isShowing()) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = .4f;
            activity.getWindow().setAttributes(lp);
            cartListWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
