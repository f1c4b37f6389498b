package com.belredex.allysian.domain.model;

/**
 * White-label look of the rankings screen.
 */
public class RankingStyle {
    private String mainColor;
    private String experienceName;

    public RankingStyle(String mainColor, String experienceName) {
        this.mainColor = mainColor;
        this.experienceName = experienceName;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getExperienceName() {
        return experienceName;
    }
}
