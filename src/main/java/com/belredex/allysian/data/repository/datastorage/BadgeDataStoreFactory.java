package com.belredex.allysian.data.repository.datastorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity;
import com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity;
import com.belredex.allysian.data.api.models.badge.GetBadgeIdResponse;
import com.belredex.allysian.data.api.models.badge.RedeemResponse;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Gives the two badge stores: the cloud one (ServerAPI) and the disk one, which keeps won badges
 * until they are shown.
 */
public class BadgeDataStoreFactory {

    private final Context context;

    public BadgeDataStoreFactory(Context context) {
        this.context = context;
    }

    public CloudDataStore createCloudDataStore() {
        return new CloudDataStore();
    }

    public DiskDataStore createDiskDataStore() {
        return new DiskDataStore(context);
    }

    public static class CloudDataStore {

        public Observable<RedeemResponse> redeemBadge(String badgeId) {
            return Dependencies.getServerAPI().redeemBadge(badgeId);
        }

        public Observable<GetBadgeIdResponse> getBadgeId(String id) {
            return Dependencies.getServerAPI().getBadgeId(id);
        }

        public Observable<BadgeCategoryEntity> badgeSection(String badgeSectionId, String badgeTypeId, String authKey) {
            return Dependencies.getServerAPI().getBadgeSection(badgeSectionId, badgeTypeId, authKey);
        }

        public Observable<List<BadgeCategoryEntity>> badgeHomeList(String authKey) {
            return Dependencies.getServerAPI().getBadgeHomeList(authKey);
        }

        public Observable<BadgeDashboardEntity> badgeDashboard(String authKey) {
            return Dependencies.getServerAPI().getBadgeDashboard(authKey);
        }

        public Observable<Void> trackLogin() {
            return Dependencies.getServerAPI().trackLogin();
        }
    }

    /**
     * Won badges kept as JSON in a private preferences file. Reading the badges of some contexts
     * removes them, so each is shown once.
     */
    public static class DiskDataStore {

        private static final String KEY = "badges_to_show";
        private final SharedPreferences preferences;
        private final Gson gson = new Gson();

        DiskDataStore(Context context) {
            this.preferences = context.getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE);
        }

        public Observable<List<WinBadge>> badgeEntityListToShow(List<String> badgeContext) {
            return Observable.fromCallable(() -> {
                synchronized (DiskDataStore.class) {
                    List<WinBadge> toShow = new ArrayList<>();
                    List<WinBadge> kept = new ArrayList<>();
                    for (WinBadge badge : read()) {
                        (badgeContext.contains(badge.type) ? toShow : kept).add(badge);
                    }
                    write(kept);
                    return toShow;
                }
            });
        }

        public Observable<Void> saveBadgeIdToShow(WinBadge badge) {
            return Observable.fromCallable(() -> {
                synchronized (DiskDataStore.class) {
                    List<WinBadge> badges = read();
                    badges.add(badge);
                    write(badges);
                    return null;
                }
            });
        }

        private List<WinBadge> read() {
            List<WinBadge> badges = gson.fromJson(preferences.getString(KEY, null),
                    new TypeToken<List<WinBadge>>() { }.getType());
            return badges != null ? badges : new ArrayList<>();
        }

        private void write(List<WinBadge> badges) {
            preferences.edit().putString(KEY, gson.toJson(badges)).apply();
        }
    }
}
