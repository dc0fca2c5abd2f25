/*
 * Shows a paged list of nearby shops for one parent category taken from the arguments. Above the
 * list sit a header banner of service shortcuts and three drop-down filters: sub-category,
 * distance and sort order. onActivityCreated wires everything and sends two requests, one for the
 * sub-category list and one for the first shop page; both answers come back through onResponce.
 * Every filter pick, pull-to-refresh and location change resets pageNo to 1 and calls getData,
 * while load-more raises pageNo. The fields catIds, secondCategoryId, distance, sort, cityId and
 * the coordinates form the shared query state that getData reads, so each caller sets them before
 * calling it.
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
import com.valrerel.digitalcity.ui.call.CallCookerActivity;
import com.valrerel.digitalcity.ui.call.CallFoodOperationActivity;
import com.valrerel.digitalcity.ui.call.EntertainActivity;
import com.valrerel.digitalcity.ui.order.MakeOrderActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    /**
     * Backing list shared with mAdapter. Because of the header, list position p shows
     * dataSet.get(p - 1).
     */
    private List<Shop> dataSet;
    private NearFoodAdapter mAdapter;
    private int height;
    /**
     * Static, so every instance shares the last measured width. It is set in onActivityCreated and
     * used as the width of all three popups, which are only built later on a click.
     */
    public static int screen_width = 0;
    /**
     * These header views are looked up in bindHeader rather than bound by ButterKnife, because
     * they sit in the separately inflated header added to the list.
     */
    LinearLayout categoryLayout;
    private PopupWindow categoryWindow;
    private ListView categoryListView;
    /**
     * Shared with categoryAdapter and refilled in place by onResponce, so the adapter must keep
     * this same list instance. Once it is loaded, index 0 is the synthetic "全部" entry.
     */
    private List<Category> category = new ArrayList<>();
    /**
     * Parent category id from the arguments, kept as a string. It is sent with every shop query
     * and the sub-category request, and put into the intents this screen starts.
     */
    private String catIds;
    /**
     * Sub-category picked in the category popup. It is null until a pick, and getData turns "-1"
     * into "".
     */
    private String secondCategoryId;
    private IndexCategoryAdapter categoryAdapter;
    private String cityId;

    private String latitude;
    private String longitude;

    TextView distanceTxt;
    LinearLayout distanceLayout;
    private PopupWindow distanceWindow;

    TextView sortTxt;
    LinearLayout sortLayout;
    LinearLayout menuLayout;
    private PopupWindow sortWindow;

    /**
     * Empty until the user picks from the distance or sort popup; the picked "value" string is
     * then sent as it is.
     */
    private String distance = "";
    private String sort = "";
    ConvenientBanner convenientBanner;
    LinearLayout rootHeaderLayout;
    private SimpleAdapter distanceAdapter;
    private ListView distanceListView;
    private ListView sortListView;
    private SimpleAdapter sortAdapter;

    /**
     * 1-based page of the shop list last asked for. onResponce reads it to choose between
     * replacing and appending, and both handlers step it back when a later page fails.
     */
    private int pageNo = 1;

    public CategoryFragment() {
        this.dataSet = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container; ButterKnife then fills listView and materialRefreshLayout from it.
        rootView = inflater.inflate(R.layout.fragment_category, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if a subscriber registers twice, so the check lets this method run again
        // safely when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The arguments must hold an int "categoryId"; if the key is missing, getInt yields 0.
        catIds = String.valueOf(getArguments().getInt("categoryId"));

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.food_header, null);
        // The header is added before setAdapter, so it becomes list position 0 and the item click
        // handler has to skip it.
        listView.addHeaderView(headerView);

        bindHeader(headerView);
        // The stored city and coordinates are used when present; the literal defaults apply only
        // when nothing has been stored yet.
        cityId = String.valueOf(SharePerferenceUtils.getIns().getInt("CITY_ID", 383));
        screen_width = DeviceUtils.getDisplay(mContext).widthPixels;

        mAdapter = new NearFoodAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);

        latitude = SharePerferenceUtils.getIns().getString("LATITUDE", "32");
        longitude = SharePerferenceUtils.getIns().getString("LONGITUDE", "120");

        // The loading dialog is closed by whichever shop-list callback arrives, onResponce or
        // onFailure.
        showLoadingDialog(0);
        getData();
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh starts again at page 1, so onResponce clears dataSet before adding the
                // result.
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Raised before the request is sent. If that page fails, it is lowered again so
                // the next load-more asks for the same page; for example, at page 2 a load-more
                // asks for page 3, and a failure leaves pageNo at 2.
                pageNo++;
                getData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shop rows start at position 1 because of the header, so a tap on position 3
                // opens dataSet.get(2).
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
        // Asks for the sub-categories of catIds. onResponce fills category with the List<Category>
        // result even if the popup has never been opened.
        ApiClient.getApiService().getCategoryList(catIds, "0", this, new TypeToken<ResultDO<List<Category>>>() {
        }.getType());
    }

    /** The view's page stops taking events when its view goes; onActivityCreated registers it again. */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void getData() {
        // "-1" is the "all" entry of the category list, sent as no sub-category filter
        if (!TextUtils.isEmpty(secondCategoryId) && secondCategoryId.equals("-1")) {
            secondCategoryId = "";
        }
        // All filter fields are read at call time, so callers set pageNo and the filters first.
        // The List<Shop> result arrives in onResponce, or onFailure runs instead.
        ApiClient.getApiService().getNearShopList(catIds, secondCategoryId, "", pageNo, longitude, latitude, sort, "", cityId, distance, this, new TypeToken<ResultDO<List<Shop>>>() {
        }.getType());
    }

    private void bindHeader(View rootView) {
        // One listener serves both the filter bar and the banner shortcuts; it branches on the
        // clicked view's id.
        MyOnClickListener onClickListener = new MyOnClickListener();

        ButterKnife.findById(rootView, R.id.category_layout).setOnClickListener(onClickListener);
        convenientBanner = ButterKnife.findById(rootView, R.id.convenientBanner);
        List<CategoryMenu[]> menu = new ArrayList<>();
        // Two banner pages of three entries each. The second numbers (1 to 5, and 0) match the tag
        // values that MyOnClickListener tests on the shortcut views.
        CategoryMenu[] firstPage = {new CategoryMenu(R.drawable.ic_category_friends, 1), new CategoryMenu(R.drawable.ic_category_lovers, 2), new CategoryMenu(R.drawable.ic_category_business, 3)};
        menu.add(firstPage);

        CategoryMenu[] secondPage = {new CategoryMenu(R.drawable.ic_category_cooker, 4), new CategoryMenu(R.drawable.ic_category_operate, 5), new CategoryMenu(R.drawable.ic_category_business, 0)};
        menu.add(secondPage);
        HeaderViewHolder viewHolder = new HeaderViewHolder();
        viewHolder.setOnClickListener(onClickListener);

        convenientBanner.setPages(new ViewHolderCreator<HeaderViewHolder>() {
            @Override
            public HeaderViewHolder createHolder() {
                return viewHolder;
            }
        }, menu).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});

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
     * EventBus finds this handler by its onEvent name. Only cityId changes here; the coordinates
     * read in onActivityCreated stay as they were. The list then restarts at page 1.
     */
    public void onEvent(LocationChange locationChange) {
        cityId = String.valueOf(locationChange.getCityId());
        showLoadingDialog(0);
        pageNo = 1;
        getData();
    }

    /**
     * Builds the distance options from R.array.distance. Each entry is shown with "公里" appended
     * but sent as its bare value, so an entry "5" shows "5公里" and sends "5". A last "不限" entry
     * sends "30".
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
     * Builds the sort options. Entry i is sent as orderBy i + 1 (1 sales ... 4 overall). A final
     * "默认" entry sends "-1".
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
     * The popup, its list and its adapter are created on the first open only. Later opens reuse
     * them; the category list they show is refilled when the categories come.
     */
    private void showCategoryWindow() {
        if (categoryListView == null) {
            categoryListView = new ListView(mContext);
            categoryListView.setBackgroundColor(getResources().getColor(R.color.white));
            categoryWindow = new PopupWindow();
            categoryWindow = new PopupWindow(categoryListView, screen_width, LinearLayout.LayoutParams.WRAP_CONTENT);
            initPopuWindow(categoryWindow, categoryListView);
            categoryAdapter = new IndexCategoryAdapter(mContext, category);
            categoryListView.setAdapter(categoryAdapter);
            categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This list has no header, so position indexes category directly. Position 0
                    // is "全部", whose id -1 makes getData send no sub-category.
                    Category item = category.get(position);
                    secondCategoryId = String.valueOf(item.getId());
                    categoryWindow.dismiss();
                    showLoadingDialog(0);
                    pageNo = 1;
                    getData();
                }
            });
        }
        // Each open drops the popup below its filter entry with a 20 px vertical offset, whether
        // the popup was just built or reused.
        categoryWindow.showAsDropDown(categoryLayout, 0, 20);
    }

    private void showDistanceView() {
        if (distanceWindow == null) {
            distanceListView = new ListView(mContext);
            distanceListView.setBackgroundColor(getResources().getColor(R.color.white));
            distanceWindow = new PopupWindow(distanceListView, screen_width, LinearLayout.LayoutParams.WRAP_CONTENT);
            initPopuWindow(distanceWindow, distanceListView);
            distanceAdapter = new SimpleAdapter(mContext, initeDistanceData(), R.layout.simple_list_item, new String[]{"name"}, new int[]{R.id.text1});
            distanceListView.setAdapter(distanceAdapter);
            distanceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each row is one map from initeDistanceData: "name" replaces the bar's text
                    // and "value" becomes distance.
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
            sortWindow = new PopupWindow(sortListView, screen_width, LinearLayout.LayoutParams.WRAP_CONTENT);
            sortWindow.setBackgroundDrawable(new BitmapDrawable());
            initPopuWindow(sortWindow, sortListView);
            sortAdapter = new SimpleAdapter(mContext, initeSortData(), R.layout.simple_list_item, new String[]{"name"}, new int[]{R.id.text1});
            sortListView.setAdapter(sortAdapter);
            sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HashMap<String, String> map = (HashMap<String, String>) parent.getAdapter().getItem(position);
                    String name = map.get("name");
                    sortTxt.setText(name);
                    // sort receives "1" to "n" or "-1" from initeSortData, while the bar shows the
                    // picked label.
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
     * Shared setup for all three popups. A background drawable together with outside-touch and
     * focus lets a tap outside or Back close the popup. Every dismissal scrolls listView back to
     * the top, undoing the scroll done before opening.
     */
    public void initPopuWindow(PopupWindow popupWindow, View view) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listView.scrollTo(0, 0);
            }
        });
        view.setFocusableInTouchMode(true);
    }

    @Override
    public void onResponce(String key, Object result) {
        // Dispatches on the request path each answer was sent with; any other key is ignored.
        switch (key) {
            case "mobi/orgRelCat/childrenCategory":
                ResultDO<List<Category>> categoryResult = (ResultDO<List<Category>>) result;
                if (categoryResult.getCode() == 0) {
                    // Refilled on each success, so an open popup follows. A synthetic "全部" entry
                    // with id -1 is put first so the user can clear the sub-category filter.
                    category.clear();
                    category.addAll(categoryResult.getResult());
                    Category item = new Category();
                    item.setId(-1);
                    item.setName("全部");
                    category.add(0, item);
                    // categoryAdapter stays null until the popup is first opened. It wraps this
                    // same list, so a later open already shows the data.
                    if (categoryAdapter != null) categoryAdapter.notifyDataSetChanged();
                }
                break;
            case "mobi/shop/getShopList":
                // The indicators are closed before the code is checked, so they stop even when the
                // server reports an error.
                dissMissDialog();
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
                ResultDO<List<Shop>> resultDO = (ResultDO<List<Shop>>) result;
                if (resultDO.getCode() == 0) {
                    // Page 1 replaces the list and later pages append to it. For example, a
                    // refresh returning 10 shops leaves 10 rows, and a following load-more with 10
                    // more leaves 20.
                    if (pageNo == 1) {
                        dataSet.clear();
                    }
                    dataSet.addAll(resultDO.getResult());
                    mAdapter.notifyDataSetChanged();
                } else if (pageNo > 1) {
                    pageNo--;
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        // Closes the indicators and leaves the list as it was. A failed next page is asked for
        // again by the next load-more.
        if (pageNo > 1) pageNo--;
        dissMissDialog();
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    /**
     * Handles the filter bar and the banner shortcuts by view id. The shortcut views carry an
     * Integer tag that chooses the screen to open.
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.category_layout:
                    // Scrolls the list by the header height minus the filter bar height so the bar
                    // sits at the top and the popup drops below it. For example, a 600 px header
                    // with a 100 px bar scrolls by 500.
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
                    Integer tag = (Integer) v.getTag();
                    // Tag 1 opens the friends-gathering entry and tag 4 the cooker screen. Both
                    // send callId "1" and catIds as parentId.
                    if (tag == 1) {
                        intent = new Intent(mContext, EntertainActivity.class);
                        intent.putExtra("callId", "1");
                        intent.putExtra("parentId", catIds);
                        intent.putExtra("category", "亲友聚餐");
                    } else if (tag == 4) {
                        intent = new Intent(mContext, CallCookerActivity.class);
                        intent.putExtra("callId", "1");
                        intent.putExtra("parentId", catIds);
                        intent.putExtra("category", "厨师上门");
                    }
                    startActivity(intent);
                    break;
                case R.id.food_category_two:
                    // Tag 2 opens the couples entry and tag 5 opens food processing.
                    Integer tag2 = (Integer) v.getTag();
                    if (tag2 == 2) {
                        intent = new Intent(mContext, EntertainActivity.class);
                        intent.putExtra("callId", "2");
                        intent.putExtra("parentId", catIds);
                        intent.putExtra("category", "情侣约会");
                    } else if (tag2 == 5) {
                        intent = new Intent(mContext, CallFoodOperationActivity.class);
                        intent.putExtra("callId", "1");
                        intent.putExtra("parentId", catIds);
                        intent.putExtra("category", "来料加工");
                    }
                    startActivity(intent);
                    break;
                case R.id.food_category_three:
                    // The third slot opens the business-banquet entry with callId "3" without
                    // reading its tag.
                    intent = new Intent(mContext, EntertainActivity.class);
                    intent.putExtra("callId", "3");
                    intent.putExtra("parentId", catIds);
                    intent.putExtra("category", "商务宴请");
                    startActivity(intent);
                    break;
            }
        }
    }

}
