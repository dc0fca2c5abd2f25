/*
 * Shows the user's orders as swipeable tabs, each an OrderListFragment told through its arguments
 * which order status to list. onCreate sets up the pager and tab strip, creates the fragments and
 * opens the tab that matches the status passed in the intent. The activity listens on the default
 * EventBus from onCreate until onDestroy, so a payment success can move the pager.
 */
package com.valrerel.digitalcity.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.event.PaySuccess;

/**
 * 我的订单
 */
public class OrderListActivity extends BaseActivity {
    @Bind(R.id.pager)
    ViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.title_view)
    TextView titleView;

    /**
     * getItem hands out these instances by position, so the array is filled in onCreate before the
     * pager asks for pages. The order_title array must also not list more than five tabs.
     */
    private OrderListFragment[] tabFragment = new OrderListFragment[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleView.setText("我的订单");
        viewPager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager(), mContext));
        tabLayout.setupWithViewPager(viewPager);
        // With a limit of 5, every tab stays loaded instead of being created and destroyed as the
        // user swipes.
        viewPager.setOffscreenPageLimit(5); //设置预加载个数
        for (int i = 0; i < tabFragment.length; i++) {
            tabFragment[i] = new OrderListFragment();
        }

        // Maps the intent status to a tab: 0 opens the last tab, 1 to 4 open tabs 0 to 3, and any
        // other value stays on the first tab. Passing false jumps without the scroll animation.
        int staus = getIntent().getIntExtra("status", 0);
        switch (staus) {
            case 0:
                viewPager.setCurrentItem(4, false);
                break;
            case 1:
                viewPager.setCurrentItem(0, false);
                break;
            case 2:
                viewPager.setCurrentItem(1, false);
                break;
            case 3:
                viewPager.setCurrentItem(2, false);
                break;
            case 4:
                viewPager.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super ends event delivery, so onEvent is not called on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * After a payment the pager moves to the paid orders' tab.
     */
    public void onEvent(PaySuccess paySuccess) {    //支付成功
        viewPager.setCurrentItem(1);
    }

    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        private String tabs[];
        private Context context;

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            tabs = context.getResources().getStringArray(R.array.order_title);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            int type = 0;
            // Maps each position to the status its fragment lists: tabs 0 to 4 get 0, 1, 3, 6 and
            // 4. These are the same status values OrderDetailActivity branches on.
            switch (position) {
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 3;
                    break;
                case 3:
                    type = 6;
                    break;
                case 4:
                    type = 4;
                    break;
            }
            bundle.putInt("status", type);
            // The same fragment object is returned for a position every time, with its arguments
            // replaced by a fresh bundle.
            tabFragment[position].setArguments(bundle);
            return tabFragment[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }
    }
}
