/*
 * A ViewPager that holds its own list of drawable resource ids and builds an adapter over them.
 * Auto play is a single Runnable posted on this view, which moves forward one page and posts
 * itself again. setLocalImageList copies the ids, replaces the adapter and restarts the timer.
 * setAutoPlay removes any pending post before adding a new one, so at most one timer chain runs.
 */
package com.dortavia.customermanager.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: pages through local images, one per page; with auto play it moves on every 3 seconds.
 */
public class Banner extends ViewPager {
    /**
     * The ids are copied from the caller's list, so later changes to that list do not reach the
     * adapter.
     */
    private final List<Integer> images = new ArrayList<>();
    private boolean autoPlay = true;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With auto play off or fewer than two images the chain stops. It stays stopped until
            // setAutoPlay or setLocalImageList posts it again.
            if (autoPlay && images.size() > 1) {
                // Wraps from the last page to the first. For example, with 3 images, page 2 goes
                // to (2 + 1) % 3 = 0.
                setCurrentItem((getCurrentItem() + 1) % images.size());
                postDelayed(this, 3000);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocalImageList(List<Integer> imageIds) {
        images.clear();
        images.addAll(imageIds);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the ImageView itself, because instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageResource(images.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Restarts the 3 second wait with the current setting, so a new list begins with a full
        // delay.
        setAutoPlay(autoPlay);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        removeCallbacks(next);
        if (autoPlay) {
            postDelayed(next, 3000);
        }
    }
}
