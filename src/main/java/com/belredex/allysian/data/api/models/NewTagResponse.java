package com.belredex.allysian.data.api.models;

public class NewTagResponse {
    public EditTagNameResponse.Tag tag;
}
