/*
 * Creates one pager page per training level and keeps the created fragments in fragmentList, which
 * the activity reads for search filtering. Each page is built from the level id and the first
 * published tier, tab titles come from the level titles, and getItemPosition returns POSITION_NONE
 * so notifyDataSetChanged recreates every page.
 */
package com.belredex.allysian.ui.training;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.data.database.training.Tier;

import java.util.ArrayList;
import java.util.List;

class TrainingFragmentPagerAdapter extends FragmentStatePagerAdapter {

  private List<TLevel> tLevels = new ArrayList<>();

  private List<Fragment> fragmentList = new ArrayList<>();

  TrainingFragmentPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  /**
   * Replaces the levels and rebuilds the fragment list, so the page count always equals the level
   * count. Example: a level with three tiers of which two are published gets showTab true and the
   * first published tier's id and hashkey; a level with none published gets null for both.
   */
  @SuppressWarnings("unchecked") void setLevels(List<TLevel> tLevels) {
    this.tLevels = tLevels;
    fragmentList.clear();

    for (int index = 0; index < tLevels.size(); index++) {
      TLevel tLevel = tLevels.get(index);

      String levelId = tLevel.level_id;

      List<Tier> tiers = getPostPublished(tLevel.tiers());
      int tiersSize = tiers.size();
      boolean showTab = tiers.size() > 1;

      // The placeholder Tier is never read, since both lookups below first check tiersSize.
      Tier tier = tiers.size() > 0 ? tiers.get(0) : new Tier();

      String tierId = tiersSize > 0 && tier != null ? tier.tier_id : null;

      String hasKey = tiersSize > 0 && tier != null ? tier.hashkey : null;

      Fragment fragment = TabsTrainingFragment.newInstance(levelId, tierId, hasKey, showTab, index);

      fragmentList.add(fragment);
    }

    notifyDataSetChanged();
  }

  /**
   * Keeps published tiers in their original order.
   */
  private List<Tier> getPostPublished(List<Tier> tiers) {

    List<Tier> tiersPublished = new ArrayList<>();
    for (Tier tier : tiers) {

      if (tier.isPublished) {
        tiersPublished.add(tier);
      }
    }

    return tiersPublished;
  }

  @Override public Fragment getItem(int position) {
    return fragmentList.get(position);
  }

  List<Fragment> getFragmentList() {
    return fragmentList;
  }

  @Override public int getCount() {
    return fragmentList.size();
  }

  @Override public CharSequence getPageTitle(int position) {
    return tLevels.get(position).title;
  }

  /**
   * Every page is treated as changed, so new levels always replace the old fragments.
   */
  @Override public int getItemPosition(Object object) {
    return POSITION_NONE;
  }
}
