/*
 * Shows a paged list of CircleDetail entries for one circle whose id and name arrive as intent
 * extras. onCreate binds views, hands the list to the adapter and fires the first getData;
 * pull-to-refresh resets curPage to 1 and load-more increments it before calling getData again.
 * The reply comes back through onResponce or onFailure, which stop the refresh spinners, update
 * the empty-layout state and either replace or extend list before notifying the adapter. curPage
 * is read again at response time to choose between replace and append.
 */
package com.valrerel.digitalcity.ui.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshListener;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.CircleDetailAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.CircleDetail;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.left_btn)
    ImageView leftBtn;
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.common_header)
    RelativeLayout commonHeader;
    @Bind(R.id.tv_circle_tips)
    TextView tvCircleTips;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    CircleDetailAdapter madapter;
    String circleId;
    /**
     * Filled in place by onResponce; this same instance is handed to the adapter in onCreate,
     * which is then told to refresh with notifyDataSetChanged.
     */
    ArrayList<CircleDetail> list = new ArrayList<>();
    /**
     * One-based page number sent as pageIndex; onResponce also checks it to decide whether results
     * replace or extend list.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        // Must follow setContentView, because binding looks up the views in the layout just set.
        ButterKnife.bind(this);
        circleId = getIntent().getStringExtra("CircleId");
        String circleName = getIntent().getStringExtra("CircleName");
        titleView.setText(circleName);
        madapter = new CircleDetailAdapter(list, mContext);
        listView.setAdapter(madapter);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a tap sets state 2, further taps do nothing until a response changes the
                // state, so repeated taps don't each start a request.
                if (emptyLayout.getErrorState() != 2) {
                    emptyLayout.setErrorType(2);
                    getData();
                }
            }
        });
        // Initial load of page 1, issued before the refresh listener is registered.
        getData();
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                curPage = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                curPage++;
                getData();
            }
        });
        refreshLayout.setLoadMore(true);

    }

    private void getData() {
        String lat = "";//纬度
        String longitude = "";//经度
        // Page size is fixed at 20 and both values travel as strings; for example, three
        // load-mores after opening send pageIndex "4".
        String pageIndex = "" + curPage;
        String pageSize = "20";

        // The anonymous TypeToken subclass captures the full generic type at runtime; it is passed
        // to the API call, and onResponce casts the reply object back to that same type.
        TypeToken<ResultDO<List<CircleDetail>>> typeToken = new TypeToken<ResultDO<List<CircleDetail>>>() {
        };
        ApiClient.getApiService().getShopList(circleId, lat, longitude, pageIndex, pageSize, this, typeToken.getType());
    }

    @OnClick(R.id.left_btn)
    void finishActivity() {
        finish();
    }

    @Override
    public void onFailure() {
        // The inherited isFinished flag makes late callbacks return early, so views of a finishing
        // activity are not touched.
        if (isFinished)
            return;
        // Both spinners are stopped because the failed call may have come from either
        // pull-to-refresh or load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishRefreshLoadMore();
        emptyLayout.setErrorType(1);
        dissMissDialog();
    }

    @Override
    public void onResponce(String url, Object object) {
        if (isFinished)
            return;
        refreshLayout.finishRefresh();
        refreshLayout.finishRefreshLoadMore();
        emptyLayout.setVisibility(View.GONE);
        dissMissDialog();
        // Dispatches on the request path; for any other url only the spinners, empty layout and
        // dialog are updated.
        switch (url) {
            case "/mobi/group/getShops":
                ResultDO<List<CircleDetail>> resultDo = (ResultDO<List<CircleDetail>>) object;
                if (resultDo.getCode() == 0) {
                    // Page 1 replaces the list and later pages append, so 20 items on page 1 plus
                    // 7 on page 2 gives 27 rows.
                    if (curPage == 1) {
                        list.clear();
                        list.addAll(resultDo.getResult());
                    } else {
                        list.addAll(resultDo.getResult());
                    }
                    // State 3 is set only when the merged list is empty and state 4 otherwise; a
                    // non-zero code sets state 1, the same as onFailure.
                    if (list.size() == 0) {
                        emptyLayout.setErrorType(3);
                    } else {
                        emptyLayout.setErrorType(4);
                    }
                    madapter.notifyDataSetChanged();
                } else {
                    emptyLayout.setErrorType(1);
                }
                break;
        }
    }
}
