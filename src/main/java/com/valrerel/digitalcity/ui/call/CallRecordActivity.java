/*
 * Lists the user's call records one page at a time. pageNo is shared state: pull-to-refresh resets
 * it to 1, load-more increments it, and the first load in onCreate uses it as well, each
 * requesting that page with this activity as the callback. onResponce replaces the list on page 1
 * and appends on later pages. A failure or a non-zero code steps pageNo back, so the same page is
 * asked for again. Tapping a row opens the detail screen for that row's call id.
 */
package com.valrerel.digitalcity.ui.call;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshListener;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.CallRecordAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.Order;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 呼叫服务记录
 */
public class CallRecordActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;

    private CallRecordAdapter callRecordAdapter;
    /**
     * Pages start at 1, and page 1 is the one onResponce treats as a fresh list.
     */
    private int pageNo = 1;
    /**
     * This list backs the adapter directly, so changes to it show only after notifyDataSetChanged.
     */
    private List<Order> dataSet = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        titleView.setText("我的呼单");
        // Sets the empty layout's starting type before any data arrives; onResponce later switches
        // it to 4 or 3.
        emptyLayout.setErrorType(2);
        callRecordAdapter = new CallRecordAdapter(mContext, dataSet);
        listView.setAdapter(callRecordAdapter);
        listView.setDividerHeight(PixUtils.dip2px(mContext, 10));

        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting to 1 first makes onResponce clear the old rows before adding the new
                // first page.
                pageNo = 1;
                ApiClient.getApiService().callRecord(String.valueOf(pageNo), CallRecordActivity.this, new TypeToken<ResultDO<List<Order>>>() {
                }.getType());
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The increment happens before the request. For example, with pages 1 and 2 loaded
                // this asks for page 3, and a failure takes pageNo back to 2.
                pageNo++;
                ApiClient.getApiService().callRecord(String.valueOf(pageNo), CallRecordActivity.this, new TypeToken<ResultDO<List<Order>>>() {
                }.getType());
            }
        });

        ApiClient.getApiService().callRecord(String.valueOf(pageNo), this, new TypeToken<ResultDO<List<Order>>>() {
        }.getType());

        callRecordAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on the adapter having tagged each clicked view with its row
                // index under R.id.action0; that index picks the order from dataSet.
                Integer tag = (Integer) v.getTag(R.id.action0);
                intent = new Intent(mContext, CallOrderDetailActivity.class);
                intent.putExtra("callId", String.valueOf(dataSet.get(tag).getCallId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFailure() {
        // Both spinners are stopped, whichever action started the request.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // A failed load-more gives its page back, so the next one asks for it again.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<List<Order>> resultDO = (ResultDO<List<Order>>) result;
        if (resultDO.getCode() == 0) {
            // Page 1 replaces the list; later pages append to it.
            if (pageNo == 1) {
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult());
            // A page-1 reply with no orders leaves the list empty and selects type 3; any rows
            // select type 4.
            if (dataSet.size() > 0) {
                emptyLayout.setErrorType(4);
                callRecordAdapter.notifyDataSetChanged();
            } else {
                emptyLayout.setErrorType(3);
                callRecordAdapter.notifyDataSetChanged();
            }
        } else if (pageNo > 1) {
            pageNo--;
        }
    }
}
