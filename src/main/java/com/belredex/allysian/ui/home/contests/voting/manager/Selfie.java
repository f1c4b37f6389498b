/*
 * Keeps the client-side state of a voting selfie contest: four paged photo feeds (most recent,
 * leaderboard, the user's own photos, winners) merged page by page from server responses, each
 * split into a header photo plus the remaining list. Vote and delete events are matched by photo
 * id and applied to every cached feed, and the leaderboard is re-sorted with VoteComparator after
 * changes. One CountDownTimer runs a 60-second upload cooldown and another counts down to the
 * contest end, then calls endGame. The class also fans events out to registered UpdateListeners
 * and upload-status and game-over changes to ChangeStatusListeners.
 */
package com.belredex.allysian.ui.home.contests.voting.manager;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.belredex.allysian.data.api.models.selfiecontest.LeaderBoardResponse;
import com.belredex.allysian.data.api.models.selfiecontest.MyPhotosResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.home.contests.voting.leaderboard.VoteComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts both as the data store for the contest screens and, through SelfieAction, as the dispatcher
 * of listener callbacks.
 */
public class Selfie implements SelfieAction {
    /**
     * The cached server response for each feed; its results list accumulates every page merged so
     * far, and count tracks the server total adjusted by local adds and deletes.
     */
    public LeaderBoardResponse leaderBoards;
    public MyPhotosResponse myPhotos;
    public MyPhotosResponse winners;
    public MyPhotosResponse mostCurrents;

    public VotingContest votingContest;
    /**
     * Headers are element 0 of each feed's results, set by the filter methods; null once a cached
     * feed is empty.
     */
    public SelfieContestPhoto winnerHeader;
    public SelfieContestPhoto myPhotoHeader;
    public SelfieContestPhoto mostCurrentHeader;
    public SelfieContestPhoto leaderBoardHeader;
    /**
     * The pending uploaded photo: addPhoto and deletePhotoUpload remove it from the feeds when a
     * newer photo from the same user arrives.
     */
    public SelfieContestPhoto photo;
    /**
     * Milliseconds left in the contest, refreshed on each one-second tick of the contest timer and
     * set to 0 when it finishes.
     */
    public long remaining_time;
    public boolean isRequestMostCurrents = false;
    public boolean isRequestLeaderBoards = false;
    public boolean isRequestMyPhotos = false;
    public boolean isRequestWinners = false;
    /**
     * Cleared by countDowntPhoto and set back to true when its 60-second timer finishes.
     */
    public boolean canUploadPhoto = true;
    public boolean canVote = true;
    public boolean isFirstTime = true;
    public boolean isGameOver = false;
    public int mostCurrentPage;
    public int leaderBoardPage;
    public int myPhotosPage;
    public int winnersPage;

    /**
     * For feeds with more than one photo these become subList views of results starting at index
     * 1, so they must be rebuilt by the filter methods after every add or remove on results, since
     * a sublist's behaviour is undefined once its backing list changes structurally.
     */
    public List<SelfieContestPhoto> mostCurrentList = new ArrayList<>();
    public List<SelfieContestPhoto> leaderBoardList = new ArrayList<>();
    public List<SelfieContestPhoto> myPhotoList = new ArrayList<>();
    public List<SelfieContestPhoto> winnerList = new ArrayList<>();

    /**
     * observerList receives forwarded vote, photo and delete events; updateList receives
     * upload-status and game-over changes.
     */
    private List<UpdateListener> observerList = new ArrayList<>();
    private List<ChangeStatusListener> updateList = new ArrayList<>();
    private CountDownTimer countDownTimerPhoto;
    private CountDownTimer countDownTimerSelfie;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private long timeUploadPhoto;

    // most current

    public synchronized void setMostCurrent(MyPhotosResponse mostCurrent, boolean reload) {
        // A reload drops the cached response so the incoming page replaces everything instead of
        // being merged.
        if (reload) {
            mostCurrents = null;
        }
        // The incoming page replaces the cache when nothing is cached or the server total grew,
        // e.g. cached count 20 and new count 22 means photos arrived, so accumulated pages restart
        // from this response; otherwise paging links and count are copied and new items appended,
        // skipping ids already present.
        if (mostCurrents == null
                || mostCurrents.count < mostCurrent.count) {
            mostCurrents = mostCurrent;
        } else {
            mostCurrents.next = mostCurrent.next;
            mostCurrents.count = mostCurrent.count;
            mostCurrents.previous = mostCurrent.previous;
            // An empty or null cached list simply adopts the incoming list.
            if (mostCurrents.results != null
                    && mostCurrents.results.size() > 0) {
                if (mostCurrent.results != null) {
                    for (SelfieContestPhoto item : mostCurrent.results) {
                        if (!checkID(mostCurrents.results, item.id)) {
                            mostCurrents.results.add(item);
                        }
                    }
                }
            } else {
                mostCurrents.results = mostCurrent.results;
            }
        }
        // Rebuilds mostCurrentHeader and mostCurrentList from the merged results.
        filterMostRecent();
    }

    public synchronized void setWinner(MyPhotosResponse winner, boolean reload) {
        if (reload) {
            winners = null;
        }
        // Unlike the other feeds, a larger server count does not reset the winners cache; only a
        // reload or an empty cache does.
        if (winners == null) {
            winners = winner;
        } else {
            winners.next = winner.next;
            winners.count = winner.count;
            winners.previous = winner.previous;
            if (winners.results != null
                    && winners.results.size() > 0) {
                if (winner.results != null) {
                    for (SelfieContestPhoto item : winner.results) {
                        if (!checkID(winners.results, item.id)) {
                            winners.results.add(item);
                        }
                    }
                }
            } else {
                winners.results = winner.results;
            }
        }
        filterWinners();
    }

    // leaderboard
    public synchronized void setLeaderBoard(LeaderBoardResponse leaderBoard, boolean reload) {
        if (reload) {
            leaderBoards = null;
        }
        // Same merge rule as setMostCurrent: replace on reload, on empty cache, or when the server
        // count grew.
        if (leaderBoards == null
                || leaderBoards.count < leaderBoard.count) {
            leaderBoards = leaderBoard;
        } else {
            leaderBoards.next = leaderBoard.next;
            leaderBoards.count = leaderBoard.count;
            leaderBoards.previous = leaderBoard.previous;
            if (leaderBoards.results != null
                    && leaderBoards.results.size() > 0) {
                if (leaderBoard.results != null) {
                    for (SelfieContestPhoto item : leaderBoard.results) {
                        if (!checkID(leaderBoards.results, item.id)) {
                            leaderBoards.results.add(item);
                        }
                    }
                }
            } else {
                leaderBoards.results = leaderBoard.results;
            }
        }
        // Sorting happens inside filterLeaderBoard, so appended pages end up ordered together with
        // earlier ones.
        filterLeaderBoard();
    }

    // my photos

    public synchronized void setMyPhoto(MyPhotosResponse myPhoto, boolean reload) {
        if (reload) {
            myPhotos = null;
        }
        // Here the cache is replaced when its count is 0 rather than when the count grows.
        if (myPhotos == null
                || myPhotos.count == 0) {
            myPhotos = myPhoto;
        } else {
            myPhotos.next = myPhoto.next;
            myPhotos.count = myPhoto.count;
            myPhotos.previous = myPhoto.previous;
            if (myPhotos.results != null
                    && myPhotos.results.size() > 0) {
                if (myPhoto.results != null) {
                    for (SelfieContestPhoto item : myPhoto.results) {
                        if (!checkID(myPhotos.results, item.id)) {
                            myPhotos.results.add(item);
                        }
                    }
                }
            } else {
                myPhotos.results = myPhoto.results;
            }
        }
        filterMyPhotos();
    }

    /**
     * Linear scan by id; each cached item must have a non-null id because equals is called on it,
     * and merging m new items into n cached ones costs O(n·m).
     */
    private boolean checkID(List<SelfieContestPhoto> results, String id) {
        for (SelfieContestPhoto item : results) {
            if (item.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void countDowntPhoto() {
        // Upload is disabled and listeners notified before the timer starts, so the UI blocks
        // uploads at once.
        canUploadPhoto = false;
        updateCanUpload(canUploadPhoto);
        // Cancelling any running timer first makes a repeated call restart the 60-second window
        // instead of running two timers.
        stopCountDonwTimerPhoto();
        countDownTimerPhoto = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // When the window ends, uploads are re-enabled and listeners told.
                stopCountDonwTimerPhoto();
                canUploadPhoto = true;
                updateCanUpload(canUploadPhoto);
            }
        };
        countDownTimerPhoto.start();
    }

    private void stopCountDonwTimerPhoto() {
        if (countDownTimerPhoto != null) {
            countDownTimerPhoto.cancel();
        }
    }

    public synchronized void countDowntSelfie(final double seconds) {
        // Fractional seconds are truncated before converting, e.g. 12.7 becomes 12 and then 12000
        // ms.
        long time_remain = (long) seconds;
        time_remain = time_remain * 1000;
        // The old timer is cancelled even when the new time is zero or negative; in that case no
        // timer runs and endGame is not called from here.
        stopCountDonwTimerSelfie();
        if (time_remain > 0) {
            countDownTimerSelfie = new CountDownTimer(time_remain, 1000) {
                public void onTick(long millisUntilFinished) {
                    remaining_time = millisUntilFinished;
                }
                public void onFinish() {
                    remaining_time = 0;
                    // Marks the game over and notifies status listeners once the contest time runs
                    // out.
                    endGame();
                    stopCountDonwTimerSelfie();
                }
            };
            countDownTimerSelfie.start();
        }
    }

    private void stopCountDonwTimerSelfie() {
        if (countDownTimerSelfie != null) {
            countDownTimerSelfie.cancel();
        }
    }

    public synchronized void updateVotes(SelfieContestPhoto photo, boolean is_vote, String uid) {
        // Only my photos, leaderboard and most recent are updated; the winners feed keeps its vote
        // counts.
        updateMyPhotoVotes(photo, is_vote, uid);
        updateLeaderBoardVotes(photo, is_vote, uid);
        updateMostCurrentVotes(photo, is_vote, uid);
        // votingContest must be set before this runs. Because updateLeaderBoardVotes re-sorts,
        // leaderBoardHeader is the top photo, and it replaces the current leader whenever their
        // vote counts differ.
        if (votingContest.current_leader != null
                && leaderBoardHeader != null
                && votingContest.current_leader.votes != leaderBoardHeader.votes) {
            votingContest.current_leader = leaderBoardHeader;
        }
    }

    public synchronized void updateDeletePhoto(SelfieContestPhoto photo) {
        // Removes the photo from all four cached feeds, each adjusting its own count and header.
        updateMyPhotoDelete(photo);
        updateLeaderBoardDelete(photo);
        updateMostCurrentDelete(photo);
        updateWinnerDelete(photo);
    }

    private synchronized void updateMostCurrentVotes(SelfieContestPhoto updatePhoto, boolean is_vote, String uid) {
        // Nothing to update when the feed is not loaded or empty.
        if (mostCurrents == null || mostCurrents.results == null || mostCurrents.results.size() == 0) {
            return;
        }
        Log.e("From me?", "" + is_vote);
        List<SelfieContestPhoto> items = mostCurrents.results;
        for (int i = 0; i < items.size(); i++) {
            SelfieContestPhoto item = items.get(i);
            if (item.id.equals(updatePhoto.id)) {
                // Both the vote count and the voted flag are copied when the vote came from this
                // user or the uid matches the stored user; otherwise only votes, so another user's
                // vote does not overwrite this user's voted flag.
                if (is_vote) {
                    item.votes = updatePhoto.votes;
                    item.voted = updatePhoto.voted;
                } else if (isMyPhoto(uid)) {
                    item.votes = updatePhoto.votes;
                    item.voted = updatePhoto.voted;
                } else {
                    item.votes = updatePhoto.votes;
                }
                // Stops at the first match, relying on ids being unique after the
                // duplicate-skipping merges. No refilter is needed because the item is updated in
                // place and the header refers to the same object.
                break;
            }
        }
    }

    private synchronized void updateMostCurrentDelete(SelfieContestPhoto updatePhoto) {
        if (mostCurrents == null || mostCurrents.results == null || mostCurrents.results.size() == 0) {
            return;
        }
        SelfieContestPhoto selfieContestPhoto = null;
        List<SelfieContestPhoto> items = mostCurrents.results;
        for (int i = 0; i < items.size(); i++) {
            SelfieContestPhoto item = items.get(i);
            if (item.id.equals(updatePhoto.id)) {
                selfieContestPhoto = item;
                break;
            }
        }
        // The count drops only if a matching photo was removed, keeping it in step with the server
        // total; the header and list are rebuilt either way.
        if (selfieContestPhoto != null) {
            mostCurrents.results.remove(selfieContestPhoto);
            mostCurrents.count--;
        }
        filterMostRecent();
    }

    private synchronized void updateLeaderBoardVotes(SelfieContestPhoto updatePhoto, boolean is_vote, String uid) {
        if (leaderBoards == null || leaderBoards.results == null || leaderBoards.results.size() == 0) {
            return;
        }
        List<SelfieContestPhoto> items = leaderBoards.results;
        for (int i = 0; i < items.size(); i++) {
            SelfieContestPhoto item = items.get(i);
            if (item.id.equals(updatePhoto.id)) {
                if (is_vote) {
                    item.votes = updatePhoto.votes;
                    item.voted = updatePhoto.voted;
                } else if (isMyPhoto(uid)) {
                    item.votes = updatePhoto.votes;
                    item.voted = updatePhoto.voted;
                } else {
                    item.votes = updatePhoto.votes;
                }
                break;
            }
        }
        // Re-sorts after the vote change, which can move this photo into or out of the header
        // slot.
        filterLeaderBoard();
    }

    private synchronized void updateLeaderBoardDelete(SelfieContestPhoto updatePhoto) {
        if (leaderBoards == null || leaderBoards.results == null || leaderBoards.results.size() == 0) {
            return;
        }
        SelfieContestPhoto selfieContestPhoto = null;
        List<SelfieContestPhoto> items = leaderBoards.results;
        for (int i = 0; i < items.size(); i++) {
            SelfieContestPhoto item = items.get(i);
            if (item.id.equals(updatePhoto.id)) {
                selfieContestPhoto = item;
                break;
            }
        }
        // Same removal rule as the most recent feed, then a re-sort and rebuild of header and
        // list.
        if (selfieContestPhoto != null) {
            leaderBoards.results.remove(selfieContestPhoto);
            leaderBoards.count--;
        }
        filterLeaderBoard();
    }

    private synchronized void updateMyPhotoVotes(SelfieContestPhoto updatePhoto, boolean is_vote, String uid) {
        // No refilter follows the update here since the order of my photos does not depend on
        // votes.
        if (myPhotos == null || myPhotos.results == null || myPhotos.results.size() == 0) {
            return;
        }
        List<SelfieContestPhoto> items = myPhotos.results;
        for (int i = 0; i < items.size(); i++) {
            SelfieContestPhoto item = items.get(i);
            if (item.id.equals(updatePhoto.id)) {
                if (is_vote) {
                    item.votes = updatePhoto.votes;
                    item.voted = updatePhoto.voted;
                } else if (isMyPhoto(uid)) {
                    item.votes = updatePhoto.votes;
                    item.voted = updatePhoto.voted;
                } else {
                    item.votes = updatePhoto.votes;
                }
                break;
            }
        }
    }

    private synchronized void updateMyPhotoDelete(SelfieContestPhoto updatePhoto) {
        if (myPhotos == null || myPhotos.results == null || myPhotos.results.size() == 0) {
            return;
        }
        SelfieContestPhoto selfieContestPhoto = null;
        List<SelfieContestPhoto> items = myPhotos.results;
        for (int i = 0; i < items.size(); i++) {
            SelfieContestPhoto item = items.get(i);
            if (item.id.equals(updatePhoto.id)) {
                selfieContestPhoto = item;
                break;
            }
        }
        // The count drops only when a match was found; header and list are rebuilt regardless.
        if (selfieContestPhoto != null) {
            myPhotos.results.remove(selfieContestPhoto);
            myPhotos.count--;
        }
        filterMyPhotos();
    }

    private synchronized void updateWinnerDelete(SelfieContestPhoto updatePhoto) {
        if (winners == null || winners.results == null || winners.results.size() == 0) {
            return;
        }
        SelfieContestPhoto selfieContestPhoto = null;
        List<SelfieContestPhoto> items = winners.results;
        for (int i = 0; i < items.size(); i++) {
            SelfieContestPhoto item = items.get(i);
            if (item.id.equals(updatePhoto.id)) {
                selfieContestPhoto = item;
                break;
            }
        }
        // Deletion is the only change applied to winners; votes are never propagated to this feed.
        if (selfieContestPhoto != null) {
            winners.results.remove(selfieContestPhoto);
            winners.count--;
        }
        filterWinners();
    }

    public synchronized void addPhoto(SelfieContestPhoto photo) {
        // When the pending photo belongs to the same user as the new one, it is removed from the
        // feeds first so the new photo takes its place; both photos need a non-null user.
        if (this.photo != null && this.photo.user.user_id.equals(photo.user.user_id)) {
            deletePhotoUpload();
        }
        addMostCurrentsPhoto(photo);
        addMyPhosPhoto(photo);
        addLeaderBoardPhoto(photo);
    }

    private synchronized void addMostCurrentsPhoto(SelfieContestPhoto photo) {
        // Creates an empty response on demand so a photo can be added before the first page loads.
        if (mostCurrents == null) {
            mostCurrents = new MyPhotosResponse();
        }
        if (mostCurrents.results == null) {
            mostCurrents.results = new ArrayList<>();
        }
        if (!checkPresentPhoto(mostCurrents.results, photo.id)) {
            // Inserted at index 0 so the newest photo becomes the header; the count rises only
            // when the id was not already present.
            mostCurrents.results.add(0, photo);
            mostCurrents.count++;
        }
        filterMostRecent();
    }

    private synchronized void addMyPhosPhoto(SelfieContestPhoto photo) {
        if (myPhotos == null) {
            myPhotos = new MyPhotosResponse();
        }
        if (myPhotos.results == null) {
            myPhotos.results = new ArrayList<>();
        }
        if (!checkPresentPhoto(myPhotos.results, photo.id)) {
            // Only photos owned by the stored user count here. The count always rises for them,
            // but the photo is appended only when next is empty, i.e. all pages are loaded, so it
            // is not placed ahead of pages not yet fetched.
            if (isMyPhoto(photo.user.user_id)) {
                myPhotos.count++;
                if (TextUtils.isEmpty(myPhotos.next)) {
                    if (!checkID(myPhotos.results, photo.id)) {
                        myPhotos.results.add(photo);
                    }
                }
            }
        }
        filterMyPhotos();
    }

    private synchronized void addLeaderBoardPhoto(SelfieContestPhoto photo) {
        if (leaderBoards == null) {
            leaderBoards = new LeaderBoardResponse();
        }
        if (leaderBoards.results == null) {
            leaderBoards.results = new ArrayList<>();
        }
        if (!checkPresentPhoto(leaderBoards.results, photo.id)) {
            // Appended at the end and then moved to its ranked place by the sort in
            // filterLeaderBoard.
            leaderBoards.results.add(photo);
            leaderBoards.count++;
        }
        filterLeaderBoard();
    }

    /**
     * Not synchronized itself; it is reached under the lock through addPhoto. Removal uses
     * List.remove(Object), i.e. equals, and the photo field is not cleared here.
     */
    public void deletePhotoUpload() {
        if (photo == null) {
            return;
        }
        if (mostCurrents != null && mostCurrents.results != null && mostCurrents.results.size() > 0) {
            // Each count drops only when the photo was actually removed, and the winners feed is
            // not touched.
            if (mostCurrents.results.remove(photo)) {
                mostCurrents.count--;
            }
            filterMostRecent();
        }
        if (leaderBoards != null && leaderBoards.results != null && leaderBoards.results.size() > 0) {
            if (leaderBoards.results.remove(photo)) {
                leaderBoards.count--;
            }
            filterLeaderBoard();
        }
        if (myPhotos != null && myPhotos.results != null && myPhotos.results.size() > 0) {
            if (myPhotos.results.remove(photo)) {
                myPhotos.count--;
            }
            filterMyPhotos();
        }
    }

    private void filterMostRecent() {
        if (mostCurrents != null && mostCurrents.results != null) {
            // Splits results into header and list, e.g. [A, B, C] gives header A and list [B, C];
            // a single photo gives header A and a new empty list.
            if (mostCurrents.results.size() == 1) {
                mostCurrentHeader = mostCurrents.results.get(0);
                mostCurrentList = new ArrayList<>();
            } else if (mostCurrents.results.size() > 1) {
                mostCurrentHeader = mostCurrents.results.get(0);
                mostCurrentList = mostCurrents.results.subList(1, mostCurrents.results.size());
            } else if (mostCurrents.results.size() == 0) {
                mostCurrentHeader = null;
                mostCurrentList = mostCurrents.results;
            }
        }
    }

    private void filterMyPhotos() {
        if (myPhotos != null && myPhotos.results != null) {
            if (myPhotos.results.size() == 1) {
                myPhotoHeader = myPhotos.results.get(0);
                myPhotoList = new ArrayList<>();
            } else if (myPhotos.results.size() > 1) {
                myPhotoHeader = myPhotos.results.get(0);
                myPhotoList = myPhotos.results.subList(1, myPhotos.results.size());
            } else if (myPhotos.results.size() == 0) {
                myPhotoHeader = null;
                myPhotoList = myPhotos.results;
            }
        }
    }

    private void filterLeaderBoard() {
        if (leaderBoards != null && leaderBoards.results != null) {
            // The list is sorted in place before splitting, so the header is whatever
            // VoteComparator orders first.
            Collections.sort(leaderBoards.results, new VoteComparator());
            if (leaderBoards.results.size() == 1) {
                leaderBoardHeader = leaderBoards.results.get(0);
                leaderBoardList = new ArrayList<>();
            } else if (leaderBoards.results.size() > 1) {
                leaderBoardHeader = leaderBoards.results.get(0);
                leaderBoardList = leaderBoards.results.subList(1, leaderBoards.results.size());
            } else if (leaderBoards.results.size() == 0) {
                leaderBoardHeader = null;
                leaderBoardList = leaderBoards.results;
            }
        }
    }

    private void filterWinners() {
        if (winners != null && winners.results != null) {
            if (winners.results.size() == 1) {
                winnerHeader = winners.results.get(0);
                winnerList = new ArrayList<>();
            } else if (winners.results.size() > 1) {
                winnerHeader = winners.results.get(0);
                winnerList = winners.results.subList(1, winners.results.size());
            } else if (winners.results.size() == 0) {
                winnerHeader = null;
                winnerList = winners.results;
            }
        }
    }

    /**
     * False when no user is stored; uid must be non-null since equals is called on it.
     */
    public synchronized boolean isMyPhoto(String uid) {
        UserDBEntity userDBEntity = UserDBEntity.get();
        return userDBEntity != null && uid.equals(userDBEntity.user_id);
    }

    /**
     * Calls equals on the given id, so cached items may have null ids here, unlike checkID; the id
     * argument must be non-null.
     */
    private synchronized boolean checkPresentPhoto(List<SelfieContestPhoto> results, String id) {
        if (results.size() > 0) {
            for (SelfieContestPhoto item : results) {
                if (id.equals(item.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void register(UpdateListener updateListener) {
        // Duplicates are allowed, so a listener registered twice is notified twice; unRegister
        // removes only one occurrence.
        observerList.add(updateListener);
    }

    @Override
    public void unRegister(UpdateListener updateListener) {
        if (observerList.contains(updateListener)) {
            observerList.remove(updateListener);
        }
    }

    @Override
    public void updateChildVotes(SelfieContestPhoto photo, boolean fromMe, String uid) {
        // The list is iterated directly, so a listener must not register or unregister from inside
        // this callback.
        for (UpdateListener updateListener : observerList) {
            updateListener.updateVotes(photo, fromMe, uid);
        }
    }

    @Override
    public void updateChildPhotos(SelfieContestPhoto photo) {
        for (UpdateListener updateListener : observerList) {
            updateListener.updatePhotos(photo);
        }
    }

    @Override
    public void updateDeletePhotos(SelfieContestPhoto photo) {
        for (UpdateListener updateListener : observerList) {
            updateListener.updateDeletePhoto(photo);
        }
    }

    @Override
    public void register(ChangeStatusListener updateListener) {
        updateList.add(updateListener);
    }

    @Override
    public void unRegister(ChangeStatusListener updateListener) {
        if (updateList.contains(updateListener)) {
            updateList.remove(updateListener);
        }
    }

    @Override
    public void updateCanUpload(boolean can) {
        // Called by the upload timer both when the window starts and when it ends.
        for (ChangeStatusListener updateListener : updateList) {
            updateListener.changeUploadStatus(can);
        }
    }

    public long getTimeUploadPhoto() {
        return timeUploadPhoto;
    }

    public void setTimeUploadPhoto(long timeUploadPhoto) {
        this.timeUploadPhoto = timeUploadPhoto;
    }

    @Override
    public void endGame() {
        // The flag is set before notifying, so listeners already see isGameOver as true in their
        // endGame callback.
        isGameOver = true;
        for (ChangeStatusListener updateListener : updateList) {
            updateListener.endGame();
        }
    }
}
