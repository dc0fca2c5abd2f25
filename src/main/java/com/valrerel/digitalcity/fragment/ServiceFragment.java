/*
 * Shows the service page: an image banner that turns pages automatically while the fragment is
 * resumed, above a set of shortcut views that each open WebViewActivity on a fixed web address.
 * onCreateView inflates the layout and binds views and click handlers, and this must happen before
 * onActivityCreated hands the banner its pages. onResume and onPause start and stop the page
 * turning as a pair.
 */
package com.valrerel.digitalcity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.common.widgets.banner.ConvenientBanner;
import com.valrerel.common.widgets.banner.holder.ViewHolderCreator;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.NetworkImageHolderView;
import com.valrerel.digitalcity.base.BaseFragment;
import com.valrerel.digitalcity.ui.common.WebViewActivity;

import java.util.Arrays;
import java.util.List;

public class ServiceFragment extends BaseFragment {

    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Banner image addresses; the array starts empty, so the banner is given a list with no pages.
     */
    private String[] images = {};

    public ServiceFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is not declared here, so it comes from BaseFragment; it must be set before
        // ButterKnife.bind, which searches it for the banner and shortcut ids.
        rootView = inflater.inflate(R.layout.fragment_service, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arrays.asList gives a fixed-size view of the array, so adding to or removing from this
        // list throws.
        List<String> networkImages = Arrays.asList(images);
        // The holder creator gives the banner a new NetworkImageHolderView whenever it asks for
        // one to show a page, and the chained setPageIndicator call passes the two drawables for
        // the banner's page indicator.
        convenientBanner.setPages(new ViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, networkImages)
        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
    }

    @Override
    public void onResume() {
        // Turning starts here with 3000 passed as the interval and stops in onPause, so the banner
        // only advances while the fragment is resumed.
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(3000);
    }
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    /**
     * Every handler below builds the same explicit intent for WebViewActivity from mContext and
     * differs only in the address put under the "webview" extra key; adding a shortcut means a new
     * id in the layout, a handler here and a matching listener in the view binder.
     */
    @OnClick(R.id.news) void setNews(){
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("webview","http://news.sina.cn/");
        startActivity(intent);
    }
    @OnClick(R.id.shop) void setshop(){
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("webview","http://vip.com");
        startActivity(intent);
    }
    @OnClick(R.id.city) void setcity(){
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("webview","http://m.58.com/bj/?utm_source=market&spm=b-31580022738699-me-f-809.uc_shenma_pz_biaoti");
        startActivity(intent);
    }
    @OnClick(R.id.film) void setfilm(){
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("webview","http://m.gewara.com/movie/m/index.xhtml");
        startActivity(intent);
    }
    @OnClick(R.id.music) void music(){
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("webview","http://music.163.com");
        startActivity(intent);
    }
    @OnClick(R.id.clown) void clown(){
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("webview","http://www.qiushibaike.com/");
        startActivity(intent);
    }
    @OnClick(R.id.tourism) void tourism(){
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("webview","http://m.lvmama.com");
        startActivity(intent);
    }
    @OnClick(R.id.ticket) void ticket(){
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("webview","http://m.elong.com");
        startActivity(intent);
    }
    @OnClick(R.id.driving) void driving(){
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("webview","http://wap.edaijia.cn/index.html");
        startActivity(intent);
    }
    @OnClick(R.id.house) void house(){
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("webview","http://m.fang.com/hz.html");
        startActivity(intent);
    }
    @OnClick(R.id.cooking) void cooking(){
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("webview","http://h5.izhangchu.com/");
        startActivity(intent);
    }
    @OnClick(R.id.express) void express(){
        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.putExtra("webview","http://m.kuaidi100.com/");
        startActivity(intent);
    }
}
