/*
 * Paged chat room list whose next link is parsed for its before_time query value.
 */
package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.ChatRoomItem;

import java.util.List;

public class GetChatRoomsResponse {
    private String beforeTime = null;


    public int count;
    public String user_id;
    public String next;
    public List<ChatRoomItem> rooms;

    /**
     * Returns "" when there is no next link, and otherwise parses once and caches the result. For
     * a next whose query is ?limit=20&before_time=1500, the text from "?" splits on & into
     * ?limit=20 and before_time=1500, and the second pair gives 1500. If no pair matches, null is
     * returned and parsing repeats on the next call. next must contain a "?".
     */
    public String getBeforeTime() {
        if (next == null)
            return "";

        if (beforeTime == null) {
            String query = next.substring(next.indexOf("?"));
            String[] list = query.split("&");
            for (String kv : list) {
                if (kv.contains("before_time=")) {
                    String[] keyValue = kv.split("=");
                    beforeTime = keyValue[1];
                    break;
                }
            }
        }

        return beforeTime;
    }
}
