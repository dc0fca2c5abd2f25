/*
 * Lists circles for one shop, identified by the shopId extra, and opens the detail screen for a
 * tapped circle. onCreate binds views, gives list and itself as callback to CircleAdapter, and
 * loads page 1; pull-to-refresh resets curPage while load-more advances it, each then calling
 * getData. The reply arrives in onResponce or onFailure, which stop both spinners, close the
 * dialog and replace or extend list before notifying the adapter. onItemClick looks the tapped
 * position up in list and passes that circle's id and name to CircleDetailActivity as extras.
 */
package com.valrerel.digitalcity.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.valrerel.digitalcity.adapter.CircleAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.CircleInfo;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class MyCircleActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface, CircleAdapter.OnClickCallBack {

    @Bind(R.id.left_btn)
    ImageView leftBtn;

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.right_btn)
    TextView rightBtn;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    CircleAdapter madapter;
    private int curPage = 1;
    ArrayList<CircleInfo> list = new ArrayList<>();
    /**
     * Overwritten in onCreate by the shopId extra, which getStringExtra returns as null when the
     * intent lacks it.
     */
    String shopId="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_circle);

        ButterKnife.bind(this);
        titleView.setText("商家圈子");
        shopId= getIntent().getStringExtra("shopId");


        // The activity itself is passed as the adapter's OnClickCallBack, alongside the list that
        // onResponce later fills.
        madapter = new CircleAdapter(true, list, mContext,this);
        listView.setAdapter(madapter);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the first tap sets state 2, later taps are ignored until a response
                // changes the state, avoiding stacked requests.
                if (emptyLayout.getErrorState() != 2) {
                    emptyLayout.setErrorType(2);
                    getData();
                }
            }
        });
        getData();

        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh restarts at page 1 so the next reply replaces the list instead of
                // appending to it.
                curPage = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // curPage advances before the request so onResponce sees a page above 1 and
                // appends the reply.
                curPage++;
                getData();
            }
        });
        refreshLayout.setLoadMore(true);

    }

    private void getData() {
        // Only shopId and the page index vary between calls; pageSize stays 20, and after one
        // refresh and two load-mores pageIndex is "3".
        String groupId = "";
        String provinceId = "";
        String cityId = "";
        String areaId = "";
        String pageIndex = "" + curPage;
        String pageSize = "20";
        String name ="";

        // The TypeToken subclass keeps the full generic type ResultDO<List<CircleInfo>> at
        // runtime; onResponce casts the reply back to that same type.
        TypeToken<ResultDO<List<CircleInfo>>> typeToken = new TypeToken<ResultDO<List<CircleInfo>>>() {
        };
        ApiClient.getApiService().getCircleList(shopId, groupId, provinceId, cityId, areaId, name, pageIndex, pageSize, this, typeToken.getType());
    }

    @OnClick(R.id.left_btn)
    void finishActivity() {
        finish();
    }

    @Override
    public void onFailure() {
        // Callbacks that arrive after the activity has started finishing are dropped via the
        // inherited isFinished flag.
        if (isFinished)
            return;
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
        dissMissDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishRefreshLoadMore();
        // Only the getGroups path is handled; replies for other paths just stop the spinners and
        // dismiss the dialog.
        switch (url) {
            case "/mobi/group/getGroups":
                ResultDO<List<CircleInfo>> resultDo = (ResultDO<List<CircleInfo>>) object;
                if (resultDo.getCode() == 0) {
                    // Page 1 clears and refills while later pages append, so pages of 20, 20 and 5
                    // items leave 45 rows.
                    if (curPage == 1) {
                        list.clear();
                        list.addAll(resultDo.getResult());
                    } else {
                        list.addAll(resultDo.getResult());
                    }
                    // An empty merged list sets state 3 and any rows set state 4, while a non-zero
                    // code sets state 1 as onFailure does.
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

    @Override
    public void onAdd(int position) {
        Log.i("s","================");
    }

    @Override
    public void onItemClick(int position) {
        // position indexes list directly; the id is turned into a string with +"" because
        // CircleDetailActivity reads CircleId with getStringExtra.
        CircleInfo info = list.get(position);
        Intent intent=new Intent(mContext,CircleDetailActivity.class);
        intent.putExtra("CircleId",info.getId()+"");
        intent.putExtra("CircleName",info.getName());
        intent.putExtra("Type","MyCircle");
        startActivity(intent);
    }
}
