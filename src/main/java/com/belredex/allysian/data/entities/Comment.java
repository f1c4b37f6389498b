package com.belredex.allysian.data.entities;

import java.util.List;

/**
 * A comment on a user activity; users holds its author at index 0.
 */
public class Comment {
    public int id;
    public int comment_id;
    public String activity_id;
    public String text;
    public String timestamp;
    public String count;
    public boolean bad_flagged_by_me;
    public List<UserEntity> users;
}
