package com.belredex.allysian.ui.leaderboard.mapper;

import com.belredex.allysian.domain.model.Experience;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;

/**
 * Turns the user's experience into its (unselected) leaderboard filter.
 */
public class FilterMapper {

    public static FilterModel mapFrom(Experience experience, String experienceTitle) {
        FilterModel filterModel = new FilterModel();
        filterModel.tagId = experience.getTagId();
        filterModel.name = experienceTitle;
        return filterModel;
    }
}
