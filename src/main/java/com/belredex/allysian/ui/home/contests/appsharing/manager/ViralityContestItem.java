/*
 * Holds one contest's state on the client: the contest, the signed-in user read from the user
 * store, a countdown value, the leaderboard rows and the current user's own counts, and a list of
 * listeners. updateDataLeaderBoards loads or appends leaderboard rows from server responses, and
 * updateUserList then merges single live updates into those rows, keeping them sorted by
 * ShareCountComparator. The notify methods pass positions or a close signal on to every registered
 * listener. updateUserList returns -1 until a leaderboard response has been loaded.
 */
package com.belredex.allysian.ui.home.contests.appsharing.manager;

import android.text.TextUtils;

import com.belredex.allysian.data.api.models.viralitycontest.AppSharingLeaderBoardResponse;
import com.belredex.allysian.data.api.models.viralitycontest.LeaderBoardUser;
import com.belredex.allysian.data.api.models.viralitycontest.UserSharing;
import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.event_bus.appsharingcontest.AppSharingContestEvent;
import com.belredex.allysian.event_bus.appsharingcontest.CloseAppSharingContestEvent;
import com.belredex.allysian.ui.home.contests.appsharing.ShareCountComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViralityContestItem {
    public ViralityContest viralityContest;
    public UserDBEntity user;
    public List<LeaderBoardUser> leaderBoardUserList = new ArrayList<>();
    public AppSharingLeaderBoardResponse leaderBoardResponse;
    /**
     * Counts for the signed-in user, taken from the response's current_user and then overwritten
     * by updateUserList when a live update is about that user.
     */
    private UserSharing currentUser;
    /**
     * Listeners are kept in registration order and called in that order by the notify methods;
     * duplicates are allowed.
     */
    private List<AppSharingListener> listeners;
    public long remaining_time;
    public int pageIndex;
    private boolean is_winner;

    public ViralityContestItem() {
        user = UserDBEntity.get();
        listeners = new ArrayList<>();
    }

    public void setupRemainingTime(float remaining_time) {
        // Drops the fraction before multiplying, so 12.7 becomes 12 and then 12000.
        this.remaining_time = Float.valueOf(remaining_time).longValue() * 1000;
    }

    public void updateRemainingTime(long newVal) {
        remaining_time = newVal;
    }

    /**
     * With isReloadData the existing rows are cleared, so the new results replace them; without it
     * they are appended after the rows already held. The response and current user are replaced
     * either way.
     */
    public synchronized void updateDataLeaderBoards(AppSharingLeaderBoardResponse response, boolean isReloadData) {
        if (isReloadData) {
            leaderBoardResponse = null;
            currentUser = null;
            leaderBoardUserList.clear();
        }
        leaderBoardResponse = response;
        currentUser = response.current_user;
        if (response.results != null) {
            addLeaderBoards(response.results);
        }
    }

    /**
     * The first batch adopts the incoming list object as the row list; later batches are appended
     * to it.
     */
    private void addLeaderBoards(List<LeaderBoardUser> leaderBoardUserList) {
        if (this.leaderBoardUserList.size() == 0) {
            this.leaderBoardUserList = leaderBoardUserList;
        } else {
            this.leaderBoardUserList.addAll(leaderBoardUserList);
        }
    }

    /**
     * Merges one live update into the leaderboard. Returns the row's position before re-sorting if
     * the row was already present, or -1 if no response is loaded, the update carries no row, or
     * the row was new.
     */
    public int updateUserList(AppSharingContestEvent appSharingContestEvent, String share_type) {
        if (leaderBoardResponse == null) {
            return -1;
        }
        LeaderBoardUser receivedItem = appSharingContestEvent.user_sharing;
        // An update about the signed-in user (matched by user_id) also refreshes currentUser,
        // creating it when none was loaded; row_number comes from the event rather than from the
        // row.
        if (user != null && receivedItem != null && receivedItem.user != null && user.user_id.equals(receivedItem.user.user_id)) {
            if (currentUser != null) {
                //update actual
                currentUser.share_number = receivedItem.share_number;
                currentUser.signup = receivedItem.signup;
                currentUser.download = receivedItem.download;
                currentUser.row_number = appSharingContestEvent.row_number;
            } else {
                //create new instance
                currentUser = new UserSharing();
                currentUser.download = receivedItem.download;
                currentUser.row_number = appSharingContestEvent.row_number;
                currentUser.share_number = receivedItem.share_number;
                currentUser.signup = receivedItem.signup;
            }
        }
        if (receivedItem == null) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < leaderBoardUserList.size(); i++) {
            LeaderBoardUser item = leaderBoardUserList.get(i);
            if (item.id == receivedItem.id) {
                index = i;
                // Only the counter named by share_type is copied, compared case-insensitively; an
                // empty share_type still re-sorts the row without changing it.
                if (!TextUtils.isEmpty(share_type)) {
                    if ("SHARE".toLowerCase().equals(share_type.toLowerCase())) {
                        item.share_number = receivedItem.share_number;
                    } else if ("SIGNUP".toLowerCase().equals(share_type.toLowerCase())) {
                        item.signup = receivedItem.signup;
                    } else if ("DOWNLOAD".toLowerCase().equals(share_type.toLowerCase())) {
                        item.download = receivedItem.download;
                    }
                }
                break;
            }
        }
        if (index != -1) {
            //re-oder on the list
            Collections.sort(leaderBoardUserList, new ShareCountComparator(share_type));
        } else {
            // A non-empty list that is shorter than the total count and whose size is a multiple
            // of 10 only lets the new row replace the last row. For example, with count 25 and 20
            // rows held, a row with more shares swaps out the last row. With 25 of 25 held, the
            // row is appended and count becomes 26.
            if (leaderBoardUserList.size() != 0
                    && leaderBoardUserList.size() != leaderBoardResponse.count
                    && leaderBoardUserList.size() % 10 == 0) {
                //compare with smallest value if value >, replace in and sort the list
                if (receivedItem.share_number > leaderBoardUserList.get(leaderBoardUserList.size() - 1).share_number) {
                    leaderBoardUserList.remove(leaderBoardUserList.size() - 1);
                    leaderBoardUserList.add(receivedItem);
                }
            } else {
                //add the new item to list & increase size
                leaderBoardUserList.add(receivedItem);
                leaderBoardResponse.count += 1;
            }
            //re-oder on the list
            Collections.sort(leaderBoardUserList, new ShareCountComparator(share_type));
        }
        return index;
    }

    public void updateLeaderBoard(int position) {
        for (AppSharingListener listener : listeners) {
            listener.updateLeader(position);
        }
    }

    /**
     * Returns 1 and zeroes the countdown when the event's contest has this item's id, taking the
     * event's contest object as the new contest; otherwise returns -1 and changes nothing.
     */
    public int updateViralityContest(CloseAppSharingContestEvent event) {
        //handle close contest here
        if (event.contest.id == viralityContest.id) {
            //Update this contest
            //update data, remaining_time == 0
            remaining_time = 0;
            viralityContest = event.contest;
            return 1;
        } else
            return -1;
    }

    public void updateUI(int position) {
        for(AppSharingListener listener : listeners) {
            listener.updateUI(position);
        }
    }

    public void closeContest() {
        for (AppSharingListener listener : listeners) {
            listener.closeContest();
        }
    }

    public void register(AppSharingListener listener) {
        this.listeners.add(listener);
    }

    public void unRegister(AppSharingListener listener){
        // List.remove drops only the first match, so a listener registered twice keeps one
        // registration.
        if (listeners.contains(listener))
            listeners.remove(listener);
    }

    /**
     * Sets is_winner when any row belongs to the signed-in user and has is_winner set. It does
     * nothing when no current-user counts are loaded, and it never sets the flag back to false.
     */
    public void updateIsWinnerForCurrentUser() {
        if (currentUser == null) return;
        if (leaderBoardUserList != null && leaderBoardUserList.size() > 0) {
            for (LeaderBoardUser user : leaderBoardUserList) {
                if (user != null && user.user != null && this.user != null &&
                        user.user.user_id.equals(this.user.user_id) && user.is_winner) {
                    this.is_winner = true;
                    break;
                }
            }
        }
    }
}
