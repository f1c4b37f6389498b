package com.belredex.allysian.live_stream.model;

/**
 * One live-chat message (realtime database record); paidChatInfo is set for paid messages.
 */
public class SendMessageBean {
    private String userID;
    private String name;
    private String imgUrl;
    private String msg;
    private long timeStamp;
    private boolean adminStarted;
    private PaidChatInfo paidChatInfo;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isAdminStarted() {
        return adminStarted;
    }

    public void setAdminStarted(boolean adminStarted) {
        this.adminStarted = adminStarted;
    }

    public PaidChatInfo getPaidChatInfo() {
        return paidChatInfo;
    }

    public void setPaidChatInfo(PaidChatInfo paidChatInfo) {
        this.paidChatInfo = paidChatInfo;
    }
}
