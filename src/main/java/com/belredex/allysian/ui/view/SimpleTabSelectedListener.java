package com.belredex.allysian.ui.view;

import android.support.design.widget.TabLayout;

/**
 * TabLayout listener with empty callbacks, so a caller overrides only what it needs.
 */
public class SimpleTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
