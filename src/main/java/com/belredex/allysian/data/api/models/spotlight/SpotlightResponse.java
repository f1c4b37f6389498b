package com.belredex.allysian.data.api.models.spotlight;

import com.google.gson.annotations.SerializedName;
import com.belredex.allysian.data.entities.LinkTo;

import java.util.List;

/**
 * The entity (usually a user) in the spotlight, with its statistics and an optional action link.
 */
public class SpotlightResponse {
    public String title;
    public String description;
    @SerializedName("html_description")
    public boolean htmlDescription;
    @SerializedName("entity_type")
    public String entityType;
    @SerializedName("entity_id")
    public String entityId;
    @SerializedName("entity_name")
    public String entityName;
    @SerializedName("entity_info")
    public EntityInfo entityInfo;
    @SerializedName("image_name")
    public String imageName;
    @SerializedName("image_path")
    public String imagePath;
    @SerializedName("sponsor_image_name")
    public String sponsorImageName;
    @SerializedName("sponsor_image_path")
    public String sponsorImagePath;
    public LinkTo linkto;
    @SerializedName("stat_data")
    public StatData statData;

    public static class EntityInfo {
        @SerializedName("user_id")
        public String userId;
        @SerializedName("first_name")
        public String firstName;
        @SerializedName("image_name_small")
        public String imageNameSmall;
        @SerializedName("image_name_med")
        public String imageNameMed;
        @SerializedName("image_name_large")
        public String imageNameLarge;
    }

    public static class StatData {
        private List<StatItem> items;

        public List<StatItem> getItems() {
            return items;
        }
    }
}
