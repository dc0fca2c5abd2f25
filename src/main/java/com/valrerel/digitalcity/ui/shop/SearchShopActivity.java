/*
 * Shows a paged list of nearby shops that match a typed keyword, searched around the user's stored
 * location, and opens the order screen for a tapped shop. onCreate binds the views and requests
 * page 1 at once. It then routes pull-to-refresh (back to page 1), load-more (next page) and the
 * keyboard's send or enter action (new keyword, page 1) to getData. getData sends an asynchronous
 * request whose reply comes back to onResponce or onFailure on this object. Those methods use the
 * shared pageNo to decide whether to replace or extend dataSet, the list the adapter shows.
 */
package com.valrerel.digitalcity.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.valrerel.digitalcity.adapter.NearFoodAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.Shop;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.order.MakeOrderActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchShopActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

	@Bind(R.id.list_view)
	ListView listView;

	@Bind(R.id.refresh_layout)
	MaterialRefreshLayout materialRefreshLayout;

	@Bind(R.id.empty_layout)
	EmptyLayout emptyLayout;

	@Bind(R.id.query)
	EditText query;

	private NearFoodAdapter mAdapter;
	/**
	 * The page the next request asks for; 1 makes the reply replace dataSet, and higher pages
	 * append to it.
	 */
	private int pageNo = 1;
	private String distance = "30";
	private String latitude;
	private String longitude;
	private String catIds = "";
	/**
	 * Set from the query box on every send or enter, even when the box is empty; refresh and
	 * load-more reuse whatever it holds, and it is null for the first load in onCreate.
	 */
	private String keyWords;
	/**
	 * The same list object is handed to mAdapter, so changes made in onResponce show after
	 * notifyDataSetChanged.
	 */
	private List<Shop> dataSet = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_shop);
		ButterKnife.bind(this);

		mAdapter = new NearFoodAdapter(mContext, dataSet);
		listView.setAdapter(mAdapter);

		// Coordinates are read once, with fixed fallbacks when none are stored, so a later change
		// to the stored location does not reach this screen's searches.
		latitude = SharePerferenceUtils.getIns().getString("LATITUDE", "32");
		longitude = SharePerferenceUtils.getIns().getString("LONGITUDE", "120");

		emptyLayout.setErrorType(2);

		getData();

		materialRefreshLayout.setLoadMore(true);
		materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				pageNo = 1;
				getData();
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				super.onRefreshLoadMore(materialRefreshLayout);
				// The page is advanced before the request; if that request fails, onResponce or
				// onFailure step it back.
				pageNo += 1;
				getData();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes dataSet directly, which matches the rows because the adapter
				// was built on this same list.
				Shop shop = dataSet.get(position);
				intent = new Intent(mContext, MakeOrderActivity.class);
				intent.putExtra("shopId", String.valueOf(shop.getShopId()));
				intent.putExtra("shopName", String.valueOf(shop.getName()));
				intent.putExtra("categoryId", "1");
				startActivity(intent);
			}
		});

		query.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// event is null when the action comes only from the soft keyboard, so it is
				// checked before its key code is read.
				if (actionId == EditorInfo.IME_ACTION_SEND ||
						(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager inputMethodManager =
							(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					keyWords = query.getText().toString();
					// Empty text starts no search, but the method still returns true, so the
					// action counts as handled either way.
					if(!TextUtils.isEmpty(keyWords)) {
						// The box is cleared after reading, so the keyword lives on only in
						// keyWords.
						query.setText("");
						emptyLayout.setErrorType(2);
						// A new keyword restarts at page 1, so the reply replaces the previous
						// results instead of appending to them.
						pageNo = 1;
						getData();
					}
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Sends the nearby-shop request for the current pageNo, keyWords, location and distance and
	 * returns at once. The TypeToken tells the parser to build a ResultDO<List<Shop>>, which
	 * onResponce casts back.
	 */
	private void getData() {
		ApiClient.getApiService().getNearShopList(catIds, "", "", pageNo, longitude, latitude, "-1"
				, keyWords, "", distance, this, new TypeToken<ResultDO<List<Shop>>>() {}.getType());
	}

	@Override
	public void onResponce(String key, Object result) {
		// Both indicators are stopped, because either a refresh or a load-more may have started
		// this request.
		materialRefreshLayout.finishRefresh();
		materialRefreshLayout.finishRefreshLoadMore();
		ResultDO<List<Shop>> resultDO = (ResultDO<List<Shop>>) result;
		if (resultDO.getCode() == 0) {
			// Page 1 replaces the list and later pages append to it. For example, 10 shops shown
			// plus a page 2 of 10 gives 20.
			if(pageNo == 1) {
				dataSet.clear();
			}
			dataSet.addAll(resultDO.getResult());
			// The empty message depends on the whole list, so an empty later page with shops
			// already shown still counts as having results.
			if(dataSet.size() == 0) {
				emptyLayout.setErrorType(3);
				emptyLayout.setErrorMessage("没有搜索到店铺哦");
			} else {
				emptyLayout.setErrorType(4);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			// A non-zero code leaves dataSet as it is and gives back a load-more's page, for
			// example 3 back to 2, so the next load-more asks for the same page again.
			if (pageNo > 1) pageNo--;
			emptyLayout.setErrorType(1);
		}
	}

	@Override
	public void onFailure() {
		materialRefreshLayout.finishRefresh();
		materialRefreshLayout.finishRefreshLoadMore();
		// A failed load-more gives its page back and keeps the shops shown; a failed first page
		// shows the error.
		if (pageNo > 1) pageNo--;
		else emptyLayout.setErrorType(1);
	}
}
