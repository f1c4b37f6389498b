package com.belredex.allysian.data.api.models.selfiecontest;

import org.parceler.Parcel;

@Parcel
public class VotingContest {
    public String id;
    public String title;
    public String bg_color;
    public String winner_bar_title;
    public String winner_bar_color;
    public boolean is_closed;
    public boolean show_countdown;
    public SelfieContestPhoto current_leader;
    public SelfieContestPhoto most_recent;
    public SelfieContestPhoto last_winner;
}
