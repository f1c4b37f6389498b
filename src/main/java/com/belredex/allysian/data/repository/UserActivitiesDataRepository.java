package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ActivityCommentsResponse;
import com.belredex.allysian.data.api.models.ActivityLikersResponse;
import com.belredex.allysian.data.api.models.LikeActivityRequest;
import com.belredex.allysian.data.api.models.PostCommentRequest;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;

import rx.Observable;

/**
 * Activity cards (likes, comments, reports, deletion) over ServerAPI; calls pass straight through.
 */
public class UserActivitiesDataRepository implements UserActivitiesRepository {

    private ServerAPI serverAPI;

    public UserActivitiesDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<ActivityItem> getActivityDetails(String userId, String activityId) {
        return serverAPI.getActivityDetails(userId, activityId);
    }

    @Override
    public Observable<ActivityLikersResponse> getActivityLikers(String userId, String activityId) {
        return serverAPI.getActivityLikers(userId, activityId);
    }

    @Override
    public Observable<ActivityItem> likeActivity(String userId, String activityId, LikeActivityRequest request) {
        return serverAPI.likeActivity(userId, activityId, request);
    }

    @Override
    public Observable<ActivityCommentsResponse> getActivityComments(String userId, String activityId) {
        return serverAPI.getActivityComments(userId, activityId);
    }

    @Override
    public Observable<Comment> postCommentActivity(String userId, String activityId, PostCommentRequest request) {
        return serverAPI.postCommentActivity(userId, activityId, request);
    }

    /**
     * Reports without a reason (type 0).
     */
    @Override
    public Observable<Void> reportActivity(String userId, String activityId) {
        return reportActivity(userId, activityId, 0);
    }

    @Override
    public Observable<Void> reportActivity(String userId, String activityId, int reportType) {
        return serverAPI.reportActivity(userId, activityId, reportType);
    }

    @Override
    public Observable<Void> deleteActivity(String userId, String activityId) {
        return serverAPI.deleteActivity(userId, activityId);
    }
}
