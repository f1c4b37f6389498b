package com.belredex.allysian.data.api.models.challenges;

import java.util.List;

/**
 * The challenge category (contest) shown on the home screen, with its challenges.
 */
public class ChallengeCategory {
    public int id;
    public String title;
    public List<ChallengeCompletion> challenges;
}
