/*
 * Binds withdrawal records to rows of list_record_item through the CommenAdapter base, which calls
 * convert once per row with that row's record. The bank name, the formatted amount and the
 * creation time fill the row's three text views.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;

import com.valrerel.common.adapter.CommenAdapter;
import com.valrerel.common.adapter.ViewHolder;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.CashRecord;

import java.util.List;

/**
 * Withdrawal records: bank, amount and time.
 */
public class CashrecordAdapter extends CommenAdapter<CashRecord> {

    private Context mContext;

    public CashrecordAdapter(Context context, List<CashRecord> data) {
        super(context, data, R.layout.list_record_item);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder helper, CashRecord item) {
        helper.setText(R.id.title, item.getBankName());
        // getAmount returns a String, so the price format must use a placeholder that accepts a
        // string, such as %s; a %d or %f there throws IllegalFormatConversionException when the
        // row binds.
        helper.setText(R.id.text, String.format(mContext.getString(R.string.price), item.getAmount()));
        helper.setText(R.id.note, item.getCreateTime());
    }
}
