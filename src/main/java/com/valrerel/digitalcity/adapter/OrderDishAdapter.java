/*
 * Shows cart entries as order rows. Each CartData entry is drawn from the first Food in its list,
 * and the list size is shown as the quantity. The taste and memo views carry their CartData as a
 * tag and share one click listener set from outside, so that listener can tell which entry was
 * tapped. setCategoryId must be called before rows are drawn, because getView compares it.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.CartData;
import com.valrerel.digitalcity.entity.Food;

import java.util.List;

public class OrderDishAdapter extends BaseAdapter {

    private List<CartData> dataSet;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private int width;
    /**
     * Compared with "1" in getView, so it must be set before the first row is drawn; a null value
     * throws there.
     */
    private String categoryId;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * One listener shared by the taste and memo views of every row; it stays null until
     * setOnClickListener is called.
     */
    private View.OnClickListener onClickListener;

    public OrderDishAdapter(Context context, List<CartData> data) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        dataSet = data;
        width = PixUtils.dip2px(context, 80f);

    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @Bind(R.id.dish_image)
        ImageView dishImage;
        @Bind(R.id.dish_name)
        TextView dishName;
        @Bind(R.id.product_price)
        TextView productPrice;
        @Bind(R.id.product_number)
        TextView productNumber;

        @Bind(R.id.taste)
        TextView tastChoose;
        @Bind(R.id.person_ness)
        TextView personTaste;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartData item = dataSet.get(position);
        // Only the first Food is read, so each CartData list must hold at least one item.
        Food food = item.getList().get(0);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_order_dish_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(food.getImage())) {
            Picasso.with(mContext).load(food.getImage())
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .resize(width, width)
                    .into(viewHolder.dishImage);
        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.dishImage);
            viewHolder.dishImage.setImageResource(R.drawable.ic_default_image);
        }
        viewHolder.dishName.setText(food.getName());
        // The discount price is shown raw through String.valueOf, with no currency format.
        viewHolder.productPrice.setText(String.valueOf(food.getDiscountPrice()));
        // The quantity is the number of Food entries; for example, a list of three gives "X3".
        viewHolder.productNumber.setText("X" + item.getList().size());

        // Without a taste or memo a recycled row shows the prompts again, not the last item's text.
        if (!TextUtils.isEmpty(item.getTaste())) {
            viewHolder.tastChoose.setText(item.getTaste());
        } else {
            viewHolder.tastChoose.setText("选择口味");
        }
        if (!TextUtils.isEmpty(item.getMemo())) {
            viewHolder.personTaste.setText(item.getMemo());
        } else {
            viewHolder.personTaste.setText("个性需求");
        }
        // Tagging both views with the entry lets the shared listener get the CartData with getTag.
        viewHolder.tastChoose.setTag(item);
        viewHolder.personTaste.setTag(item);
        // Only category "1" makes the two views visible; other categories leave their visibility
        // as it is.
        if (categoryId.equals("1")) {
            viewHolder.tastChoose.setVisibility(View.VISIBLE);
            viewHolder.personTaste.setVisibility(View.VISIBLE);
        }
        // The listener is attached again on every bind, so rows drawn before setOnClickListener
        // get it after the next redraw.
        viewHolder.tastChoose.setOnClickListener(onClickListener);
        viewHolder.personTaste.setOnClickListener(onClickListener);
        return convertView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
