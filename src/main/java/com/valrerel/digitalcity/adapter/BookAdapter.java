/*
 * Turns a list of BookInfo bookings into list_item_book rows showing a logo, the name, the order
 * and reserve times with prefixes, and a status label. Rows are recycled through a ViewHolder
 * stored as the view's tag, so every field is rewritten on each bind. A tap on a row's layout is
 * passed to the CallBack given at construction, together with the row position.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.BookInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BookAdapter extends MyBaseAdapter<BookInfo> {
    private Context ctx;
    private int width;
    private CallBack callBack;

    public BookAdapter(Context ctx, ArrayList<BookInfo> list,CallBack callBack) {
        super(list);
        this.ctx = ctx;
        // The logo's pixel size in both directions, computed once for Picasso's resize.
        width = PixUtils.dip2px(ctx, 80);
        this.callBack = callBack;
    }

    @Override
    View onGetView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder attached. Otherwise the holder tagged at the first inflation is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.list_item_book, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BookInfo item = getItem(position);
        // An empty or null logo skips Picasso and shows the default image directly.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Picasso.with(ctx).load(item.getLogo()).placeholder(R.drawable.ic_default_image).
                    error(R.drawable.ic_default_image).resize(width, width).
                    into(holder.imgHead);
        }else {
            holder.imgHead.setImageResource(R.drawable.ic_default_image);
        }

        // The "" + concatenation turns a null time into the text "null", which removeNull strips,
        // so a missing time shows only the prefix. Times are shown as their raw values; they are
        // not reformatted.
        holder.tvOrderTime.setText("下单时间:"+removeNull("" + item.getCreateTime()));
        holder.tvBookTime.setText("预定时间:"+removeNull("" + item.getReserveTime()));
        holder.tvName.setText(item.getName());

        // A new listener is made on each bind and captures this bind's position, so a recycled row
        // reports its current position.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClick(position);
            }
        });

        // getStatus() is an Integer, and checking null first avoids unboxing null in the ==
        // comparisons. A status of 1 shows the agreed label and 2 the refused label; null or any
        // other value shows the pending label.
        if (item.getStatus() == null){
            holder.tvResult.setText("申请中");
        } else if (item.getStatus() == 1){
            holder.tvResult.setText("已同意");
        }else if (item.getStatus() == 2){
            holder.tvResult.setText("已拒绝");
        }else {
            holder.tvResult.setText("申请中");
        }

        return convertView;
    }
    /**
     * Removes every "null" substring, not just a whole null value; for example, "nullx" becomes
     * "x".
     */
    String removeNull(String str) {
        return str.replace("null", "");
    }

    private String string2dateString(String str){
        String result= "";
        SimpleDateFormat sdf =   new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(str);
            SimpleDateFormat outputFormat =  new  SimpleDateFormat("MM-dd HH:mm");
            result = outputFormat.format(date);
        }catch (Exception e){

        }
        return  result;
    }

    class  ViewHolder{
        @Bind(R.id.img_head)
        CircleImageView imgHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_order_time)
        TextView tvOrderTime;
        @Bind(R.id.tv_book_time)
        TextView tvBookTime;
        @Bind(R.id.ll_layout)
        LinearLayout layout;
        @Bind(R.id.tv_result)
        TextView tvResult;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface CallBack{
        void onItemClick(int position);
    }
}
