package com.belredex.allysian.data.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A chat group; keyed by its client group id, while messages join on the numeric id.
 */
@Entity(tableName = "chat_group_table")
public class ChatGroup {
    @ColumnInfo(name = "id")
    private long id;
    @ColumnInfo(name = "name")
    private String name;
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "client_group_Id")
    private String clientGroupId;
    @ColumnInfo(name = "admin_id")
    private String adminKey;
    @ColumnInfo(name = "users_count")
    private int userCount;
    @ColumnInfo(name = "users_avatars")
    private String userAvatars;
    @ColumnInfo(name = "group_type")
    private String groupType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClientGroupId() {
        return clientGroupId;
    }

    public void setClientGroupId(@NonNull String clientGroupId) {
        this.clientGroupId = clientGroupId;
    }

    public String getAdminKey() {
        return adminKey;
    }

    public void setAdminKey(String adminKey) {
        this.adminKey = adminKey;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getUserAvatars() {
        return userAvatars;
    }

    public void setUserAvatars(String userAvatars) {
        this.userAvatars = userAvatars;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
