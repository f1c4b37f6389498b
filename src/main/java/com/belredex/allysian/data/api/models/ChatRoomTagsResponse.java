package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.database.homedata.Tags;

import java.util.List;

/**
 * The tag filter of a dynamic room and the user who owns it.
 */
public class ChatRoomTagsResponse {
    public List<Tags> tags;
    public String tag_operator;
    public String owner;
}
