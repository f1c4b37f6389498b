/*
 * Loads the user's tags and sorts them into four category lists for tabbed display. It also
 * filters tags by title for search, creates a smart broadcast chat from chosen tag ids, and
 * fetches a branding color, reporting each outcome to the attached View. callTags fetches on an IO
 * thread and rebuilds tagsList and the category lists there before results reach the main thread.
 * Before the first load finishes, tagsList is empty and the category lists are null. The filter
 * does its matching on a worker thread and then publishes the result to the view on the UI thread.
 */
package com.belredex.allysian.ui.tags;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Filter;
import android.widget.Filterable;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.SmartBroadcastChatRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.FragmentHelper;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class TagsPresenter extends Presenter<TagsPresenter.View> implements Filterable {
    private TagsRepository tagsRepository;
    private GetBrandingColor getBrandingColor;
    /**
     * Starts empty, so a search before the first load finds nothing; each load replaces it
     * wholesale.
     */
    private List<Tags> tagsList = new ArrayList<>();
    private List<Tags> tagsPrivate;
    private List<Tags> tagsLocation;
    private List<Tags> tagsIdentity;
    private IChatManager chatManager;
    private ChatInteractor chatInteractor;
    private ServerAPI serverAPI;
    private List<Tags> tagsPerformance;

    @Inject
    public TagsPresenter(GetBrandingColor getBrandingColor, TagsRepository tagsRepository, IChatManager chatManager, ChatInteractor chatInteractor) {
        this.tagsRepository = tagsRepository;
        this.getBrandingColor = getBrandingColor;
        this.chatManager = chatManager;
        this.chatInteractor = chatInteractor;
        // ServerAPI is taken from the static Dependencies holder, not injected like the other
        // collaborators.
        this.serverAPI = Dependencies.getServerAPI();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Tags> tempDisplayResult = new ArrayList<>();
                List<Tags> filterResults;
                // An empty query returns tagsList itself, not a copy, so the view receives the
                // full loaded list.
                if (constraint.toString().isEmpty()) {
                    filterResults = tagsList;
                } else {
                    if (tagsList != null && tagsList.size() > 0) {
                        for (Tags tag : tagsList) {
                            // Matching is a case-insensitive substring test on the title; for
                            // example, the query "LOC" matches a tag titled "Local heroes".
                            if (tag.title.toLowerCase().contains(constraint.toString().toLowerCase())) {
                                tempDisplayResult.add(tag);
                            }
                        }
                        filterResults = tempDisplayResult;
                    } else {
                        filterResults = tempDisplayResult;
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filterResults;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<Tags> tags = (ArrayList<Tags>) results.values;
                // The view is read again at publish time, so if no view is attached the results
                // are dropped.
                View view = view();
                if (view != null) view.showSearchTag(tags);
            }
        };
    }

    void checkExistRoomWith(List<UserEntity> users, String roomType, String roomName, List<Integer> tagIds, String tagOperator) {
        // The view is captured once, so callbacks update the view that was attached when this
        // method was called, or nothing if none was.
        final View view = view();
        serverAPI.createSmartBroadcastChat(new SmartBroadcastChatRequest(tagIds, tagOperator, roomName, roomType))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null) view.showLoadingTagsUi();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRoom -> {
                    if (view != null) {
                        // The error UI is called with null on every response. Only a "success"
                        // status opens the group chat, using the returned group id and name.
                        view.showErrorLoadingUi(null);
                        if (chatRoom != null && "success".equals(chatRoom.getStatus())) {
                            this.chatManager.openGroupChat(chatRoom.getResponse().getGroupId(),
                                    chatRoom.getResponse().getGroupName(), null);
                        }
                    }
                }, error -> {
                    if (view != null) view.showErrorLoadingUi(error);
                });
    }

    void callTags() {
        // The loading UI is shown at once on the calling thread, and the captured view is used by
        // both callbacks.
        final View view = view();
        if (view != null) view.showLoadingTagsUi();
        tagsRepository.getTags(getUserId())
                .map(tagsResponse -> {
                    // This map runs on the IO thread, so the shared lists are replaced before the
                    // main-thread callback reads them.
                    tagsList = tagsResponse.results;
                    initFilterTags(tagsList);
                    return tagsResponse;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsResponse -> {
                    if (view != null) {
                        view.initTagsTab(tagsPrivate, tagsLocation, tagsIdentity, tagsPerformance);
                        // The "PRE_CREATED_TAG" preference works as a one-shot flag. The new-tags
                        // UI is shown only if it is present, and it is deleted after every
                        // successful load either way.
                        if (FileUtils.getStringPreference(view.getContext(), "PRE_CREATED_TAG") != null) {
                            view.showContentNewTagsUi();
                        }
                        FileUtils.deleteKeyPreference(view.getContext(), "PRE_CREATED_TAG");
                    }
                }, error -> {
                    if (view != null) view.showErrorLoadingUi(error);
                });
    }


    /**
     * Each call creates fresh lists, so earlier results are discarded, and null or empty input
     * leaves all four lists empty. Tags of type "tag" that have a category go to the private list.
     * Tags of type "smart_tag" are split by category title into Identity, Location and
     * Performance. Tags without a category, with another type or with another category title are
     * dropped; for example, a "smart_tag" in category "Location" lands only in tagsLocation.
     */
    private void initFilterTags(List<Tags> tagsResponse) {
        tagsPrivate = new ArrayList<>();
        tagsLocation = new ArrayList<>();
        tagsIdentity = new ArrayList<>();
        tagsPerformance = new ArrayList<>();
        if (tagsResponse != null && tagsResponse.size() > 0)
            for (Tags tag : tagsResponse) {
                if (tag.type.equals("tag")) {
                    if (tag.tag_category != null) {
                        tagsPrivate.add(tag);
                    }
                    continue;
                }
                if (tag.type.equals("smart_tag")) {
                    if (tag.tag_category != null) {
                        switch (tag.tag_category.title) {
                            case "Identity":
                                tagsIdentity.add(tag);
                                break;
                            case "Location":
                                tagsLocation.add(tag);
                                break;
                            case "Performance":
                                tagsPerformance.add(tag);
                                break;
                        }
                    }
                }
            }
    }

    void getBrandingColor() {
        // The color is delivered through GetBrandingColorSubscriber, which reads view() when the
        // color arrives rather than when the call is made.
        this.getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {
        @Override
        public void onNext(String colorPrimary) {
            super.onNext(colorPrimary);
            View view = view();
            if (view != null) view.setBrandingColor(colorPrimary);
        }

        @Override
        public void onError(Throwable error) {
            // Errors go only to the base subscriber, and the view is not told.
            super.onError(error);
        }
    }

    @Nullable
    private String getUserId() {
        // Returns null when no user row is stored, and that null is passed on to getTags as it is.
        UserDBEntity user = UserDBEntity.get();
        return user != null ? user.user_id : null;
    }

    /**
     * Returns the live list, which the next load replaces rather than changes.
     */
    public List<Tags> getTagsList() {
        return tagsList;
    }

    List<Tags> getPrivateTags() {
        return tagsPrivate;
    }

    /**
     * Contain interact with UI Function
     */
    interface View extends MvpView, TagsMenuAdapter.Listener, FragmentHelper.FragmentAction {


        /**
         * Because View extends TagsMenuAdapter.Listener, the view itself receives chip taps. This
         * method receives the color delivered by GetBrandingColorSubscriber.
         */
        void setBrandingColor(String colorPrimary);

        /**
         * Show loading layout until data from server response
         */
        void showLoadingTagsUi();

        /**
         * Show error layout
         *
         * @param error error detail
         */
        void showErrorLoadingUi(@NonNull Throwable error);

        /**
         * Show content layout
         *
         * @param tagsList tags entity
         */
        void showContentTagsUi(@NonNull List<Tags> tagsList);

        void showContentNewTagsUi();

        void showContentTagsUi(@NonNull List<Tags> hotTags, @NonNull String path);

        void openChatRoom(ChatRoomItem item);

        /**
         * Receives the filter's results, which for an empty query is the whole tagsList.
         */
        void showSearchTag(List<Tags> tags);

        /**
         * Called after each successful load with the lists built by initFilterTags, passed in the
         * order private, location, identity, performance.
         */
        void initTagsTab(List<Tags> privateTag,
                         List<Tags> locationTag,
                         List<Tags> identityTag,
                         List<Tags> performanceTag);

        void showEmptyTagUi();
    }
}
