/*
 * Shows a header with the current city name above a scrollable tab strip and a pager of category
 * pages, and header taps open the scanner, city picker, shop search and messages screens.
 * onCreateView inflates and binds the layout. onActivityCreated then registers for EventBus
 * events, installs the pager adapter and shows the stored city name, and onDestroyView
 * unregisters. The city name is updated from two sources: the picker's result, which also stores
 * the chosen city id and posts a LocationChange, and LocationSuccess events, which reread the
 * stored name.
 */
package com.valrerel.digitalcity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import com.valrerel.common.qrcode.CaptureActivity;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.base.BaseFragment;
import com.valrerel.digitalcity.event.LocationChange;
import com.valrerel.digitalcity.event.LocationSuccess;
import com.valrerel.digitalcity.ui.MyNewsActivity;
import com.valrerel.digitalcity.ui.city.SelectCityActivity;
import com.valrerel.digitalcity.ui.shop.SearchShopActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

/**
 * 首页
 */

public class IndexFragment extends BaseFragment {

    @Bind(R.id.city_name)
    TextView cityName;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        // With a null parent the inflater does not apply the XML root's layout params against
        // container.
        rootView = inflater.inflate(R.layout.fragment_index, null);
        // Binding here must happen before onActivityCreated, which uses viewPager, tabLayout and
        // cityName.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration pairs with the unregister in onDestroyView, because onEvent writes to
        // cityName, which exists only while the view does.
        EventBus.getDefault().register(this);

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new MyPagerAdapter(mContext, getChildFragmentManager()));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so the tab labels
        // come from the index_category array.
        tabLayout.setupWithViewPager(viewPager);

        // The name saved under LOCALTION_CITY is shown; when nothing is saved yet, the default
        // text appears instead.
        String cityNameStr = SharePerferenceUtils.getIns().getString("LOCALTION_CITY", "重新定位");
        cityName.setText(cityNameStr);
    }

    /** The view's page stops taking events when its view goes; onActivityCreated registers it again. */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.qrcode)
    void qrcode() {
        intent = new Intent(mContext, CaptureActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.city_name)
    void selectCity() {
        intent = new Intent(mContext, SelectCityActivity.class);
        // 273 is the request code that onActivityResult matches to recognise the picker's reply.
        startActivityForResult(intent, 273);
    }

    @OnClick(R.id.query)
    void query() {
        intent = new Intent(mContext, SearchShopActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.news_message)
    void news() {
        intent = new Intent(mContext, MyNewsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the shown city, the stored id and all subscribers unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 273) {
            String cityNameStr = data.getStringExtra("cityName");
            cityName.setText(cityNameStr);

            // 获取城市ID、切换城市时
            int cityId = data.getIntExtra("cityId", 383);
            // When the reply carries no cityId extra, 383 is stored.
            SharePerferenceUtils.getIns().putInt("CITY_ID", cityId);
            BaseApplication.getInstance().getCityId(cityNameStr);

            // The event is posted after CITY_ID is written, so a subscriber that reads the stored
            // id sees the new value.
            EventBus.getDefault().post(new LocationChange(cityId));
        }
    }

    /**
     * EventBus delivers each posted LocationSuccess here by the onEvent method name while the
     * fragment is registered; the name is reread from preferences, not taken from the event.
     */
    public void onEvent(LocationSuccess event) {
        String cityNameStr = SharePerferenceUtils.getIns().getString("LOCALTION_CITY", "重新定位");
        cityName.setText(cityNameStr);
    }

    /**
     * Supplies one page per entry of the index_category string array and gives each page a fixed
     * categoryId argument.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        String[] title;
        /**
         * Holds only the page being built inside one getItem call; each call overwrites it.
         */
        Fragment fragment;

        public MyPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            title = context.getResources().getStringArray(R.array.index_category);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Position 0 gets a CategoryFragment and position 1 a HotelFragment; positions 2 to 12
            // get an OthersFragment with the listed id, e.g. position 8 carries categoryId 6.
            switch (position) {
                case 0:
                    bundle.putInt("categoryId", 1);
                    fragment = new CategoryFragment();
                    break;
                case 1:
                    bundle.putInt("categoryId", 2);
                    fragment = new HotelFragment();
                    break;
                case 2:
                    bundle.putInt("categoryId", 7);
                    fragment = new OthersFragment();
                    break;
                case 3:
                    bundle.putInt("categoryId", 12);
                    fragment = new OthersFragment();
                    break;
                case 4:
                    bundle.putInt("categoryId", 13);
                    fragment = new OthersFragment();
                    break;
                case 5:
                    bundle.putInt("categoryId", 15);
                    fragment = new OthersFragment();
                    break;
                case 6:
                    bundle.putInt("categoryId", 16);
                    fragment = new OthersFragment();
                    break;
                case 7:
                    bundle.putInt("categoryId", 18);
                    fragment = new OthersFragment();
                    break;
                case 8:
                    bundle.putInt("categoryId", 6);
                    fragment = new OthersFragment();
                    break;
                case 9:
                    bundle.putInt("categoryId", 8);
                    fragment = new OthersFragment();
                    break;
                case 10:
                    bundle.putInt("categoryId", 9);
                    fragment = new OthersFragment();
                    break;
                case 11:
                    bundle.putInt("categoryId", 10);
                    fragment = new OthersFragment();
                    break;
                case 12:
                    bundle.putInt("categoryId", 11);
                    fragment = new OthersFragment();
                    break;
                // A position past 12, which arises only when the title array has more than 13
                // entries, gets an OthersFragment with categoryId 1 and returns at once.
                default:
                    bundle.putInt("categoryId", 1);
                    fragment = new OthersFragment();
                    fragment.setArguments(bundle);
                    return fragment;
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count comes from the string array, not from the switch, so each title maps
            // to the case with the same position.
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount() - 1, so it always falls within title.
            return title[position];
        }
    }

}
