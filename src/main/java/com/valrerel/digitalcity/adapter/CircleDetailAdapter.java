/*
 * Binds CircleDetail entries to list_item_circle_detail rows showing an image, the name, the top
 * product, the address, the distance and a count. Rows reuse a ViewHolder kept in the view's tag.
 * The image goes through Picasso at 80 dp square, and any pending load is cancelled when a
 * recycled row has no image URL. This adapter attaches no click handling.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.CircleDetail;

import java.util.ArrayList;

public class CircleDetailAdapter extends MyBaseAdapter<CircleDetail> {
    /**
     * The same list passed to the base class, also kept here.
     */
    ArrayList<CircleDetail> list;
    Context ctx;
    private int width;

    public CircleDetailAdapter(ArrayList<CircleDetail> list, Context ctx) {
        super(list);
        this.list = list;
        this.ctx = ctx;

        // The image's pixel size in both directions, computed once for Picasso's resize.
        width = PixUtils.dip2px(ctx, 80);
    }

    @Override
    View onGetView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.list_item_circle_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CircleDetail item = getItem(position);

        // Each text is written on every bind, empty when the value is, because rows are recycled.
        viewHolder.tvTitle.setText(item.getName());
        viewHolder.tvAddress.setText(item.getAddress());
        viewHolder.tvContent.setText(item.getTopProName());
        viewHolder.tvDistance.setText(item.getDistance());

        // getTakeCount() may be null, which shows as empty text; otherwise the number is converted
        // with "" +, for example 12 becomes "12".
        viewHolder.tvTalkNum.setText(item.getTakeCount() != null ? "" + item.getTakeCount() : "");

        if (!TextUtils.isEmpty(item.getImage())) {
            Picasso.with(ctx).load(item.getImage()).
                    placeholder(R.drawable.ic_default_image).
                    error(R.drawable.ic_default_image).
                    resize(width, width).
                    into(viewHolder.imgHead);
        } else {
            // Cancelling first stops a load still pending from the row's earlier item from
            // replacing the default image once it completes.
            Picasso.with(ctx).cancelRequest(viewHolder.imgHead);
            viewHolder.imgHead.setImageResource(R.drawable.ic_default_image);
        }

        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.tv_distance)
        TextView tvDistance;
        @Bind(R.id.tv_talk_num)
        TextView tvTalkNum;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
