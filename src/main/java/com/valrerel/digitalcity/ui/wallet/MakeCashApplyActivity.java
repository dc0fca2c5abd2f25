/*
 * A cash withdrawal request. It shows the amount passed in the "money" extra and lets the user
 * pick a card from BankListActivity, opened in mode 1 with request code 273. The returned Card
 * replaces the chooser with the card's number and bank name. makeCash asks for a password in a
 * dialog and sends the amount and password; a response with code 0 shows a toast and closes the
 * screen.
 */
package com.valrerel.digitalcity.ui.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.Card;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.widgets.CustomDialog;

/**
 * 用途：申请提现
 */
public class MakeCashApplyActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.can_cash_money)
    TextView canCashMoney;
    @Bind(R.id.bank_info)
    RelativeLayout bankInfo;
    @Bind(R.id.choose_bank)
    TextView chooseBank;
    @Bind(R.id.card_number)
    TextView cardNumber;
    @Bind(R.id.bank_name)
    TextView bankName;

    /**
     * Comes from the "money" extra without conversion and is both displayed and sent to makeCash
     * as it is.
     */
    private String money;
    /**
     * Set only by onActivityResult from the card that BankListActivity returns.
     */
    private Card card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_cash);
        ButterKnife.bind(this);
        money = getIntent().getStringExtra("money");
        titleView.setText("申请提现");
        // The can_cash_money string resource must contain a placeholder for the amount.
        canCashMoney.setText(String.format(mContext.getString(R.string.can_cash_money), money));
    }

    @OnClick(R.id.choose_bank)
    void chooseBank() {
        // Mode 1 makes BankListActivity return the tapped card. 273 is the request code that
        // onActivityResult checks for.
        intent = new Intent(mContext,BankListActivity.class);
        intent.putExtra("mode",1);
        startActivityForResult(intent,273);
    }

    @OnClick(R.id.bank_info)
    void updateBank() {
        // It opens the same picker as chooseBank, so the user can swap the card after one is
        // shown.
        intent = new Intent(mContext,BankListActivity.class);
        intent.putExtra("mode",1);
        startActivityForResult(intent,273);
    }

    @OnClick(R.id.make_cash)
    void makeCash() {
        showDialog();
    }

    private void showDialog(){
        final CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        // The web-password input variation hides the typed characters.
        builder.setTitle("输入提现密码").setHint("输入提现密码").setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
        builder.setPositiveButton("确定",
                new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, String input) {
                        // The dialog closes before the input is checked, so an empty password
                        // means opening it again.
                        dialog.dismiss();
                        if (TextUtils.isEmpty(input))
                            ToastUtils.showToast(mContext,"无效的密码");
                        else
                            ApiClient.getApiService().makeCash(money,input,MakeCashApplyActivity.this,
                                    new TypeToken<ResultDO>(){}.getType());
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes have to match. Leaving the picker without choosing a card does not return
        // RESULT_OK, so the views stay unchanged.
        if(resultCode == RESULT_OK && requestCode == 273){
            bankInfo.setVisibility(View.VISIBLE);
            chooseBank.setVisibility(View.GONE);
            // BankListActivity puts the Card in the "card" extra, and this cast requires Card to
            // be Serializable.
            card = (Card) data.getSerializableExtra("card");
            cardNumber.setText(card.getBankAccount());
            bankName.setText(card.getBankName());
        }
    }


    @Override
    public void onResponce(String key, Object result) {
        ResultDO resultDO = (ResultDO) result;
        // Only code 0 closes the screen; any other code shows the server's message and keeps the
        // form open.
        if(resultDO.getCode() == 0){
            ToastUtils.showToast(mContext,"申请提现成功");
            finish();
        }else {
            ToastUtils.showToast(mContext,resultDO.getMessage());
        }
    }

    @Override
    public void onFailure() {

    }
}
