package com.belredex.allysian.ui.rankings.model;

import java.util.List;

/**
 * One ranking card: its period, look, statistic, link and users (plus the current user's row when
 * they are outside the list).
 */
public class RankingItemModel {
    private int id;
    private String period;
    private String periodCode;
    private int periodOrder;
    private String category;
    private String bgStartColor;
    private String bgEndColor;
    private String sponsorImageName;
    private String sponsorImagePath;
    private int statisticId;
    private String linkUrl;
    private String linkOpenType;
    private List<RankingUser> rankingUsers;
    private RankingUser currentUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriodCode() {
        return periodCode;
    }

    public void setPeriodCode(String periodCode) {
        this.periodCode = periodCode;
    }

    public int getPeriodOrder() {
        return periodOrder;
    }

    public void setPeriodOrder(int periodOrder) {
        this.periodOrder = periodOrder;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBgStartColor() {
        return bgStartColor;
    }

    public void setBgStartColor(String bgStartColor) {
        this.bgStartColor = bgStartColor;
    }

    public String getBgEndColor() {
        return bgEndColor;
    }

    public void setBgEndColor(String bgEndColor) {
        this.bgEndColor = bgEndColor;
    }

    public void setSponsorImageName(String sponsorImageName) {
        this.sponsorImageName = sponsorImageName;
    }

    public void setSponsorImagePath(String sponsorImagePath) {
        this.sponsorImagePath = sponsorImagePath;
    }

    public int getStatisticId() {
        return statisticId;
    }

    public void setStatisticId(int statisticId) {
        this.statisticId = statisticId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkOpenType() {
        return linkOpenType;
    }

    public void setLinkOpenType(String linkOpenType) {
        this.linkOpenType = linkOpenType;
    }

    public List<RankingUser> getRankingUsers() {
        return rankingUsers;
    }

    public void setRankingUsers(List<RankingUser> rankingUsers) {
        this.rankingUsers = rankingUsers;
    }

    public RankingUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(RankingUser currentUser) {
        this.currentUser = currentUser;
    }
}
