package com.belredex.allysian.data.api.models.viralitycontest;

/**
 * An app-sharing contest. remaining_time counts down in seconds.
 */
public class ViralityContest {
    public int id;
    public String title;
    public String description;
    public boolean active;
    public boolean is_closed;
    public boolean is_published;
    public long remaining_time;
    public int days_to_display_winner;
    public String lifetime_end;
    public String type_of_action;
    public String main_contest_color;
    public String active_popup_message;
    public String shared_screen_message;
    public String contest_banner_name;
    public String contest_banner_path;
    public String share_banner_url;
    public String term_and_condition_url;
}
