package com.belredex.allysian.utils.listener;

import android.support.v4.view.ViewPager;

/**
 * ViewPager page listener with empty callbacks; override only what is needed.
 */
public abstract class OnSimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
