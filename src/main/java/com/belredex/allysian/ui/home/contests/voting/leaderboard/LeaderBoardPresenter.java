/*
 * Loads a contest's leaderboard page by page and applies votes and unvotes to its photos. All
 * paging and vote state lives on the Selfie object that VotingContestManager returns for the
 * contest id: the page number, loaded list, header, first-load flag and the canVote lock. Network
 * calls go through ContestsRepository on the io scheduler, and results are handled on the main
 * thread. There the attached LeaderBoardView, if any, is told to show loading, results or an
 * error. Votes change the photo locally first and are rolled back if the server call fails.
 */
package com.belredex.allysian.ui.home.contests.voting.leaderboard;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.HeaderListener;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.UpdateListener;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class LeaderBoardPresenter extends Presenter<LeaderBoardPresenter.LeaderBoardView> {
    private Selfie selfie;
    private ContestsRepository contestsRepository;
    /**
     * True while a page request is in flight. Once the first page has loaded, it blocks further
     * non-refresh requests.
     */
    private boolean isLoading = false;
    public LeaderBoardPresenter(String contestId, ContestsRepository contestsRepository) {
        selfie = VotingContestManager.getsInstance().getSelfie(contestId);
        this.contestsRepository = contestsRepository;
    }
    /**
     * isRefresh is also passed on to Selfie.setLeaderBoard together with the filtered response.
     */
    public void getLeaderBoardSelfie(String contestId, boolean isRefresh) {
        requestLeaderBoards(contestId, isRefresh);

    }

    private void requestLeaderBoards(String contestId, final boolean isRefresh) {
        // Captured before any change so the error handler can restore it. On a refresh this is the
        // old page, so a failed refresh puts the counter back to where it was before the reset.
        final int previousPage = selfie.leaderBoardPage;
        if (!isRefresh) {
            // The header photo is held apart from leaderBoardList, so it adds one to the loaded
            // total.
            int haveLeaderBoard = selfie.leaderBoardHeader != null ? 1 : 0;
            // After the first load, stop when every entry is fetched or a request is still running
            if (selfie.isRequestLeaderBoards && (selfie.leaderBoards != null
                    && selfie.leaderBoardList.size() + haveLeaderBoard >= selfie.leaderBoards.count || isLoading)) {
                // For example, with count 21, a header and 20 list entries, 20 + 1 >= 21 and
                // nothing is requested. Because || binds looser than &&, isLoading alone also
                // stops it. Before the first success isRequestLeaderBoards is false, so a request
                // always goes out.
                return;
            }
        } else {
            // Reset to 0 so the increment below asks for page 1.
            selfie.leaderBoardPage = 0;
        }
        // The page advances before the request, and the error handler restores it so a retry
        // asks for the same page.
        selfie.leaderBoardPage++;
        isLoading = true;
        // view() can be null when no view is attached, so every UI call is guarded.
        LeaderBoardView view = view();
        if (view != null) {
            view.showLoading();
        }
        subscriptions.add(contestsRepository.getLeaderBoardSelfie(contestId, selfie.leaderBoardPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // This runs on the main thread because it comes after observeOn. Photos are
                    // filtered before the page is stored in selfie.
                    isLoading = false;
                    response.results = filterPhotoContest(response.results);
                    selfie.setLeaderBoard(response, isRefresh);
                    return response;
                })
                .subscribe(response -> {
                    // Marks that a page has loaded, which turns on the end-of-list and in-flight
                    // checks above.
                    selfie.isRequestLeaderBoards = true;
                    isLoading = false;
                    LeaderBoardPresenter.LeaderBoardView view1 = view();
                    if (view1 != null) {
                        view1.showLeaderBoard();
                    }
                }, throwable -> {
                    isLoading = false;
                    selfie.leaderBoardPage = previousPage;
                    LeaderBoardView view1 = view();
                    if (view1 != null) {
                        view1.showError();
                    }
                }));

    }

    /**
     * Returns a new list in the same order without the photos flagged as bad by the current user.
     * A null list throws NullPointerException in the loop.
     */
    private List<SelfieContestPhoto> filterPhotoContest(List<SelfieContestPhoto> photos) {
        List<SelfieContestPhoto> newPhotos = new ArrayList<>();
        for (SelfieContestPhoto photo : photos) {
            if (!photo.bad_flagged_by_me) {
                newPhotos.add(photo);
            }
        }
        return newPhotos;
    }

    /**
     * Optimistic vote: the count and voted flag change at once. canVote works as a lock, so no
     * other vote or unvote starts until the server answers.
     */
    public void vote(final String contestId, final SelfieContestPhoto photo) {
        if (!selfie.canVote) {
            return;
        }
        selfie.canVote = false;
        photo.votes++;
        photo.voted = true;
        // Observable.create runs this lambda on every subscription. Subscribing again in the error
        // path therefore repeats updateVotes with the rolled-back values.
        Observable<Boolean> observable = Observable.create(subscriber -> {
            Log.e("Thread", Thread.currentThread().getName());
            selfie.updateVotes(photo, true, null);
            subscriber.onNext(true);

        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    LeaderBoardView view = LeaderBoardPresenter.this.view();
                    if (view != null) {
                        // updateChildVotes runs only while a view is attached, but the server call
                        // below is sent either way.
                        selfie.updateChildVotes(photo, true, null);
                    }
                    contestsRepository.voteSelfiePhoto(contestId, photo.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // Success keeps the local change and only releases the lock.
                                selfie.canVote = true;
                            }, throwable -> {
                                // On failure the local change is undone, selfie is updated again
                                // through the same observable, and only then is canVote released.
                                photo.votes--;
                                photo.voted = false;
                                observable.subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean1 -> {
                                    LeaderBoardView view1 = LeaderBoardPresenter.this.view();
                                    if (view1 != null) {
                                        selfie.updateChildVotes(photo, true, null);
                                    }
                                    selfie.canVote = true;
                                }, Throwable::printStackTrace);
                            });
                });
    }

    /**
     * Mirror of vote: decrements and clears voted first, calls unvoteSelfiePhoto, and on failure
     * restores the count and the voted flag.
     */
    public void unVote(final String contestId, final SelfieContestPhoto photo) {
        if (!selfie.canVote) {
            return;
        }
        selfie.canVote = false;
        photo.votes--;
        photo.voted = false;
        Observable<Boolean> observable = Observable.create(subscriber -> {
            selfie.updateVotes(photo, true, null);
            subscriber.onNext(true);
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    LeaderBoardView view = LeaderBoardPresenter.this.view();
                    if (view != null) {
                        selfie.updateChildVotes(photo, true, null);
                    }
                    contestsRepository.unvoteSelfiePhoto(contestId, photo.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                selfie.canVote = true;
                            }, throwable -> {
                                photo.votes++;
                                photo.voted = true;
                                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean1 -> {
                                    LeaderBoardView view1 = LeaderBoardPresenter.this.view();
                                    if (view1 != null) {
                                        selfie.updateChildVotes(photo, true, null);
                                    }
                                    selfie.canVote = true;
                                }, Throwable::printStackTrace);
                            });
                });

    }

    /**
     * The screen implementing this also handles adapter image events, vote updates, header clicks
     * and swipe-to-refresh.
     */
    public interface LeaderBoardView extends LeaderBoardAdapter.ShowImageEvent, UpdateListener, HeaderListener, SwipeRefreshLayout.OnRefreshListener {
        void showLeaderBoard();
        void showLoading();
        void showError();
    }
}
