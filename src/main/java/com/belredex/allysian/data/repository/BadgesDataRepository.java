/*
 * Implements the badge repository by routing each request to a store from BadgeDataStoreFactory.
 * Redeeming, lookups, layout data and login tracking go to the cloud store, while the badges
 * waiting to be shown are read and saved through the disk store. Cloud responses for a section,
 * the home layout and the dashboard pass through one BadgeDataMapper to become domain models
 * before reaching subscribers. Nothing is cached here, and each method asks the factory for a
 * store at the moment it is called.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.models.badge.RedeemResponse;
import com.belredex.allysian.data.entities.mapper.BadgeDataMapper;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.model.BadgeDashboard;
import com.belredex.allysian.domain.model.BadgeHome;
import com.belredex.allysian.domain.model.BadgeSection;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.ui.home.contests.badges.Badge;

import java.util.List;

import rx.Observable;

public class BadgesDataRepository implements BadgesRepository {

    private BadgeDataStoreFactory badgeDataStoreFactory;
    private BadgeDataMapper badgeDataMapper;

    public BadgesDataRepository(BadgeDataStoreFactory badgeDataStoreFactory) {
        this.badgeDataStoreFactory = badgeDataStoreFactory;
        // The mapper is created here rather than injected, and this one instance serves all three
        // mapping calls.
        this.badgeDataMapper = new BadgeDataMapper();
    }

    @Override
    public Observable<RedeemResponse> redeemBadge(String badgeId) {
        return this.badgeDataStoreFactory.createCloudDataStore().redeemBadge(badgeId);
    }

    @Override
    public Observable<Badge> getBadgeId(String id) {
        // Turns each emitted response into a UI Badge built from its badgeEntity field.
        return this.badgeDataStoreFactory.createCloudDataStore().getBadgeId(id).map(badge -> new Badge(badge.badgeEntity));
    }

    @Override
    public Observable<List<WinBadge>> getBadgesListToShow(List<String> badgeContext) {
        // Reads from local storage rather than the server, and passes badgeContext straight to the
        // disk store.
        return this.badgeDataStoreFactory.createDiskDataStore().badgeEntityListToShow(badgeContext);
    }

    @Override
    public Observable<Void> saveBadgeToShow(WinBadge badgeEntity) {
        return this.badgeDataStoreFactory.createDiskDataStore().saveBadgeIdToShow(badgeEntity);
    }

    @Override
    public Observable<BadgeSection> getBadgeSection(String badgeSectionId, String badgeTypeId, String authKey) {
        // The ids and authKey go to the cloud call unchanged, and the mapping runs on each emitted
        // item on whatever thread the source emits on.
        return this.badgeDataStoreFactory.createCloudDataStore().badgeSection(badgeSectionId, badgeTypeId, authKey).map(badgeSectionEntity -> this.badgeDataMapper.transform(badgeSectionEntity));
    }

    @Override
    public Observable<BadgeHome> getBadgeHomeLayout(String authKey) {
        return this.badgeDataStoreFactory.createCloudDataStore().badgeHomeList(authKey).map(badgeHome -> this.badgeDataMapper.transform(badgeHome));
    }

    @Override
    public Observable<BadgeDashboard> getBadgeDashboard(String authKey) {
        return this.badgeDataStoreFactory.createCloudDataStore().badgeDashboard(authKey).map(badgeDashboard -> this.badgeDataMapper.transform(badgeDashboard));
    }

    @Override
    public Observable<Void> trackLogin() {
        return this.badgeDataStoreFactory.createCloudDataStore().trackLogin();
    }
}
