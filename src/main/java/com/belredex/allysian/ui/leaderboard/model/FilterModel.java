package com.belredex.allysian.ui.leaderboard.model;

/**
 * One leaderboard scope filter: the global one, or the experience with its tag.
 */
public class FilterModel {
    public boolean global;
    public boolean selected;
    public long tagId;
    public String name;
}
