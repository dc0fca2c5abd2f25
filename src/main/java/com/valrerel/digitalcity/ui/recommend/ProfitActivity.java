/*
 * Shows an earnings summary. onCreate requests profit data, and onResponce fills in the total
 * amount and two counts when the reply code is 0. The three tap targets open ProfitRcordActivity,
 * or ShopProfitActivity either without extras or with type 2.
 */
package com.valrerel.digitalcity.ui.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

/**
 * 收益
 */
public class ProfitActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.price)
    TextView totleMoney;
    @Bind(R.id.person_num)
    TextView personNum;
    @Bind(R.id.shop_num)
    TextView shopNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit);
        ButterKnife.bind(this);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("收益");
        // Gson fills the nested Result class from the reply by field name; this activity receives
        // the callback.
        ApiClient.getApiService().profit(this, new TypeToken<ResultDO<Result>>() {
        }.getType());
    }

    /**
     * 自己的收益
     */
    @OnClick(R.id.relative)
    void setRelative() {
        Intent intent = new Intent(mContext, ProfitRcordActivity.class);
        startActivity(intent);

    }

    /**
     * 跳转到店铺收益页面
     */
    @OnClick(R.id.profit_shop)
    void setShop() {
        Intent intent = new Intent(mContext, ShopProfitActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到个人收益页面
     */
    @OnClick(R.id.profit_user)
    void setUser() {
        intent = new Intent(mContext, ShopProfitActivity.class);
        // Opens the same screen as setShop; only this type extra of 2 tells the two apart.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void onResponce(String key, Object result) {
        ResultDO<Result> resultDO = (ResultDO<Result>) result;
        if (resultDO.getCode() == 0) {
            // A non-zero code leaves the labels as laid out. Both counts get the same suffix text.
            totleMoney.setText(resultDO.getResult().totalAmount);
            personNum.setText(resultDO.getResult().memberCount + "人");
            shopNum.setText(resultDO.getResult().shopCount + "人");
        }
    }

    @Override
    public void onFailure() {

    }

    /**
     * The field names must match the reply's JSON keys, because Gson binds them by name.
     */
    class Result {
        String totalAmount;
        int shopCount;
        int memberCount;
    }
}
