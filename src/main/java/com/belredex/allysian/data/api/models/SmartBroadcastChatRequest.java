package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * A group or broadcast chat whose members are the users carrying the given tags.
 */
public class SmartBroadcastChatRequest {
    public List<Integer> tag_ids;
    public String tag_operator;
    public String group_name;
    public String group_type;

    public SmartBroadcastChatRequest(List<Integer> tag_ids, String tag_operator, String group_name, String group_type) {
        this.tag_ids = tag_ids;
        this.tag_operator = tag_operator;
        this.group_name = group_name;
        this.group_type = group_type;
    }
}
