/*
 * Loads the "most current" photos of a contest page by page and handles optimistic voting on them.
 * Paging and vote state live in a Selfie object that VotingContestManager returns per contest id,
 * so the presenter reads and writes that shared object instead of keeping its own list. Network
 * work runs on the io scheduler and results come back on the main thread. View callbacks are made
 * only while a view is attached.
 */
package com.belredex.allysian.ui.home.contests.voting.mostcurrent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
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

class MostCurrentPresenter extends Presenter<MostCurrentPresenter.MostCurrentView> {

    /**
     * Shared with the other users of this contest's Selfie. Page number, loaded list, header,
     * total count and the canVote flag all live here.
     */
    private Selfie selfie;

    private ServerAPI serverAPI;

    private ContestsRepository contestsRepository;

    /**
     * Set while a page request is in flight, so scrolling cannot start a second request for the
     * next page.
     */
    private boolean isLoading = false;

    public MostCurrentPresenter(String contestId, ContestsRepository contestsRepository) {
        serverAPI = Dependencies.getServerAPI();
        selfie = VotingContestManager.getsInstance().getSelfie(contestId);
        this.contestsRepository = contestsRepository;
    }

    public void getMostRecentSelfie(String contestId, boolean isRefresh) {
        int headerCount = 0;
        final int previousPage = selfie.mostCurrentPage;
        if (!isRefresh) {
            // The header photo counts toward the server total. With a header, 19 listed items and
            // a count of 20, 19 + 1 < 20 is false, so loading stops.
            headerCount = selfie.mostCurrentHeader != null ? 1 : 0;

            // The first request always goes through; later pages only while more items remain and nothing is loading
            boolean isLoadMore = !selfie.isRequestMostCurrents || !isLoading && (selfie.mostCurrents == null || selfie.mostCurrentList.size() + headerCount < selfie.mostCurrents.count);

            if (!isLoadMore)
                return;
        } else {
            // Resetting to 0 lets the increment below request page 1.
            selfie.mostCurrentPage = 0;
        }
        // The page is bumped before the request and restored on failure, so a retry asks for
        // the same page again.
        selfie.mostCurrentPage++;
        isLoading = true;
        MostCurrentView view = view();
        if (view != null)
            view.showLoading();
        subscriptions.add(contestsRepository.getMostRecentSelfie(contestId, selfie.mostCurrentPage)
                .map(myPhotosResponse -> {
                    isLoading = false;
                    myPhotosResponse.results = filterPhotoContest(myPhotosResponse.results);
                    selfie.setMostCurrent(myPhotosResponse, isRefresh);
                    return myPhotosResponse;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myPhotosResponse -> {
                    // Marks that the first load succeeded, so later calls must pass the
                    // remaining-items check.
                    selfie.isRequestMostCurrents = true;
                    isLoading = false;
                    MostCurrentView _view = view();
                    if (_view != null)
                        _view.showMostRecent();
                }, throwable -> {
                    // Restores the page number from before the increment, so the next attempt asks
                    // for the failed page again.
                    selfie.mostCurrentPage = previousPage;
                    isLoading = false;
                    MostCurrentView _view = view();
                    if (_view != null)
                        _view.showError();
                })
        );
    }

    /**
     * Builds a new list without the photos the current user has flagged, leaving the response's
     * original list unchanged.
     */
    private List<SelfieContestPhoto> filterPhotoContest(List<SelfieContestPhoto> selfieContestPhotos) {
        final List<SelfieContestPhoto> mSelfieContestPhotos = new ArrayList<>();
        for (SelfieContestPhoto selfieContestPhoto : selfieContestPhotos) {
            if (!selfieContestPhoto.bad_flagged_by_me) {
                mSelfieContestPhotos.add(selfieContestPhoto);
            }
        }
        return mSelfieContestPhotos;
    }

    /**
     * Counts and flags change immediately, before the server answers. canVote stays false until
     * the request finishes or its rollback is done, so only one vote or unvote is in progress at a
     * time.
     */
    public void vote(String contestId, SelfieContestPhoto selfieContestPhoto) {
        if (selfie.canVote) {
            selfie.canVote = false;
            selfieContestPhoto.votes++;
            selfieContestPhoto.voted = true;

            // Each subscription runs this body again. The rollback path below therefore reuses the
            // same observable to push the restored values into the Selfie.
            final Observable<Boolean> updateVoteObservate = Observable.create(subscriber -> {
                Log.e("Thread", Thread.currentThread().getName());
                selfie.updateVotes(selfieContestPhoto, true, null);
                subscriber.onNext(true);
            });

            updateVoteObservate.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> {
                        MostCurrentView view = view();
                        if (view != null)
                            selfie.updateChildVotes(selfieContestPhoto, true, null);

                        contestsRepository.voteSelfiePhoto(contestId, selfieContestPhoto.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(baseSelfie -> selfie.canVote = true, throwableB -> {
                                    // On a server failure the optimistic change is undone, then
                                    // stored again through the same observable before voting is
                                    // re-enabled.
                                    selfieContestPhoto.votes--;
                                    selfieContestPhoto.voted = false;
                                    updateVoteObservate.subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(b -> {
                                                MostCurrentView view2 = view();
                                                if (view2 != null)
                                                    selfie.updateChildVotes(selfieContestPhoto, true, null);
                                                selfie.canVote = true;
                                            }, Throwable::printStackTrace);
                                });
                    });
        }
    }

    /**
     * Mirrors vote: it lowers the count and clears the flag at once, and puts both back if the
     * server call fails.
     */
    public void unVote(String contestId, SelfieContestPhoto selfieContestPhoto) {
        if (selfie.canVote) {
            selfie.canVote = false;
            selfieContestPhoto.votes--;
            selfieContestPhoto.voted = false;

            final Observable<Boolean> updateVoteObservate = Observable.create(subscriber -> {
                selfie.updateVotes(selfieContestPhoto, true, null);
                subscriber.onNext(true);
            });

            updateVoteObservate.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> {
                        MostCurrentView view = view();
                        if (view != null)
                            selfie.updateChildVotes(selfieContestPhoto, true, null);

                        contestsRepository.unvoteSelfiePhoto(contestId, selfieContestPhoto.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(baseSelfie -> selfie.canVote = true, throwableB -> {
                                    // Reverses the optimistic unvote, so the photo shows as voted
                                    // with its earlier count again.
                                    selfieContestPhoto.votes++;
                                    selfieContestPhoto.voted = true;
                                    updateVoteObservate.subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(b -> {
                                                MostCurrentView view2 = view();
                                                if (view2 != null)
                                                    selfie.updateChildVotes(selfieContestPhoto, true, null);
                                                selfie.canVote = true;
                                            }, Throwable::printStackTrace);
                                });
                    });
        }
    }

    /**
     * One view implementation receives adapter image events, vote updates, header actions and
     * pull-to-refresh, alongside the three load-state callbacks.
     */
    public interface MostCurrentView extends MostCurrentAdapter.ShowImageEvent, UpdateListener, HeaderListener, SwipeRefreshLayout.OnRefreshListener {
        void showLoading();

        void showMostRecent();

        void showError();
    }
}
