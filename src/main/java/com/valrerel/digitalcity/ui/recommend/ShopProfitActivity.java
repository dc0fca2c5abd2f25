/*
 * Shows a paged list of recommendation earnings between two chosen dates, fetched for the
 * logged-in user. onCreate binds the views, sets both dates to today and sends the first request.
 * Pull-to-refresh and the date picker reset pageNo to 1 before fetching, while load-more raises it
 * first. Replies arrive in onResponce or onFailure, which stop both spinners and then either merge
 * rows into dataSet or undo the page step. getData reads pageNo, startDate, endDate and recType
 * each time it builds a request.
 */
package com.valrerel.digitalcity.ui.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.adapter.CommenAdapter;
import com.valrerel.common.adapter.ViewHolder;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.pickerview.TimePickerView;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshListener;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ShopProfitActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    private TimePickerView timePickerView;
    // 1 = picking the start date, 2 = picking the end date
    private int type;
    @Bind(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    private BaseAdapter mAdapter;
    /**
     * The page to request. It is raised before a load-more request and lowered again if that
     * request fails, so after a failed load-more it points back at the last page that loaded.
     */
    private int pageNo = 1;
    /**
     * Backing rows for the adapter, where convert reads the nickName, createTime and amount keys
     * from each map.
     */
    private List<HashMap<String, String>> dataSet = new ArrayList<>();
    /**
     * Comes from the intent's "type" extra, with 1 as the default. A value of 1 picks one title
     * and any other value picks the other, and the value is sent with every request.
     */
    private int recType;
    private String startDate;
    private String endDate;
    private SimpleDateFormat sdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_profit);
        ButterKnife.bind(this);
        titleView.setVisibility(View.VISIBLE);
        recType = getIntent().getIntExtra("type", 1);
        if (recType == 1) {
            titleView.setText("推荐商户");
        } else {
            titleView.setText("推荐用户");
        }
        // Only the day part is kept, so both dates are ten-character yyyy-MM-dd strings that are
        // passed unchanged to recommendList.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        startDate = sdf.format(new Date());
        // Start and end both begin at today, so the first request passes the same date twice.
        endDate = startDate;
        startTime.setText(startDate);
        endTime.setText(startDate);
        timePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more raises pageNo before fetching. For example, from page 1 the request
                // asks for page 2, and onResponce appends those rows instead of clearing.
                super.onRefreshLoadMore(materialRefreshLayout);
                pageNo++;
                getData();
            }
        });
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // type records which label opened the shared picker. Any choice then refetches
                // from page 1 with the new range.
                if (type == 1) {
                    startDate = sdf.format(date);
                    startTime.setText(startDate);
                } else {
                    endDate = sdf.format(date);
                    endTime.setText(endDate);
                }
                pageNo = 1;
                getData();
            }
        });
        // First load, for today's range at page 1.
        getData();

        mAdapter = new CommenAdapter(mContext, dataSet,
                R.layout.list_recommond_item) {

            @Override
            public void convert(ViewHolder helper, Object item) {
                // Each item is one of the HashMaps from dataSet, and a missing key hands null to
                // the helper.
                HashMap<String, String> data = (HashMap<String, String>) item;
                helper.setText(R.id.name, data.get("nickName"));
                helper.setText(R.id.time, data.get("createTime"));
                // The amount string is put into the profit_money format resource.
                helper.setText(R.id.money, String.format(mContext.getString(R.string.profit_money),
                        data.get("amount")));
            }
        };
        listView.setAdapter(mAdapter);
    }

    @OnClick(R.id.start_time)
    void startTime() {
        // type must be set before show so that the picker's callback knows which date to
        // overwrite.
        type = 1;
        timePickerView.show();
    }

    @OnClick(R.id.end_time)
    void endTime() {
        type = 2;
        timePickerView.show();
    }

    /**
     * Sends the current user id, recType, the date range and pageNo. The TypeToken tells the
     * client to parse the reply as a ResultDO holding a list of string maps, which onResponce
     * casts back.
     */
    private void getData() {
        ApiClient.getApiService().recommendList(String.valueOf(BaseApplication.getInstance()
                .getLoginUserId()), recType, startDate, endDate, "", pageNo, this,
                new TypeToken<ResultDO<List<HashMap<String, String>>>>() {
                }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Both spinners are stopped whichever kind of request finished, because nothing records
        // which one was in flight.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<List<HashMap<String, String>>> resultDO = (ResultDO<List<HashMap<String,
                String>>>) result;
        // A non-zero code leaves the list untouched and takes back a page that load-more added.
        // Page 1 is cleared only here, so old rows stay visible until a successful reply arrives.
        if (resultDO.getCode() == 0) {
            if (pageNo == 1) {
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult());
            mAdapter.notifyDataSetChanged();
        } else if (pageNo > 1) {
            // For example, a failed load-more that moved pageNo from 2 to 3 sets it back to 2, so
            // the next load-more asks for page 3 again.
            pageNo--;
        }
    }

    /**
     * The spinners are stopped and a page that load-more added is taken back; the rows stay.
     */
    @Override
    public void onFailure() {
        if (pageNo > 1) pageNo--;
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }
}
