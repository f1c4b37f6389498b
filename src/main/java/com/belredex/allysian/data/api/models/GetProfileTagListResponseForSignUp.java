package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.database.homedata.TagForSignUp;

import java.util.List;

/**
 * The tags offered during onboarding, grouped as TagForSignUp entries.
 */
public class GetProfileTagListResponseForSignUp {
    public List<TagForSignUp> results;
}
