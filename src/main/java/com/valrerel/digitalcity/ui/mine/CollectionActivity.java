/*
 * Sets up a screen with a title and two tabs over a ViewPager, one holding a shop fragment and the
 * other a product fragment. Both fragments are created once in onCreate and handed out by the
 * adapter. The tab titles come from the collect_title string array.
 */
package com.valrerel.digitalcity.ui.mine;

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

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.fragment.CollectProductFragment;
import com.valrerel.digitalcity.fragment.CollectShopFragment;

/**
 * Description :我的收藏
 */
public class CollectionActivity extends BaseActivity {


    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.pager)
    ViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Single instances reused for the activity's lifetime; the adapter returns them instead of
     * building new ones.
     */
    private CollectShopFragment shopFragment;
    private CollectProductFragment productFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        titleView.setText("我的收藏");

        shopFragment = new CollectShopFragment();
        productFragment = new CollectProductFragment();

        // The adapter must be set before setupWithViewPager so the tab layout can read the page
        // titles from it.
        viewPager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager(), mContext));

        tabLayout.setupWithViewPager(viewPager);
        //避免销毁fragment
        viewPager.setOffscreenPageLimit(2);

    }

    /**
     * Its page count follows collect_title, while getItem only tells page 0 apart from every other
     * page.
     */
    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

        private String tabs[];

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            tabs = context.getResources().getStringArray(R.array.collect_title);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the shop fragment, and any other position gives the product
            // fragment.
            return position == 0 ? shopFragment : productFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

    }
}
