package com.belredex.allysian.data.entities;

/**
 * Request body that renames a chat room.
 */
public class Title {
    public String title;

    public Title(String title) {
        this.title = title;
    }
}
