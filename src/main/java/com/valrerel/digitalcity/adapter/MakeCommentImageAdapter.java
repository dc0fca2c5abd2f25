package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;

import java.io.File;
import java.util.List;

/**
 * The pictures of a new comment: items are local paths (String) with a delete button, or the
 * drawable id (Integer) of the add tile. Clickable views carry their position as the tag; the
 * delete button also carries its row under R.id.action0.
 */
public class MakeCommentImageAdapter extends MyBaseAdapter<Object> {

    private Context mContext;
    private View.OnClickListener onClickListener;
    private int width;

    public MakeCommentImageAdapter(Context context, List<Object> data) {
        super(data);
        mContext = context;
        width = PixUtils.dip2px(context, 80);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_comment_image_item, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.image);
        ImageView delete = convertView.findViewById(R.id.delete_image);
        Object item = getItem(position);
        if (item instanceof Integer) {
            image.setImageResource((Integer) item);
            delete.setVisibility(View.GONE);
        } else {
            Picasso.with(mContext).load(new File((String) item))
                    .placeholder(R.drawable.ic_default_image)
                    .resize(width, width).centerCrop()
                    .into(image);
            delete.setVisibility(View.VISIBLE);
        }
        image.setTag(position);
        delete.setTag(position);
        delete.setTag(R.id.action0, convertView);
        image.setOnClickListener(onClickListener);
        delete.setOnClickListener(onClickListener);
        return convertView;
    }
}
