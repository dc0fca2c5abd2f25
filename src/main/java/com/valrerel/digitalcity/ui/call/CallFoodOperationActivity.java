/*
 * Form screen titled by the launching intent's category extra. Three click handlers each open a
 * fixed-list dialog and write the tapped entry's text into one TextView: call range, cuisine and
 * set-meal package. call_now then opens CallSuccessActivity. The binder fills the fields and calls
 * the click methods directly, so they stay package-private rather than private.
 */
package com.valrerel.digitalcity.ui.call;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;

public class CallFoodOperationActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TextView titleView;

    @Bind(R.id.location_address)
    TextView locationDistance;

    @Bind(R.id.food_category)
    TextView foodCategory;

    @Bind(R.id.category)
    TextView category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding resolves each field's id
        // within it.
        setContentView(R.layout.activity_call_food_operation);
        ButterKnife.bind(this);

        // This local string shares the field's name; inside onCreate it shadows the category
        // field, which still holds the bound TextView.
        String category = getIntent().getStringExtra("category");

        titleView.setText(category);
    }

    @OnClick(R.id.location_address)
    void chooseDistance() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("选择呼叫范围");
        // The tapped entry's text is shown as is; the last option has no distance figure, so
        // nothing here parses these strings.
        final String[] cities = {"1公里", "3公里", "5公里", "10公里", "不限"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's position, so picking the second entry gives which 1
                // and shows cities[1].
                locationDistance.setText(cities[which]);
            }
        });
        builder.show();
    }

    @OnClick(R.id.food_category)
    void chooseFoodCategory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("菜系");
        final String[] cities = {"川菜", "湘菜", "粤菜", "家常菜", "东北菜"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tapped cuisine replaces any earlier choice, since each pick simply
                // overwrites the TextView's text.
                foodCategory.setText(cities[which]);
            }
        });
        builder.show();
    }

    @OnClick(R.id.category)
    void chooseCategory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("套餐");
        final String[] cities = {"四菜一汤", "六菜一汤", "八菜一汤"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // category here is the bound TextView field, since the onCreate local is out of
                // scope in this method.
                category.setText(cities[which]);
            }
        });
        builder.show();
    }

    @OnClick(R.id.call_now)
    void callNow() {
        // intent and mContext come from BaseActivity. No extras are attached, so the range,
        // cuisine and package chosen here are not passed on.
        intent = new Intent(mContext, CallSuccessActivity.class);
        startActivity(intent);
    }
}
