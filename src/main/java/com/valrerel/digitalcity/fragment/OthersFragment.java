/*
 * Shows a paged list of shops for one first-level category, with a banner header and three
 * drop-down filters for sub-category, distance and sort order. onActivityCreated reads the
 * category id, city and coordinates, wires the list and refresh layout, and sends two requests:
 * the first shop page and the child categories. A filter choice, pull-to-refresh or location event
 * resets pageNo to 1 and calls getData, while load-more raises pageNo and goes through the same
 * request. Replies arrive in onResponce, keyed by request path, which replaces or appends dataSet
 * or fills the category list that the category popup's adapter shares.
 */
package com.valrerel.digitalcity.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import de.greenrobot.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.widgets.banner.ConvenientBanner;
import com.valrerel.common.widgets.banner.holder.ViewHolderCreator;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshListener;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.HeaderViewHolder;
import com.valrerel.digitalcity.adapter.IndexCategoryAdapter;
import com.valrerel.digitalcity.adapter.NearFoodAdapter;
import com.valrerel.digitalcity.base.BaseFragment;
import com.valrerel.digitalcity.entity.Category;
import com.valrerel.digitalcity.entity.CategoryMenu;
import com.valrerel.digitalcity.entity.Shop;
import com.valrerel.digitalcity.event.LocationChange;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.call.CallHotelActivity;
import com.valrerel.digitalcity.ui.order.MakeOrderActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类首页
 */
public class OthersFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.list_view)
    ListView listView;

    @Bind(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    /**
     * List inside the category popup. It has no header, so its click positions index category
     * directly.
     */
    private ListView categoryListView;

    // 一级目录
    private String catIds;
    // 二级目录
    private String secondCategoryId;
    // 三级目录
    LinearLayout categoryLayout;
    // 距离
    LinearLayout distanceLayout;
    // 排序
    LinearLayout sortLayout;
    // 距离
    private String distance = "";
    // 排序
    private String sort = "";
    /**
     * Bar holding the three filter triggers. Its height, together with header_root's height, sets
     * how far the list scrolls before a popup opens.
     */
    LinearLayout menuLayout;
    LinearLayout rootHeaderLayout;
    TextView distanceTxt;
    TextView sortTxt;

    // 二级分类
    private List<Category> category = new ArrayList<>();


    // 距离，分类 pop
    private PopupWindow distanceWindow, categoryWindow, sortWindow;
    /**
     * Built lazily with their popups and kept for the fragment's life, so the option rows are read
     * from resources only once.
     */
    private ListView distanceListView, sortListView;
    private SimpleAdapter distanceAdapter, sortAdapter;

    /**
     * Looked up from the header view in bindHeader rather than bound by ButterKnife.
     */
    ConvenientBanner convenientBanner;
    /**
     * Page requested next by getData. A reply for page 1 replaces dataSet, and higher pages append
     * to it.
     */
    private int pageNo = 1;
    private NearFoodAdapter mAdapter;
    /**
     * Shared with mAdapter, which displays this same list. List clicks read it at the position
     * minus one to skip the header.
     */
    private List<Shop> dataSet = new ArrayList<>();
    /**
     * Null until the category popup first opens, so onResponce checks it before notifying.
     */
    private IndexCategoryAdapter indexCategoryAdapter;

    // 城市id
    private String cityId;
    /**
     * Read as strings from preferences, with defaults when unset, and sent unchanged with every
     * shop request.
     */
    private String latitude;
    private String longitude;


    /**
     * Static and written in onActivityCreated from the display width. Each popup takes it as its
     * width, so it must be set before any popup is built.
     */
    public static int screen_width = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Checked first because EventBus throws when an object that is already registered is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The argument is read as an int. It becomes the string sent as the first-level id in both
        // requests and passed on to the activities this fragment starts.
        catIds = String.valueOf(getArguments().getInt("categoryId"));

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.others_header, null);
        // Added before setAdapter, which older ListView versions require. The header shifts every
        // shop row's position by one.
        listView.addHeaderView(headerView);
        bindHeader(headerView);

        // The city comes from preferences with a fixed default, and onEvent can replace it later.
        cityId = String.valueOf(SharePerferenceUtils.getIns().getInt("CITY_ID", 383));

        screen_width = DeviceUtils.getDisplay(mContext).widthPixels;

        mAdapter = new NearFoodAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        latitude = SharePerferenceUtils.getIns().getString("LATITUDE", "32");
        longitude = SharePerferenceUtils.getIns().getString("LONGITUDE", "120");

        // First page load. The dialog is closed again in onResponce or onFailure.
        showLoadingDialog(0);
        getData();
        materialRefreshLayout.setLoadMore(true);

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh asks again for page 1, so the reply clears dataSet before adding.
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Raised before the request. If the request fails, onResponce or onFailure steps
                // it back.
                pageNo++;
                getData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position != 0) {
                    Shop shop = dataSet.get(position - 1);
                    intent = new Intent(mContext, MakeOrderActivity.class);
                    intent.putExtra("shopId", String.valueOf(shop.getShopId()));
                    intent.putExtra("shopName", String.valueOf(shop.getName()));
                    intent.putExtra("categoryId", catIds);
                    startActivity(intent);
                }
            }
        });

        // Asks for the children of catIds. The reply lands in onResponce under the
        // childrenCategory key and fills category.
        ApiClient.getApiService().getCategoryList(catIds, "0",
                OthersFragment.this,
                new TypeToken<ResultDO<List<Category>>>() {
                }.getType());
    }

    /** The view's page stops taking events when its view goes; onActivityCreated registers it again. */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void getData() {
        // The synthetic first row that onResponce prepends carries id -1. Choosing it is turned
        // into an empty id, so the request goes out without a second-level filter.
        if (!TextUtils.isEmpty(secondCategoryId) && secondCategoryId.equals("-1")) {
            secondCategoryId = "";
        }
        // Arguments are positional. Empty strings fill two slots, and sort and distance stay empty
        // until a popup row is picked. Example: after the first sort row is chosen, sort is "1"
        // and pageNo is 1.
        ApiClient.getApiService().getNearShopList(catIds, secondCategoryId, "", pageNo,
                longitude, latitude, sort, "",
                cityId, distance, this, new TypeToken<ResultDO<List<Shop>>>() {
                }.getType());
    }

    private void bindHeader(View rootView) {
        MyOnClickListener onClickListener = new MyOnClickListener();
        convenientBanner = ButterKnife.findById(rootView, R.id.convenientBanner);

        List<CategoryMenu[]> menu = new ArrayList<>();
        // The banner gets a single page holding these three menu entries, each built from a
        // drawable and 0.
        final CategoryMenu[] page = {new CategoryMenu(R.drawable.ic_hotel_them, 0),
                new CategoryMenu(R.drawable.ic_hotel_business, 0), new CategoryMenu(R.drawable.ic_hotel_holiday, 0)};

        menu.add(page);

        // createHolder returns this one holder every time it is called, and the holder receives
        // the same click listener as the filter bar.
        final HeaderViewHolder viewHolder = new HeaderViewHolder();
        viewHolder.setOnClickListener(onClickListener);

        convenientBanner.setPages(
                new ViewHolderCreator<HeaderViewHolder>() {

                    @Override
                    public HeaderViewHolder createHolder() {
                        return viewHolder;
                    }
                }, menu)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                        R.drawable.ic_page_indicator_focused});

        ButterKnife.findById(rootView, R.id.category_layout).setOnClickListener(onClickListener);
        categoryLayout = ButterKnife.findById(rootView, R.id.category_layout);

        menuLayout = ButterKnife.findById(rootView, R.id.menu_layout);
        rootHeaderLayout = ButterKnife.findById(rootView, R.id.header_root);
        distanceTxt = ButterKnife.findById(rootView, R.id.distance);

        distanceLayout = ButterKnife.findById(rootView, R.id.distance_layout);
        sortLayout = ButterKnife.findById(rootView, R.id.sort_layout);

        sortTxt = ButterKnife.findById(rootView, R.id.sort);

        distanceLayout.setOnClickListener(onClickListener);
        categoryLayout.setOnClickListener(onClickListener);
        sortLayout.setOnClickListener(onClickListener);
    }

    /**
     * EventBus calls this for each posted LocationChange while the fragment is registered. Only
     * the city id is taken from the event; latitude and longitude keep their earlier values, and
     * the list reloads from page 1.
     */
    public void onEvent(LocationChange locationChange) {
        cityId = String.valueOf(locationChange.getCityId());
        showLoadingDialog(0);
        pageNo = 1;
        getData();
    }

    /**
     * 页面点击事件处理
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.category_layout:
                    // Scrolls by the header height minus the menu-bar height, so the bar sits at
                    // the top of the list before the popup drops below it. Example: a 600 px
                    // header with a 100 px bar scrolls 500 px. The dismiss listener in
                    // initPopuWindow scrolls back to 0.
                    listView.scrollTo(0, rootHeaderLayout.getHeight() - menuLayout.getHeight());
                    showCategoryWindow();
                    break;
                case R.id.distance_layout:
                    listView.scrollTo(0, rootHeaderLayout.getHeight() - menuLayout.getHeight());
                    showDistanceView();
                    break;
                case R.id.sort_layout:
                    listView.scrollTo(0, rootHeaderLayout.getHeight() - menuLayout.getHeight());
                    showSortWindow();
                    break;
                // Each of the three food category ids starts CallHotelActivity with the same
                // extras, passing catIds as parentId.
                case R.id.food_category_one:
                    intent = new Intent(mContext, CallHotelActivity.class);
                    intent.putExtra("callId", "1");
                    intent.putExtra("parentId", catIds);
                    intent.putExtra("category", "亲友聚餐");
                    startActivity(intent);
                    break;
                case R.id.food_category_two:
                    intent = new Intent(mContext, CallHotelActivity.class);
                    intent.putExtra("callId", "1");
                    intent.putExtra("parentId", catIds);
                    intent.putExtra("category", "亲友聚餐");
                    startActivity(intent);
                    break;
                case R.id.food_category_three:
                    intent = new Intent(mContext, CallHotelActivity.class);
                    intent.putExtra("callId", "1");
                    intent.putExtra("parentId", catIds);
                    intent.putExtra("category", "亲友聚餐");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds one row per R.array.distance entry, where name is the entry plus a unit suffix and
     * value is the bare entry that becomes distance. Example: an entry "5" gives value "5". A
     * final row with a fixed name sends "30".
     */
    private List<HashMap<String, String>> initeDistanceData() {
        List<HashMap<String, String>> data = new ArrayList<>();
        String[] array = mContext.getResources().getStringArray(R.array.distance);
        for (int i = 0; i < array.length; i++) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("name", array[i] + "公里");
            map.put("value", array[i]);
            data.add(map);
        }

        HashMap<String, String> map = new HashMap<>(2);
        map.put("name", "不限");
        map.put("value", "30");
        data.add(map);
        return data;
    }

    /**
     * Same row shape as the distance list, read from R.array.shop_sort, with names shown
     * unchanged.
     */
    private List<HashMap<String, String>> initeSortData() {
        List<HashMap<String, String>> data = new ArrayList<>();
        String[] array = mContext.getResources().getStringArray(R.array.shop_sort);
        for (int i = 0; i < array.length; i++) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("name", array[i]);
            // Entry i sends orderBy i + 1; the appended "默认" row sends "-1".
            map.put("value", String.valueOf(i + 1));
            data.add(map);
        }

        HashMap<String, String> map = new HashMap<>(2);
        map.put("name", "默认");
        map.put("value", "-1");
        data.add(map);
        return data;
    }

    /***
     * 显示三级菜单
     */
    private void showCategoryWindow() {
        // Popups and their adapters are built once, on first open, and reused; categoryListView
        // marks whether the category popup exists yet.
        if (categoryListView == null) {
            categoryListView = new ListView(mContext);
            categoryListView.setBackgroundColor(getResources().getColor(R.color.white));
            categoryWindow = new PopupWindow();
            categoryWindow = new PopupWindow(categoryListView, screen_width, ViewGroup.LayoutParams.WRAP_CONTENT);
            initPopuWindow(categoryWindow, categoryListView);
            indexCategoryAdapter = new IndexCategoryAdapter(mContext, category);
            categoryListView.setAdapter(indexCategoryAdapter);
            categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes category directly. It is the same list object given to the
                    // adapter, so rows match what onResponce filled, including the prepended row.
                    Category item = category.get(position);
                    secondCategoryId = String.valueOf(item.getId());
                    categoryWindow.dismiss();
                    showLoadingDialog(0);
                    pageNo = 1;
                    getData();
                }
            });
        }

        // Every call shows the popup 20 px below the trigger, whether or not the popup was just
        // built.
        categoryWindow.showAsDropDown(categoryLayout, 0, 20);
    }

    private void showDistanceView() {
        // Built on the first open only; later opens reuse the window and its click listener.
        if (distanceWindow == null) {
            distanceListView = new ListView(mContext);
            distanceListView.setBackgroundColor(getResources().getColor(R.color.white));

            distanceWindow = new PopupWindow(distanceListView, screen_width, ViewGroup.LayoutParams.WRAP_CONTENT);
            initPopuWindow(distanceWindow, distanceListView);

            distanceAdapter = new SimpleAdapter(mContext, initeDistanceData(), R.layout.simple_list_item,
                    new String[]{"name"}, new int[]{R.id.text1});
            distanceListView.setAdapter(distanceAdapter);

            distanceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows are the HashMaps from initeDistanceData. name updates the bar label,
                    // and value becomes the distance that getData sends.
                    HashMap<String, String> map = (HashMap<String, String>) parent.getAdapter().getItem(position);

                    String name = map.get("name");
                    distanceTxt.setText(name);

                    distance = map.get("value");
                    distanceWindow.dismiss();

                    showLoadingDialog(0);
                    // A new filter restarts paging, so the reply replaces the list instead of
                    // appending.
                    pageNo = 1;
                    getData();
                }
            });
        }
        distanceWindow.showAsDropDown(distanceLayout, 0, 20);
    }

    /**
     * 排序
     */
    private void showSortWindow() {
        if (sortWindow == null) {
            sortListView = new ListView(mContext);
            sortListView.setBackgroundColor(getResources().getColor(R.color.white));


            sortWindow = new PopupWindow(sortListView, screen_width, ViewGroup.LayoutParams.WRAP_CONTENT);// 设置宽度
            sortWindow.setBackgroundDrawable(new BitmapDrawable());
            initPopuWindow(sortWindow, sortListView);

            sortAdapter = new SimpleAdapter(mContext, initeSortData(), R.layout.simple_list_item,
                    new String[]{"name"}, new int[]{R.id.text1});

            sortListView.setAdapter(sortAdapter);


            sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The shown label changes and sort takes the row's value, then paging restarts
                    // at 1.
                    HashMap<String, String> map = (HashMap<String, String>) parent.getAdapter().getItem(position);

                    String name = map.get("name");
                    sortTxt.setText(name);

                    sort = map.get("value");
                    sortWindow.dismiss();

                    showLoadingDialog(0);
                    pageNo = 1;
                    getData();
                }
            });
        }
        sortWindow.showAsDropDown(sortLayout, 0, 20);
    }

    /**
     * Shared setup for the three popups. A background drawable is set because PopupWindow needs
     * one for outside touches to dismiss it, and focusable lets the popup take touches and the
     * back key.
     */
    public void initPopuWindow(final PopupWindow popupWindow, View view) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the scroll that MyOnClickListener applied before showing the popup.
                listView.scrollTo(0, 0);
            }
        });
        view.setFocusableInTouchMode(true);
    }

    @Override
    public void onResponce(String key, Object result) {
        switch (key) {
            case "mobi/shop/getShopList":
                dissMissDialog();
                // Both refresh indicators are finished whatever the result, since this reply may
                // answer either a refresh or a load-more.
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
                ResultDO<List<Shop>> resultDO = (ResultDO<List<Shop>>) result;
                if (resultDO.getCode() == 0) {
                    // Page 1 replaces the list and later pages append. A non-zero code on a later
                    // page steps pageNo back so the next load-more asks for that page again.
                    // Example: pageNo 3 fails, returns to 2, and the next load-more requests 3.
                    if (pageNo == 1) {
                        dataSet.clear();
                    }
                    dataSet.addAll(resultDO.getResult());
                    mAdapter.notifyDataSetChanged();
                } else if (pageNo > 1) {
                    pageNo--;
                }
                break;
            case "mobi/orgRelCat/childrenCategory":
                ResultDO<List<Category>> categoryResult = (ResultDO<List<Category>>) result;
                if (categoryResult.getCode() == 0) {
                    category.clear();
                    category.addAll(categoryResult.getResult());
                    // A synthetic first row with id -1 is prepended after each fill, and getData
                    // turns that id into an empty second-level id.
                    Category item = new Category();
                    item.setId(-1);
                    item.setName("全部");
                    category.add(0, item);
                    // The adapter exists only after the category popup has been opened once. If it
                    // is still null, it is later built on this already-filled list.
                    if (indexCategoryAdapter != null) indexCategoryAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void onFailure() {
        // A failed next page is asked for again by the next load-more.
        if (pageNo > 1) pageNo--;
        dissMissDialog();
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }
}
