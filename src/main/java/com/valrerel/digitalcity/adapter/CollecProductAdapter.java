package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Shop;

import java.util.List;

/**
 * The collected products: picture, name, price and sales. A tap on a row hands the product id to
 * the listener under R.id.action0.
 */
public class CollecProductAdapter extends CollectShopAdapter {

    private View.OnClickListener onClickListener;

    public CollecProductAdapter(Context context, List<Shop> data) {
        super(context, data);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void fill(View row, TextView info, TextView extra, Shop item) {
        info.setText(String.format(mContext.getString(R.string.price), item.getPrice()));
        extra.setText(String.format(mContext.getString(R.string.has_sale), item.getSoldCount()));
        row.setTag(R.id.action0, item.getProductId());
        row.setOnClickListener(onClickListener);
    }
}
