package com.belredex.allysian.domain.model;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;

import java.util.List;

/**
 * One badge category as the badge screens show it.
 */
public class BadgeSection {
    private String hashkey;
    private String title;
    private boolean chevron;
    private List<BadgeEntity> badges;

    public BadgeSection(String hashkey, String title, boolean chevron, List<BadgeEntity> badges) {
        this.hashkey = hashkey;
        this.title = title;
        this.chevron = chevron;
        this.badges = badges;
    }

    public String getHashkey() {
        return hashkey;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChevron() {
        return chevron;
    }

    public List<BadgeEntity> getBadges() {
        return badges;
    }
}
