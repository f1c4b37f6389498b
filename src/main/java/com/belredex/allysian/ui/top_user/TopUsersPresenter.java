/*
 * Requests a period's top users through TopUsersInteractor with fixed paging. Loading runs on the
 * io scheduler, and the result is padded with placeholder UserEntity items up to 50 before
 * delivery on the Android main thread. The bound view is told when loading starts and later
 * receives either the list or the error. Each request's subscription is added to subscriptions,
 * held by the Presenter base class.
 */
package com.belredex.allysian.ui.top_user;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.interactor.leaderboard.TopUsersInteractor;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopUsersPresenter extends Presenter<TopUsersPresenter.View> {

  /**
   * Serves both as the request limit and as the target length for padding.
   */
  private final int TOP_50 = 50;
  private ServerAPI serverAPI;
  private TopUsersInteractor interactor;

  TopUsersPresenter() {
    serverAPI = Dependencies.getServerAPI();
    interactor = new TopUsersInteractor(serverAPI);
  }

  void loadTopUsers(String period, ArrayList<Integer> tags, String tag_operator) {
    // The view is captured once here. Callbacks for this request go to that instance, and if no
    // view is bound, the result is silently dropped.
    View view = view();
    if (view != null) {
      view.showLoadingUi();
    }
    // TopUsersParams is an inner class, so it has to be created through an interactor instance.
    TopUsersInteractor.TopUsersParams params = interactor.new TopUsersParams();
    params.limit = TOP_50;
    // Only the first page is ever requested.
    params.page = 1;
    params.period = period;
    params.tags = tags;
    params.tagOperator = tag_operator;
    // add default user profile item so UI will have 50 items
    subscriptions.add(
        interactor.buildObservable(params)
            .subscribeOn(Schedulers.io())
            .map(list -> {
              // If 37 users come back, loops is 13 and 13 placeholders are appended. If 50 or more
              // come back, loops is 0 or negative and nothing is added. The list is changed in
              // place, so the interactor must emit a mutable list.
              int loops = TOP_50 - list.size();
              for (int i = 0; i < loops; i++) {
                list.add(new UserEntity(true));
              }
              return list;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> {
              if (view != null) {
                view.showContentUi(list);
              }
            }, throwable -> {
              if (view != null) {
                view.showErrorUi(throwable);
              }
            })
    );
  }

  /**
   * Extending OnRefreshListener means every implementor also handles swipe-to-refresh.
   */
  public interface View extends SwipeRefreshLayout.OnRefreshListener {

    /**
     * Show loading indicator.
     */
    void showLoadingUi();

    /**
     * Show error view.
     */
    void showErrorUi(@NonNull Throwable e);

    /**
     * Show screen content view.
     */
    void showContentUi(@NonNull List<UserEntity> userEntityList);

  }

}
