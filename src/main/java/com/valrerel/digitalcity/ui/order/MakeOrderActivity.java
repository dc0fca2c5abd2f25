/*
 * Shows one shop's detail screen. onCreate reads the shop id, name, call id and category from the
 * launching Intent, builds a three-tab pager whose fixed fragments share one argument Bundle, and
 * requests the shop info. The reply comes back through onResponce, which fills the header views,
 * banner and share content. It also stores the phone number and coordinates that the address and
 * call handlers later read. Tab changes tell the ScrollableLayout which fragment now scrolls, and
 * a favourite toggle sends a collect request whose reply is routed through onResponce by key.
 */
package com.valrerel.digitalcity.ui.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import de.greenrobot.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.ToastUtils;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.valrerel.common.widgets.banner.ConvenientBanner;
import com.valrerel.common.widgets.banner.holder.ViewHolderCreator;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.NetworkImageHolderView;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.HideMenu;
import com.valrerel.digitalcity.entity.Shop;
import com.valrerel.digitalcity.fragment.CategoryFragment;
import com.valrerel.digitalcity.fragment.MakeDishFragment;
import com.valrerel.digitalcity.fragment.ShopCommentFragment;
import com.valrerel.digitalcity.fragment.ShopDetailFragment;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.common.GuideActivity;
import com.valrerel.digitalcity.widgets.ScrollableLayout;
import com.valrerel.digitalcity.window.PopupShareWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MakeOrderActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.rootliner)
    ScrollableLayout rootScroller;
    @Bind(R.id.colletion_shop)
    MaterialFavoriteButton materialFavoriteButton;
    @Bind(R.id.shop_address)
    TextView shopAddress;
    @Bind(R.id.shop_name)
    TextView shopName;
    @Bind(R.id.ads_view_pager)
    ConvenientBanner adsViewPager;
    @Bind(R.id.hot_person)
    TextView hotPerson;
    @Bind(R.id.score1)
    TextView scoreStar;
    @Bind(R.id.dish_star)
    RatingBar dishStart;
    @Bind(R.id.good_comment)
    TextView goodComment;
    @Bind(R.id.shop_notice)
    TextView shopNotice;
    @Bind(R.id.viewPager)
    ViewPager mPager;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    @Bind(R.id.title_view)
    TextView titleView;

    /**
     * Images for the header banner, filled from the shop reply and handed to the banner in
     * onResponce.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * Created once in onCreate and returned by the adapter's getItem, so the pager and the page
     * listener refer to the same instances.
     */
    private ShopDetailFragment shopDetailFragment;
    private MakeDishFragment makeDishFragment;
    private ShopCommentFragment shopCommentFragment;

    private String shopId;
    private Shop shop;
    /**
     * Shared arguments for the three fixed pages; the same Bundle instance is set on each of those
     * fragments in getItem.
     */
    private Bundle bundle;

    /**
     * latitude, longitude and phoneNumber stay null until the shop info reply arrives, so the
     * address and call handlers see null before that.
     */
    private String latitude;
    private String longitude;
    private String phoneNumber;
    private String url;
    private PopupShareWindow shareWindow;
    /**
     * Category from the Intent; read before the adapter is built because the adapter constructor
     * checks it.
     */
    private String catId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // Must run after setContentView, since binding looks up the views in the inflated layout
        // and fails on any missing id.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        makeDishFragment = new MakeDishFragment();
        shopCommentFragment = new ShopCommentFragment();
        shopDetailFragment = new ShopDetailFragment();
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        shareWindow = new PopupShareWindow(mContext, new MenuClickListener());

        // banner height keeps a 16:9 ratio of the screen width
        int width = (DeviceUtils.getDisplay(mContext).widthPixels * 9) / 16;
        // Example: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels with integer
        // division; the value is used as the banner frame's height, not a width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, width);
        frameLayout.setLayoutParams(params);
        catId = getIntent().getStringExtra("categoryId");
        MyPagerAdapter mAdapter = new MyPagerAdapter(mContext, getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        // With three pages, every page stays within a limit of 3 of the current one, so switching
        // tabs does not recreate the fragments the scroll helper points at.
        mPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(mPager);
        // Page 0 is shown first, so the dish fragment starts as the scrollable container before
        // any page change fires.
        rootScroller.getHelper().setCurrentScrollableContainer(makeDishFragment);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 2 leave the scrollable container unchanged.
                switch (position) {
                    case 0:
                        rootScroller.getHelper().setCurrentScrollableContainer(makeDishFragment);
                        break;
                    case 1:
                        rootScroller.getHelper().setCurrentScrollableContainer(shopCommentFragment);
                        break;
                    case 2:
                        rootScroller.getHelper().setCurrentScrollableContainer(shopDetailFragment);
                        break;
                }
                // The dish window is shown only on page 0 and hidden on every other page,
                // including any CategoryFragment pages past 2.
                if (position == 0) {
                    makeDishFragment.showWindow();
                } else {
                    makeDishFragment.hideWindow();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shopId = getIntent().getStringExtra("shopId");
        String shopNameStr = getIntent().getStringExtra("shopName");
        String callId = getIntent().getStringExtra("callId");
        bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("shopName", shopNameStr);
        bundle.putString("callId", callId);
        bundle.putString("categoryId", catId);
        // The reply reaches onResponce under the key mobi/shop/getShopInfo; the TypeToken carries
        // the generic ResultDO<Shop> type the response is parsed into.
        ApiClient.getApiService().getShopInfo(shopId,
                this, new TypeToken<ResultDO<Shop>>() {
                }.getType());
        materialFavoriteButton.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
            @Override
            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                // Sends a request on every toggle in either direction; the reply's toast picks its
                // wording from the button's state when the reply arrives.
                ApiClient.getApiService().collect(2, shopId, MakeOrderActivity.this,
                        new TypeToken<ResultDO>() {
                        }.getType());
            }
        });
        // shopId must be non-null here, since String.concat throws on a null argument; the link
        // becomes the share target set in onResponce.
        url = "http://static.sharehost.example/share/shopShare.html?shopId=".concat(shopId);
    }

    @OnClick(R.id.share_btn)
    void shareButton() {
        // Share content is set only once the shop reply arrives, so taps before that do nothing;
        // the dish window is hidden before the share popup opens.
        if (shop != null) {
            makeDishFragment.hideWindow();
            shareWindow.chooseSharePlateFrom(rootScroller);
        }
    }

    /**
     * Called through the EventBus registration in onCreate, released in onDestroy; shows the dish
     * window again on the dish page.
     */
    public void onEvent(HideMenu event) {
        if (mPager.getCurrentItem() == 0) {
            makeDishFragment.showWindow();
        }
    }

    @OnClick(R.id.shop_address)
    void shopAddress() {
        // latitude and longitude are still null here if the shop reply has not arrived.
        intent = new Intent(mContext, GuideActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        startActivity(intent);
    }


    @OnClick(R.id.call_shop)
    void shopCall() {
        // An empty or null number shows a toast instead of the confirm dialog.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(mContext, "该店铺未提供公开电话");
        } else {
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("确定拨打电话?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phoneNumber);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }


    @Override
    public void onResponce(String key, Object result) {
        // Dispatches on the request key, because both the shop info and the favourite requests
        // report through this one callback; other keys are ignored.
        switch (key) {
            case "mobi/shop/getShopInfo":
                ResultDO<Shop> resultDO = (ResultDO<Shop>) result;
                // A non-zero code leaves the views unfilled and shop null, which keeps shareButton
                // inert.
                if (resultDO.getCode() == 0) {
                    shop = resultDO.getResult();
                    titleView.setText(shop.getName());
                    shopName.setText(shop.getName());
                    shopAddress.setText(shop.getAddress());
                    phoneNumber = shop.getPhone();
                    latitude = shop.getLatitude();
                    longitude = shop.getLongitude();
                    // An empty slogan hides the notice view entirely rather than showing blank
                    // text.
                    if (TextUtils.isEmpty(shop.getSlogan())) {
                        shopNotice.setVisibility(View.GONE);
                    } else {
                        shopNotice.setText(shop.getSlogan());
                    }
                    // The rate is computed only when both counts are non-zero, which also avoids
                    // dividing by a zero commentCount; otherwise only the sold count is shown.
                    if (shop.getCommentCount() == 0 || shop.getGoodCount() == 0) {
                        goodComment.setText(String.format(mContext.getString(R.string.totle_order), shop.getSoldCount()));
                    } else {
                        DecimalFormat df = new DecimalFormat("######0.0");
                        // Example: 45 good of 50 comments gives 45 * 100.0 / 50 = 90.0, formatted
                        // to one decimal and shown as 90.0%; 2 of 3 gives 66.666..., shown as
                        // 66.7%.
                        String goodRate = df.format(shop.getGoodCount() * 100.0 / shop.getCommentCount()) + "";
                        goodRate += "%";
                        goodComment.setText(String.format(mContext.getString(R.string.good_comment), goodRate, shop.getSoldCount()));
                    }
                    shareWindow.setShareContent(shop.getName(), "呼有在手，一呼就有：呼你所想，呼你所爱：呼你所求。呼你所有", url, new UMImage(mContext, R.mipmap.icon));
                    hotPerson.setText(String.format(mContext.getString(R.string.hot_person), shop.getPopularity()));
                    double stars = shop.getStars();
                    // Rounds to one decimal: 4.26 becomes Math.round(42.6) = 43, then 4.3, used
                    // for both the rating bar and the score text.
                    float star = (float) (Math.round(stars * 10) / 10.0);
                    dishStart.setRating(star);
                    scoreStar.setText(star + "");
                    // Images are appended to the existing list before the banner is given it.
                    bannerImages.addAll(shop.getImages());
                    adsViewPager.setPages(
                            new ViewHolderCreator<NetworkImageHolderView>() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, bannerImages).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
                }
                break;
            case "mobi/fav/addOrCancel":
                ResultDO favoriteResult = (ResultDO) result;
                if (favoriteResult.getCode() == 0) {
                    // The toast reads the button's current state, so it reports whichever
                    // direction the user last toggled.
                    ToastUtils.showToast(mContext, materialFavoriteButton.isFavorite() ? "收藏成功" : "已取消收藏");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure() {

    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Tab titles come from a string array, so its length sets the page count.
         */
        String[] title;
        Fragment fragment;

        public MyPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            title = context.getResources().getStringArray(R.array.shop_detail_category);
            // Only catId equal to "2" renames the first tab; null or any other value keeps the
            // array's title.
            if (!TextUtils.isEmpty(catId) && catId.equals("2")) {
                title[0] = "房间";
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 return the fragments built in onCreate, with the shared bundle as
            // arguments, so the page listener's references match the pages shown.
            switch (position) {
                case 0:
                    makeDishFragment.setArguments(bundle);
                    return makeDishFragment;
                case 1:
                    shopCommentFragment.setArguments(bundle);
                    return shopCommentFragment;
                case 2:
                    shopDetailFragment.setArguments(bundle);
                    return shopDetailFragment;
            }
            // Any position past 2, which exists only if the title array has more than three
            // entries, gets a fresh CategoryFragment with no arguments; the field holds only the
            // latest one.
            fragment = new CategoryFragment();
            return fragment;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    private class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // addPlatform runs on every click before the id is checked, even for ids other than
            // the two share buttons.
            shareWindow.addPlatform();
            switch (v.getId()) {
                case R.id.share_wechat:
                    // Shares directly when already authorised for the platform; otherwise starts
                    // the OAuth flow instead of sharing.
                    if (OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.WEIXIN)) {
                        shareWindow.startShare(SHARE_MEDIA.WEIXIN);
                    } else
                        shareWindow.oauth(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.share_wxcircle:
                    if (OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        shareWindow.startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    } else {
                        shareWindow.oauth(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-turning runs only between onResume and onPause, so it stops while the screen
        // is hidden.
        adsViewPager.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        adsViewPager.stopTurning();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further HideMenu events from reaching this
        // screen after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
