package com.belredex.allysian.domain.repository.user;

import com.belredex.allysian.data.api.models.AdminRoleResponse;
import com.belredex.allysian.domain.model.UserSecurityEnvResponse;

import rx.Observable;

public interface UserSecurityRepository {

    Observable<UserSecurityEnvResponse> getUserEnv(String userEnvId);

    Observable<AdminRoleResponse> getAdminRole(String userId, String userEnvId);

    Observable<Void> giveAdminAccessToPlanet(String planetId, String userId);

    Observable<Void> revokeAdminAccessToPlanet(String planetId, String userId);

    Observable<Void> giveAdminAccessToWorld(String worldId, String userId);

    Observable<Void> revokeAdminAccessToWorld(String worldId, String userId);

    Observable<Void> deactivateUser(String userId);

    Observable<Void> deleteUser(String userId);

    Observable<Void> deleteActivity(String userId, String activityId);
}
