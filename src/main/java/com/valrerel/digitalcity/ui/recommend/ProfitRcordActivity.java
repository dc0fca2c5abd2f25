/*
 * Lists the logged-in user's earning records page by page. getData requests the page held in
 * pageNo. onResponce replaces dataSet on page 1 or appends to it for later pages, switches the
 * empty layout and stops both refresh indicators. A pull or load-more gesture changes pageNo
 * before calling getData again, and the adapter reads the remark, createTime and amount keys from
 * each HashMap row.
 */
package com.valrerel.digitalcity.ui.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.adapter.CommenAdapter;
import com.valrerel.common.adapter.ViewHolder;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshListener;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收益详细
 */
public class ProfitRcordActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.pull_to_refresh)
    MaterialRefreshLayout pullToRefresh;

    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Pages start at 1. A pull refresh resets to 1, while load-more increments before requesting,
     * and a failed load-more takes the page back.
     */
    private int pageNo = 1;
    /**
     * Backing list shared with the adapter. It is changed in place and never replaced, so
     * notifyDataSetChanged picks up new rows.
     */
    private List<HashMap<String, String>> dataSet = new ArrayList<>();
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_rcord);
        ButterKnife.bind(this);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("收益明细");
        pullToRefresh.setLoadMore(true);
        pullToRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                pageNo++;
                getData();
            }
        });
        getData();
        // The adapter keeps this same dataSet reference, so onResponce only has to call
        // notifyDataSetChanged.
        listView.setAdapter(mAdapter = new CommenAdapter(mContext, dataSet, R.layout.list_recommond_item) {
            @Override
            public void convert(ViewHolder helper, Object item) {
                HashMap<String, String> data = (HashMap<String, String>) item;
                helper.setText(R.id.name, data.get("remark"));
                helper.setText(R.id.time, data.get("createTime"));
                // The amount value is inserted into the profit_money format string.
                helper.setText(R.id.money, String.format(mContext.getString(R.string.profit_money), data.get("amount")));
            }
        });
    }

    private void getData() {
        // Sends the logged-in user id from the application as a string, together with the current
        // page number.
        ApiClient.getApiService().profitList(String.valueOf(BaseApplication.getInstance().getLoginUserId()), pageNo, this, new TypeToken<ResultDO<List<HashMap<String, String>>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        ResultDO<List<HashMap<String, String>>> resultDO = (ResultDO<List<HashMap<String, String>>>) result;
        if (resultDO.getCode() == 0) {
            // Example: after pages 1 and 2 have loaded, a pull sets pageNo to 1, clears the list
            // and shows only the new first page.
            if (pageNo == 1) {
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult());
            // Checked after appending, so the empty state appears only when no rows have loaded at
            // all, not when a later page returns nothing.
            if (dataSet.size() == 0) {
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorMessage("暂无收益");
            } else {
                emptyLayout.setErrorType(4);

            }
            mAdapter.notifyDataSetChanged();
        } else if (pageNo > 1) {
            pageNo--;
        }
        // Both indicators are stopped because the reply does not record which gesture started the
        // request.
        pullToRefresh.finishRefresh();
        pullToRefresh.finishRefreshLoadMore();
    }

    @Override
    public void onFailure() {
        // Rolls back a failed load-more the same way as an error code, so the same page is
        // requested next time.
        if (pageNo > 1) pageNo--;
        pullToRefresh.finishRefresh();
        pullToRefresh.finishRefreshLoadMore();
    }
}
