/*
 * Shows top users for three periods in a ViewPager and keeps it in sync with three radio buttons
 * in a segmented control. Tapping a button moves the pager, and swiping checks the matching
 * button. Tag ids and a filter operator come from the launching intent and are passed unchanged to
 * every page's fragment. When the white-label presenter provides a main colour, it is used to tint
 * the segmented control.
 */
package com.belredex.allysian.ui.top_user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.listener.OnSimplePageChangeListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class TopUsersActivity extends BaseActivity {

  /**
   * The defaults, an empty list and an empty operator, remain when the intent lacks either extra.
   */
  private ArrayList<Integer> selectTagIds = new ArrayList<>();
  private String operator = "";

  @BindView(R.id.segmentedUiView)
  SegmentedGroup segmentGroup;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  @BindViews({R.id.rbToday, R.id.rbThisMonth, R.id.rbAllTime})
  List<RadioButton> radioButtons;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_top_users);
    // Runs before the adapter is set so that getItem reads the intent values rather than the
    // defaults.
    getIntentData();
    viewPager.setAdapter(new TopUserFragmentAdapter(getSupportFragmentManager()));
    // A limit of 3 with only 3 pages keeps every page retained once created, so switching tabs
    // does not rebuild a fragment and reload its list.
    viewPager.setOffscreenPageLimit(3);
    viewPager.addOnPageChangeListener(new OnSimplePageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // radioButtons is ordered today, this month, all time, which matches the pager indices.
        // Landing on position 1, for example, checks rbThisMonth and unchecks the other two.
        for (int i = 0; i < radioButtons.size(); i++) {
          radioButtons.get(i).setChecked(i == position);
        }
      }
    });
    if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
      String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
      // Only null and empty strings are skipped. Color.parseColor throws IllegalArgumentException
      // on text it cannot parse.
      if (color != null && !color.isEmpty()) {
        segmentGroup.setTintColor(Color.parseColor(color));
      }
    }
  }

  @OnClick(R.id.btn_back)
  public void onBackButtonClick() {
    onBackPressed();
  }

  private void getIntentData() {
    Bundle bundle = getIntent().getExtras();
    // Both keys must be present. A bundle carrying only the tag ids leaves both fields at their
    // defaults.
    if (bundle != null
        && bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")
        && bundle.containsKey("SelectingTagsActivity.FILTER")) {
      selectTagIds = (ArrayList<Integer>) bundle.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
      operator = bundle.getString("SelectingTagsActivity.FILTER");
    }
  }

  @OnClick({R.id.rbToday, R.id.rbThisMonth, R.id.rbAllTime})
  void onSegmentedViewClick(View view) {
    // The ids map to pages 0, 1 and 2, the same order onPageSelected uses to check buttons back.
    switch (view.getId()) {
      case R.id.rbToday:
        viewPager.setCurrentItem(0);
        break;
      case R.id.rbThisMonth:
        viewPager.setCurrentItem(1);
        break;
      case R.id.rbAllTime:
        viewPager.setCurrentItem(2);
        break;
    }
  }

  class TopUserFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of periods getItem distinguishes. Any position from 2 upward falls
     * through to the all-time page.
     */
    public static final int TOTAL = 3;

    public TopUserFragmentAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      switch (position) {
        case 0:
          // The period strings are handed on through the fragment to the presenter's request.
          return TopUsersFragment.newInstance("last24h", selectTagIds, operator);
        case 1:
          return TopUsersFragment.newInstance("thismonth", selectTagIds, operator);
        default:
          return TopUsersFragment.newInstance("alltime", selectTagIds, operator);
      }
    }

    @Override
    public int getCount() {
      return TOTAL;
    }
  }

}
