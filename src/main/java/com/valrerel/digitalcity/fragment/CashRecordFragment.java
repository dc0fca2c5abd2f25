/*
 * Shows a paged, pull-to-refresh list of withdrawal records for one status. onActivityCreated
 * wires the adapter and listeners and loads page 1. setRecord then sends a request with the
 * current pageNo, the date range read from the host CashRecordActivity and the status int from the
 * arguments, and the reply comes back to onResponce or onFailure. pageNo and dataSet are shared
 * state: refresh and retry reset pageNo to 1, load-more advances it, and a failed page moves it
 * back. The host must be a CashRecordActivity and the arguments must be set, since setRecord casts
 * the host and reads the arguments.
 */
package com.valrerel.digitalcity.fragment;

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
import com.valrerel.digitalcity.adapter.CashrecordAdapter;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.base.BaseFragment;
import com.valrerel.digitalcity.entity.CashRecord;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.mine.CashRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class CashRecordFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    /**
     * A 1-based page number sent with each request; page 1 also tells onResponce to replace the
     * list instead of appending to it.
     */
    private int pageNo = 1;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * This is the same list instance handed to the adapter, so it is only cleared and appended to,
     * never replaced, and notifyDataSetChanged picks up the changes.
     */
    private List<CashRecord> dataSet = new ArrayList<>();
    private CashrecordAdapter mAdapter;
    private String startDate;
    private String endDate;
    private Long id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_common_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new CashrecordAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        id = BaseApplication.getInstance().getLoginUserId();
        emptyLayout.setErrorType(4);
        emptyLayout.setErrorType(2);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Restarting at page 1 makes the next response clear the old rows.
                pageNo = 1;
                setRecord();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Advanced before the request so that the response is appended; a failure rolls it
                // back.
                pageNo += 1;
                setRecord();
            }
        });
        setRecord();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                emptyLayout.setErrorType(4);
                setRecord();
            }
        });
    }

    public void setRecord() {
        startDate = ((CashRecordActivity) getActivity()).getStartDate();
        endDate = ((CashRecordActivity) getActivity()).getEndDate();
        ApiClient.getApiService().cashRecord(pageNo, startDate, endDate, getArguments().getInt("status"), this, new TypeToken<ResultDO<Result>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Both indicators are closed because the response may answer either a refresh or a
        // load-more.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // An unchecked cast; the shape of the result is set by the TypeToken passed in setRecord.
        ResultDO<Result> resultDO = (ResultDO<Result>) result;
            if (resultDO.getCode() == 0) {
                // Example: page 1 brings 10 records, leaving 10; a load-more for page 2 then
                // brings 5, leaving 15.
                if (pageNo == 1) {
                    dataSet.clear();
                }
                dataSet.addAll(resultDO.getResult().getRecords());
                ((CashRecordActivity) getActivity()).setTotalAmount(resultDO.getResult().getTotalAmount());
                // Tests the whole list, so an empty later page keeps the earlier rows visible.
                if (dataSet.size() == 0) {
                    emptyLayout.setErrorType(3);
                    emptyLayout.setErrorMessage("没有提现");
                } else {
                    emptyLayout.setErrorType(4);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                emptyLayout.setErrorType(1);
                // Example: a failed page 3 leaves pageNo at 2, so the next load-more asks for page
                // 3 again; page 1 is never taken below 1.
                if (pageNo > 1) pageNo--;
            }
    }

    @Override
    public void onFailure() {
        // On failure the error state shows, and tapping the empty layout retries from page 1. A
        // failed next page is asked for again by the next load-more.
        emptyLayout.setErrorType(1);
        if (pageNo > 1) pageNo--;
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    /**
     * Response payload.
     */
    class Result {
        /**
         * Gson fills these fields by name, so renaming them breaks parsing of the response.
         */
        private String totalAmount;
        private List<CashRecord> records;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<CashRecord> getRecords() {
            return records;
        }

        public void setRecords(List<CashRecord> records) {
            this.records = records;
        }
    }
}
