/*
 * Serves tag lists and tag edits to the domain layer, with a cache in the shared TagsStorage
 * instance sitting in front of ServerAPI. Each of the four list getters first checks its own
 * cached list. If that list is non-null, the getter emits it without a network call; otherwise it
 * fetches from the server and stores a clone of the results. The create, assign, unassign, delete
 * and edit calls set only the general tag list to null after a server response, and editTagUser
 * also does so after a 400, so the next getTags call refetches. resetAllData empties the other
 * three caches.
 */
package com.belredex.allysian.data.repository;

import android.support.annotation.NonNull;

import com.belredex.allysian.data.api.RetrofitException;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagRequest;
import com.belredex.allysian.data.api.models.DeleteTagRequest;
import com.belredex.allysian.data.api.models.EditTagNameRequest;
import com.belredex.allysian.data.api.models.EditTagNameResponse;
import com.belredex.allysian.data.api.models.EditTagUserRequest;
import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.GetProfileTagListResponseForSignUp;
import com.belredex.allysian.data.api.models.NewTagRequest;
import com.belredex.allysian.data.api.models.NewTagResponse;
import com.belredex.allysian.data.api.models.SearchUserInContactsResponse;
import com.belredex.allysian.data.api.models.UnassignTagRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.tags.TagsStorage;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

public class TagsDataRepository implements TagsRepository {

    private ServerAPI serverAPI;

    public TagsDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<GetProfileTagListResponse> getTags(String useId) {
        // The cache is read when getTags is called, not when the Observable is subscribed. An
        // empty but non-null list still counts as a hit, so only null triggers a fetch.
        List<Tags> currentList = TagsStorage.getsInstance().getTempList();
        if (currentList != null) {
            // The lambda runs on each subscription, so every subscriber gets a fresh clone of the
            // captured list and a count equal to its size, followed by completion; three cached
            // tags give count 3.
            return Observable.create(subscriber -> {
                GetProfileTagListResponse response = new GetProfileTagListResponse();
                response.results = cloneTagList(currentList);
                response.count = currentList.size();
                subscriber.onNext(response);
                subscriber.onCompleted();
            });
        }

        // doOnNext stores a clone rather than the response list itself, so the response passed
        // downstream and the cached list are separate ArrayList objects. doOnError only prints the
        // trace, and the error still reaches the subscriber.
        return serverAPI.getTags(useId)
                .doOnNext(getProfileTagListResponse -> {
                    TagsStorage.getsInstance().setTempList(cloneTagList(getProfileTagListResponse.results));
                })
                .doOnError(Throwable::printStackTrace);
    }

    @Override
    public Observable<GetProfileTagListResponse> getIdentityTags(String useId) {


        // Same cache-or-fetch flow as getTags, but using the identity cache slot in TagsStorage.
        List<Tags> currentList = TagsStorage.getsInstance().getTempIdentityList();
        if (currentList != null) {
            return Observable.create(subscriber -> {
                GetProfileTagListResponse response = new GetProfileTagListResponse();
                response.results = cloneTagList(currentList);
                response.count = currentList.size();
                subscriber.onNext(response);
                subscriber.onCompleted();
            });
        }

        return serverAPI.getIdentityTags(useId)
                .doOnNext(getProfileTagListResponse -> {
                    TagsStorage.getsInstance().setTempIdentityList(cloneTagList(getProfileTagListResponse.results));
                })
                .doOnError(Throwable::printStackTrace);
    }

    @Override
    public Observable<GetProfileTagListResponse> getLocalTags(String useId) {
        // Same cache-or-fetch flow as getTags, but using the local cache slot.
        List<Tags> currentList = TagsStorage.getsInstance().getTempLocalList();
        if (currentList != null) {
            return Observable.create(subscriber -> {
                GetProfileTagListResponse response = new GetProfileTagListResponse();
                response.results = cloneTagList(currentList);
                response.count = currentList.size();
                subscriber.onNext(response);
                subscriber.onCompleted();
            });
        }

        return serverAPI.getLocalTags(useId)
                .doOnNext(getProfileTagListResponse -> {
                    TagsStorage.getsInstance().setTempLocalList(cloneTagList(getProfileTagListResponse.results));
                })
                .doOnError(Throwable::printStackTrace);
    }

    @Override
    public Observable<GetProfileTagListResponse> getBehaviorTags(String userId) {

        // Same cache-or-fetch flow as getTags, but using the behavior cache slot.
        List<Tags> currentList = TagsStorage.getsInstance().getTempBehaviorList();
        if (currentList != null) {
            return Observable.create(subscriber -> {
                GetProfileTagListResponse response = new GetProfileTagListResponse();
                response.results = cloneTagList(currentList);
                response.count = currentList.size();
                subscriber.onNext(response);
                subscriber.onCompleted();
            });
        }

        return serverAPI.getBehaviorTags(userId)
                .doOnNext(getProfileTagListResponse -> {
                    TagsStorage.getsInstance().setTempBehaviorList(cloneTagList(getProfileTagListResponse.results));
                })
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Sets the behavior, identity and local caches to null, so the next getBehaviorTags,
     * getIdentityTags or getLocalTags call goes to the server.
     */
    public void resetAllData() {
        TagsStorage.getsInstance().setTempBehaviorList(null);
        TagsStorage.getsInstance().setTempIdentityList(null);
        TagsStorage.getsInstance().setTempLocalList(null);

    }

    /**
     * Builds a new ArrayList holding getClone() of each element, in the same order; an empty input
     * gives an empty list.
     */
    private ArrayList<Tags> cloneTagList(List<Tags> currentList) {
        ArrayList<Tags> tagsArrayList = new ArrayList<>();
        for (Tags t : currentList) {
            tagsArrayList.add(t.getClone());
        }
        return tagsArrayList;
    }

    @Override
    public Observable<NewTagResponse> createNewTag(String userId, NewTagRequest newTagRequest) {
        // The cached general list is cleared only when the server emits a response, so a failed
        // create leaves the cache as it was. The identity, local and behavior caches are left
        // alone.
        return serverAPI.createNewTag(userId, newTagRequest)
                .doOnNext(newTagResponse -> {
                    TagsStorage.getsInstance().setTempList(null);
                });
    }

    @Override
    public Observable<Void> callAssignTag(AssignTagRequest tagRequest) {
        // Same invalidation of the general list on a server response as createNewTag.
        return serverAPI.callAssignTag(tagRequest)
                .doOnNext(aVoid -> {
                    TagsStorage.getsInstance().setTempList(null);
                });
    }

    @Override
    public Observable<Void> callUnassignTag(UnassignTagRequest tagRequest) {
        // Same invalidation as assign, but failures here are also printed before they reach the
        // subscriber.
        return serverAPI.callUnassignTag(tagRequest)
                .doOnNext(aVoid -> {
                    TagsStorage.getsInstance().setTempList(null);
                })
                .doOnError(Throwable::printStackTrace);
    }

    @Override
    public Observable<Void> callDeleteTag(String userId,DeleteTagRequest tagRequest) {
        // Clears the general list on a response; userId is passed to the server alongside the
        // request body.
        return serverAPI.callDeleteTag(userId,tagRequest)
                .doOnNext(aVoid -> {
                    TagsStorage.getsInstance().setTempList(null);
                });
    }

    @Override
    public Observable<GetProfileTagListResponseForSignUp> getOnboardingSelfTagging() {
        // Onboarding lists bypass TagsStorage entirely, so each subscription goes to the server.
        return serverAPI.getOnboardingSelfTagging()
                .doOnError(Throwable::printStackTrace);
    }

    @Override
    public Observable<GetProfileTagListResponseForSignUp> getOnboardingSelfTaggingForEditProfile() {
        return serverAPI.getOnboardingSelfTaggingForEditProfile()
                .doOnError(Throwable::printStackTrace);
    }

    @Override
    public Observable<SearchUserInContactsResponse> searchUserInContacts(@NonNull String userId, @NonNull String query, int limit, int offset, @NonNull String sort) {
        // Plain pass-through with the arguments in the same order; no cache is read or cleared.
        return serverAPI.searchUserInContacts(userId,query,limit,offset,sort);
    }

    @Override
    public Observable<EditTagNameResponse> editTagName(@NonNull String user_id,int tag_id,@NonNull String title) {
        EditTagNameRequest editTagNameRequest = new EditTagNameRequest();
        // title_only is always 1 for requests built here.
        editTagNameRequest.title_only = 1;
        editTagNameRequest.title = title;
        editTagNameRequest.tag_id = tag_id;
        editTagNameRequest.user_id = user_id;

        // Logs the request's toFormRequest() output when editTagName is called, before anything is
        // subscribed.
        Timber.d(editTagNameRequest.toFormRequest());

        // tag_id goes into the body as an int and into the second argument as its decimal string,
        // so 42 becomes "42".
        return serverAPI.editTagName(user_id,String.valueOf(tag_id),editTagNameRequest)
                .doOnNext(aVoid -> {
                    TagsStorage.getsInstance().setTempList(null);
                });
    }

    @Override
    public Observable<EditTagNameResponse> editTagUser(@NonNull String user_id, @NonNull String tagIds , EditTagUserRequest editTagUserRequest) {

        return serverAPI.editTagUser(user_id,tagIds,editTagUserRequest)
                .doOnError(throwable -> {
                    if(throwable instanceof RetrofitException){
                        RetrofitException retrofitException = (RetrofitException)throwable;
                        // The cache is also cleared when the failure is a RetrofitException whose
                        // raw response has code 400. The null checks stop the condition early for
                        // exceptions without a response, and any other code, such as 500, leaves
                        // the cache in place.
                        if(retrofitException.getResponse()!=null && retrofitException.getResponse().raw()!=null && retrofitException.getResponse().raw().code()==400){
                            TagsStorage.getsInstance().setTempList(null);
                        }
                    }
                })
                .doOnNext(aVoid -> {
                    // A successful edit clears the general list, as the other mutations do.
                    TagsStorage.getsInstance().setTempList(null);
                });
    }
}
