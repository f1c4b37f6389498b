/*
 * Reports share events to the server by building a ShareContentModel and sending it through
 * ServerAPI.shareContentModel. The user is read once from UserDBEntity in the constructor and
 * reused for every report. Both methods fix the destination to "email"; they differ in share type
 * and in whether a post id is attached.
 */
package com.belredex.allysian.data.repository;

import android.support.annotation.Nullable;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ShareContentModel;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.domain.repository.IViralityStatsRepository;

import rx.Observable;

public class ViralityStatsRepository implements IViralityStatsRepository {

    private ServerAPI serverAPI;

    @Nullable
    private UserDBEntity user;

    public ViralityStatsRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
        // Read only here, so later reports keep this reference; when it is null, they carry an
        // empty user id.
        user = UserDBEntity.get();
    }

    @Override
    public Observable<Void> increaseShareCountStats(int shareNumber) {
        // Contact shares send no post id, and shareNumber is passed through as given.
        ShareContentModel shareContentModel = new ShareContentModel.ShareContentBuilder()
                .userId(user == null ? "" : user.user_id)
                .shareNumber(shareNumber)
                .shareType("contacts_share")
                .destination("email")
                .build();
        return serverAPI.shareContentModel(shareContentModel);
    }

    @Override
    public Observable<Void> increaseSharePostCount(int shareNumber, String postId) {
        // Post shares add the postId and use the post_share type; the model is built fresh on each
        // call.
        ShareContentModel shareContentModel = new ShareContentModel.ShareContentBuilder()
                .userId(user == null ? "" : user.user_id)
                .postId(postId)
                .shareNumber(shareNumber)
                .shareType("post_share")
                .destination("email")
                .build();
        return serverAPI.shareContentModel(shareContentModel);
    }
}
