package com.valrerel.digitalcity.adapter;

import android.content.Context;

import com.valrerel.common.adapter.CommenAdapter;
import com.valrerel.common.adapter.ViewHolder;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Category;

import java.util.List;

/**
 * The second-level categories of a shop list's category drop-down, one name per row.
 */
public class IndexCategoryAdapter extends CommenAdapter<Category> {

    public IndexCategoryAdapter(Context context, List<Category> data) {
        super(context, data, R.layout.simple_list_item);
    }

    @Override
    public void convert(ViewHolder helper, Category item) {
        helper.setText(R.id.text1, item.getName());
    }
}
