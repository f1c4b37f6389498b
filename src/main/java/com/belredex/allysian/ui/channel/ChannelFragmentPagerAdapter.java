package com.belredex.allysian.ui.channel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Two channel pages in the order of the segmented control: All (0) and Following (1).
 */
class ChannelFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();

    ChannelFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentList.add(ChannelTabsFragment.newInstance(0));
        fragmentList.add(ChannelTabsFragment.newInstance(1));
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * Keeps the list on the fragments actually shown (restored ones replace the new instances).
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentList.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    List<Fragment> getFragmentList() {
        return fragmentList;
    }
}
