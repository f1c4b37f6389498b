/*
 * Keeps one stack of fragments per page, seeded from the array that a FragmentAction supplies, and
 * switches a single container between pages. A switch attaches or adds the top fragment of the
 * target page and detaches the top fragment of the current page. The constructor reads the layout
 * id, the manager and the fragments from the action in that order, then puts page 0 on screen,
 * because pageIndex starts at 0. Before each switch, direction flags are set on both fragments so
 * that NewBaseFragment.onCreateAnimation picks matching slide animations.
 */
package com.belredex.allysian.ui.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FragmentHelper {

    private int layoutId;
    private int pageIndex;
    private FragmentManager fragmentManager;
    /**
     * One stack per page, in the order of the initFragment array. Only the top of each stack
     * (peek) is ever shown, and each stack starts with exactly one fragment.
     */
    private List<Stack<NewBaseFragment>> pageList;
    private NewBaseFragment[] buildFragments;

    public int getLayoutId() {
        return layoutId;
    }

    public FragmentHelper(FragmentAction action) {
        layoutId = action.getLayoutId();
        fragmentManager = action.setFragmentManager();
        buildFragments = action.initFragment();
        initFragments(buildFragments);
    }

    private void initFragments(NewBaseFragment[] fragments) {
        pageList = new ArrayList(fragments.length);

        for (NewBaseFragment fragment : fragments) {
            Stack<NewBaseFragment> fragmentStack = new Stack<>();
            fragmentStack.push(fragment);
            pageList.add(fragmentStack);
        }

        // pageIndex is still 0 here, so the first array element is the home page. An empty array
        // makes get(0) throw IndexOutOfBoundsException.
        NewBaseFragment home = pageList.get(pageIndex).peek();

        if (!home.isAdded() && !home.isDetached()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(layoutId, home);
            ft.commitAllowingStateLoss();
        } else {
            showFragment(pageIndex);
        }

    }

    public NewBaseFragment peek() {
        return pageList.get(pageIndex).peek();
    }


    public void showFragment(int index) {
        // Selecting the current page changes nothing: no transaction is made and no flags are
        // touched.
        if (index == pageIndex) return;
        NewBaseFragment willShowFragment = pageList.get(index).peek();
        NewBaseFragment willHideFragment = pageList.get(pageIndex).peek();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Example: going from page 2 to page 0 sets isInLeft on the incoming fragment, so it
        // slides in from the left, and clears isOutLeft on the outgoing one, so it slides out
        // right. Going from 0 to 2 does the reverse.
        if (pageIndex > index) {
            willShowFragment.isInLeft = true;
            willHideFragment.isOutLeft = false;
        } else {
            willShowFragment.isInLeft = false;
            willHideFragment.isOutLeft = true;
        }

        // Clearing isCurrentScreen makes onCreateAnimation use the slide animations instead of
        // enter/exit.
        willShowFragment.isCurrentScreen = false;
        willHideFragment.isCurrentScreen = false;

        if (willShowFragment.isDetached() || willShowFragment.isAdded())
            ft.attach(willShowFragment);
        else
            ft.add(layoutId, willShowFragment);

        ft.detach(willHideFragment);

        // commitAllowingStateLoss lets the switch run even after the activity saved its state.
        // pageIndex is updated only after the transaction is scheduled.
        ft.commitAllowingStateLoss();
        pageIndex = index;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * The constructor calls getLayoutId, then setFragmentManager, then initFragment.
     */
    public interface FragmentAction {
        NewBaseFragment[] initFragment();

        FragmentManager setFragmentManager();

        int getLayoutId();
    }

    public void remove() {
        if (buildFragments != null && buildFragments.length > 0) {
            for (NewBaseFragment fragment : buildFragments) {
            }
        }
        buildFragments = null;
        fragmentManager = null;
    }
}
