package com.belredex.allysian.data.api.models.selfiecontest;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class VotingContest implements Serializable {
    public String id;
    public String title;
    public String bg_color;
    public String winner_bar_title;
    public String winner_bar_color;
    public boolean is_closed;
    public boolean show_countdown;
    public double remaining_time;
    public SelfieContestPhoto current_leader;
    public SelfieContestPhoto most_recent;
    public SelfieContestPhoto last_winner;
}
