package com.belredex.allysian.domain.model;

/**
 * White-label look of the home leaderboard: titles, branding colour and the ranking podium.
 */
public class LeaderboardStyle {
    private String title;
    private String brandingColor;
    private String experienceTitle;
    private String rankingTitle;
    private String podiumImageName;
    private String podiumImagePath;
    private String rankingPeriod;
    private Integer rankingStatId;

    public LeaderboardStyle(String title, String brandingColor, String experienceTitle) {
        this.title = title;
        this.brandingColor = brandingColor;
        this.experienceTitle = experienceTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getBrandingColor() {
        return brandingColor;
    }

    public String getExperienceTitle() {
        return experienceTitle;
    }

    public String getRankingTitle() {
        return rankingTitle;
    }

    public void setRankingTitle(String rankingTitle) {
        this.rankingTitle = rankingTitle;
    }

    public String getPodiumImageName() {
        return podiumImageName;
    }

    public void setPodiumImageName(String podiumImageName) {
        this.podiumImageName = podiumImageName;
    }

    public String getPodiumImagePath() {
        return podiumImagePath;
    }

    public void setPodiumImagePath(String podiumImagePath) {
        this.podiumImagePath = podiumImagePath;
    }

    public String getRankingPeriod() {
        return rankingPeriod;
    }

    public void setRankingPeriod(String rankingPeriod) {
        this.rankingPeriod = rankingPeriod;
    }

    public Integer getRankingStatId() {
        return rankingStatId;
    }

    public void setRankingStatId(Integer rankingStatId) {
        this.rankingStatId = rankingStatId;
    }
}
