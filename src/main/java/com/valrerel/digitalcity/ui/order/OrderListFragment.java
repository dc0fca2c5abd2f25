/*
 * Shows one tab of the user's orders as a paged list with pull-to-refresh and load-more, filtered
 * by the status integer passed in the arguments. Every list request goes through ApiClient with
 * this fragment as the callback, whether it comes from start-up, refresh, load-more, retry, a
 * payment event or a cook request. onResponce dispatches each reply by its endpoint key. The
 * shared pageNo decides whether a reply replaces or extends dataSet, which the adapter reads
 * directly. Row buttons route by the status tag on each button to detail, cancel, refund, payment,
 * comment or cook actions.
 */
package com.valrerel.digitalcity.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import de.greenrobot.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshListener;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.OrderListAdapter;
import com.valrerel.digitalcity.base.BaseFragment;
import com.valrerel.digitalcity.entity.BaseOrder;
import com.valrerel.digitalcity.entity.Order;
import com.valrerel.digitalcity.event.PaySuccess;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.call.RefundActivity;
import com.valrerel.digitalcity.ui.shop.MakeCommentActivity;
import com.valrerel.digitalcity.ui.shop.PayOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.pull_to_refresh)
    MaterialRefreshLayout pullToRefreshView;
    /**
     * Status filter read from the arguments; it is sent with every list request and handed to the
     * adapter.
     */
    private int type;
    /**
     * Page last requested, starting at 1; load-more raises it, and a failure gives it back so the
     * next attempt asks for the same page.
     */
    private int pageNo = 1;
    private OrderListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is changed in place, so notifyDataSetChanged is enough
     * to redraw.
     */
    private List<BaseOrder> dataSet = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the @Bind fields from this rootView, so the listView, emptyLayout and
        // pullToRefreshView used later all come from this inflated layout.
        rootView = LayoutInflater.from(getActivity()).inflate(com.valrerel.digitalcity.R.layout.fragment_order_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so that type is set before onActivityCreated builds the adapter and
        // sends the first request.
        type = getArguments().getInt("status");

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new OrderListAdapter(mContext, dataSet, type);
        listView.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroyView, so PaySuccess events only reach the
        // fragment while its views exist.
        EventBus.getDefault().register(this);
        // The anonymous TypeToken subclass captures the full generic result type, which onResponce
        // relies on when it casts the reply for this key.
        ApiClient.getApiService().orderList(type, String.valueOf(pageNo), this, new TypeToken<ResultDO<List<BaseOrder>>>() {
        }.getType());
        // Starts the empty layout in type 4, the same state onResponce sets when the list has
        // rows.
        emptyLayout.setErrorType(4);
        pullToRefreshView.setLoadMore(true);
        pullToRefreshView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh restarts at page 1, so the reply clears dataSet instead of appending to
                // it.
                pageNo = 1;
                ApiClient.getApiService().orderList(type, String.valueOf(pageNo), OrderListFragment.this, new TypeToken<ResultDO<List<BaseOrder>>>() {
                }.getType());
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Raised before the request, e.g. from page 2 this asks for 3; onFailure or a
                // non-zero code drops it back to 2.
                pageNo++;
                ApiClient.getApiService().orderList(type, String.valueOf(pageNo), OrderListFragment.this, new TypeToken<ResultDO<List<BaseOrder>>>() {
                }.getType());
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                // Retry switches the empty layout to type 2 while the first page reloads.
                emptyLayout.setErrorType(2);
                ApiClient.getApiService().orderList(type, String.valueOf(pageNo), OrderListFragment.this, new TypeToken<ResultDO<List<BaseOrder>>>() {
                }.getType());
            }
        });
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.root_layout://条目进入详情
                        // Rows tag their position under R.id.action0, while the bottom buttons use
                        // that key for the status and the plain tag for the position.
                        Integer position = (Integer) v.getTag(R.id.action0);
                        BaseOrder order = dataSet.get(position);
                        intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("status", order.getStatus());
                        intent.putExtra("orderId", order.getOrderId());
                        startActivity(intent);
                        break;
                    case R.id.bottom_button_left://左按钮为取消订单/申请退款
                        Integer status = (Integer) v.getTag(R.id.action0);
                        // Status 0 asks for confirmation before cancelling, and status 1 opens the
                        // refund screen; other statuses do nothing.
                        switch (status) {
                            case 0:
                                Integer position1 = (Integer) v.getTag();
                                BaseOrder order1 = dataSet.get(position1);
                                showCancleOrderAlert("确认取消订单?", order1.getOrderId(), 1);
                                break;
                            case 1:
                                Integer position2 = (Integer) v.getTag();
                                BaseOrder order2 = dataSet.get(position2);
                                intent = new Intent(mContext, RefundActivity.class);
                                intent.putExtra("orderId", order2.getOrderId());
                                startActivity(intent);
                                break;
                        }
                        break;
                    case R.id.bottom_button_right:
                        Integer status2 = (Integer) v.getTag(R.id.action0);
                        // Status 0 opens payment, 3 opens the comment screen and 1 sends the cook
                        // request.
                        switch (status2) {
                            case 0://未支付
                                Integer position3 = (Integer) v.getTag();
                                BaseOrder order3 = dataSet.get(position3);
                                intent = new Intent(mContext, PayOrderActivity.class);
                                intent.putExtra("orderNo", order3.getOrderNo());
                                intent.putExtra("money", order3.getTotalFee());
                                intent.putExtra("desc", order3.getShopName());
                                startActivity(intent);
                                break;
                            case 3:
                                Integer position4 = (Integer) v.getTag();
                                BaseOrder order4 = dataSet.get(position4);
                                intent = new Intent(mContext, MakeCommentActivity.class);
                                intent.putExtra("orderId", order4.getOrderId());
                                startActivity(intent);
                                break;
                            case 1:
                                Integer position5 = (Integer) v.getTag();
                                BaseOrder order5 = dataSet.get(position5);
                                // When the cook request succeeds, onResponce reloads page 1 so the
                                // row shows its new status.
                                ApiClient.getApiService().applyMakeDish(order5.getOrderId(), OrderListFragment.this, new TypeToken<ResultDO>() {
                                }.getType());
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Nothing is sent until the positive button is tapped; the negative button only closes the
     * dialog.
     */
    private void showCancleOrderAlert(String message, String orderId, int type) {
        new AlertDialog.Builder(mContext).setTitle("提示").setMessage(message).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiClient.getApiService().cancleOrder(orderId, OrderListFragment.this, new TypeToken<ResultDO<Order>>() {
                        }.getType());
                    }
                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }


    /**
     * After a payment every tab reloads from page 1.
     */
    public void onEvent(PaySuccess paySuccess) {
        pageNo = 1;
        ApiClient.getApiService().orderList(type, String.valueOf(pageNo), OrderListFragment.this, new TypeToken<ResultDO<List<BaseOrder>>>() {
        }.getType());
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onActivityCreated and runs before super tears down the
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onFailure() {
        // Every failure stops all refresh indicators so a pull never stays spinning, and a failed
        // load-more gives its page back so the next one asks for it again.
        pullToRefreshView.finishRefreshing();
        pullToRefreshView.finishRefresh();
        pullToRefreshView.finishRefreshLoadMore();
        if (pageNo > 1) pageNo--;
    }

    @Override
    public void onResponce(String key, Object result) {
        // Every reply ends all refresh indicators first, whatever its key.
        pullToRefreshView.finishRefreshing();
        pullToRefreshView.finishRefresh();
        pullToRefreshView.finishRefreshLoadMore();
        // The key is the request's endpoint path, so each case casts result to the type given in
        // that request's TypeToken.
        switch (key) {
            case "mobi/order/getFoodOrdersForUser":
                ResultDO<List<BaseOrder>> orderListResult = (ResultDO<List<BaseOrder>>) result;
                if (orderListResult.getCode() == 0) {
                    // Page 1 replaces the list and later pages append, e.g. two replies of 10
                    // orders give 20 rows.
                    if (pageNo == 1) {
                        dataSet.clear();
                        dataSet.addAll(orderListResult.getResult());
                    } else {
                        dataSet.addAll(orderListResult.getResult());
                    }
                    // Type 3 marks an empty list and type 4 a list with rows.
                    if (dataSet.size() == 0) {
                        emptyLayout.setErrorType(3);
                    } else {
                        emptyLayout.setErrorType(4);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero code gives back the page, as onFailure does, and sets error type
                    // 1.
                    if (pageNo > 1) pageNo--;
                    emptyLayout.setErrorType(1);
                }
                break;
            case "mobi/order/cancelOrder":
                ResultDO<Order> cancelResult = (ResultDO<Order>) result;
                if (cancelResult.getCode() == 0) {
                    ToastUtils.showToast(mContext, "取消订单成功");
                    // Drops rows whose orderId equals the id in the cancel reply, then redraws; a
                    // non-zero code leaves the list as it is.
                    for (int i = 0; i < dataSet.size(); i++) {
                        if (dataSet.get(i).getOrderId().equals(cancelResult.getResult().getOrderId())) {
                            dataSet.remove(i);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "mobi/orderFood/applyToCook":
                ResultDO applyResult = (ResultDO) result;
                if (applyResult.getCode() == 0) {
                    ToastUtils.showToast(mContext, "商家已经收到做菜申请");
                    // Resets to page 1 so the reload replaces the list rather than appending to
                    // it.
                    pageNo = 1;
                    ApiClient.getApiService().orderList(type, String.valueOf(pageNo), OrderListFragment.this, new TypeToken<ResultDO<List<BaseOrder>>>() {
                    }.getType());
                }
                break;
        }
    }
}
