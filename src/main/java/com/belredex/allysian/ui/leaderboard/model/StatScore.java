package com.belredex.allysian.ui.leaderboard.model;

import java.io.Serializable;

/**
 * One statistic of a spotlight: its title and its value as text.
 */
public class StatScore implements Serializable {
    public String title;
    public String score;

    public StatScore(String title, String score) {
        this.title = title;
        this.score = score;
    }
}
