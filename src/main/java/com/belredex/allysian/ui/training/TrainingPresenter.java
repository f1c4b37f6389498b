/*
 * Loads training levels for a view, either from local storage or from the network, and hands the
 * list to the view on the main thread. Both paths also store the list in a static field that
 * gettLevels exposes to other classes in the package. callGetTrainingLevels fetches through the
 * repository, parses the response into local storage, then reads all levels back and sorts them.
 * Each subscription is added to the base presenter's subscriptions.
 */
package com.belredex.allysian.ui.training;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TrainingPresenter extends Presenter<TrainingPresenter.View> {
    /**
     * Shared by every presenter instance and replaced on each load. Until a load has run it is
     * null.
     */
    private static List<TLevel> tLevels;
    private TrainingRepository trainingRepository;

    TrainingPresenter(TrainingRepository trainingRepository) {
        this.trainingRepository = trainingRepository;
    }

    static List<TLevel> gettLevels() {
        return tLevels;
    }

    void showLocalData() {
        Observable<List<TLevel>> obsMap;

        // Reads TLevel.all() inside the subscription, so the read happens on the io scheduler set
        // below rather than on the caller's thread.
        obsMap = Observable.create(subscriber -> {
            tLevels = TLevel.all();
            subscriber.onNext(tLevels);
        });

        subscriptions.add(
                obsMap
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tLevels -> {
                            View v = view();
                            if (v != null) {
                                // An empty or null result leaves the view as it is, and no error
                                // UI is shown. Unlike the network path, this list is not sorted.
                                if (tLevels != null && tLevels.size() > 0)
                                    v.showContentTabLayoutUi(tLevels);
                            }
                        }));
    }

    void callGetTrainingLevels() {
        // The view is captured once here. The callbacks below use this captured reference, not the
        // view attached when the response arrives.
        View v = view();
        if (v != null) {
            v.showLoadingUi();
        }

        // When offline, the method hides the loading state and returns after the toast without
        // starting the request.
        if (v != null && !CommonUtils.isNetworkOnline(v.getContext())) {
            v.hideLoadingUi();
            Toast.makeText(v.getContext(), v.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        subscriptions.add(
                trainingRepository
                        .callTrainings()
                        .map(response -> {
                            // Parsing writes the levels into local storage first, so the list read
                            // back with TLevel.all() includes them. Sorting uses TLevel's natural
                            // order.
                            DataMapper.parseTrainingLevel(response.levels);
                            tLevels = TLevel.all();
                            Collections.sort(tLevels);

                            return tLevels;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tLevels -> {
                            if (v != null) {
                                v.hideLoadingUi();
                                v.showContentTabLayoutUi(tLevels);
                            }

                        }, throwable -> {
                            if (v != null) {
                                v.hideLoadingUi();
                                v.showErrorUi();
                            }
                        }));
    }

    /**
     * Callbacks the presenter drives. The context used for the network check and the toast also
     * comes through this view.
     */
    interface View extends MvpView, ListenerUpdateWL {

        void showLoadingUi();

        void hideLoadingUi();

        void showErrorUi();

        void showContentTabLayoutUi(@NonNull List<TLevel> tLevelList);
    }
}
