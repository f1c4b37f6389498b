/*
 * Posts the selected tag ids and group ids to the server on an IO thread and reports the outcome
 * to the bound view on the main thread. Any response counts as success and any error as failure.
 * The subscription joins the inherited subscriptions collection.
 */
package com.belredex.allysian.presentation.auth;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagRequestForSignUp;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class UpdateTagAfterLoginPresenter extends Presenter<UpdateTagAfterLoginPresenter.View> {
    private ServerAPI serverAPI;

    public interface View extends MvpView {
        void showContentUi(List<Tags> listTags);
        /**
         * isSuccess is true after any response and false after any error.
         */
        void onUpdateFinish(boolean isSuccess);
    }

    public UpdateTagAfterLoginPresenter() {
        this.serverAPI = Dependencies.getServerAPI();
    }


    public void assignSelfTagging(List<Integer> listTags, List<Integer> listGroups){
        // The view is captured when the request starts, so the result goes to whichever view was
        // bound then. If none was bound, the result is dropped.
        View view = view();
        subscriptions.add(
                serverAPI.assignSelfTagging(new AssignTagRequestForSignUp(listTags, listGroups))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(assignTagResponse -> {
                                    if (view != null){
                                        view.onUpdateFinish(true);
                                    }
                                },
                                e -> {
                                    if (view != null){
                                        view.onUpdateFinish(false);
                                    }
                                }
                        )
        );
    }
}
