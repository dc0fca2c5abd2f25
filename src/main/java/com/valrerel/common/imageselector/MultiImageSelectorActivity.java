/*
 * Builds a grid of the device's pictures from MediaStore, newest first, and lets the user pick one
 * or several. A null at index 0 marks the camera cell, which getView, the click handler and
 * takePicture all key on. Taps edit the shared selected list and then refresh the count label and
 * the grid. answer returns that list and closes. It is reached by the done button, by a
 * single-mode tap, or by a photo returned through onActivityResult.
 */
package com.valrerel.common.imageselector;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valrerel.common.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures of the device (MediaStore). Extras: "max_select_count", "select_count_mode"
 * (0 single: a tap answers at once; 1 multi: taps toggle, "done" answers), "default_list"
 * (preselected paths), "show_camera" (a first cell that takes a picture and answers it).
 * Answers RESULT_OK with the paths in "select_result".
 */
public class MultiImageSelectorActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult to recognise the camera's answer.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Picture paths in grid order; the element at 0 is null when the camera cell is shown.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Chosen paths in the order they were chosen; answer returns this list as it stands.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private int max;
    private boolean multi;
    private boolean camera;
    /**
     * The file the camera app writes to; takePicture sets it before onActivityResult reads it.
     */
    private File picture;
    private TextView done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        // Without extras the mode is multi and the limit is 9.
        max = getIntent().getIntExtra("max_select_count", 9);
        multi = getIntent().getIntExtra("select_count_mode", 1) == 1;
        camera = getIntent().getBooleanExtra("show_camera", false);
        // Preselection only applies in multi mode, since a single-mode tap clears the list anyway.
        if (multi && getIntent().hasExtra("default_list")) {
            selected.addAll(getIntent().getStringArrayListExtra("default_list"));
        }
        // Only the DATA column (the file path) is read, newest first by DATE_ADDED.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) images.add(cursor.getString(0));
            cursor.close();
        }
        // Inserting after the query keeps the camera cell first and shifts every picture one place
        // on.
        if (camera) images.add(0, null);

        done = findViewById(R.id.done);
        done.setVisibility(multi ? View.VISIBLE : View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer();
            }
        });
        // Shows the starting count before any tap, e.g. 2/9 with two preselected paths and the
        // default limit.
        showCount();
        GridView grid = findViewById(R.id.grid);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
                // Cells are square at a third of the screen width, e.g. 360 px on a 1080 px wide
                // screen; Picasso resizes to the same size.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                view.setLayoutParams(new GridView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = images.get(position);
                if (path == null) {
                    view.setImageResource(android.R.drawable.ic_menu_camera);
                } else {
                    Picasso.with(parent.getContext()).load(new File(path)).resize(size, size).centerCrop().into(view);
                }
                // A chosen picture is dimmed.
                view.setAlpha(path != null && selected.contains(path) ? 0.4f : 1f);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (path == null) {
                    // In multi mode the camera opens only while there is room for one more
                    // picture; in single mode it always opens.
                    if (!multi || selected.size() < max) takePicture();
                } else if (!multi) {
                    // Single mode replaces any earlier choice and answers at once.
                    selected.clear();
                    selected.add(path);
                    answer();
                } else if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < max) {
                    selected.add(path);
                }
                // The label and the dimming both read selected, so both are refreshed after every
                // tap.
                showCount();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showCount() {
        done.setText("完成(" + selected.size() + "/" + max + ")");
    }

    private void takePicture() {
        // A file name from the current time in the app's external cache folder; EXTRA_OUTPUT makes
        // the camera app write there.
        picture = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // In single mode the photo becomes the only result; in multi mode it is added to the
            // earlier choices.
            if (!multi) selected.clear();
            selected.add(picture.getPath());
            answer();
        }
    }

    private void answer() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", selected);
        setResult(RESULT_OK, data);
        finish();
    }
}
