/*
 * Gson model for the user action statistics response: a list under the "user-action-stats" key.
 * Each entry holds one stat's title, image and icon names and paths, a total, a category id, a
 * group and its Task list. UserActionStat carries the Parceler annotation so it can be passed
 * through a Parcel via its wrapper class.
 */
package com.belredex.allysian.data.api.models;

import com.google.gson.annotations.SerializedName;
import com.belredex.allysian.data.entities.Task;

import java.util.List;

import org.parceler.Parcel;

public class ActionStatsResponse {

    @Parcel
    public static class UserActionStat {
        @SerializedName("img_filename")
        public String imgFilename;
        public String title;
        public String png_icon_name;
        public String png_stats_icon_path;
        @SerializedName("img_path")
        public String imgPath;
        @SerializedName("total_action")
        public int totalAction;
        public String png_stats_icon_name;
        @SerializedName("icon_path")
        public String iconPath;
        @SerializedName("icon_filename")
        public String iconFilename;
        public List<Task> tasks;
        @SerializedName("category_id")
        public int categoryId;
        public String group;
        public String png_icon_path;
    }

    @SerializedName("user-action-stats")
    public List<UserActionStat> userActionStats;
}
