/*
 * Waits on a call the user has placed. A header with an elapsed-time chronometer and a cancel
 * button sits above a list of shops. Each EventBus NewOrder event whose call id matches this call
 * triggers a request for the shops that have taken it. onResponce, keyed by request path, refills
 * the list from that reply, or closes the screen after a successful cancel. Tapping a shop opens
 * the order screen for it with this call's id.
 */
package com.valrerel.digitalcity.ui.call;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import de.greenrobot.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.countdownview.CountdownView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.NearFoodAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.Shop;
import com.valrerel.digitalcity.event.NewOrder;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.order.MakeOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 呼叫成功以后
 */
public class CallSuccessActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface, CountdownView.OnCountdownEndListener {

    @Bind(R.id.list_view)
    ListView listView;

    private Chronometer timer;
    private Button cancleRelease;
    private List<Shop> dataSet = new ArrayList<>();
    private NearFoodAdapter nearFoodAdapter;

    /**
     * The limit in milliseconds is 15 * 60 * 1000 = 900000, or fifteen minutes; once it is
     * reached, the tick listener stops the chronometer.
     */
    private long totalTime = 15 * 60 * 1000;

    /**
     * Identifies the call this screen waits on; the cancel request, the event check and the order
     * screen all use it.
     */
    private Long callId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_success);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy, so NewOrder events reach this
        // screen only between the two.
        EventBus.getDefault().register(this);
        // Read as a long with a default of 0. It is sent and compared in its decimal string form,
        // so a missing extra becomes "0".
        callId = getIntent().getLongExtra("callId", 0);
        // The header is inflated with no parent, and its views are looked up on it directly,
        // because it is not yet part of the activity's layout when bind runs.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.call_success_header, null);
        cancleRelease = ButterKnife.findById(headerView, R.id.cancle_release);

        timer = ButterKnife.findById(headerView, R.id.call_time);
        // Started before the listener is set; it counts up from its base.
        timer.start();
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Elapsed time is measured from the chronometer's base. For example, at 900000 ms
                // or more the check passes and counting stops.
                long timePass = SystemClock.elapsedRealtime() - chronometer.getBase();
                if (timePass >= totalTime) {
                    timer.stop();
                }
            }
        });

        // The header is added before setAdapter, as older ListView versions require; it takes list
        // position 0.
        listView.addHeaderView(headerView);
        nearFoodAdapter = new NearFoodAdapter(mContext, dataSet);
        listView.setAdapter(nearFoodAdapter);

        cancleRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return;
                }
                // Position 1 maps to dataSet index 0 because of the header.
                final Shop shop = dataSet.get(position - 1);
                intent = new Intent(mContext, MakeOrderActivity.class);
                intent.putExtra("shopId", String.valueOf(shop.getShopId()));
                intent.putExtra("shopName", shop.getName());
                intent.putExtra("categoryId", "0");
                // The call id is sent under both "callId" and "orderId", each as a string, and
                // categoryId is fixed at "0".
                intent.putExtra("callId", String.valueOf(callId));
                intent.putExtra("orderId", String.valueOf(callId));
                startActivity(intent);
            }
        });
    }

    private void showDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确认取消呼叫?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming only sends the request; the screen closes only when the reply
                        // under the cancel key carries code 0.
                        ApiClient.getApiService().cancleSendCall(String.valueOf(callId), CallSuccessActivity.this, new TypeToken<ResultDO>() {
                        }.getType());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticking and the NewOrder events once the screen is gone.
        timer.stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure() {

    }

    /**
     * The shape of the taken-shops reply, parsed through the TypeToken in onEvent; only its shops
     * list is read here.
     */
    class CallResult {
        private Long callId;
        private String createTime;
        private List<Shop> shops;

        public Long getCallId() {
            return callId;
        }

        public void setCallId(Long callId) {
            this.callId = callId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<Shop> getShops() {
            return shops;
        }

        public void setShops(List<Shop> shops) {
            this.shops = shops;
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        // The key is the request path and tells which of the two requests this reply answers; a
        // key matching neither case is ignored.
        switch (key) {
            //待确认订单列表
            case "mobi/call/getTakeShops":
                ResultDO<CallResult> resultDO = (ResultDO<CallResult>) result;
                if (resultDO.getCode() == 0) {
                    dataSet.clear();
                    // Each matching event reloads the whole list instead of appending to it, so a
                    // shop already shown is not listed twice.
                    dataSet.addAll(resultDO.getResult().getShops());
                    nearFoodAdapter.notifyDataSetChanged();
                }
                break;
            //取消呼叫
            case "mobi/call/cancelCall":
                ResultDO cancelResult = (ResultDO) result;
                if (cancelResult.getCode() == 0) {
                    ToastUtils.showToast(mContext, "您的呼单取消成功");
                    // Finishing leads to onDestroy, which stops the timer and unregisters from
                    // EventBus.
                    finish();
                } else {
                    ToastUtils.showToast(mContext, "取消呼单失败");
                }
                break;
        }
    }

    /**
     * 商户抢单事件
     */
    public void onEvent(NewOrder event) {
        Log.i(TAG, "商户抢单" + event.getCallId());
        // Events for other calls are ignored. The comparison is between strings, so a callId of 0
        // matches only an event id of "0".
        if (event.getCallId().equals(String.valueOf(callId))) {
            ApiClient.getApiService().waitingConfirOrderList(event.getCallId(), CallSuccessActivity.this, new TypeToken<ResultDO<CallResult>>() {
            }.getType());
        }
    }

    @Override
    public void onEnd(CountdownView cv) {

    }
}
