/*
 * Hosts the three-tab main screen. onCreate binds views, requests an update check, registers on
 * the default EventBus, builds the index, service and mine fragments and hands them to a pager
 * adapter. Tab button clicks move the pager, and the page change listener leaves only the button
 * for the current page selected. A Logout event closes the screen, and the back key has to be
 * pressed twice within two seconds to exit.
 */
package com.valrerel.digitalcity.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.common.adapter.MainFragmentPagerAdapter;
import de.greenrobot.event.EventBus;
import com.valrerel.common.widgets.ViewPager;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.event.Logout;
import com.valrerel.digitalcity.fragment.IndexFragment;
import com.valrerel.digitalcity.fragment.MineFragment;
import com.valrerel.digitalcity.fragment.ServiceFragment;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {


    @Bind(R.id.content)
    ViewPager viewPager;

    /**
     * The order of these ids sets the list order, which has to match the fragment order because
     * onPageSelected indexes this list by page position.
     */
    @Bind({R.id.main, R.id.service, R.id.manage})
    List<ImageButton> tabViews;

    private ArrayList<Fragment> fragments;
    private IndexFragment indexFragment;
    private ServiceFragment serviceFragment;
    private MineFragment myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        UmengUpdateAgent.update(mContext);
        // Registering is what lets onEvent(Logout) receive posted Logout events.
        EventBus.getDefault().register(this);
        fragments = new ArrayList<Fragment>(3);

        indexFragment = new IndexFragment();
        serviceFragment = new ServiceFragment();
        myFragment = new MineFragment();

        fragments = new ArrayList<>();

        fragments.add(indexFragment);
        fragments.add(serviceFragment);
        fragments.add(myFragment);

        // Page 0 is shown first, so its button is marked selected by hand before the listener is
        // attached.
        tabViews.get(0).setSelected(true);

        viewPager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(),fragments));
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(new com.valrerel.common.widgets.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears every button, then selects the one at position; position stays below
                // tabViews.size() because both lists hold three entries.
                for (int i = 0; i < tabViews.size(); i++) {
                    tabViews.get(i).setSelected(false);
                }
                tabViews.get(position).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called by EventBus when a Logout is posted; it finishes this screen.
     */
    public void onEvent(Logout logout){
        finish();
    }

    @OnClick(R.id.main)
    void mainPage(){
        // Index 0 matches indexFragment's position in fragments, as 1 and 2 match the service and
        // mine fragments below.
        viewPager.setCurrentItem(0,false);
    }

    @OnClick(R.id.service)
    void category(){
        viewPager.setCurrentItem(1,false);
    }

    @OnClick(R.id.manage)
    void managment(){
        viewPager.setCurrentItem(2,false);
    }

    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always takes the toast branch, because the elapsed time far exceeds 2000 ms.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at time t shows the toast and sets exitTime to t. A press at t+1500
            // gives 1500, which is not above 2000, so the activity finishes and the process exits.
            // A press at t+2500 shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(1);
            }
            // Back-key down events are consumed on both branches, so the superclass never handles
            // them here.
            consumed = true;
        } else {
            // Other keys, and back events that are not ACTION_DOWN, go to the superclass.
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }


}
