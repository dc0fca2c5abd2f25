/*
 * Shows a shop's description and opening time inside a scroll view that ScrollableHelper can
 * query. onActivityCreated reads shopId from the arguments and requests the shop detail with this
 * fragment as the callback. onResponce copies the two text fields into their views once a result
 * with code 0 arrives.
 */
package com.valrerel.digitalcity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.BoundScrollView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseFragment;
import com.valrerel.digitalcity.entity.ShopDetail;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.widgets.ScrollableHelper;

public class ShopDetailFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer,ApiServiceImpl.HttpResponseInterface{

    @Bind(R.id.scrollView)
    BoundScrollView boundScrollView;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.open_time)
    TextView openTime;
    public ShopDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requires an arguments bundle; without one getArguments returns null and this line
        // throws.
        String shopId = getArguments().getString("shopId");
        ApiClient.getApiService().getShopDetail(shopId,ShopDetailFragment.this,new TypeToken<ResultDO<ShopDetail>>(){}.getType());

    }
    @Override
    public View getScrollableView() {
        return boundScrollView;
    }

    /**
     * The key is not checked, so every response is treated as shop detail; an empty or null
     * description or opening time leaves that view's layout text in place rather than blanking it.
     */
    @Override
    public void onResponce(String key, Object result) {
        ResultDO<ShopDetail> resultDO = (ResultDO<ShopDetail>)result;
        if(resultDO.getCode() == 0){
            if( !TextUtils.isEmpty(resultDO.getResult().getDesc())){
                desc.setText(resultDO.getResult().getDesc());
            }
            if( !TextUtils.isEmpty(resultDO.getResult().getOpenTime())){
                openTime.setText(resultDO.getResult().getOpenTime());
            }
        }
    }

    /**
     * A failed request leaves both text views unchanged.
     */
    @Override
    public void onFailure() {

    }
}
