package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.Comment;

import java.util.List;

public class ActivityCommentsResponse {
    public List<Comment> comments;
}
