package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AdminRoleResponse;
import com.belredex.allysian.domain.model.UserSecurityEnvResponse;
import com.belredex.allysian.domain.repository.user.UserSecurityRepository;

import rx.Observable;

/**
 * Admin rights, account deactivation/deletion and content deletion over ServerAPI; calls pass
 * straight through.
 */
public class UserSecurityDataRepository implements UserSecurityRepository {

    private ServerAPI serverAPI;

    public UserSecurityDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<UserSecurityEnvResponse> getUserEnv(String userEnvId) {
        return serverAPI.getUserEnv(userEnvId);
    }

    @Override
    public Observable<AdminRoleResponse> getAdminRole(String userId, String userEnvId) {
        return serverAPI.getAdminRole(userId, userEnvId);
    }

    @Override
    public Observable<Void> giveAdminAccessToPlanet(String planetId, String userId) {
        return serverAPI.giveAdminAccessToPlanet(planetId, userId);
    }

    @Override
    public Observable<Void> revokeAdminAccessToPlanet(String planetId, String userId) {
        return serverAPI.revokeAdminAccessToPlanet(planetId, userId);
    }

    @Override
    public Observable<Void> giveAdminAccessToWorld(String worldId, String userId) {
        return serverAPI.giveAdminAccessToWorld(worldId, userId);
    }

    @Override
    public Observable<Void> revokeAdminAccessToWorld(String worldId, String userId) {
        return serverAPI.revokeAdminAccessToWorld(worldId, userId);
    }

    @Override
    public Observable<Void> deactivateUser(String userId) {
        return serverAPI.deactivateUser(userId);
    }

    @Override
    public Observable<Void> deleteUser(String userId) {
        return serverAPI.deleteUser(userId);
    }

    @Override
    public Observable<Void> deleteActivity(String userId, String activityId) {
        return serverAPI.deleteActivity(userId, activityId);
    }
}
