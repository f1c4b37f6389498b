package com.belredex.allysian.domain.model;

import java.util.List;

/**
 * The three tabs of the badge dashboard.
 */
public class BadgeDashboard {
    private List<BadgeSection> achievement;
    private List<BadgeSection> training;
    private List<BadgeSection> prize;

    public BadgeDashboard(List<BadgeSection> achievement, List<BadgeSection> training, List<BadgeSection> prize) {
        this.achievement = achievement;
        this.training = training;
        this.prize = prize;
    }

    public List<BadgeSection> getAchievement() {
        return achievement;
    }

    public List<BadgeSection> getTraining() {
        return training;
    }

    public List<BadgeSection> getPrize() {
        return prize;
    }
}
