/*
 * Shows a paged list of comments for the shop whose id comes in the launching intent. onCreate
 * binds the views and sets the title. It routes pull-to-refresh (page 1), load-more (next page)
 * and a tap on the empty layout (page 1 again) to setData, then requests the first page. setData
 * sends an asynchronous request, and the reply returns to onResponce or onFailure. Those methods
 * use the shared pageNo to replace or extend dataSet, the list the adapter shows.
 */
package com.valrerel.digitalcity.ui.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.valrerel.digitalcity.adapter.ShopCommentAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.CommentItem;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentsActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

	@Bind(R.id.title_view)
	TextView titleView;

	@Bind(R.id.list_view)
	ListView listView;

	@Bind(R.id.refresh_layout)
	MaterialRefreshLayout materialRefreshLayout;

	@Bind(R.id.empty_layout)
	EmptyLayout emptyLayout;

	private ShopCommentAdapter mAdapter;
	private String shopId;
	/**
	 * The page the next request asks for; 1 makes the reply replace dataSet, and higher pages
	 * append to it.
	 */
	private int pageNo = 1;
	private List<CommentItem> dataSet = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);
		ButterKnife.bind(this);

		titleView.setText("更多评论");

		mAdapter = new ShopCommentAdapter(LayoutInflater.from(mContext), dataSet);
		listView.setAdapter(mAdapter);

		// This id must be a numeric string: setData parses it with Long.parseLong, which throws
		// NumberFormatException if the extra is missing or not a number.
		shopId = getIntent().getStringExtra("shopId");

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
				// The page is advanced before the request; onResponce and onFailure step it back
				// if the request does not succeed.
				pageNo += 1;
				setData();
			}
		});

		// Tapping the empty or error layout retries from page 1, resetting the page in case a
		// load-more had advanced it.
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageNo=1;
				emptyLayout.setErrorType(2);
				setData();
			}
		});

		// The first request goes out only after every listener is in place.
		setData();
	}

	void setData() {
		// Asks for the comments on pageNo and returns at once. The TypeToken lets the parser build
		// a ResultDO<List<CommentItem>>, which onResponce casts back.
		ApiClient.getApiService().getComments(Long.parseLong(shopId), pageNo, this, new TypeToken<ResultDO<List<CommentItem>>>(){}.getType());
	}

	@Override
	public void onResponce(String key, Object result) {
		materialRefreshLayout.finishRefresh();
		materialRefreshLayout.finishRefreshLoadMore();

		ResultDO<List<CommentItem>> resultDO = (ResultDO<List<CommentItem>>) result;
		if (resultDO.getCode() == 0) {

			// Page 1 replaces the list and later pages append to it. For example, 10 comments plus
			// a page 2 of 5 gives 15.
			if(pageNo == 1) {
				dataSet.clear();
			}
			dataSet.addAll(resultDO.getResult());

			// The empty message depends on the whole list, not just the page that arrived.
			if(dataSet.size() == 0) {
				emptyLayout.setErrorType(3);
				emptyLayout.setErrorMessage("没有评论");
			} else {
				emptyLayout.setErrorType(4);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			// A non-zero code leaves dataSet and the adapter unchanged, and gives a load-more's page
			// back.
			if (pageNo > 1) pageNo--;
			emptyLayout.setErrorType(1);
		}
	}

	@Override
	public void onFailure() {
		materialRefreshLayout.finishRefresh();
		materialRefreshLayout.finishRefreshLoadMore();
		// A failed load-more gives its page back and keeps the comments shown; a failed first page
		// shows the error, which a tap retries.
		if (pageNo > 1) pageNo--;
		else emptyLayout.setErrorType(1);
	}
}
