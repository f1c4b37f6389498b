package com.belredex.allysian.live_stream.model;

/**
 * A viewer blocked by another in the live chat (realtime database record).
 */
public class BlockUserBean {
    private String blockBy;
    private String blockTo;
    private long timeStamp;

    public String getBlockBy() {
        return blockBy;
    }

    public void setBlockBy(String blockBy) {
        this.blockBy = blockBy;
    }

    public String getBlockTo() {
        return blockTo;
    }

    public void setBlockTo(String blockTo) {
        this.blockTo = blockTo;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
