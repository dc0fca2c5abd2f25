/*
 * Turns a list of CommentItem entries into comment rows with a nickname, time, star rating, text,
 * avatar and a grid of attached images. Rows are recycled via a ViewHolder kept in the row's tag.
 * Each call to getView builds a new CommentImageAdapter for that row's grid. The inflater passed
 * in also supplies the context for pixel sizing and for the image adapter.
 */
package com.valrerel.digitalcity.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valrerel.common.widgets.NoScrollGridView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.CommentItem;

import java.util.List;

/**
 * 店家评论列表适配器
 */
public class ShopCommentAdapter extends BaseAdapter {
    /**
     * The list shown by the adapter, used as passed with no copy.
     */
    private List<CommentItem> data;
    private LayoutInflater layoutInflater;
    /**
     * Avatar edge in pixels: 30 dp converted once with the inflater's context.
     */
    private int width;

    /**
     * The inflater must already be tied to a context, because its context is read here to size the
     * avatar.
     */
    public ShopCommentAdapter(LayoutInflater layoutInflater, List<CommentItem> data) {
        this.data = data;
        this.layoutInflater = layoutInflater;
        this.width = PixUtils.dip2px(layoutInflater.getContext(),30);

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every field is set on each call, so a recycled row keeps no text, rating or image grid from
     * its earlier item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentItem item = data.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.userNick.setText(item.getNickName());
        holder.commentTime.setText(item.getCreateTime());
        holder.commentText.setText(item.getCommentStr());
        // The rating bar shows the item's average comment score directly.
        holder.ratingBar.setRating(item.getAvgComment());
        // The avatar loads only for a non-empty logo. There is no placeholder, so a reused row
        // shows its previous image until the load finishes or fails; without a logo it shows the
        // default image.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Picasso.with(convertView.getContext())
                    .load(item.getLogo())
                    .error(R.drawable.ic_default_image)
                    .resize(width,width).into(holder.avater);
        } else {
            Picasso.with(convertView.getContext()).cancelRequest(holder.avater);
            holder.avater.setImageResource(R.drawable.ic_default_image);
        }

        // A new adapter is built per row on each call. Scrolling back to a row rebuilds its image
        // grid from that item's images.
        CommentImageAdapter imageAdapter = new CommentImageAdapter(layoutInflater.getContext()
                , item.getImages());
        holder.noScrollGridView.setAdapter(imageAdapter);

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.avator)
        CircleImageView avater;

        @Bind(R.id.user_nick)
        TextView userNick;

        @Bind(R.id.comment_time)
        TextView commentTime;

        @Bind(R.id.rating)
        RatingBar ratingBar;

        @Bind(R.id.comment_text)
        TextView commentText;

        @Bind(R.id.images)
        NoScrollGridView noScrollGridView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
