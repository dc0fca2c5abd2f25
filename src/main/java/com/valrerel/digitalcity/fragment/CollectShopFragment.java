/*
 * Shows the same paged collection list as CollectProductFragment, but requested with 2 as
 * collectionList's third argument, and opens a tapped row in MakeOrderActivity. The request is
 * written out inline at each of its four call sites, so a change to its arguments must be made at
 * all four. Replies arrive through onResponce or onFailure, which fold pages into dataSet, set the
 * EmptyLayout state and undo the pageNo step when a page fails.
 */
package com.valrerel.digitalcity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshListener;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.CollectShopAdapter;
import com.valrerel.digitalcity.base.BaseFragment;
import com.valrerel.digitalcity.entity.Shop;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.order.MakeOrderActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectShopFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Next page to request; the listeners set it before each request, and the reply handlers read
     * it to choose between replacing and appending.
     */
    private int pageNo=1;
    private String longitude,latitude;
    private List<Shop> dataSet=new ArrayList<>();
    private CollectShopAdapter mAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=LayoutInflater.from(mContext).inflate(R.layout.fragment_common_list, null);
        // Binding here sets the fields before onActivityCreated uses them.
        ButterKnife.bind(this,rootView);
        return rootView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter=new CollectShopAdapter(mContext,dataSet);
        listView.setAdapter(mAdapter);
        // 2: loading state
        emptyLayout.setErrorType(2);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo=1;
                // A refresh asks for page 1; onResponce then clears dataSet before adding the
                // reply.
                ApiClient.getApiService().collectionList(longitude,latitude,2,pageNo,CollectShopFragment.this
                ,new TypeToken<ResultDO<List<Shop>>>(){}.getType());
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                pageNo++;
                ApiClient.getApiService().collectionList(longitude,latitude,2,pageNo,CollectShopFragment.this
                        ,new TypeToken<ResultDO<List<Shop>>>(){}.getType());
            }
        });
        // The stored coordinates must be read before the request below; the listeners above only
        // run later, after these are set.
        latitude=SharePerferenceUtils.getIns().getString("LATITUDE", "32");
        longitude=SharePerferenceUtils.getIns().getString("LONGITUDE", "120");
        ApiClient.getApiService().collectionList(longitude,latitude,2,pageNo,this
                ,new TypeToken<ResultDO<List<Shop>>>(){}.getType());

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo=1;
                emptyLayout.setErrorType(2);
                ApiClient.getApiService().collectionList(longitude,latitude,2,pageNo,CollectShopFragment.this
                        ,new TypeToken<ResultDO<List<Shop>>>(){}.getType());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used as an index into dataSet, which holds rows in the order
                // the replies added them.
                Shop shop=dataSet.get(position);
                intent=new Intent(mContext, MakeOrderActivity.class);
                // The shop id is sent as a String, and categoryId is always the fixed string "1".
                intent.putExtra("shopId",String.valueOf(shop.getShopId()));
                intent.putExtra("shopName",shop.getName());
                intent.putExtra("categoryId", "1");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResponce(String key, Object result) {
        // Stops both the refresh and the load-more spinner, since either gesture may have sent the
        // request.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<List<Shop>>resultDO=(ResultDO<List<Shop>>)result;
        if (resultDO.getCode()==0) {
            if (pageNo == 1) {
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult());
            // Checks the combined list: an empty first page shows the empty state with its
            // message, but an empty later page added to existing rows keeps the layout hidden.
            if(dataSet.size()==0){
                // 3: empty state with message
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorMessage("\u6ca1\u6709\u76f8\u5173\u7684\u6536\u85cf");

            }else{
                // 4: hide the layout
                emptyLayout.setErrorType(4);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // 1: error state
            emptyLayout.setErrorType(1);
            // Steps back a load-more that got a non-zero code: pageNo 4 becomes 3, so the next
            // load-more asks for page 4 again; page 1 is never stepped below 1.
            if (pageNo > 1) pageNo--;
        }
    }

    @Override
    public void onFailure() {
        // A failure shows the error state even when rows are already listed. A failed next page
        // is asked for again by the next load-more.
        emptyLayout.setErrorType(1);
        if (pageNo > 1) pageNo--;
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }
}
