/*
 * Holds one priced option as read from JSON. Gson fills the six annotated fields by their key
 * names, while expiredTime and message carry no JSON mapping and are set only in code. Gson writes
 * fields directly rather than through setters, so after parsing expiredTime stays 0 until
 * setTimeLimit is called explicitly.
 */
package com.belredex.allysian.ui.inapp_purchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceTextTimeColorModel {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("text_limit")
    @Expose
    private Integer textLimit;
    @SerializedName("time_limit")
    @Expose
    private Integer timeLimit;
    @SerializedName("color_f")
    @Expose
    private String colorF;
    @SerializedName("color_s")
    @Expose
    private String colorS;

    private long expiredTime;
    private String message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getTextLimit() {
        return textLimit;
    }

    public void setTextLimit(Integer textLimit) {
        this.textLimit = textLimit;
    }

    public Integer getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(Integer timeLimit) {
        this.timeLimit = timeLimit;
        // Expiry is the current clock plus timeLimit, added as milliseconds: a limit of 60000 set
        // at time T gives T + 60000. A null argument throws NullPointerException on unboxing.
        this.expiredTime = System.currentTimeMillis() + timeLimit;
    }

    public String getColorF() {
        return colorF;
    }

    public void setColorF(String colorF) {
        this.colorF = colorF;
    }

    public String getColorS() {
        return colorS;
    }

    public void setColorS(String colorS) {
        this.colorS = colorS;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
