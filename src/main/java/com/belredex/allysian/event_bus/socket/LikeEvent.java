/*
 * Holds a socket like payload with its nested Data record. It checks whether the user stored on
 * the device performed the like, and whether the like targets a given activity.
 */
package com.belredex.allysian.event_bus.socket;

import android.text.TextUtils;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;

public class LikeEvent {

    public String user_id;
    public Data data;
    private UserEntity action_creator;

    public boolean isMyEvent(){
        UserDBEntity user = UserDBEntity.get();
        return action_creator!=null && user!=null && user.user_id.equals(action_creator.user_id);
    }

    /**
     * A null or empty activity_id in the payload never matches, even when activityId is empty too;
     * a missing data object also gives false.
     */
    public boolean isLikActivity(String activityId){
        return data!=null && !TextUtils.isEmpty(data.activity_id) && data.activity_id.equals(activityId);
    }

    /**
     * Inner payload fields; count and timestamp are kept as raw strings, and only activity_id is
     * read in the code shown.
     */
    public static class Data{
        public String user_id;
        public int id;
        public int t;
        public String timestamp;
        public String count;
        public String activity_id;
        public int like;
    }

}
