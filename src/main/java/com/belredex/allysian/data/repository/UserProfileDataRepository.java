package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ActionStatsResponse;
import com.belredex.allysian.data.api.models.AvatarHighlightReponse;
import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.StreakProfileResponse;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;

import rx.Observable;

/**
 * A user's profile, stats and tags over ServerAPI; calls pass straight through.
 */
public class UserProfileDataRepository implements UserProfileRepository {

    private ServerAPI serverAPI;

    public UserProfileDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<UserEntity> getUserProfile(String userId) {
        return serverAPI.getUserById(userId);
    }

    @Override
    public Observable<VirtualOfficeResponse> getVirtualOffice(String userId) {
        return serverAPI.getVirtualOffice(userId);
    }

    @Override
    public Observable<StreakProfileResponse> getStreakProfile(String userId) {
        return serverAPI.getStreakProfile(userId);
    }

    @Override
    public Observable<ActionStatsResponse> getActionStats(String userId) {
        return serverAPI.getActionStats(userId);
    }

    @Override
    public Observable<GetProfileTagListResponse> getTagsWithMe(String myUserId, String userId) {
        return serverAPI.getTagsWithMe(myUserId, userId);
    }

    @Override
    public Observable<GetProfileTagListResponse> getTagsNotMe(String myUserId, String userId) {
        return serverAPI.getTagsNotMe(myUserId, userId);
    }

    @Override
    public Observable<AvatarHighlightReponse> reportUserImageUpload(String myUserId, String userId) {
        return serverAPI.reportUserImageUpload(myUserId, userId);
    }

    @Override
    public Observable<Void> callModuleStreak(String userId) {
        return serverAPI.callModuleStreak(userId);
    }
}
