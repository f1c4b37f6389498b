package com.belredex.allysian.domain.repository.user;

import com.belredex.allysian.data.api.models.ActivityCommentsResponse;
import com.belredex.allysian.data.api.models.ActivityLikersResponse;
import com.belredex.allysian.data.api.models.LikeActivityRequest;
import com.belredex.allysian.data.api.models.PostCommentRequest;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Comment;

import rx.Observable;

public interface UserActivitiesRepository {

    Observable<ActivityItem> getActivityDetails(String userId, String activityId);

    Observable<ActivityLikersResponse> getActivityLikers(String userId, String activityId);

    Observable<ActivityItem> likeActivity(String userId, String activityId, LikeActivityRequest request);

    Observable<ActivityCommentsResponse> getActivityComments(String userId, String activityId);

    Observable<Comment> postCommentActivity(String userId, String activityId, PostCommentRequest request);

    Observable<Void> reportActivity(String userId, String activityId);

    Observable<Void> reportActivity(String userId, String activityId, int reportType);

    Observable<Void> deleteActivity(String userId, String activityId);
}
