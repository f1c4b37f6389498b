package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.badge.RedeemResponse;
import com.belredex.allysian.domain.model.BadgeDashboard;
import com.belredex.allysian.domain.model.BadgeHome;
import com.belredex.allysian.domain.model.BadgeSection;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.ui.home.contests.badges.Badge;

import java.util.List;

import rx.Observable;

public interface BadgesRepository {

    Observable<RedeemResponse> redeemBadge(String badgeId);

    Observable<Badge> getBadgeId(String id);

    Observable<List<WinBadge>> getBadgesListToShow(List<String> badgeContext);

    Observable<Void> saveBadgeToShow(WinBadge badgeEntity);

    Observable<BadgeSection> getBadgeSection(String badgeSectionId, String badgeTypeId, String authKey);

    Observable<BadgeHome> getBadgeHomeLayout(String authKey);

    Observable<BadgeDashboard> getBadgeDashboard(String authKey);

    Observable<Void> trackLogin();
}
