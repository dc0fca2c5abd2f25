/*
 * Draws order rows from BaseOrder items. It shows the shop, address, arrival time, a room checkbox
 * and a status label. The order's status code chooses that label and which bottom buttons show,
 * with what text. The buttons and the row share one outside click listener. The status and
 * position are set as tags so the listener can tell which action and which order was tapped.
 */
package com.valrerel.digitalcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.BaseOrder;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BaseOrder> dataSet;
    private LayoutInflater layoutInflater;

    /**
     * Shared by both bottom buttons and the row itself; while it is null, getView attaches no
     * listeners and sets no button tags.
     */
    private View.OnClickListener onClickListener;

    public OrderListAdapter(Context context, List<BaseOrder> data,int type) {
        mContext = context;
        dataSet = data;
        layoutInflater = LayoutInflater.from(mContext);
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
        @Bind(R.id.shop_name)
        TextView shopName;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.shop_address)
        TextView shopAddress;
        @Bind(R.id.call_shop)
        ImageView callShop;
        @Bind(R.id.order_content)
        TextView orderContent;
        @Bind(R.id.if_room)
        CheckBox ifRoom;
        @Bind(R.id.is_offer_room_lebel)
        TextView isOfferRoomLebel;
        @Bind(R.id.arrive_time)
        TextView arriveTime;
        @Bind(R.id.bottom_button_left)
        Button bottomButtonLeft;
        @Bind(R.id.bottom_button_right)
        Button bottomButtonRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseOrder item = dataSet.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The key R.id.action0 holds the status and the plain tag holds the position, so one
        // listener can read both from a tapped button.
        if (onClickListener != null) {
            viewHolder.bottomButtonLeft.setTag(R.id.action0, item.getStatus());
            viewHolder.bottomButtonRight.setTag(R.id.action0, item.getStatus());
            viewHolder.bottomButtonLeft.setTag(position);
            viewHolder.bottomButtonRight.setTag(position);
            viewHolder.bottomButtonLeft.setOnClickListener(onClickListener);
            viewHolder.bottomButtonRight.setOnClickListener(onClickListener);
            // The row gets the same listener, and its position is stored under R.id.action0 at the
            // end of getView.
            convertView.setOnClickListener(onClickListener);
        }

        viewHolder.shopName.setText(item.getShopName());
        viewHolder.shopAddress.setText(item.getShopAddress());
        // The phone number is kept as the call icon's tag; no listener is attached to the icon
        // here.
        viewHolder.callShop.setTag(item.getShopPhone());
        viewHolder.arriveTime.setText(item.getArriveTime());
        viewHolder.orderContent.setText(item.getDescription());
        // "0" unchecks the box and any other value checks it; a null isRoom throws here.
        if (item.getIsRoom().equals("0")){
            viewHolder.ifRoom.setChecked(false);
        }else{
            viewHolder.ifRoom.setChecked(true);
        }
        // A status code not handled below leaves this null, so the label shows empty, and the
        // buttons keep whatever visibility and text they had.
        String status=null;
        // Codes 1 and 2 give the same label and buttons; for example, status 2 with cookStatus 1
        // shows "待验证" with the right button reading "已经申请做菜".
        switch (item.getStatus()){       // 0未支付  1未验证  2待制作  3待点评  4已完成 5已取消 6退款中 7已退款
            case 0:
                status="待付款";
                viewHolder.bottomButtonLeft.setVisibility(View.VISIBLE);
                viewHolder.bottomButtonRight.setVisibility(View.VISIBLE);
                viewHolder.bottomButtonLeft.setText("取消订单");
                viewHolder.bottomButtonRight.setText("立即付款");
                break;
            case 1:
                status="待验证";
                viewHolder.bottomButtonLeft.setVisibility(View.VISIBLE);
                viewHolder.bottomButtonLeft.setText("申请退款");
                viewHolder.bottomButtonRight.setVisibility(View.VISIBLE);
                // A cookStatus other than 0 or 1 leaves the right button's text from the last
                // order shown in this row.
                if (item.getCookStatus()==0){
                    viewHolder.bottomButtonRight.setText("申请做菜");
                }else if(item.getCookStatus()==1){
                    viewHolder.bottomButtonRight.setText("已经申请做菜");
                }
                break;
            case 2:
                status="待验证";
                viewHolder.bottomButtonLeft.setVisibility(View.VISIBLE);
                viewHolder.bottomButtonLeft.setText("申请退款");
                viewHolder.bottomButtonRight.setVisibility(View.VISIBLE);
                if (item.getCookStatus()==0){
                    viewHolder.bottomButtonRight.setText("申请做菜");
                }else if(item.getCookStatus()==1){
                    viewHolder.bottomButtonRight.setText("已经申请做菜");
                }
                break;
            case 3:
                status="待评价";
                // GONE removes the left button's space, so only the right button remains.
                viewHolder.bottomButtonLeft.setVisibility(View.GONE);
                viewHolder.bottomButtonRight.setVisibility(View.VISIBLE);
                viewHolder.bottomButtonRight.setText("评价");
                break;
            case 4:
                status="已完成";
                viewHolder.bottomButtonLeft.setVisibility(View.GONE);
                viewHolder.bottomButtonRight.setVisibility(View.GONE);
                break;
            case 6:
                status="退款中";
                viewHolder.bottomButtonLeft.setVisibility(View.GONE);
                viewHolder.bottomButtonRight.setVisibility(View.GONE);
                break;
            case 5:
                status="已取消";
                viewHolder.bottomButtonLeft.setVisibility(View.GONE);
                viewHolder.bottomButtonRight.setVisibility(View.GONE);
                break;
            case 7:
                status="已退款";
                viewHolder.bottomButtonLeft.setVisibility(View.GONE);
                viewHolder.bottomButtonRight.setVisibility(View.GONE);
                break;
        }

        viewHolder.status.setText(status);
        // This is written on every bind, so a recycled row always reports its current position to
        // the listener.
        convertView.setTag(R.id.action0, position);
        return convertView;
    }

    /**
     * Takes effect for rows bound after the call, because getView reads the field when it binds
     * each row.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
