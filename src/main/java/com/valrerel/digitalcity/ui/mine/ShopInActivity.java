/*
 * Shows a page in a web view, taking its address from the launching intent's "webview" extra, and
 * offers a button that opens WebViewActivity on a fixed page.
 */
package com.valrerel.digitalcity.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.ui.common.WebViewActivity;

public class ShopInActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_in);
        // Must run after setContentView, because binding searches the inflated layout; before it,
        // titleView and webView are null.
        ButterKnife.bind(this);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("商户注册 ");
        String url =  getIntent().getStringExtra("webview");
        webView.loadUrl(url);
    }

    @OnClick(R.id.shop_in)
    void shopIn(){
        // Reuses the intent field inherited from BaseActivity; the fixed address goes under the
        // same "webview" key that this activity reads in onCreate.
        intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("webview","http://static-new.cityportal.example/digitalcity/user.html");
        startActivity(intent);
    }
}
