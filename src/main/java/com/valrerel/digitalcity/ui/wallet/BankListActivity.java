/*
 * Shows the user's bank cards as a paged list with pull-to-refresh and load-more. The refresh,
 * load-more and retry handlers and the first load all call bankList with pageNo, and each result
 * comes back to onResponce or onFailure on this activity. Those callbacks share pageNo and
 * dataSet: page 1 replaces the list, later pages append, and a failed later page moves pageNo
 * back. When mode is 1, tapping a row returns that Card to the caller as the activity result.
 */
package com.valrerel.digitalcity.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.valrerel.digitalcity.adapter.BankListAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.Card;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：银行卡列表
 */
public class BankListActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.right_btn)
    ImageView addImg;
    @Bind(R.id.title_view)
    TextView titleView;

    @Bind(R.id.list_view)
    ListView listView;

    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private BankListAdapter mAdapter;
    /**
     * Holds the page last requested. Refresh and retry reset it to 1, load-more raises it, and a
     * failed page above 1 lowers it again so the next load-more asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Read from the "mode" extra, with 0 when the extra is absent. Only the value 1 makes a row
     * tap return a card.
     */
    private int mode;
    /**
     * The adapter gets this same list instance, so onResponce changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<Card> dataSet = new ArrayList<>(); //数据集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        mAdapter = new BankListAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        titleView.setText("我的银行卡");
        addImg.setVisibility(View.VISIBLE);
        mode = getIntent().getIntExtra("mode",0);
        addImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_btn));

        //初始化加载效果
        emptyLayout.setErrorType(2);

        //下拉刷新和加载
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                // The TypeToken tells the response handling to parse the body as
                // ResultDO<List<Card>>, which is the type onResponce casts to.
                ApiClient.getApiService().bankList(1, pageNo, BankListActivity.this,
                        new TypeToken<ResultDO<List<Card>>>() {
                        }.getType());
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // pageNo rises before the request is sent. If the response or the transport fails,
                // onResponce or onFailure lowers it back.
                pageNo++;
                ApiClient.getApiService().bankList(1, pageNo, BankListActivity.this,
                        new TypeToken<ResultDO<List<Card>>>() {
                        }.getType());
            }
        });

        //加载错误时重新加载
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNo = 1;
                emptyLayout.setErrorType(2);
                ApiClient.getApiService().bankList(1, pageNo, BankListActivity.this,
                        new TypeToken<ResultDO<List<Card>>>() {
                        }.getType());
            }
        });

        //银行卡列表加载
        ApiClient.getApiService().bankList(1, pageNo, this,
                new TypeToken<ResultDO<List<Card>>>() {
                }.getType());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In mode 1, position indexes dataSet, the adapter's own list.
                // MakeCashApplyActivity reads the "card" extra back with getSerializableExtra.
                if(mode == 1){
                    intent = new Intent();
                    intent.putExtra("card", dataSet.get(position));
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.right_btn)
    void addImg() {
        intent = new Intent(mContext,BindBankActivity.class);
        startActivity(intent);
    }


    @Override
    public void onResponce(String key, Object result) {
        // Both indicators are stopped on every response, whichever gesture started the request.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();

        ResultDO<List<Card>> resultDO = (ResultDO<List<Card>>) result;
        if (resultDO.getCode() == 0) {
            // For example, pageNo 1 clears the old rows before adding, while pageNo 3 appends its
            // cards after the rows from pages 1 and 2.
            if (pageNo == 1) dataSet.clear();
            dataSet.addAll(resultDO.getResult());
            // The empty state depends on the combined list. An empty later page therefore leaves
            // the earlier rows on screen.
            if (dataSet.size() == 0) {
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorMessage("没银行卡");
            } else {
                emptyLayout.setErrorType(4);
            }
            mAdapter.notifyDataSetChanged();
        } else if (pageNo > 1) {
            pageNo--;
        } else {
            emptyLayout.setErrorType(1);
        }
    }

    @Override
    public void onFailure() {
        // The same rollback applies when the transport fails, without any code to check.
        if (pageNo > 1) pageNo--;
        else emptyLayout.setErrorType(1);
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }


}
