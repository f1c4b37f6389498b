package com.belredex.allysian.live_stream.model;

/**
 * A paid ("super chat") message as stored in the realtime database. show_time is how many seconds
 * it stays pinned from start_time (milliseconds).
 */
public class PaidChatLiveStream {
    private Double amount;
    private String color_f;
    private String color_s;
    private String text;
    private String name;
    private String image;
    private String user_id;
    private long start_time;
    private Integer show_time;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getColor_f() {
        return color_f;
    }

    public void setColor_f(String color_f) {
        this.color_f = color_f;
    }

    public String getColor_s() {
        return color_s;
    }

    public void setColor_s(String color_s) {
        this.color_s = color_s;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public Integer getShow_time() {
        return show_time;
    }

    public void setShow_time(Integer show_time) {
        this.show_time = show_time;
    }
}
