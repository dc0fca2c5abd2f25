/*
 * Fills the shared record row from each Card through the base adapter's ViewHolder: bank name in
 * the title, account number in the main text and holder name in the note.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;

import com.valrerel.common.adapter.CommenAdapter;
import com.valrerel.common.adapter.ViewHolder;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Card;

import java.util.List;

/**
 * The bound bank cards: bank, account number and holder.
 */
public class BankListAdapter extends CommenAdapter<Card> {

    public BankListAdapter(Context context, List<Card> data) {
        // Uses the same row layout that CallRecordAdapter inflates.
        super(context, data, R.layout.list_record_item);
    }

    @Override
    public void convert(ViewHolder helper, Card item) {
        helper.setText(R.id.title, item.getBankName());
        helper.setText(R.id.text, item.getBankAccount());
        helper.setText(R.id.note, item.getUserName());
    }
}
