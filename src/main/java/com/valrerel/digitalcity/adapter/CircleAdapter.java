/*
 * Binds CircleInfo entries to list_item_circle rows showing a logo, the name, an introduction, and
 * a merchant count drawn in larger text. Rows are recycled through a ViewHolder kept in the view's
 * tag. Each bind attaches listeners that report the row position to OnClickCallBack, one method
 * for row taps and another for the add button. The add button is hidden on every row when the
 * adapter is built for the user's own circles.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.CircleInfo;
import com.valrerel.digitalcity.utils.SpannalbeStringUtils;

import java.util.ArrayList;

public class CircleAdapter extends MyBaseAdapter<CircleInfo> {
    /**
     * The same list passed to the base class, also kept here.
     */
    ArrayList<CircleInfo> list;
    Context ctx;
    private int width;
    /**
     * Fixed at construction; when true, every row's add button is hidden.
     */
    private boolean isMyCircle = false;
    private OnClickCallBack callback;

    /**
     * isMyCircle is a Boolean that is unboxed on assignment, so passing null throws a
     * NullPointerException.
     */
    public CircleAdapter(Boolean isMyCircle, ArrayList<CircleInfo> list, Context ctx, OnClickCallBack callBack) {
        super(list);
        this.list = list;
        this.ctx = ctx;

        width = PixUtils.dip2px(ctx, 80);

        this.isMyCircle = isMyCircle;
        callback = callBack;
    }

    @Override
    View onGetView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.list_item_circle, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CircleInfo item = getItem(position);

        viewHolder.tvContent.setText(item.getIntroduce());

        // setText resets the text before append adds the count, so a recycled row never keeps the
        // previous item's count. The count is built as "" + value, so a null count appears as
        // "null". sp2px converts 18 sp to pixels for the size helper.
        viewHolder.tvShop.setText("商家：");
        viewHolder.tvShop.append(SpannalbeStringUtils.setTextSizeDp("" + item.getCount(), PixUtils.sp2px(ctx, 18)));
        viewHolder.tvTitile.setText(item.getName());
        // New listeners are made on each bind and capture the current position; add and row taps
        // go to separate callback methods.
        viewHolder.btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.onAdd(position);
            }
        });

        // An empty or null logo URL skips Picasso and shows the default image; otherwise Picasso
        // loads the logo resized to width by width pixels.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Picasso.with(ctx).load(item.getLogo()).
                    placeholder(R.drawable.ic_default_image).
                    error(R.drawable.ic_default_image).
                    resize(width, width).
                    into(viewHolder.imgHead);
        } else {
            viewHolder.imgHead.setImageResource(R.drawable.ic_default_image);
        }

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick(position);
            }
        });

        // The flag is the same for every row, so no recycled row needs the button shown again; it
        // is never set back to VISIBLE here.
        if (isMyCircle) {
            viewHolder.btnAdd.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.tv_titile)
        TextView tvTitile;
        @Bind(R.id.tv_shop)
        TextView tvShop;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.btn_add)
        Button btnAdd;
        @Bind(R.id.item_layout)
        LinearLayout itemLayout;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Each method is called with the position of the row that was tapped or whose add button was
     * pressed.
     */
    public interface OnClickCallBack {
        void onItemClick(int position);

        void onAdd(int position);
    }
}
