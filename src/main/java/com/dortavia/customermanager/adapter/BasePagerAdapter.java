/*
 * Backs a tabbed pager: the title array fixes the page count and the tab labels, and the factory
 * builds each page's fragment by position when the pager asks for it.
 */
package com.dortavia.customermanager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 标签页适配器: one page per title, each page made by the factory
 */
public class BasePagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final FragmentFactory factory;

    public BasePagerAdapter(FragmentManager fm, String[] titles, Context context, FragmentFactory factory) {
        super(fm);
        // Stored as given, not copied, so a later change to the array changes labels and count.
        this.titles = titles;
        this.factory = factory;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks only for positions it holds no fragment for, so the factory
        // returns a new instance each time.
        return factory.createFragment(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public interface FragmentFactory {
        Fragment createFragment(int position);
    }
}
