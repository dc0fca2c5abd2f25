/*
 * Reads the city list from a bundled JSON asset once in onCreate, shows only the names in a plain
 * list, and hands the tapped city back to the caller as the activity's result.
 */
package com.valrerel.digitalcity.ui.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.City;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities of assets/city.json; a tap answers RESULT_OK with "cityName" and "cityId".
 */
public class SelectCityActivity extends BaseActivity {

    /**
     * Kept as a field so the click listener can map a list position back to its City.
     */
    private List<City> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // try-with-resources closes the asset stream even when reading fails; an IOException is
        // rethrown unchecked, so onCreate ends there instead of showing an empty list.
        try (InputStream is = getAssets().open("city.json")) {
            cities = new Gson().fromJson(StringUtils.inputStream2String(is), new TypeToken<List<City>>() {
            }.getType());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Names are copied in the order of cities, so list position 2 is cities.get(2).
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getName());
        }
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // intent is an inherited field, set afresh for each pick.
                intent = new Intent();
                intent.putExtra("cityName", cities.get(position).getName());
                intent.putExtra("cityId", cities.get(position).getId());
                // RESULT_OK followed by finish() delivers the pick to the starter's
                // onActivityResult; leaving with back sets no result and carries no extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
