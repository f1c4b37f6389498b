package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.GetVimeoVideoConfigResponse;
import com.belredex.allysian.data.api.models.PostMyCommentRequest;
import com.belredex.allysian.data.api.models.TrainingResponse;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.ui.common.comment.PostCommentPresenter;

import java.util.List;

import rx.Observable;

public interface TrainingRepository {

    Observable<List<TierPost>> callTrainingTier(String userId, String tierId);

    Observable<TrainingResponse> callTrainings();

    Observable<TComment> getTrainingComment(String userId, String trainingId, String postId);

    Observable<List<TraningPostDetail>> getTrainingPostDetail(String userId, String trainingPostId, String userIdMembership);

    Observable<PostCommentPresenter.MyComment> postMyTrainingComment(String trainingPostId, String userId, String postId, PostMyCommentRequest request);

    Observable<List<TierPost>> getTaintingPosts(String userId, String tierId);

    Observable<GetVimeoVideoConfigResponse> getVimeoVideoConfig(String videoId);
}
