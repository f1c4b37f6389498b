package com.belredex.allysian.ui.home.contests.voting;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belredex.allysian.ui.base.NewBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * One back stack of fragments per page (tab). The top of the current page's stack is the visible
 * fragment; pushFragment and popFragment work on the current page only.
 */
public class FragmentHelper {

    public interface FragmentAction {
        NewBaseFragment[] initFragment();

        FragmentManager setFragmentManager();

        int getLayoutId();
    }

    private final int layoutId;
    private FragmentManager fragmentManager;
    private final List<Stack<NewBaseFragment>> pageList = new ArrayList<>();
    private int pageIndex;

    /** The fragments of initFragment become the pages; pageIndex is the page shown first. */
    public FragmentHelper(FragmentAction action, int pageIndex) {
        layoutId = action.getLayoutId();
        fragmentManager = action.setFragmentManager();
        for (NewBaseFragment fragment : action.initFragment()) {
            Stack<NewBaseFragment> stack = new Stack<>();
            stack.push(fragment);
            pageList.add(stack);
        }
        this.pageIndex = Math.max(0, Math.min(pageIndex, pageList.size() - 1));
        NewBaseFragment home = peek();
        home.isCurrentScreen = true;
        fragmentManager.beginTransaction().add(layoutId, home).commitAllowingStateLoss();
    }

    public NewBaseFragment peek() {
        return pageList.get(pageIndex).peek();
    }

    public int getCurrentPageSize() {
        return pageList.get(pageIndex).size();
    }

    /** Detaches the current page's top and shows the top of page index. */
    public void showFragment(int index) {
        if (index == pageIndex || index < 0 || index >= pageList.size() || fragmentManager == null) {
            return;
        }
        NewBaseFragment show = pageList.get(index).peek();
        NewBaseFragment hide = peek();
        show.isInLeft = pageIndex > index;
        hide.isOutLeft = pageIndex < index;
        show.isCurrentScreen = false;
        hide.isCurrentScreen = false;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        attachOrAdd(ft, show);
        ft.detach(hide).commitAllowingStateLoss();
        pageIndex = index;
    }

    /** Puts fragment on top of the current page. */
    public void pushFragment(NewBaseFragment fragment) {
        if (fragmentManager == null) {
            return;
        }
        NewBaseFragment hide = peek();
        fragment.isCurrentScreen = false;
        fragment.isInLeft = false;
        hide.isCurrentScreen = false;
        hide.isOutLeft = true;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        attachOrAdd(ft, fragment);
        ft.detach(hide).commitAllowingStateLoss();
        pageList.get(pageIndex).push(fragment);
    }

    /** Removes the top of the current page; false when only the page's root is left. */
    public boolean popFragment() {
        Stack<NewBaseFragment> stack = pageList.get(pageIndex);
        if (stack.size() <= 1 || fragmentManager == null) {
            return false;
        }
        NewBaseFragment top = stack.pop();
        NewBaseFragment below = stack.peek();
        top.isCurrentScreen = false;
        top.isOutLeft = false;
        below.isCurrentScreen = false;
        below.isInLeft = true;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        attachOrAdd(ft, below);
        ft.remove(top).commitAllowingStateLoss();
        return true;
    }

    private void attachOrAdd(FragmentTransaction ft, NewBaseFragment fragment) {
        if (fragment.isAdded() || fragment.isDetached()) {
            ft.attach(fragment);
        } else {
            ft.add(layoutId, fragment);
        }
    }

    public void remove() {
        pageList.clear();
        fragmentManager = null;
    }
}
