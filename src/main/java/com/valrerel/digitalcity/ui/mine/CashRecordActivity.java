/*
 * Shows a withdrawal record screen: a scrollable tab strip over a ViewPager of CashRecordFragment
 * pages, each built with its own status value, plus a start date and an end date chosen with one
 * shared date picker. The picker's callback writes the chosen date to whichever end was tapped and
 * asks the fragment on the current page to reload through setRecord. The current page comes from
 * position, kept by the page listener, and the fragment comes from the fragments array, kept by
 * the adapter. Dates are exposed as yyyy-MM-dd strings, and setTotalAmount fills the total label.
 */
package com.valrerel.digitalcity.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrerel.common.widgets.pickerview.TimePickerView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.fragment.CashRecordFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description :提现记录
 */
public class CashRecordActivity extends BaseActivity {


    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.totalAmount)
    TextView totalAmount;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;

    private TimePickerView timePickerView;
    private SimpleDateFormat sdf;
    private String startDate;
    private String endDate;

    /**
     * Index of the selected page, kept by onPageSelected; it starts at 0 because the first page is
     * shown before any selection event.
     */
    private int position = 0;

    /**
     * Which date the shared picker is editing: 1 for start and any other value for end, set by the
     * click listeners before show.
     */
    private int type;

    /**
     * Filled by MyPagerAdapter.instantiateItem, one slot per tab index 0 to 5, also with the
     * fragments that the fragment manager restores, so the picker can reach the fragment on screen.
     */
    private Fragment[] fragments = new Fragment[6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_record);
        ButterKnife.bind(this);

        // Both date labels open the same picker, so type must be set before show for onTimeSelect
        // to know which date to replace.
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                timePickerView.show();
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                timePickerView.show();
            }
        });

        // Both dates start as today's date in yyyy-MM-dd form, so the range begins as a single
        // day.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        startDate = sdf.format(new Date());
        endDate = startDate;
        startTime.setText(startDate);
        endTime.setText(startDate);

        // Created after the listeners above, which only use it on a click after onCreate has
        // finished.
        timePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY
        );
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Only the tapped date changes and the other keeps its earlier value; the start
                // date is not checked against the end date.
                if (type == 1) {
                    startDate = sdf.format(date);
                    startTime.setText(startDate);
                } else {
                    endDate = sdf.format(date);
                    endTime.setText(endDate);
                }
                ((CashRecordFragment) fragments[position]).setRecord();
            }
        });

        // mContext comes from BaseActivity; the adapter reads the tab titles through it, and the
        // title count sets the number of pages.
        viewPager.setAdapter(new MyPagerAdapter(mContext, getSupportFragmentManager()));
        // Scrollable mode lets the tab titles scroll instead of being squeezed into the screen
        // width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);

        titleView.setText("提现记录");


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The outer field is named explicitly because the parameter hides it.
                CashRecordActivity.this.position = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Returns the last chosen start date, or today's date if none was picked, in yyyy-MM-dd form.
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * Returns the last chosen end date, or today's date if none was picked.
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * Inserts amount into the totle_money string resource with String.format, so that resource
     * must hold a format placeholder.
     */
    public void setTotalAmount(String amount) {
        totalAmount.setText(String.format(getString(R.string.totle_money), amount));
    }

    /**
     * Builds one CashRecordFragment per tab and records each one in the activity's fragments array
     * so the picker callback can reach it.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        String[] title;
        CashRecordFragment fragment;

        public MyPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            title = context.getResources().getStringArray(R.array.cash_record);
        }

        /**
         * Runs when the fragment manager has no fragment for this page yet. Positions 0 to 5 give
         * status 1, 2, 7, 12, 13 and 15 in order; for example, position 3 creates a fragment whose
         * arguments hold status 12.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putInt("status", 1);
                    fragments[0] = new CashRecordFragment();
                    fragments[0].setArguments(bundle);
                    return fragments[0];
                case 1:
                    bundle.putInt("status", 2);
                    fragments[1] = new CashRecordFragment();
                    fragments[1].setArguments(bundle);
                    return fragments[1];
                case 2:
                    bundle.putInt("status", 7);
                    fragments[2] = new CashRecordFragment();
                    fragments[2].setArguments(bundle);
                    return fragments[2];
                case 3:
                    bundle.putInt("status", 12);
                    fragments[3] = new CashRecordFragment();
                    fragments[3].setArguments(bundle);
                    return fragments[3];
                case 4:
                    bundle.putInt("status", 13);
                    fragments[4] = new CashRecordFragment();
                    fragments[4].setArguments(bundle);
                    return fragments[4];
                case 5:
                    bundle.putInt("status", 15);
                    fragments[5] = new CashRecordFragment();
                    fragments[5].setArguments(bundle);
                    return fragments[5];
            }
            // Any position past 5 gets status 1, like the first tab.
            bundle.putInt("status", 1);
            fragments[position] = new CashRecordFragment();
            fragments[position].setArguments(bundle);
            return fragments[position];

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Covers pages whose fragments the manager reuses without calling getItem, so the
            // array entry matches the fragment actually shown.
            return fragments[position] = (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // The page count follows the cash_record string array.
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
