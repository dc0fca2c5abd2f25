/*
 * Shows the signed-in member's wallet. onCreate starts a canMakeCashMoney request whose result
 * comes back to onResponce, which fills the score and commission labels and stores the wallet id
 * and withdrawable amount. The withdrawal and password click handlers then pass those stored
 * values to their screens. The member cached by SharePerferenceUtils decides whether the "not set"
 * password label appears.
 */
package com.valrerel.digitalcity.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.Member;
import com.valrerel.digitalcity.entity.Wallet;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.wallet.BankListActivity;
import com.valrerel.digitalcity.ui.wallet.MakeCashApplyActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

public class WalletActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.danymic_money)
    TextView dynamicMoney;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.textView)
    TextView passwordState;

    /**
     * id and money keep 0 and "0" until a successful response arrives, so tapping withdrawal or
     * password before then sends those defaults.
     */
    Member member;
    int id;
    String money = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        titleView.setText("我的钱包");
        // The TypeToken tells the client to parse the reply as ResultDO<Wallet>, which the cast in
        // onResponce relies on.
        ApiClient.getApiService().canMakeCashMoney(this, new TypeToken<ResultDO<Wallet>>() {
        }.getType());
        member = SharePerferenceUtils.getIns().getOAuth();
        // Zero means no withdrawal password has been set; the label is only made visible here, so
        // any other value leaves the layout's default visibility.
        if (member.getIsSetWithdrawPassword() == 0) {
            passwordState.setVisibility(View.VISIBLE);
            passwordState.setText("未设置");
        }
    }

    @OnClick(R.id.bank_list)
    void bankList() {
        intent = new Intent(mContext, BankListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.make_cash)
    void makeCashApply() {
        intent = new Intent(mContext, MakeCashApplyActivity.class);
        intent.putExtra("money", money);
        startActivity(intent);
    }

    @OnClick(R.id.password)
    void setPassword() {
        intent =new Intent(mContext, PresenPasswordActivity.class);
        intent.putExtra("id",String.valueOf(id));
        startActivity(intent);
    }

    @OnClick(R.id.cash_record)
    void setCash() {
        intent = new Intent(mContext, CashRecordActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResponce(String tag, Object data) {
        // The tag is not checked, because this is the only request the activity makes.
        ResultDO<Wallet> wallet = (ResultDO<Wallet>) data;
        // A code of 0 marks success; on any other code the labels and the stored id and money keep
        // their previous values.
        if (wallet.getCode() == 0) {
            id = wallet.getResult().getId();
            money = String.valueOf(wallet.getResult().getCommissionBanlance());
            score.setText(wallet.getResult().getBalance() + "");
            // The same commission balance stored in money is formatted into the totle_money string
            // resource for display.
            dynamicMoney.setText(String.format(mContext.getString(R.string.totle_money), wallet.getResult().getCommissionBanlance()));
        }
    }

    @Override
    public void onFailure() {

    }
}
