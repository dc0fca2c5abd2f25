/*
 * Binds the user's messages to list_record_item rows through CommenAdapter's convert callback,
 * showing title, content and creation time unformatted.
 */
package com.valrerel.digitalcity.adapter.city;

import android.content.Context;

import com.valrerel.common.adapter.CommenAdapter;
import com.valrerel.common.adapter.ViewHolder;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.MyNews;

import java.util.List;

/**
 * The user's messages: title, text and time.
 */
public class MyNewsAdapter extends CommenAdapter<MyNews> {

    public MyNewsAdapter(Context context, List<MyNews> data) {
        // Reuses the withdrawal-record row layout, so its title, text and note views take the
        // message's title, body and time.
        super(context, data, R.layout.list_record_item);
    }

    @Override
    public void convert(ViewHolder helper, MyNews item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.text, item.getContent());
        helper.setText(R.id.note, item.getCreateTime());
    }
}
