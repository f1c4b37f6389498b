package com.belredex.allysian.ui.chat;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the users picked on the tag screen back to the screen that opened it (the list is too
 * large for an intent).
 */
public class UserChatResultList {

    private static final UserChatResultList INSTANCE = new UserChatResultList();

    private List<UserEntity> data = new ArrayList<>();

    public static UserChatResultList getInstance() {
        return INSTANCE;
    }

    public List<UserEntity> getData() {
        return data;
    }

    public void setData(List<UserEntity> data) {
        this.data = data != null ? data : new ArrayList<>();
    }
}
