/*
 * Holds a socket comment payload and offers two filters: whether the user stored on the device
 * created the action, and whether the comment belongs to a given activity id.
 */
package com.belredex.allysian.event_bus.socket;

import android.text.TextUtils;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.entities.UserEntity;

public class CommentEvent {

    private UserEntity action_creator;

    public int id;
    public int t;
    public String message;
    public int count;
    public Comment data;

    /**
     * Returns false when either the action creator or the stored user is missing; otherwise
     * compares the user_id values.
     */
    public boolean isMyEvent(){
        UserDBEntity user = UserDBEntity.get();
        return action_creator!=null && user!=null && user.user_id.equals(action_creator.user_id);
    }

    public boolean isCommentActivity(String activityId){
        return data!=null && !TextUtils.isEmpty(data.activity_id) && data.activity_id.equals(activityId);
    }

}
