/*
 * Shows a paged list of collected entries as Shop rows, fetched through collectionList with 1 as
 * its third argument and the stored coordinates. onActivityCreated wires the adapter,
 * pull-to-refresh, load-more and the retry tap, each of which sets pageNo and calls setproduct.
 * The HTTP layer answers through onResponce or onFailure, which fold the page into dataSet, switch
 * the EmptyLayout state and step pageNo back when a page fails. Tapping a row opens
 * ProductDetailActivity with that row's id.
 */
package com.valrerel.digitalcity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshListener;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.CollecProductAdapter;
import com.valrerel.digitalcity.base.BaseFragment;
import com.valrerel.digitalcity.entity.Shop;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.order.ProductDetailActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectProductFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Page to request next; 1 means the list is rebuilt, since onResponce clears dataSet only for
     * that page.
     */
    private int pageNo=1;
    private String longitude,latitude;
    /**
     * Changed only in place and never reassigned, so it stays the list the adapter was built with.
     */
    private List<Shop> dataSet=new ArrayList<>();
    private CollecProductAdapter mAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView= LayoutInflater.from(mContext).inflate(R.layout.fragment_common_list,null);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter=new CollecProductAdapter(mContext,dataSet);
        listView.setAdapter(mAdapter);
        // 2: loading state
        emptyLayout.setErrorType(2);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
              pageNo=1;
                setproduct();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                pageNo++;
                setproduct();
            }
        });
        // Read before the first setproduct below, and the listeners only fire later, so requests
        // carry these values; the string defaults apply when nothing is stored.
        latitude= SharePerferenceUtils.getIns().getString("LATITUDE", "32");
        longitude=SharePerferenceUtils.getIns().getString("LONGITUDE", "120");
        setproduct();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               pageNo=1;
                emptyLayout.setErrorType(2);
                setproduct();
            }
        });
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view must carry an Integer under the R.id.action0 tag; that value is
                // passed on as the productId extra.
                int id = (Integer) view.getTag(R.id.action0);
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("productId", id);
                startActivity(intent);
            }
        });
    }

    void setproduct(){
        // Same request for first load, refresh, load-more and retry; only pageNo differs, and the
        // reply comes back to this fragment's onResponce or onFailure.
        ApiClient.getApiService().collectionList(longitude,latitude,1,pageNo,this,new TypeToken<ResultDO<List<Shop>>>(){}.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Both spinners are stopped because the reply does not say whether a refresh or a
        // load-more sent the request.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<List<Shop>>resultDO=(ResultDO<List<Shop>>)result;
        if (resultDO.getCode()==0) {
            if (pageNo == 1) {
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult());
            // Tested on the whole list, not the page: a refresh with no rows shows the empty
            // state, while an empty page 3 after 20 rows leaves 20 and keeps the layout hidden.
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
            // Undoes the load-more increment: a load-more that moved pageNo from 2 to 3 and got a
            // non-zero code sets it back to 2, so the next load-more asks for 3 again.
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
