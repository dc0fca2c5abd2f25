/*
 * Fills a sectioned product list and keeps a second adapter's selection in step with its
 * scrolling. getView shows each Food with a category header whenever the category changes. It also
 * shows the cart count from the shared cart SparseArray keyed by product id, the prices, the sales
 * and a Picasso image, and it tags the add and subtract buttons with the Food for the click
 * listener. onScroll maps the first visible row through leftRowBySectionStart to an index and
 * pushes it to baseLeftAdapter. setBaseLeftAdapter, setLeftRowBySectionStart and
 * setOnClickListener are therefore needed before the list is shown.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Food;

import java.util.List;

public class CustomAdapter extends BaseAdapter implements AbsListView.OnScrollListener  {

    private int width;
    private int height;
    private Context mContext;
    private List<Food> mData;
    private View.OnClickListener onClickListener;
    private BaseLeftAdapter baseLeftAdapter;
    private LayoutInflater mLayoutInflater;
    /**
     * Cart shared with the caller, keyed by product id, with each value listing one Food entry per
     * unit ordered; this adapter only reads it.
     */
    private SparseArray<List<Food>> cart;

    public CustomAdapter(Context pContext, List<Food> pData, SparseArray<List<Food>> cart) {
        this.mContext = pContext;
        this.mData = pData;
        this.cart = cart;
        // Product images are decoded at 80 by 60 dp converted to pixels.
        width = PixUtils.dip2px(mContext, 80);
        height = PixUtils.dip2px(mContext, 60);
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setBaseLeftAdapter(BaseLeftAdapter baseLeftAdapter) {
        this.baseLeftAdapter = baseLeftAdapter;
    }

    public void setLeftRowBySectionStart(SparseArray<Integer> leftRowBySectionStart) {
        this.leftRowBySectionStart = leftRowBySectionStart;
    }

    private SparseArray<Integer> leftRowBySectionStart;

    private static final String TAG = CustomAdapter.class.getSimpleName();
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
       if(convertView==null){
           convertView = mLayoutInflater.inflate(R.layout.right_baseadapter, null);
           viewHolder=new ViewHolder(convertView);
           convertView.setTag(viewHolder);
       }else{
           viewHolder=(ViewHolder) convertView.getTag();
       }

        Food itemEntity = (Food)getItem(position);
        // A header row appears above the first product and wherever the category id changes from
        // the previous row; see needTitle.
        if (needTitle(position)) {
            viewHolder.title.setText(itemEntity.getCatName());
            viewHolder.title.setVisibility(View.VISIBLE);

        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        // A product absent from the cart hides both the count and the subtract button, so only the
        // add button shows.
        List<Food> item = cart.get(itemEntity.getProductId());
        if (item != null) {
            viewHolder.productNumber.setVisibility(View.VISIBLE);
            viewHolder.productNumber.setText("" + item.size());
            viewHolder.subImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.productNumber.setVisibility(View.GONE);
            viewHolder.subImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(itemEntity.getDesc())) {
            viewHolder.productDesc.setText(itemEntity.getDesc());
        } else {
            viewHolder.productDesc.setText("");
        }

        viewHolder.procductName.setText(itemEntity.getName());
        viewHolder.saleNumber.setText(String.format(mContext.getString(R.string.has_sale), itemEntity.getSoldCount()));

        // A zero original price hides that field, leaving only the discount price.
        if(itemEntity.getPrice()==0){
            viewHolder.originalPrice.setVisibility(View.GONE);
        }else {
            viewHolder.originalPrice.setVisibility(View.VISIBLE);
            viewHolder.originalPrice.setText(String.format(mContext.getString(R.string.product_price), String.valueOf(itemEntity.getPrice())));
        }

        viewHolder.currentPrice.setText(String.format(mContext.getString(R.string.product_price), String.valueOf(itemEntity.getDiscountPrice())));

        if (!TextUtils.isEmpty(itemEntity.getImage()) ) {
            Picasso.with(mContext).load(itemEntity.getImage()).resize(width, height).error(R.drawable.ic_default_image).into(viewHolder.imageView);
        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.ic_default_image);
        }
        // The listener set through setOnClickListener receives the Food through these tags; it is
        // attached here, so it must be set before rows are bound.
        viewHolder.addImage.setTag(itemEntity);
        viewHolder.subImage.setTag(itemEntity);

        viewHolder.addImage.setOnClickListener(onClickListener);
        viewHolder.subImage.setOnClickListener(onClickListener);
        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.imgSrc)
        ImageView imageView;
        @Bind(R.id.name)
        TextView procductName;
        @Bind(R.id.sale_number)
        TextView saleNumber;
        @Bind(R.id.desc)
        TextView productDesc;
        @Bind(R.id.original_price)
        TextView originalPrice;
        @Bind(R.id.current_price)
        TextView currentPrice;
        @Bind(R.id.img_order_add)
        ImageView addImage;
        @Bind(R.id.img_order_sub)
        ImageView subImage;
        @Bind(R.id.tv_order_num)
        TextView productNumber;
        @Bind(R.id.title)
        TextView title;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
    /**
     * leftRowBySectionStart holds, at each right-list position where a section starts, the 1-based
     * number of that section's left row. The left row changes only when the first visible row is
     * exactly a section start. With leftRowBySectionStart {0→1, 5→2, 12→3}, scrolling row 5 to the
     * top selects left index 1, and rows 6 to 11 keep it there. leftRowBySectionStart and
     * baseLeftAdapter must be set before scrolling.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        Integer section = leftRowBySectionStart.get(firstVisibleItem);
        if(section!=null){
            int index  = section - 1;
            if(currentItem!=index){
                currentItem = index;
                baseLeftAdapter.setSelection(index);
                baseLeftAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    /**
     * Last index pushed to baseLeftAdapter; because it starts at 0, reaching the first section
     * does not trigger an update.
     */
    private int currentItem = 0;

    /**
     * Returns true for position 0, and also when two adjacent rows have different non-zero
     * category ids. A null item or a zero id on either side yields no header. Example with catIds
     * 4, 4, 9: position 2 gets a header and position 1 does not.
     */
    private boolean needTitle(int position) {

        if (position == 0) {
            return true;
        }

        if (position < 0) {
            return false;
        }

        Food currentEntity = (Food)getItem(position);
        Food previousEntity = (Food) getItem(position - 1);

        if (currentEntity == null || previousEntity == null) {
            return false;
        }

        int sectionId = currentEntity.getCatId();
        int previousSectionId = previousEntity.getCatId();

        if (previousSectionId == 0 || sectionId == 0) {
            return false;
        }

        return sectionId != previousSectionId;

    }

    @Override
    public int getCount() {
        // A null data list counts as empty.
        return (mData != null) ? mData.size() : 0;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null, which needTitle treats as no header.
        return (mData != null && position < getCount()) ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
