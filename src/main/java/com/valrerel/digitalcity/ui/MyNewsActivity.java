/*
 * Shows the logged-in member's messages in a paged list. A request for page pageNo, 20 items per
 * page, goes through the API client, and onResponce or onFailure reports back to this activity.
 * Pull-to-refresh and a tap on the empty layout reset to page 1, while load-more moves to the next
 * page. Every result path ends the refresh indicators and sets the empty layout's error type.
 * dataSet, handed to the adapter at creation, is cleared or appended in place, and the adapter is
 * notified afterwards.
 */
package com.valrerel.digitalcity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshListener;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.city.MyNewsAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.entity.MyNews;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class MyNewsActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private MyNewsAdapter mAdapter;
    private List<MyNews> dataSet = new ArrayList<MyNews>();

    /**
     * A 1-based page index naming the page of the request in flight; it is rolled back on failure
     * so a later load-more retries the same page.
     */
    private int pageNo = 1;
    Long memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynews);
        ButterKnife.bind(this);
        titleView.setText("我的消息");
        // Read once here; setData sends this id with every request.
        memberId = BaseApplication.getInstance().getLoginUserId();
        mAdapter = new MyNewsAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        emptyLayout.setErrorType(2);

        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                setData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Incremented before the request; the response handlers decide whether to keep it.
                pageNo++;
                setData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                emptyLayout.setErrorType(2);
                setData();
            }
        });

        setData();
    }

    void setData(){
        // The page size is fixed at 20. The TypeToken tells the client to parse the body as a
        // ResultDO holding a list of MyNews, which onResponce then casts back.
        ApiClient.getApiService().myNews(memberId,pageNo,20,this,new TypeToken<ResultDO<List<MyNews>>>(){}.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<List<MyNews>> resultDO = (ResultDO<List<MyNews>>) result;
        // Code 0 counts as success; any other code is handled the same way as onFailure.
        if (resultDO.getCode()==0){
            // Page 1 replaces the list and later pages append. Example: a refresh returns 20
            // items, then load-more moves pageNo to 2 and returns 5 more, leaving 25.
            if (pageNo==1){
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult());
            // Emptiness is judged on the accumulated list, so an empty later page leaves the
            // earlier items showing.
            if (dataSet.size()==0){
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorMessage("没有消息");
            }else{
                emptyLayout.setErrorType(4);
            }
            mAdapter.notifyDataSetChanged();
        }else{
            // Example: a failed load-more for page 2 drops pageNo back to 1, so the next load-more
            // asks for page 2 again. pageNo never goes below 1.
            if (pageNo > 1) pageNo--;
            emptyLayout.setErrorType(1);
        }
    }

    @Override
    public void onFailure() {
        if (pageNo > 1) pageNo--;
        emptyLayout.setErrorType(1);
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }
}
