/*
 * Sends the chosen tag ids and group ids to the server and, on success, refreshes the stored user
 * and the local tag data. editAssignSelfTagging runs the request on the IO scheduler and delivers
 * the result on the main thread. On success it calls the view's hideLoadingTagsUI and
 * updateUserEnv, then updateInfoUser and syncTags; on failure it calls showErrorLoadingUI. The
 * request and the user refresh are added to the inherited subscriptions, while the three tag
 * fetches in syncTags are subscribed to without being added.
 */
package com.belredex.allysian.ui.user.change_ecosystems;

import android.content.Context;
import android.content.Intent;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagRequestForSignUp;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DataMapper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class ChangeEcosystemsPresenter extends Presenter<ChangeEcosystemsView> {
    /**
     * The API instance is taken from Dependencies once, when the presenter is created.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();

    void editAssignSelfTagging(List<Integer> tag_ids, List<Integer> list_group_id){
        // The view is read once, and both callbacks test this captured value rather than calling
        // view() again when the response arrives.
        ChangeEcosystemsView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        AssignTagRequestForSignUp assignTagRequestForSignUp = new AssignTagRequestForSignUp(tag_ids, list_group_id);
        subscriptions.add( serverAPI.editAssignSelfTagging(assignTagRequestForSignUp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> {
                            if (view != null) {
                                // An exception in any step is caught and printed, so the remaining
                                // steps are skipped. Order matters: a throw from updateUserEnv
                                // prevents the user refresh and the tag sync.
                                try {
                                    view.hideLoadingTagsUI();
                                    view.updateUserEnv();
                                    updateInfoUser();
                                    syncTags();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        err -> {
                            if (view != null) {
                                view.showErrorLoadingUI(err);
                            }
                        }));
    }

    /**
     * Clears the tag repository and starts behavior, identity and local tag fetches for the stored
     * user. Each fetch runs on the IO scheduler with no main-thread hop, and its count is only
     * logged.
     */
    private void syncTags(){
        UserDBEntity userDBEntity = UserDBEntity.get();
        // Without a stored user row there is no user id, so no reset and no fetch happens.
        if (userDBEntity == null) return;

        final String userId = userDBEntity.user_id;
        TagsDataRepository dataRepository = new TagsDataRepository(Dependencies.getServerAPI());
        // The reset runs before the three fetches start, and the fetches are not ordered with
        // respect to each other.
        dataRepository.resetAllData();
        dataRepository.getBehaviorTags(userId).subscribeOn(Schedulers.io()).subscribe(behaviorTagResponse -> {
            if (behaviorTagResponse != null) {
                Timber.e("getBehaviorTags ----> " + behaviorTagResponse.count);
            }
        }, error -> {
            error.printStackTrace();
        });
        dataRepository.getIdentityTags(userId).subscribeOn(Schedulers.io()).subscribe(identityTagResponse -> {
            if(identityTagResponse != null){
                Timber.e("getIdentityTags ----> " + identityTagResponse.count);
            }
        }, error -> {
            error.printStackTrace();
        });

        dataRepository.getLocalTags(userId).subscribeOn(Schedulers.io()).subscribe(localTagResponse -> {
            if(localTagResponse != null){
                Timber.e("getLocalTags ----> " + localTagResponse.count);
            }
        }, error -> {
            error.printStackTrace();
        });
    }

    private void updateInfoUser(){
        // The fetched user is parsed by DataMapper on the main thread before the broadcast goes
        // out. Unlike editAssignSelfTagging, this callback calls view() afresh, and it casts the
        // view to Context to send the broadcast.
        subscriptions.add(serverAPI.getUser(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        entity -> {
                            DataMapper.parseLoginAndSignUp(entity);
                            Intent intent = new Intent();
                            intent.setAction("com.belredex.allysian.update.info.user");
                            ChangeEcosystemsView view = view();
                            if (view != null) {
                                ((Context) view).sendBroadcast(intent);
                            }
                        },
                        Throwable::printStackTrace
                ));
    }
}
