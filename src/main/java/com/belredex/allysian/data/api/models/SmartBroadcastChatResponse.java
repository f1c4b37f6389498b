package com.belredex.allysian.data.api.models;

public class SmartBroadcastChatResponse {
    private String status;
    private Group response;

    public String getStatus() {
        return status;
    }

    public Group getResponse() {
        return response;
    }

    /**
     * The chat-service group that was created.
     */
    public static class Group {
        private Integer group_id;
        private String group_name;

        public Integer getGroupId() {
            return group_id;
        }

        public String getGroupName() {
            return group_name;
        }
    }
}
