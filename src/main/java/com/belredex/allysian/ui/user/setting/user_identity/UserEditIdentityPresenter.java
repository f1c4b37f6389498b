/*
 * Sends the edited tag set to the server and closes the identity screen on success.
 * editAssignSelfTagging shows progress, runs the ServerAPI call on the io scheduler and handles
 * the result on the main thread. The subscription is kept in the base presenter's subscriptions.
 */
package com.belredex.allysian.ui.user.setting.user_identity;

import android.app.Activity;
import android.util.Log;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagRequestForSignUp;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class UserEditIdentityPresenter extends Presenter<UserEditIdentityView> {
    private ServerAPI serverAPI;

    public UserEditIdentityPresenter() {
        serverAPI = Dependencies.getServerAPI();
    }

    public void editAssignSelfTagging(List<Integer> tagIds, List<Integer> tagGroupIds) {
        // The view is read once here, and both callbacks use this captured reference.
        UserEditIdentityView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        subscriptions.add(serverAPI.editAssignSelfTagging(new AssignTagRequestForSignUp(tagIds, tagGroupIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            if (view != null) {
                                // The view must be an Activity; on success the caller receives
                                // RESULT_OK and the screen closes, with any exception from that
                                // only logged.
                                Activity activity = (Activity) view;
                                try {
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                } catch (Exception e) {
                                    Log.d("TAG", "getTags: " + e.toString());
                                }
                            }
                        },
                        error -> {
                            if (view != null) {
                                // Failure only reaches showErrorLoadingUI, which hides the
                                // progress bar.
                                view.showErrorLoadingUI(error);
                            }

                        }
                ));
    }
}
