/*
 * Keeps one process-wide map from contest id to ViralityContestItem, created once in a static
 * initializer and reached through getsInstance. addViralityContests fills or refreshes that map
 * from a server response, and the getters hand out items, or the map itself, to callers that
 * register listeners and push updates into them. releaseData empties the map.
 */
package com.belredex.allysian.ui.home.contests.appsharing.manager;

import com.belredex.allysian.data.api.models.viralitycontest.CurrentViralityContestResponse;
import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;

import java.util.HashMap;

public class ViralityContestManager {
    private static ViralityContestManager sInstance;
    private static HashMap<Integer, ViralityContestItem> viralityContests;

    static {
        if (sInstance == null) {
            sInstance = new ViralityContestManager();
            viralityContests = new HashMap<>();
        }
    }

    private ViralityContestManager() {
    }

    public static ViralityContestManager getsInstance() {
        return sInstance;
    }

    /**
     * Only contests that are both active and published are added or refreshed. A known id keeps
     * its existing item, so its leaderboard rows and listeners survive, and only the contest
     * object and countdown are replaced. Contests missing from the response are not removed.
     */
    public synchronized void addViralityContests(CurrentViralityContestResponse response) {
        for (ViralityContest viralityContest : response.results) {
            if (viralityContest.active && viralityContest.is_published) {
                if (!sInstance.viralityContests.containsKey(viralityContest.id)) {
                    ViralityContestItem viralityContestItem = new ViralityContestItem();
                    viralityContestItem.viralityContest = viralityContest;
                    viralityContestItem.setupRemainingTime(viralityContest.remaining_time);
                    sInstance.viralityContests.put(viralityContest.id, viralityContestItem);
                } else {
                    ViralityContestItem viralityContestItem = viralityContests.get(viralityContest.id);
                    viralityContestItem.viralityContest = viralityContest;
                    viralityContestItem.setupRemainingTime(viralityContest.remaining_time);
                }
            }
        }
    }

    public ViralityContestItem getViralityContestItem(int contestId) {
        return viralityContests.get(contestId);
    }

    public HashMap<Integer, ViralityContestItem> getViralityContests() {
        // Returns the shared map itself, so callers see later additions and clears.
        return viralityContests != null ? viralityContests : null;
    }

    public synchronized void releaseData() {
        if (viralityContests != null) {
            viralityContests.clear();
        }
    }
}
