package com.belredex.allysian.data.entities.mapper;

import com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity;
import com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity;
import com.belredex.allysian.domain.model.BadgeDashboard;
import com.belredex.allysian.domain.model.BadgeHome;
import com.belredex.allysian.domain.model.BadgeSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the badge entities of the server into the domain models of the badge screens.
 */
public class BadgeDataMapper {

    public BadgeSection transform(BadgeCategoryEntity entity) {
        return new BadgeSection(entity.hashkey, entity.title, entity.chevron, entity.badges);
    }

    public BadgeHome transform(List<BadgeCategoryEntity> categories) {
        return new BadgeHome(transformSections(categories));
    }

    /**
     * A dashboard without results gives three empty tabs.
     */
    public BadgeDashboard transform(BadgeDashboardEntity entity) {
        BadgeDashboardEntity.Results results = entity.results;
        if (results == null) {
            results = new BadgeDashboardEntity.Results();
        }
        return new BadgeDashboard(transformSections(results.achievement),
                transformSections(results.training), transformSections(results.prize));
    }

    private List<BadgeSection> transformSections(List<BadgeCategoryEntity> categories) {
        List<BadgeSection> sections = new ArrayList<>();
        if (categories != null) {
            for (BadgeCategoryEntity category : categories) {
                sections.add(transform(category));
            }
        }
        return sections;
    }
}
