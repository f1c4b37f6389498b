/*
 * Passes each training request straight to ServerAPI and returns its Observable unchanged. No
 * caching, mapping or error handling is added here, so errors reach the subscriber as the API
 * emits them. The ServerAPI given to the constructor is the only state, and every method shares
 * it.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.GetVimeoVideoConfigResponse;
import com.belredex.allysian.data.api.models.PostMyCommentRequest;
import com.belredex.allysian.data.api.models.TrainingResponse;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.ui.common.comment.PostCommentPresenter;

import java.util.List;

import rx.Observable;

public class TrainingDataRepository implements TrainingRepository {

    private ServerAPI serverAPI;

    public TrainingDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<List<TierPost>> callTrainingTier(String userId, String tierId) {
        // Both ids are forwarded as strings in the order given, userId first.
        return serverAPI.callTrainingTier(userId,tierId);
    }

    @Override
    public Observable<TrainingResponse> callTrainings() {
        return serverAPI.callTrainings();
    }

    @Override
    public Observable<TComment> getTrainingComment(String userId, String trainingId, String postId) {
        return serverAPI.getTrainingComment(userId,trainingId,postId);
    }

    @Override
    public Observable<List<TraningPostDetail>> getTrainingPostDetail(String userId, String trainingPostId,String userIdMembership) {
        // userIdMembership is forwarded as a separate third argument, next to userId.
        return serverAPI.getTrainingPostDetail(userId,trainingPostId,userIdMembership);
    }

    @Override
    public Observable<PostCommentPresenter.MyComment> postMyTrainingComment(String trainingPostId, String userId, String postId, PostMyCommentRequest request) {
        // Arguments are forwarded in the order received, trainingPostId first, and the result type
        // is the MyComment class nested in PostCommentPresenter.
        return serverAPI.postMyTrainingComment(trainingPostId,userId,postId,request);
    }

    @Override
    public Observable<List<TierPost>> getTaintingPosts(String userId, String tierId) {
        return serverAPI.getTaintingPosts(userId,tierId);
    }

    @Override
    public Observable<GetVimeoVideoConfigResponse> getVimeoVideoConfig(String videoId) {
        // Delegates to ServerAPI.getVimeoVideo, whose name differs from this method's; the videoId
        // is passed through unchanged.
        return serverAPI.getVimeoVideo(videoId);
    }


}
