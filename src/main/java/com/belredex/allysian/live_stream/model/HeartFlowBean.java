package com.belredex.allysian.live_stream.model;

/**
 * Live heart counter kept in the realtime database.
 */
public class HeartFlowBean {
    private int flowCount;

    public int getFlowCount() {
        return flowCount;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }
}
