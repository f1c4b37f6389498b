/*
 * Loads pages of the user's own contest photos from the contests repository and writes them into
 * the shared per-contest Selfie held by VotingContestManager, then tells the bound view to redraw,
 * show its spinner or show an error. The page counter and the "already requested" flag live on the
 * Selfie rather than on the presenter, so whatever else holds the same Selfie sees the same paging
 * state. A non-refresh call is refused after a first success once the list has reached the server
 * count, or while a load is running. A refresh restarts paging. Network work runs on the io
 * scheduler and results are applied on the main thread.
 */
package com.belredex.allysian.ui.home.contests.voting.myphotos;

import android.support.v4.widget.SwipeRefreshLayout;

import com.belredex.allysian.data.api.models.selfiecontest.MyPhotosResponse;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.HeaderListener;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.UpdateListener;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class MyPhotosPresenter extends Presenter<MyPhotosPresenter.MyPhotosView> {
    private boolean isLoading = false;
    private boolean isRequested = false;
    private Selfie selfie;
    private ContestsRepository contestsRepository;
    private MyPhotosResponse myPhotos;

    public MyPhotosPresenter(String _contest_id, ContestsRepository contestsRepository) {
        this.contestsRepository = contestsRepository;
        selfie = VotingContestManager.getsInstance().getSelfie(_contest_id);
    }

    public void getMyPhotosSelfie(String _contest_id, boolean refresh) {
        requestMyPhotos(_contest_id, refresh);
    }

    private void requestMyPhotos(String _contest_id, boolean refresh) {
        // Saved before the counter moves so the error handler can put it back.
        final int previousPage = selfie.myPhotosPage;
        if (!refresh) {
            // A header photo counts as one item toward the server's total: with a header, 8 listed
            // photos and a count of 9, 8 + 1 >= 9 and the call is refused.
            int their_header_size = selfie.myPhotoHeader != null ? 1 : 0;
            // The guard only applies after a first successful page; && binds before ||, so a load
            // in flight blocks a new page even when the count is not yet reached.
            if (selfie.isRequestMyPhotos && (selfie.myPhotos != null && selfie.myPhotoList.size() + their_header_size >= selfie.myPhotos.count || isLoading)) {
                if (view() != null) {
                    view().showError();
                }
                return;
            }
        } else {
            selfie.myPhotosPage = 0;
        }
        // A refresh goes from 0 to 1 and asks for the first page again; otherwise page 2 becomes
        // 3.
        selfie.myPhotosPage++;
        isLoading = true;
        if (view() != null) {
            view().showLoading();
        }
        subscriptions.add(contestsRepository.getMyPhotosSelfie(_contest_id, selfie.myPhotosPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(myPhotos -> {
                    isLoading = false;
                    // This map runs after observeOn, so the shared Selfie is updated on the main
                    // thread, where the lists read it.
                    selfie.setMyPhoto(myPhotos, refresh);
                    return myPhotos;
                })
                .subscribe(myPhotos -> {
                    // From here on the count guard above is active for later non-refresh calls.
                    selfie.isRequestMyPhotos = true;
                    isLoading = false;
                    if (view() != null) {
                        view().showMyPhotos();
                    }
                }, throwable -> {
                    isLoading = false;
                    // Restore the page so the next attempt asks for the same page again.
                    selfie.myPhotosPage = previousPage;
                    if (view() != null) {
                        view().showError();
                    }
                }));
    }

    public interface MyPhotosView extends MyPhotosAdapter.ShowImageEvent, UpdateListener, HeaderListener, SwipeRefreshLayout.OnRefreshListener {
        void showMyPhotos();

        void showLoading();

        void showError();
    }
}
