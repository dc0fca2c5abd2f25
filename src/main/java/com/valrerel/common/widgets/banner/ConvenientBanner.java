/*
 * The pager and the dot row share the list set by setPages. The adapter reads that field on every
 * call, and setPageIndicator adds one dot per item, so setPages must come first. A page-change
 * listener redraws the dots from indicatorIds. The banner is its own Runnable for auto-turning: it
 * posts itself with the stored interval and posts again after each step.
 */
package com.valrerel.common.widgets.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrerel.common.widgets.banner.holder.Holder;
import com.valrerel.common.widgets.banner.holder.ViewHolderCreator;

import java.util.List;

/**
 * A pager of banner pages, one per item of a list, each made by a holder from the creator, with a
 * row of indicator dots at the bottom. startTurning(ms) moves to the next page every ms
 * (wrapping round) until stopTurning().
 */
public class ConvenientBanner extends FrameLayout implements Runnable {
    private final ViewPager pager;
    private final LinearLayout indicator;
    private List<?> data;
    /**
     * Two drawable ids: index 0 for unselected dots and index 1 for the current page's dot. It
     * stays null until setPageIndicator, and showIndicator draws nothing while it is null.
     */
    private int[] indicatorIds;
    /**
     * Delay between pages in milliseconds, read again by run each time it reposts.
     */
    private long interval;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager);
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
    }

    public ConvenientBanner setPages(final ViewHolderCreator holderCreator, List<?> data) {
        this.data = data;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the field, so a later setPages changes the count; a null list throws here.
                return ConvenientBanner.this.data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                // Each instantiated page gets a new holder, and holders are never reused. The
                // creator's product must implement Holder or this cast throws.
                Holder holder = (Holder) holderCreator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, ConvenientBanner.this.data.get(position));
                // The view itself is the page's key object, which matches the identity check in
                // isViewFromObject and the cast in destroyItem.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicator.removeAllViews();
        // One dot per item of the current list; called before setPages, data is still null and
        // this throws.
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 10);
            indicator.addView(dot);
        }
        // Draws the starting state so the current page's dot is selected at once, not only after
        // the first page change.
        showIndicator();
        return this;
    }

    private void showIndicator() {
        if (indicatorIds == null) return;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == pager.getCurrentItem() ? 1 : 0]);
        }
    }

    public void startTurning(long interval) {
        this.interval = interval;
        // Drops any pending step first, so two calls to startTurning do not start two chains that
        // turn twice as fast.
        removeCallbacks(this);
        postDelayed(this, interval);
    }

    public void stopTurning() {
        removeCallbacks(this);
    }

    @Override
    public void run() {
        int count = data == null ? 0 : data.size();
        // Wraps to the first page after the last: with 3 pages, item 2 becomes (2 + 1) % 3 = 0.
        // With one page or none, nothing turns.
        if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
        // Reposts even when nothing turned, so the chain runs until stopTurning removes it.
        postDelayed(this, interval);
    }
}
