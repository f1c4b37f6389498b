package com.belredex.allysian.domain.repository.user;

import com.belredex.allysian.data.api.models.ActionStatsResponse;
import com.belredex.allysian.data.api.models.AvatarHighlightReponse;
import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.StreakProfileResponse;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;
import com.belredex.allysian.data.entities.UserEntity;

import rx.Observable;

public interface UserProfileRepository {

    Observable<UserEntity> getUserProfile(String userId);

    Observable<VirtualOfficeResponse> getVirtualOffice(String userId);

    Observable<StreakProfileResponse> getStreakProfile(String userId);

    Observable<ActionStatsResponse> getActionStats(String userId);

    Observable<GetProfileTagListResponse> getTagsWithMe(String myUserId, String userId);

    Observable<GetProfileTagListResponse> getTagsNotMe(String myUserId, String userId);

    Observable<AvatarHighlightReponse> reportUserImageUpload(String myUserId, String userId);

    Observable<Void> callModuleStreak(String userId);
}
