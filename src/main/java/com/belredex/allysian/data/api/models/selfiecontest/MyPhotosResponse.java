package com.belredex.allysian.data.api.models.selfiecontest;

import java.util.List;

/**
 * One page of contest photos (most recent, winners or the user's own).
 */
public class MyPhotosResponse {
    public int count;
    public String next;
    public String previous;
    public List<SelfieContestPhoto> results;
}
