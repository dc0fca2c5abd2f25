/*
 * Keeps a cart summary bar pinned to the bottom of the screen as a separate window added directly
 * to the WindowManager. The constructor inflates food_footer, places it as a full-width bar 48dp
 * tall at the screen bottom, and wires the cart icon and order button to the caller's listener.
 * onResume and onStop only toggle its visibility, and destory removes it from the WindowManager.
 * updateView recomputes the count and both prices from the cart, and getTotleMoney returns the
 * last discounted total.
 */
package com.valrerel.digitalcity.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Food;

import java.math.BigDecimal;
import java.util.List;

public class ChooseDishWindow {
    //店铺首页购物车
    @Bind(R.id.cart_image)
    ImageView cartImage;
    //店铺首页购物车商品数量
    @Bind(R.id.product_number)
    TextView productNumber;
    //店铺首页购物车总价格
    @Bind(R.id.tv_total_price)
    TextView totlePrice;
    //店铺首页购物车原总价格
    @Bind(R.id.tv_original_price)
    TextView originalPrice;
    //点餐
    @Bind(R.id.btn_order_finish)
    TextView btnDish;

    private RelativeLayout relativeLayout;
    private WindowManager.LayoutParams mWindowParams;
    private WindowManager mWindowManager;

    public ChooseDishWindow(Context context,View.OnClickListener onClickListener) {
        mWindowManager= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.food_footer, null);
        ButterKnife.bind(this,relativeLayout);
        mWindowParams = new WindowManager.LayoutParams();
        mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;// 不能抢占聚焦点
        mWindowParams.format = PixelFormat.RGBA_8888;
        //48是底部菜单的高度
        int barHeight = PixUtils.dip2px(context,48f);
        // With a barHeight of 144 px and a display height of 1920 px, the top edge sits at y =
        // 1776, so with TOP gravity the bar's bottom meets the screen bottom.
        int barTop = DeviceUtils.getDisplay(context).heightPixels-barHeight;
        mWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
        mWindowParams.x = 0;
        mWindowParams.y = barTop;
        //设置大小
        mWindowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mWindowParams.height = barHeight;
        // The bar is visible as soon as it is added, and it stays attached through onStop and
        // onResume until destory removes it.
        mWindowManager.addView(relativeLayout, mWindowParams);
        cartImage.setOnClickListener(onClickListener);
        btnDish.setOnClickListener(onClickListener);
    }

    public void onResume(){
        relativeLayout.setVisibility(View.VISIBLE);
    }

    public void onStop(){
        relativeLayout.setVisibility(View.GONE);
    }

    public void destory(){
        mWindowManager.removeViewImmediate(relativeLayout);
    }

    public void getCartLocation(int[] location){
        // location must hold at least two ints; it receives the icon's x and y within its window.
        cartImage.getLocationInWindow(location);
    }

    /**
     * Each key's list is priced as its size times the first item's price and discount price, so
     * every list must be non-empty. For example, a list of 3 at price 10, discount 8 and a list of
     * 1 at price 2.5, discount 2 give a count of 4, an original total of 32.5 and a current total
     * of 26.
     */
    public void updateView(SparseArray<List<Food>> sparseArray){
        int number = 0;
        BigDecimal totlePriceNum = new BigDecimal(0);
        BigDecimal currentPriceNum = new BigDecimal(0);
        //更新总价
        for (int m=0;m<sparseArray.size();m++){
            int key = sparseArray.keyAt(m);
            List<Food> food = sparseArray.get(key);
            int size = food.size();
            Food item = food.get(0);
            // Building the BigDecimal from String.valueOf uses the price's printed decimal form,
            // which avoids binary floating-point digits if the price is a float or double.
            totlePriceNum = totlePriceNum.add(new BigDecimal(String.valueOf(item.getPrice())).multiply(new BigDecimal(size)));
            currentPriceNum = currentPriceNum.add(new BigDecimal(String.valueOf(item.getDiscountPrice())).multiply(new BigDecimal(size)));
            number = number + food.size();
        }
        //更新数量
        productNumber.setText(number+"");
        totleMoney = currentPriceNum.toString();
        originalPrice.setText(totlePriceNum+"元");
        totlePrice.setText(currentPriceNum+"元");
    }

    /**
     * Null until updateView runs for the first time.
     */
    private String totleMoney;

    public String getTotleMoney(){
        return totleMoney;
    }
}
