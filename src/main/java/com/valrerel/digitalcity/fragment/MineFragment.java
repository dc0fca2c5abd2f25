/*
 * Shows the signed-in member's profile page and routes its taps to other screens. onCreateView
 * inflates the layout and binds the views, and onActivityCreated then listens on the EventBus and
 * fills the avatar and nickname from the stored member. Member events refresh all of the fields. A
 * Logout event clears the stored login and moves to the login screen. Each tap starts an activity
 * through the inherited intent field; the order screens get a "status" extra that picks which
 * orders to list.
 */
package com.valrerel.digitalcity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import de.greenrobot.event.EventBus;
import com.valrerel.common.utils.PixUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseFragment;
import com.valrerel.digitalcity.entity.Member;
import com.valrerel.digitalcity.event.CoinUpdate;
import com.valrerel.digitalcity.event.Logout;
import com.valrerel.digitalcity.ui.account.LoginActivity;
import com.valrerel.digitalcity.ui.call.CallRecordActivity;
import com.valrerel.digitalcity.ui.mine.CollectionActivity;
import com.valrerel.digitalcity.ui.mine.FoundActivity;
import com.valrerel.digitalcity.ui.mine.PersonInfoActivity;
import com.valrerel.digitalcity.ui.mine.SettingActivity;
import com.valrerel.digitalcity.ui.mine.ShareActivity;
import com.valrerel.digitalcity.ui.mine.ShopInActivity;
import com.valrerel.digitalcity.ui.mine.WalletActivity;
import com.valrerel.digitalcity.ui.order.OrderListActivity;
import com.valrerel.digitalcity.ui.recommend.ProfitActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

public class MineFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null parent means the layout root's own layout params are ignored; the view is
        // kept in the inherited rootView field.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null);
        // Binding must happen here, before onActivityCreated's setData touches the bound views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The bound fields cannot be private, because the generated binder assigns them directly.
     */
    @Bind(R.id.avator)
    CircleImageView circleImageView;
    @Bind(R.id.user_nick)
    TextView userNick;
    @Bind(R.id.left_number)
    TextView recommendNum;
    @Bind(R.id.right_money)
    TextView coinNum;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPersonInfo();
        // Registration happens once the view exists, so Member events posted afterwards can update
        // the bound views.
        EventBus.getDefault().register(this);
        // The stored member may be null, for example when no one is signed in; setData then leaves
        // the layout defaults in place.
        userBO = SharePerferenceUtils.getIns().getOAuth();
        setData();
    }

    /** The view's page stops taking events when its view goes; onActivityCreated registers it again. */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Holds the member currently shown, first read from preferences and later replaced by each
     * Member event.
     */
    private Member userBO;

    /**
     * Light initial fill: an empty logo or nickname is skipped, so the layout's defaults stay, and
     * the avatar is resized to a square 60 dp converted to pixels.
     */
    private void setData() {
        if (userBO != null) {
            int width = PixUtils.dip2px(mContext, 60);
            if (!TextUtils.isEmpty(userBO.getLogo())) {
                Picasso.with(mContext).load(userBO.getLogo()).resize(width, width).into(circleImageView);
            }
            if (!TextUtils.isEmpty(userBO.getNickName())) {
                userNick.setText(userBO.getNickName());
            }
        }
    }

    private void getPersonInfo() {
    }

    /**
     * Full refresh from an event. The member and its amount must be non-null here, and the
     * recommend count is turned into text by appending an empty string. The avatar is resized to a
     * 90 dp square and centre-cropped.
     */
    private void setData(Member userBO) {
        userNick.setText(userBO.getNickName());
        recommendNum.setText(userBO.getRecommendCount() + "");
        coinNum.setText(userBO.getAmount().toString());
        final int mItemSize = PixUtils.dip2px(mContext, 90);
        // An empty logo is loaded as none, which shows the placeholder; Picasso refuses an empty path.
        Picasso.with(mContext).load(TextUtils.isEmpty(userBO.getLogo()) ? null : userBO.getLogo()).resize(mItemSize, mItemSize).
                placeholder(R.drawable.person_default).centerCrop().into(circleImageView);
    }

    //个人信息
    @OnClick(R.id.avator)
    void personInfor() {
        // The intent field is shared and overwritten by every handler, so it only holds the last
        // screen started.
        intent = new Intent(mContext, PersonInfoActivity.class);
        startActivity(intent);
    }

    //我的推荐
    @OnClick(R.id.my_recomond)
    void myRecommend() {
        intent = new Intent(mContext, CallRecordActivity.class);
        startActivity(intent);
    }

    //派单记录
    @OnClick(R.id.left_number)
    void callRecord() {
        intent = new Intent(mContext, CallRecordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.left_number)
    void leftMoney() {

    }


    //待支付
    @OnClick(R.id.wait_pay)
    void waitePay() {
        intent = new Intent(mContext, OrderListActivity.class);
        // The status values are 1 for awaiting payment, 2 for approval, 3 for review and 4 for
        // refund, and myOrder uses 0 for all orders.
        intent.putExtra("status", 1);
        startActivity(intent);
    }

    //待审批
    @OnClick(R.id.wait_check)
    void waiteCheck() {
        intent = new Intent(mContext, OrderListActivity.class);
        intent.putExtra("status", 2);
        startActivity(intent);
    }

    //待评价
    @OnClick(R.id.wait_comment)
    void waiteComment() {
        intent = new Intent(mContext, OrderListActivity.class);
        intent.putExtra("status", 3);
        startActivity(intent);
    }

    //待退款
    @OnClick(R.id.wait_refund)
    void waiteRefund() {
        intent = new Intent(mContext, OrderListActivity.class);
        intent.putExtra("status", 4);
        startActivity(intent);
    }

    //全部订单
    @OnClick(R.id.my_order)
    void myOrder() {
        intent = new Intent(mContext, OrderListActivity.class);
        intent.putExtra("status", 0);
        startActivity(intent);
    }

    // 我的钱包
    @OnClick(R.id.wallet)
    void wallet() {
        intent = new Intent(mContext, WalletActivity.class);
        startActivity(intent);
    }

    // 我的收藏
    @OnClick(R.id.collection)
    void myCollection() {
        intent = new Intent(mContext, CollectionActivity.class);
        startActivity(intent);
    }

    // 申请入住
    @OnClick(R.id.shop_in)
    void shopIn() {
        intent = new Intent(mContext, ShopInActivity.class);
        // The "webview" extra gives ShopInActivity the page address to show.
        intent.putExtra("webview", "http://portal.example/portal/info/html?id=4");
        startActivity(intent);
    }

    // 我的星币
    @OnClick(R.id.my_coin)
    void MyCoin() {
        intent = new Intent(mContext, ProfitActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.right_money)
    void rightMoney() {
        intent = new Intent(mContext, ProfitActivity.class);
        startActivity(intent);
    }

    // 分享给朋友
    @OnClick(R.id.share_to_friends)
    void shareToFriends() {
        intent = new Intent(mContext, ShareActivity.class);
        startActivity(intent);
    }

    // 找伴儿
    @OnClick(R.id.found)
    void startFound() {
        intent = new Intent(mContext, FoundActivity.class);
        intent.putExtra("webview", "http://portal.example/portal/info/html?id=7");
        startActivity(intent);
    }

    // 设置
    @OnClick(R.id.setting)
    void setting() {
        intent = new Intent(mContext, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * The MainThread suffix makes the EventBus deliver this on the main thread, which touching the
     * views requires.
     */
    public void onEventMainThread(Member userBO) {
        this.userBO = userBO;
        setData(userBO);
    }

    public void onEventMainThread(Logout logout) {
        loginOut();
    }

    /**
     * Plain onEvent runs on whichever thread posted the CoinUpdate.
     */
    public void onEvent(CoinUpdate coinUpdate) {
        getPersonInfo();
    }

    /**
     * Both stored login keys are removed before the login screen opens. Finishing the host
     * activity keeps Back from returning to the signed-out profile.
     */
    private void loginOut() {
        SharePerferenceUtils.getIns().removeKey("USERID");
        SharePerferenceUtils.getIns().removeKey("IS_APP_HAS_LOGIN");
        intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }


}
