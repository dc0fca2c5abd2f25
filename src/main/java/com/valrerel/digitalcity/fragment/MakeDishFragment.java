/*
 * Runs the ordering screen for one shop: a left list of dish categories and a right list of every
 * dish, both filled from a single getShopDish request whose reply arrives in onResponce. Tapping a
 * category scrolls the right list through the sectionStartByLeftRow index. The right adapter,
 * which is also the right list's scroll listener, is given leftRowBySectionStart and the left
 * adapter. Add and remove buttons in the list, the bottom ChooseDishWindow and the CartListWindow
 * share one MyOnClickListener, which edits the shared cart map and then refreshes every view that
 * shows it; adding also flies a small image from the tapped button toward the cart.
 */
package com.valrerel.digitalcity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.BaseLeftAdapter;
import com.valrerel.digitalcity.adapter.CustomAdapter;
import com.valrerel.digitalcity.base.BaseFragment;
import com.valrerel.digitalcity.entity.CartData;
import com.valrerel.digitalcity.entity.Food;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.order.ProductDetailActivity;
import com.valrerel.digitalcity.ui.order.SubmitOrderActivity;
import com.valrerel.digitalcity.widgets.ScrollableHelper;
import com.valrerel.digitalcity.window.CartListWindow;
import com.valrerel.digitalcity.window.ChooseDishWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 点菜
 */
public class MakeDishFragment extends BaseFragment
        implements ScrollableHelper.ScrollableContainer, ApiServiceImpl.HttpResponseInterface {
    /**
     * Kept from onCreateView for the left adapter built in onActivityCreated.
     */
    private LayoutInflater inflater;

    // 底部弹出窗口
    private ChooseDishWindow chooseDishWindow;
    /**
     * Built with the cart map, and after each cart change it is refreshed with updateList, which
     * takes no arguments.
     */
    private CartListWindow cartListWindow;

    private SparseArray<Integer> sectionStartByLeftRow = new SparseArray<>();// 左边分类的position对应右边该分类第一个item的位置
    private SparseArray<Integer> leftRowBySectionStart = new SparseArray<>();// 右边分类第一个item的位置对应的分类序号

    /**
     * Read from the fragment arguments; shopId keys the menu request, and all four are passed on
     * to SubmitOrderActivity.
     */
    private String shopId, shopName, callId, categoryId;

    private ListView lv_Left;// 左边分类
    private ListView lv_right;// 右边分类
    private ViewGroup anim_mask_layout;//动画层
    private ImageView buyImg;//商品

    private CustomAdapter rightAdapter;
    private BaseLeftAdapter baseLeftAdapter;
    private List<String> list;// 用以左边分类显示
    private List<Food> listData;// 右边所有数据
    // 购物车数据,SparseArray类似于hashMap,但它避免了自动装箱过程(autoboxing)
    private SparseArray<List<Food>> cart = new SparseArray<List<Food>>();

    @Bind(R.id.root_layout)
    LinearLayout rootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // A null parent means the XML root's layout params are not applied against container.
        rootView = inflater.inflate(R.layout.fragment_make_dish, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment needs arguments set before it is attached; a missing key gives null for
        // that string.
        shopId = getArguments().getString("shopId");
        shopName = getArguments().getString("shopName");
        callId = getArguments().getString("callId");
        categoryId = getArguments().getString("categoryId");

        // Both lists start empty and go to the adapters below; onResponce appends to these same
        // instances, so they must not be replaced.
        list = new ArrayList<>();
        listData = new ArrayList<>();

        // 获取菜单
        ApiClient.getApiService().getShopDish(shopId, this, new TypeToken<ResultDO<List<Food>>>() {}.getType());

        // One instance serves the right adapter's buttons and both popup windows; onClick tells
        // them apart by view id.
        MyOnClickListener onClickListener = new MyOnClickListener();
        chooseDishWindow = new ChooseDishWindow(mContext, onClickListener);
        cartListWindow = new CartListWindow(mContext, cart, onClickListener);

        // 绑定布局
        lv_Left = getView().findViewById(R.id.lv_Left);
        lv_right = getView().findViewById(R.id.lv_right);
        // listData and cart are given to the adapter once; later code only changes their contents
        // and calls notifyDataSetChanged.
        rightAdapter = new CustomAdapter(getActivity(), listData, cart);
        lv_right.setAdapter(rightAdapter);
        baseLeftAdapter = new BaseLeftAdapter(list, inflater);
        lv_Left.setAdapter(baseLeftAdapter);
        // leftRowBySectionStart is still empty here. The adapter sees it once onResponce fills the
        // same instance.
        rightAdapter.setLeftRowBySectionStart(leftRowBySectionStart);
        rightAdapter.setBaseLeftAdapter(baseLeftAdapter);

        // The right adapter is also the scroll listener of the right list.
        lv_right.setOnScrollListener(rightAdapter);
        lv_Left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                baseLeftAdapter.setSelection(position);
                baseLeftAdapter.notifyDataSetChanged();
                // Scrolls the right list to the first product of the tapped category, using the
                // index built in onResponce. A category without products has no entry and stays put.
                if (sectionStartByLeftRow.get(position) != null)
                    lv_right.setSelection(sectionStartByLeftRow.get(position));
            }
        });

        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as an index into listData, which matches while the right list
                // has no header views.
                Food food = listData.get(position);
                intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("productId", food.getProductId());
                startActivity(intent);
            }
        });
        rightAdapter.setOnClickListener(onClickListener);
    }

    public void showWindow() {
        // Shows the bottom cart bar through the window's onResume; hideWindow undoes it through
        // onStop.
        chooseDishWindow.onResume();
    }

    public void hideWindow() {
        chooseDishWindow.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The window is released in onDestroy, not onDestroyView, so it lives as long as the
        // fragment instance.
        chooseDishWindow.destory();
    }

    /**
     * 选购数量 +1
     */
    private void addFood(Food item) {
        // Each unit adds another reference to the same Food under its product id, so the list size
        // is the quantity; tapping add twice on product 5 gives cart {5: [food, food]}.
        if (cart.get(item.getProductId()) != null) {
            cart.get(item.getProductId()).add(item);
        } else {
            List<Food> tempFoodList = new ArrayList<>();
            tempFoodList.add(item);
            cart.put(item.getProductId(), tempFoodList);
        }
    }

    /**
     * 选购数量 -1
     */
    private void subFood(Food item) {
        // Removes one unit and drops the key when the quantity reaches zero, so cart.size() counts
        // products with at least one unit; the product must already be in the cart.
        List<Food> tempList = cart.get(item.getProductId());
        tempList.remove(0);
        if (tempList.size() == 0) {
            cart.remove(item.getProductId());
        }
    }

    /*************** 添加商品动画start *******************/
    /**
     * @description 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // The layer goes into the window's decor view, so it spans the whole screen above the
        // fragment and shares the window coordinates that getLocationInWindow returns.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * @description 将View添加到动画层
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view,
            int[] location) {
        // The start position becomes the image's left and top margins in the full-screen layer, so
        // it first appears where the tapped button was.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * @description 动画效果设置、组合 弧s曲线运动：竖直上抛-> 平移
     */
    private void setAnim(final View v, int[] start_location) {
        // The image drops toward the cart's height while it slides toward the left edge, and both
        // moves last 800 ms.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);

        final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
        final int[] end_location = new int[2];
        // Only the y of the cart location is used; the horizontal end is fixed near the left edge.
        chooseDishWindow.getCartLocation(end_location);

        // A button at x 600 gives endX -560, so the image ends at x 40 whatever the cart's x is.
        int endX = 0 - start_location[0] + 40;
        // With a start y of 300 and a cart y of 1500, endY is 1200 and translateAnimationY moves
        // the view down by 1200, to the cart.
        int endY = end_location[1] - start_location[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);// 当前动画执行完后，组件是否需要返回动画执行之前的状态，false为返回

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        // Accelerating the vertical move while the horizontal one stays linear bends the path into
        // a falling curve.
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);// 当前动画执行完后，组件是否需要返回动画执行之前的状态，false为返回

        // false lets each move keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // The set's duration applies to both moves, so they start and end together.
        set.setDuration(800);// 动画的持续时间，当前动画执行完需要的时间

        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // With the set's fillAfter false the image would jump back to its start, so it is
                // hidden once the move ends.
                v.setVisibility(View.GONE);
            }
        });
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_order_add:
                    // The button's tag carries the Food of its row, set by whoever built the
                    // button.
                    Food item = (Food) v.getTag();
                    addFood(item);
                    int[] location = new int[2];
                    v.getLocationInWindow(location);// 获取组件当前位置，放置到int[]数组中

                    buyImg = new ImageView(mContext);
                    buyImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_number_bg));
                    setAnim(buyImg, location);

                    // After a cart change the right list redraws its counts and the bottom bar is
                    // rebuilt from cart.
                    rightAdapter.notifyDataSetChanged();
                    chooseDishWindow.updateView(cart);
                    break;

                case R.id.img_order_sub:
                    Food item1 = (Food) v.getTag();
                    subFood(item1);
                    rightAdapter.notifyDataSetChanged();
                    chooseDishWindow.updateView(cart);
                    break;

                case R.id.btn_order_finish:
                    // The check is zero only when nothing is chosen, since subFood drops emptied
                    // entries.
                    if (cart.size() == 0) {
                        ToastUtils.showToast(mContext, "您的购物车空空如也");
                    } else {
                        intent = new Intent(mContext, SubmitOrderActivity.class);

                        // 购物车数据
                        List<CartData> datas = new ArrayList<>();
                        // Each cart entry becomes one CartData of product id and unit list; {5:
                        // [a, a], 9: [b]} gives two CartData.
                        for (int i = 0; i < cart.size(); i++) {
                            int key = cart.keyAt(i);
                            CartData data = new CartData(key, cart.get(key));
                            datas.add(data);
                        }
                        // The list travels as one Serializable extra under the key bundle, so its
                        // elements must be serializable for the activity to start.
                        intent.putExtra("bundle", (Serializable) datas);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("shopName", shopName);
                        intent.putExtra("callId", callId);
                        intent.putExtra("categoryId", categoryId);
                        // The total is taken from the bottom bar rather than computed from cart
                        // here.
                        intent.putExtra("money", chooseDishWindow.getTotleMoney());
                        startActivity(intent);
                    }
                    break;
                case R.id.cart_image:
                    // rootLayout is the anchor that the cart popup is shown against.
                    cartListWindow.show(rootLayout);
                    break;
                case R.id.img_cart_add:
                    Food item2 = (Food) v.getTag();
                    addFood(item2);
                    chooseDishWindow.updateView(cart);
                    cartListWindow.updateList();
                    rightAdapter.notifyDataSetChanged();
                    break;
                case R.id.img_cart_sub:
                    Food item3 = (Food) v.getTag();
                    subFood(item3);
                    // Removing the last unit closes the popup instead of leaving an empty list on
                    // screen.
                    if (cart.size() == 0) {
                        cartListWindow.dismiss();
                    } else {
                        cartListWindow.updateList();
                    }
                    chooseDishWindow.updateView(cart);
                    rightAdapter.notifyDataSetChanged();
                    break;
                case R.id.empty_cart:
                    // Emptying the cart closes the popup and refreshes every view that shows
                    // counts.
                    cart.clear();
                    cartListWindow.dismiss();
                    chooseDishWindow.updateView(cart);
                    rightAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public View getScrollableView() {
        // Hands the right dish list to callers that use this fragment as a ScrollableContainer.
        return lv_right;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onResponce(String key, Object result) {
        // The key is the request path; replies under any other key are ignored.
        switch (key) {
            case "mobi/pro/getShopOrder":
                // The cast relies on the TypeToken passed with the request in onActivityCreated.
                ResultDO<List<Food>> resultDO = (ResultDO<List<Food>>) result;
                // A nonzero code leaves both lists unchanged, though both adapters are still
                // notified below.
                if (resultDO.getCode() == 0) {
                    // i is the 1-based category number. sectionStartByLeftRow keys are i - 1, the
                    // 0-based left position. Two categories with 3 and 2 products give
                    // sectionStartByLeftRow {0:0, 1:3} and leftRowBySectionStart {0:1, 3:2}.
                    int i = 1;// 分组计数
                    int j = 1;// 所有商品计数
                    for (Food item : resultDO.getResult()) {
                        item.setCatId(item.getCatId());
                        list.add(item.getName());

                        // 该分类第一个商品在右边listView中的位置
                        int groupStart = listData.size();
                        // A category with no products still adds its name on the left but gets no
                        // entry in either index, so the left click finds null and does not scroll.
                        for (Food pro : item.getProList()) {
                            // 获取右边listView第一个item的索引与其所在分类的索引
                            sectionStartByLeftRow.put(i - 1, groupStart);
                            // 获取右边listView下标与其所在位置的索引
                            leftRowBySectionStart.put(groupStart, i);

                            pro.setProductId(pro.getProductId());
                            pro.setCatId(item.getCatId());
                            pro.setCatName(item.getName());
                            // Appending in category order keeps each category's products
                            // contiguous, which both indexes rely on.
                            listData.add(pro);
                            j++;
                        }
                        i++;
                    }
                }
                // The adapters are notified only after all data and both indexes are filled, so
                // neither list redraws with partial data.
                baseLeftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                break;
        }
    }

}
