/*
 * Loads the winners of one selfie contest page by page and stores them in the shared Selfie object
 * that VotingContestManager keeps for that contest id. The page counter, the header and the winner
 * list all live on that Selfie, not in the presenter, so other code that reads the same Selfie
 * sees each page after it is stored. Each request runs on an IO thread, drops photos the current
 * user has flagged, stores the page in the Selfie on the main thread and then tells the view to
 * show the winners or an error. A normal load is skipped while a request is in flight or once
 * everything has been loaded, while a refresh always starts again at page 1.
 */
package com.belredex.allysian.ui.home.contests.voting.winners;

import android.support.v4.widget.SwipeRefreshLayout;

import com.belredex.allysian.data.api.models.selfiecontest.MyPhotosResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.HeaderListener;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class WinnersPresenter extends Presenter<WinnersPresenter.WinnersView> {

    private ContestsRepository contestsRepository;
    private Selfie selfie;
    /**
     * Guards only normal loads. A refresh ignores it and may start while another request is still
     * running.
     */
    private boolean isLoading = false;

    private MyPhotosResponse winners;

    public WinnersPresenter(String selfieId, ContestsRepository contestsRepository) {
        this.contestsRepository = contestsRepository;
        // The Selfie is looked up once here, so the manager must already hold one for this id, or
        // the first request fails when it reads the page counter.
        this.selfie = VotingContestManager.getsInstance().getSelfie(selfieId);
    }

    public void getWinnersSelfie(String selfieId, boolean isRefresh) {
        requestWinners(selfieId, isRefresh);
    }

    private void requestWinners(String selfieId, boolean isRefresh) {
        // Saved so the error handler can undo the increment below.
        final int previousPage = selfie.winnersPage;
        if (!isRefresh) {
            // The header counts as one loaded item. With a header, 19 photos in the list and a
            // server count of 20, the check gives 1 + 19 >= 20 and no request is made.
            int size = 0;
            if (selfie.winnerHeader != null) {
                size = 1;
            }
            if (selfie.winners != null && (size + selfie.winnerList.size()) >= selfie.winners.count) {
                return;
            }
            if (isLoading) {
                return;
            }
        } else {
            // Reset to 0 so that the increment below asks for page 1.
            selfie.winnersPage = 0;
        }

        // The page is advanced before the request; the error path restores it so the same page
        // is requested next time.
        selfie.winnersPage++;
        isLoading = true;

        WinnersView view = view();
        if (view != null) {
            view.showLoading();
        }
        // Subscribed on the IO scheduler and observed on the main thread. Because observeOn comes
        // before map, the Selfie is updated on the main thread.
        subscriptions.add(contestsRepository.getWinnersSelfie(selfieId, selfie.winnersPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    isLoading = false;
                    // The filtered list replaces the response's results before the Selfie stores
                    // them, so flagged photos never reach the shared list.
                    final List<SelfieContestPhoto> newPhoto = filterPhotoContest(response.results);
                    response.results = newPhoto;
                    selfie.setWinner(response, isRefresh);
                    return response;
                })
                .subscribe(response -> {
                    isLoading = false;
                    WinnersView view1 = view();
                    if (view1 != null) {
                        view1.showWinners();
                    }
                }, error -> {
                    isLoading = false;
                    selfie.winnersPage = previousPage;
                    WinnersView view1 = view();
                    if (view1 != null) {
                        view1.showError();
                    }
                }));
    }

    /**
     * Returns a new list that keeps the original order and leaves out every photo flagged bad by
     * the current user. A null list would throw here.
     */
    private List<SelfieContestPhoto> filterPhotoContest(List<SelfieContestPhoto> results) {
        List<SelfieContestPhoto> mapReturn = new ArrayList<>();
        for (SelfieContestPhoto photo : results) {
            if (!photo.bad_flagged_by_me) {
                mapReturn.add(photo);
            }
        }
        return mapReturn;
    }

    /**
     * One view type gives the presenter its three status callbacks and the image, header and
     * pull-to-refresh callbacks that the screen needs.
     */
    public interface WinnersView extends MvpView, WinnersAdapter.ShowImageEvent, HeaderListener, SwipeRefreshLayout.OnRefreshListener {
        void showLoading();

        void showWinners();

        void showError();
    }
}
