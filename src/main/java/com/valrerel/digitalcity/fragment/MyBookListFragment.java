/*
 * Shows the logged-in user's bookings as a paged list of twenty per page. getData asks for the
 * current pageNo, and the answer comes back through onResponce or onFailure. These handlers clear
 * or extend dataSet, the list shared with BookAdapter, then update the empty layout and stop both
 * refresh animations. Pull-to-refresh and a tap on the empty layout restart at page one, load-more
 * moves to the next page, and a failed request steps the page back. Tapping a row opens
 * BookDetailActivity for that booking.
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
import com.valrerel.digitalcity.adapter.BookAdapter;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.base.BaseFragment;
import com.valrerel.digitalcity.entity.BookInfo;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.book.BookDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyBookListFragment extends BaseFragment implements BookAdapter.CallBack, ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout pullToRefresh;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * BookAdapter reads this same list, so it is only changed in place (clear and addAll) and is
     * never replaced, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<BookInfo> dataSet = new ArrayList();
    /**
     * One-based page number for the next request. It is changed before getData runs, so the
     * response handler sees the page that was asked for.
     */
    private int pageNo = 1;
    BookAdapter mAdapter;


    public MyBookListFragment()
    {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_list, null);
        // Fills the @Bind fields through the generated ViewBinder. onActivityCreated relies on
        // these fields already being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter gets this fragment as its callback, which is how row taps reach onItemClick.
        mAdapter = new BookAdapter(mContext, dataSet, this);
        listView.setAdapter(mAdapter);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(2);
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
                // Example: after pages 1 and 2 have loaded, load-more asks for page 3. If that
                // request fails, pageNo falls back to 2, so the next load-more asks for page 3
                // again.
                pageNo++;
                getData();
            }
        });


        getData();

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                emptyLayout.setErrorType(2);
                getData();
            }
        });

    }

    private void getData() {
        String userId="" +BaseApplication.getInstance().getLoginUserId();
        String pageSize="20";
        // The TypeToken tells the API layer to parse the body as a ResultDO wrapping a list of
        // BookInfo, which is the type onResponce casts back to.
        ApiClient.getApiService().getBookList(userId, "" + pageNo, pageSize, this, new TypeToken<ResultDO<List<BookInfo>>>() {
        }.getType());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onItemClick(int position) {
        Intent intent=new Intent(mContext, BookDetailActivity.class);
        // The id is passed as a string because BookDetailActivity reads it with getStringExtra
        // under the same "ResId" key.
        intent.putExtra("ResId",""+dataSet.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onResponce(String key, Object obj) {
        // The inherited isFinished flag guards every view access, so a response that arrives while
        // it is set changes nothing.
        if (!isFinished) {
            pullToRefresh.finishRefresh();
            pullToRefresh.finishRefreshLoadMore();
            dissMissDialog();
            switch (key) {
                case "/mobi/res/getResList":
                    ResultDO<List<BookInfo>> resultDO = (ResultDO<List<BookInfo>>) obj;
                        if (resultDO.getCode() == 0) {
                            // Page one replaces the list and later pages append to it. Example: a
                            // refresh that returns 5 items leaves 5 rows, and a following
                            // load-more that returns 20 leaves 25.
                            if (pageNo == 1) {
                                dataSet.clear();
                            }
                            dataSet.addAll(resultDO.getResult());
                            // Only an empty overall list, not an empty later page, switches the
                            // empty layout to type 3 with a message.
                            if (dataSet.size() == 0) {
                                emptyLayout.setErrorType(3);
                                emptyLayout.setErrorMessage("没有内容");
                            } else {
                                emptyLayout.setErrorType(4);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            emptyLayout.setErrorType(1);
                            // A non-zero code undoes the page step made by load-more. Page 1 is
                            // never decremented, so pageNo stays at least 1.
                            if (pageNo > 1) pageNo--;
                        }
                    break;
            }

        }

    }

    @Override
    public void onFailure() {
        if (!isFinished) {
            dissMissDialog();
            emptyLayout.setErrorType(1);
            if (pageNo > 1) pageNo--;
            pullToRefresh.finishRefresh();
            pullToRefresh.finishRefreshLoadMore();
        }
    }
}
