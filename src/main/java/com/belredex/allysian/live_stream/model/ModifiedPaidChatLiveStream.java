package com.belredex.allysian.live_stream.model;

/**
 * A received paid message together with its database key and the time it stops being pinned.
 */
public class ModifiedPaidChatLiveStream extends PaidChatLiveStream {
    private String firebaseKey;
    private long expiredTime;

    public String getFirebaseKey() {
        return firebaseKey;
    }

    public void setFirebaseKey(String firebaseKey) {
        this.firebaseKey = firebaseKey;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    /**
     * The message expires showTime seconds after it started.
     */
    public void setExpiredTime(Integer showTime) {
        this.expiredTime = getStart_time() + (showTime == null ? 0 : showTime) * 1000L;
    }
}
