package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * New tag filter of a dynamic (tag-based) room.
 */
public class EditChatRoomRequest {
    public List<String> tags;
    public String tag_operator;

    public EditChatRoomRequest(List<String> tags, String tag_operator) {
        this.tags = tags;
        this.tag_operator = tag_operator;
    }
}
