/*
 * Shows a paged list of nearby shops for the category id passed in the arguments, under a banner
 * header with three hotel-type entries and a bar of three drop-down filters (sub-category,
 * distance, sort). Every filter choice, pull-to-refresh and location event sets pageNo to 1 and
 * calls getData, which sends the current filter fields to getNearShopList. onResponce routes each
 * result by request key: shop pages replace dataSet on page 1 and are appended otherwise, and the
 * one category request fills the list the sub-category popup shows. dataSet is shared by mAdapter
 * and the item click handler. pageNo is moved forward by load-more and moved back when a later
 * page fails. onActivityCreated needs the views bound in onCreateView.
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

public class HotelFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    /**
     * Set from the display width in onActivityCreated and used as the width of every popup. The
     * popups are only built on a click, so the width is already set by then.
     */
    public static int screen_width = 0;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    /**
     * catIds is the argument's category id as text. cityId comes from preferences and is later
     * replaced by location events.
     */
    private String catIds, cityId;
    private ListView categoryListView;
    private List<Shop> dataSet;
    /**
     * The sub-category popup's adapter wraps this same list, so clearing and refilling it here is
     * what the popup shows. After a category response, index 0 always holds a synthetic "全部" entry
     * with id -1.
     */
    private List<Category> category = new ArrayList<>();
    private IndexCategoryAdapter indexCategoryAdapter;
    private SimpleAdapter distanceAdapter;
    private SimpleAdapter sortAdapter;
    private PopupWindow categoryWindow;
    private PopupWindow distanceWindow;
    private ListView distanceListView;
    private PopupWindow sortWindow;
    private ListView sortListView;
    /**
     * distance and sort stay empty until the user picks an entry, and they are sent exactly as
     * held.
     */
    private String distance = "";
    private String sort = "";
    /**
     * Null until a sub-category is chosen. The "-1" that the "全部" entry gives is turned into "" by
     * getData.
     */
    private String secondCategoryId;
    private NearFoodAdapter mAdapter;

    /**
     * One-based page index for getNearShopList. Page 1 means the response replaces the list, and
     * any higher page means it is appended.
     */
    private int pageNo = 1;

    ConvenientBanner convenientBanner;
    TextView distanceTxt, sortTxt;
    LinearLayout categoryLayout, distanceLayout, sortLayout;
    private String latitude, longitude;
    LinearLayout menuLayout, rootHeaderLayout;

    public HotelFragment() {
        // Created here, before onActivityCreated hands it to NearFoodAdapter, so the adapter and
        // the click handler see the same list for the fragment's whole life.
        dataSet = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, null);
        // Fills listView and materialRefreshLayout through the ViewBinder. The rest of the code
        // assumes both are non-null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // If the argument has no "categoryId" key, getInt returns 0 and catIds becomes "0".
        catIds = String.valueOf(getArguments().getInt("categoryId"));
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.food_header, null);
        // The header takes list position 0, which is why the click handler reads dataSet at
        // position - 1.
        listView.addHeaderView(headerView);
        bindHeader(headerView);
        // The second argument of each preference read is the value used when nothing is stored.
        cityId = String.valueOf(SharePerferenceUtils.getIns().getInt("CITY_ID", 383));
        screen_width = DeviceUtils.getDisplay(mContext).widthPixels;
        mAdapter = new NearFoodAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        // Latitude and longitude are read only here. Location events update cityId alone, so later
        // requests keep these coordinates.
        latitude = SharePerferenceUtils.getIns().getString("LATITUDE", "32");
        longitude = SharePerferenceUtils.getIns().getString("LONGITUDE", "120");
        // The loading dialog shown here is closed in onResponce's shop branch or in onFailure.
        showLoadingDialog(0);
        getData();

        // Turns on pulling up at the end of the list, which triggers onRefreshLoadMore.
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Restarting at page 1 makes the response replace dataSet instead of adding to it.
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // pageNo is raised before the request, so the response is appended. If it fails,
                // onFailure or the error branch of onResponce lowers it again.
                pageNo++;
                getData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and opens nothing. For example, position 3 opens the
                // shop at dataSet index 2.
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
        //请求分类
        ApiClient.getApiService().getCategoryList(catIds, "0", this,
                new TypeToken<ResultDO<List<Category>>>() {
                }.getType());
    }

    /** The view's page stops taking events when its view goes; onActivityCreated registers it again. */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Builds the shop request from the fragment's current fields. Example: choosing "全部" sets
     * secondCategoryId to "-1", and this check sends "" instead. Before any choice, the null value
     * is passed as it is.
     */
    private void getData() {
        if (!TextUtils.isEmpty(secondCategoryId) && secondCategoryId.equals("-1"))
            secondCategoryId = "";
        ApiClient.getApiService().getNearShopList(catIds, secondCategoryId, "",
                pageNo, longitude, latitude, sort, "", cityId, distance, this,
                new TypeToken<ResultDO<List<Shop>>>() {
                }.getType());
    }

    /**
     * Builds one banner page of three CategoryMenu items with ids 1 to 3. It also finds the filter
     * bar views and points every listener at one shared MyOnClickListener.
     */
    private void bindHeader(View rootView) {
        MyOnClickListener onClickListener = new MyOnClickListener();
        convenientBanner = ButterKnife.findById(rootView, R.id.convenientBanner);
        List<CategoryMenu[]> menu = new ArrayList<>();
        CategoryMenu[] page = new CategoryMenu[3];
        page[0] = new CategoryMenu(R.drawable.ic_hotel_them, 1);
        page[1] = new CategoryMenu(R.drawable.ic_hotel_business, 2);
        page[2] = new CategoryMenu(R.drawable.ic_hotel_holiday, 3);
        menu.add(page);
        // The creator returns this single holder every time, so the click listener set on it is
        // kept.
        final HeaderViewHolder viewHolder = new HeaderViewHolder();
        viewHolder.setOnClickListener(onClickListener);
        convenientBanner.setPages(
                new ViewHolderCreator<HeaderViewHolder>() {
                    @Override
                    public HeaderViewHolder createHolder() {
                        return viewHolder;
                    }
                }, menu)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        //菜单布局
        ButterKnife.findById(rootView, R.id.category_layout).setOnClickListener(onClickListener);
        categoryLayout = ButterKnife.findById(rootView, R.id.category_layout);
        // The heights of menuLayout and rootHeaderLayout are read on each filter click to scroll
        // the list so the filter bar is at the top.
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
     * 位置变化事件通知
     *
     * @param locationChange 位置定位事件
     */

    public void onEvent(LocationChange locationChange) {
        // Only the city changes here. The list restarts at page 1 with the filters already chosen.
        cityId = String.valueOf(locationChange.getCityId());
        //定位成功之后拉取数据
        showLoadingDialog(0);
        pageNo = 1;
        getData();
    }

    /**
     * Each entry of the distance array is shown with "公里" added and sent raw; for example "5"
     * shows "5公里" and sends "5". A last "不限" entry sends "30".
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
     * Sort choices. Entry i sends orderBy i + 1. A final "默认" entry sends "-1".
     */
    private List<HashMap<String, String>> initeSortData() {
        List<HashMap<String, String>> data = new ArrayList<>();
        String[] array = mContext.getResources().getStringArray(R.array.shop_sort);
        for (int i = 0; i < array.length; i++) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("name", array[i]);
            map.put("value", String.valueOf(i + 1));
            data.add(map);
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("name", "默认");
        map.put("value", "-1");
        data.add(map);
        return data;
    }

    /**
     * Built lazily on the first call, with a null categoryListView marking "not built yet". Later
     * calls only show the same window again.
     */
    private void showCategoryWindow() {
        if (categoryListView == null) {
            categoryListView = new ListView(mContext);
            categoryListView.setBackgroundColor(getResources().getColor(R.color.white));
            categoryWindow = new PopupWindow();
            categoryWindow = new PopupWindow(categoryListView, screen_width, ViewGroup.LayoutParams.WRAP_CONTENT);
            initPopuWindow(categoryWindow, categoryListView);
            // The adapter wraps the shared category list. A category response that arrives after
            // this point is shown through notifyDataSetChanged in onResponce.
            indexCategoryAdapter = new IndexCategoryAdapter(mContext, category);
            categoryListView.setAdapter(indexCategoryAdapter);
            //二级分类点击事件
            categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This popup list has no header, so the position indexes category directly,
                    // and position 0 is the "全部" entry.
                    Category item = category.get(position);
                    secondCategoryId = String.valueOf(item.getId());
                    categoryWindow.dismiss();
                    showLoadingDialog(0);
                    pageNo = 1;
                    getData();//获取附近商家数据
                }
            });
        }
        // Drops the window 20 pixels below the anchor view.
        categoryWindow.showAsDropDown(categoryLayout, 0, 20);
    }

    private void showDistanceView() {
        // Same lazy build as the category popup, but keyed on the window itself.
        if (distanceWindow == null) {
            distanceListView = new ListView(mContext);
            distanceListView.setBackgroundColor(getResources().getColor(R.color.white));
            distanceWindow = new PopupWindow(distanceListView, screen_width, ViewGroup.LayoutParams.WRAP_CONTENT);
            initPopuWindow(distanceWindow, distanceListView);
            distanceAdapter = new SimpleAdapter(mContext, initeDistanceData(), R.layout.simple_list_item,
                    new String[]{"name"}, new int[]{R.id.text1});
            distanceListView.setAdapter(distanceAdapter);
            //点击监听器
            distanceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each item is one of the maps from initeDistanceData. The "name" goes onto
                    // the filter label, and the "value" becomes the distance sent.
                    HashMap<String, String> map = (HashMap<String, String>) parent.getAdapter().getItem(position);
                    String name = map.get("name");
                    distanceTxt.setText(name);
                    distance = map.get("value");
                    distanceWindow.dismiss();
                    showLoadingDialog(0);
                    pageNo = 1;
                    getData();
                }
            });
        }
        distanceWindow.showAsDropDown(distanceLayout, 0, 20);
    }

    private void showSortWindow() {
        if (sortWindow == null) {
            sortListView = new ListView(mContext);
            sortListView.setBackgroundColor(getResources().getColor(R.color.white));
            // Same lazy build as the distance popup, using the maps from initeSortData.
            sortWindow = new PopupWindow(sortListView, screen_width, ViewGroup.LayoutParams.WRAP_CONTENT);
            sortWindow.setBackgroundDrawable(new BitmapDrawable());
            initPopuWindow(sortWindow, sortListView);
            sortAdapter = new SimpleAdapter(mContext, initeSortData(), R.layout.simple_list_item,
                    new String[]{"name"}, new int[]{R.id.text1});
            sortListView.setAdapter(sortAdapter);
            //点击监听器
            sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HashMap<String, String> map = (HashMap<String, String>) parent.getAdapter().getItem(position);
                    String name = map.get("name");
                    sortTxt.setText(name);
                    // Example: picking the second sort entry shows its name on the label and sends
                    // "2" as sort.
                    sort = map.get("value");
                    sortWindow.dismiss();
                    showLoadingDialog(0);
                    pageNo = 1;
                    getData();//获取附近商家数据
                }
            });
        }
        sortWindow.showAsDropDown(sortLayout, 0, 20);
    }


    /**
     * 对PopupWindow进行初始化操作
     */

    public void initPopuWindow(final PopupWindow popupWindow, View view) {
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置其他属性
        popupWindow.setOutsideTouchable(true);
        // The background drawable together with outside-touchable lets a touch outside the window
        // dismiss it.
        popupWindow.update();
        popupWindow.setTouchable(true);
        // A focusable popup takes key input, so the back key closes it instead of reaching the
        // activity.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the scroll that MyOnClickListener makes before the window opens.
                listView.scrollTo(0, 0);
            }
        });
        //允许内容视图在触摸模式下获取焦点
        view.setFocusableInTouchMode(true);
    }

    @Override
    public void onFailure() {
        // A failed next page is asked for again by the next load-more.
        if (pageNo > 1) pageNo--;
        dissMissDialog();
        // Both indicators are finished because nothing records whether a refresh or a load-more
        // was running.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void onResponce(String key, Object result) {
        // Results are told apart only by the request key.
        switch (key) {
            case "mobi/orgRelCat/childrenCategory":
                ResultDO<List<Category>> categoryResult = (ResultDO<List<Category>>) result;
                if (categoryResult.getCode() == 0) {
                    // Clearing first keeps a repeated response from adding the same categories
                    // twice.
                    category.clear();
                    category.addAll(categoryResult.getResult());
                    //填充全部数据
                    Category item = new Category();
                    item.setId(-1);
                    item.setName("全部");
                    category.add(0, item);
                    // The adapter exists only once the category popup has been opened. Before
                    // that, the popup reads the filled list when it is built.
                    if (indexCategoryAdapter != null) indexCategoryAdapter.notifyDataSetChanged();
                }
                break;
            case "mobi/shop/getShopList":
                // The dialog and both indicators are stopped whatever code the server returns.
                dissMissDialog();
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
                ResultDO<List<Shop>> resultDO = (ResultDO<List<Shop>>) result;
                if (resultDO.getCode() == 0) {
                    // Page 1 replaces the list and later pages are appended; for example, a
                    // load-more from page 1 to page 2 adds the second page after the first.
                    if (pageNo == 1)
                        dataSet.clear();
                    dataSet.addAll(resultDO.getResult());
                    mAdapter.notifyDataSetChanged();
                } else if (pageNo > 1) {
                    pageNo--;
                }
                break;
        }
    }


    /**
     * One listener serves the three filter bars and the three header entries, and tells them apart
     * by view id.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.category_layout:
                    // Example: a 600 px header with a 100 px menu scrolls 500 px, which puts the
                    // filter bar at the top so the popup drops just below it.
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
                case R.id.food_category_one:
                    // All three header entries open CallHotelActivity with callId "1" and the
                    // parent category. They differ only in the category label they pass.
                    intent = new Intent(mContext, CallHotelActivity.class);
                    intent.putExtra("callId", "1");
                    intent.putExtra("parentId", catIds);
                    intent.putExtra("category", "主题酒店");
                    startActivity(intent);
                    break;
                case R.id.food_category_two:
                    intent = new Intent(mContext, CallHotelActivity.class);
                    intent.putExtra("callId", "1");
                    intent.putExtra("parentId", catIds);
                    intent.putExtra("category", "商务酒店");
                    startActivity(intent);
                    break;
                case R.id.food_category_three:
                    intent = new Intent(mContext, CallHotelActivity.class);
                    intent.putExtra("callId", "1");
                    intent.putExtra("parentId", catIds);
                    intent.putExtra("category", "度假酒店");
                    startActivity(intent);
                    break;
            }
        }
    }
}
