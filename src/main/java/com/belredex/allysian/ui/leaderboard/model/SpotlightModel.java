/*
 * Holds the display data for one spotlight entry as a mutable bean filled through setters, with no
 * logic beyond field access. SpotlightMapper fills it. From a user it gets only the title, image
 * path and image name, so every other getter returns null, or false for the HTML flag. From a
 * spotlight response it gets every field. Because the class is Serializable, serializing a model
 * also serializes the scores list and its elements.
 */
package com.belredex.allysian.ui.leaderboard.model;

import java.io.Serializable;
import java.util.List;

public class SpotlightModel implements Serializable {
    private String title;
    /**
     * For a user-based model this already holds the small image name when one exists. The separate
     * small, medium and large names are filled only from a response's entityInfo.
     */
    private String imageName;
    private String imagePath;
    private String description;
    private String entityName;
    private String sponsorImageName;
    private String sponsorImagePath;
    private String actionTitle;
    private String externalUrl;
    private String internalUrl;
    /**
     * Copied from the response's htmlDescription flag; it stays false when the model was built
     * from a user.
     */
    private boolean htmlFormat;
    private String entityId;
    private String imageNameLarge;
    private String imageNameMed;
    private String imageNameSmall;
    /**
     * After response mapping this is never null and is empty when there are no stats; on a
     * user-based model it is null. The setter keeps the given list itself, so later changes to
     * that list show up here.
     */
    private List<StatScore> scores;
    /**
     * Holds the spotlight entity's first name when one is available, otherwise its entity name.
     */
    private String scoreTitle;

    public String getTitle() {
        return title;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDescription() {
        return description;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getSponsorImageName() {
        return sponsorImageName;
    }

    public String getSponsorImagePath() {
        return sponsorImagePath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setSponsorImageName(String sponsorImageName) {
        this.sponsorImageName = sponsorImageName;
    }

    public void setSponsorImagePath(String sponsorImagePath) {
        this.sponsorImagePath = sponsorImagePath;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public void setInternalUrl(String internalUrl) { this.internalUrl = internalUrl; }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getInternalUrl() { return internalUrl; }

    public String getActionTitle() {
        return actionTitle;
    }

    public boolean isHtmlFormat() {
        return htmlFormat;
    }

    public void setHtmlFormat(boolean htmlFormat) {
        this.htmlFormat = htmlFormat;
    }

    public void setEntityId(String entityId) {this.entityId = entityId;}

    public String getEntityId() {return entityId;}

    public List<StatScore> getScores() {
        return scores;
    }

    public void setScores(List<StatScore> scores) {
        this.scores = scores;
    }

    public String getScoreTitle() {
        return scoreTitle;
    }

    public void setScoreTitle(String scoreTitle) {
        this.scoreTitle = scoreTitle;
    }

    public String getImageNameSmall() {
        return imageNameSmall;
    }

    public void setImageNameSmall(String imageNameSmall) {
        this.imageNameSmall = imageNameSmall;
    }

    public String getImageNameMed() {
        return imageNameMed;
    }

    public void setImageNameMed(String imageNameMed) {
        this.imageNameMed = imageNameMed;
    }

    public String getImageNameLarge() {
        return imageNameLarge;
    }

    public void setImageNameLarge(String imageNameLarge) {
        this.imageNameLarge = imageNameLarge;
    }
}
