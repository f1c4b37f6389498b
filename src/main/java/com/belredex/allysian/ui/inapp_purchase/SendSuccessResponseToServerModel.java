package com.belredex.allysian.ui.inapp_purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The outcome of a super chat purchase, reported to the backend (and echoed back by it).
 */
public class SendSuccessResponseToServerModel {
    @SerializedName("livestream")
    @Expose
    private int livestream;
    @SerializedName("user")
    @Expose
    private String user;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("package")
    @Expose
    private double packageId;

    public void setLivestream(int livestream) {
        this.livestream = livestream;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPackage(double packageId) {
        this.packageId = packageId;
    }
}
