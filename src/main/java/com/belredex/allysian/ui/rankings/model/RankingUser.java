package com.belredex.allysian.ui.rankings.model;

/**
 * One user row of a ranking.
 */
public class RankingUser {
    public String userId;
    public String fullName;
    public String imageName;
    public String imagePath;
    public String imageSmallName;
    public String rankingScore;
    public String location;
    public int place;
    public boolean currentUser;
    public boolean hideRankingPlace;
}
