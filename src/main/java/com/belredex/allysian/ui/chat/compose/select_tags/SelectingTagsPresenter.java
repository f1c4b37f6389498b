/*
 * Loads a user's tags for the select-tags screen, asks the server how many users match a chosen
 * tag set, and pushes the results to the attached SelectingTagsView. getTags runs three repository
 * requests on the io scheduler and receives them on the main thread. Each response fills a
 * per-category list and the combined tagsList; when the third response arrives, the identity tags
 * are shown. filterTags switches between those lists by tab title and, for Location, polls until
 * location tags exist. The two target-user methods join the checked tag ids into one request
 * parameter.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class SelectingTagsPresenter extends Presenter<SelectingTagsView> {

    /**
     * Every tag that getTags has loaded, in the order the three lists arrived.
     */
    List<Tags> tagsList = new ArrayList<>();
    /**
     * Per-category lists behind the tabs. getTags, filterTags and initFilterTags replace them with
     * new list objects instead of clearing them.
     */
    private List<Tags> tagsPrivate = new ArrayList<>();
    private List<Tags> tagsLocation = new ArrayList<>();
    private List<Tags> tagsIdentity = new ArrayList<>();
    private List<Tags> tagsPerformance = new ArrayList<>();
    /** How many of getTags' three lists have arrived. */
    private int tagListsLoaded;
    /**
     * Holds the location polling started by filterTags; picking any tab stops a poll that is still
     * running.
     */
    private Subscription subscription;
    /**
     * Taken from Dependencies at construction instead of being passed in like the repository and
     * the branding use case.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();
    private TagsRepository tagsRepository;
    private GetBrandingColor getBrandingColor;

    SelectingTagsPresenter(GetBrandingColor getBrandingColor, TagsRepository tagsRepository) {
        this.tagsRepository = tagsRepository;
        this.getBrandingColor = getBrandingColor;
    }

    /**
     * Starts three requests at once. Only the identity result updates the view, once all three
     * have arrived. The location and behavior results just replace the stored lists. Each result is
     * added to tagsList as well, from which the view ticks the tags picked in every tab.
     */
    public void getTags() {
        // The view is read once and captured by the callbacks, so responses are delivered to this
        // reference even if view() changes before they arrive.
        SelectingTagsView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        UserDBEntity userDBEntity = UserDBEntity.get();
        // With no stored user, no request is sent and the counter below does not advance.
        if (userDBEntity == null) return;
        subscriptions.add(tagsRepository.getIdentityTags(userDBEntity.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    tagsIdentity = response.results;
                    tagsList.addAll(tagsIdentity);
                    tagListLoaded(view);
                }, e -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.error_get_tags, Toast.LENGTH_SHORT).show();
                        view.showErrorLoadingUI(e);
                    }
                }));
        subscriptions.add(tagsRepository.getLocalTags(userDBEntity.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The assignment runs first, so tagsLocation and the new entries in tagsList
                    // are the same response list.
                    tagsList.addAll(tagsLocation = response.results);
                    tagListLoaded(view);
                }, Throwable::printStackTrace));

        subscriptions.add(tagsRepository.getBehaviorTags(userDBEntity.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    tagsList.addAll(tagsPerformance = response.results);
                    tagListLoaded(view);
                }, Throwable::printStackTrace));
    }

    /** Counts one of getTags' lists in; the last to arrive shows the identity tags. */
    private void tagListLoaded(SelectingTagsView view) {
        // The pre-increment counts this arrival before the comparison, so only the third arrival,
        // in any order, calls initTags. An exception thrown from it is caught and only logged.
        if (++tagListsLoaded == 3 && view != null)
            try {
                initTags();
            } catch (Exception ex) {
                Log.d("TAG", "getTags: " + ex.toString());
            }
    }

    public void getBrandingColor() {
        // The subscriber below receives the result and passes the color on to the view.
        getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {

        @Override
        public void onNext(String color) {
            super.onNext(color);
            SelectingTagsView view = view();
            if (view != null) {
                view.setBrandingColor(color);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

    }

    /**
     * Asks the server for the users matching the checked tags and shows the count. isAnd picks
     * "AND" or "OR" as the match mode, and isAll is sent as 1 or 0.
     */
    void getTargetUsers(List<Tags> list, boolean isAnd, boolean isAll) {
        SelectingTagsView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        StringBuilder builder = new StringBuilder();
        // Only checked tags count, and a comma goes before every id except the first. For ids 4
        // (checked), 7 (unchecked) and 9 (checked) the string is "4,9"; with none checked it is
        // empty.
        for (Tags tags : list) {
            if (tags.isChecked) {
                if (builder.length() == 0) {
                    builder.append(tags.tagId);
                } else {
                    builder.append(",");
                    builder.append(tags.tagId);
                }
            }
        }
        Timber.d("tag Ids: %s", builder.toString());

        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) return;
        // The same query is built here and in getTargetAllUsers; only the view method that
        // receives the response differs.
        subscriptions.add(serverAPI.getTargetUsers(userDBEntity.user_id, builder.toString(), isAnd ? "AND" : "OR", 0, isAll ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->
                        {
                            if (view != null) {
                                view.hideLoadingTagsUI();
                                view.showUserCount(response);
                            }
                        },
                        e -> {
                            if (view != null) {
                                view.showErrorLoadingUI(e);
                            }
                        }));
    }

    /**
     * The same request as getTargetUsers, but the response goes to allUsersLoaded instead of
     * showUserCount.
     */
    void getTargetAllUsers(List<Tags> list, boolean isAnd, boolean isAll) {
        SelectingTagsView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        StringBuilder builder = new StringBuilder();
        for (Tags tags : list) {
            if (tags.isChecked) {
                if (builder.length() == 0) {
                    builder.append(tags.tagId);
                } else {
                    builder.append(",");
                    builder.append(tags.tagId);
                }
            }
        }
        Timber.d("tag Ids: %s", builder.toString());
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) return;
        subscriptions.add(serverAPI.getTargetUsers(userDBEntity.user_id, builder.toString(), isAnd ? "AND" : "OR", 0, isAll ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->
                        {
                            if (view != null) {
                                view.hideLoadingTagsUI();
                                view.allUsersLoaded(response);
                            }
                        },
                        e -> {
                            if (view != null) {
                                view.showErrorLoadingUI(e);
                            }
                        }));
    }

    /**
     * Shows the identity tags as the first tab; the empty title stands for no tab switch.
     */
    private void initTags() {
        SelectingTagsView view = view();
        if (view != null) {
            view.hideLoadingTagsUI();
            view.showContentTagsUI(tagsIdentity, "");
        }
    }

    /**
     * Rebuilds the per-category lists from tagsList. "tag" entries go to tagsPrivate, and
     * "smart_tag" entries are split by category title into Identity, Location or Performance.
     * Entries with no category, or with another title, are left out.
     */
    private void initFilterTags() {
        tagsPrivate = new ArrayList<>();
        tagsLocation = new ArrayList<>();
        tagsIdentity = new ArrayList<>();
        tagsPerformance = new ArrayList<>();
        SelectingTagsView view = view();

        if (tagsList != null && tagsList.size() > 0) {

            for (Tags tag : tagsList) {

                if (tag.type.equals("tag")) {
                    if (tag.tag_category != null) {
                        tagsPrivate.add(tag);
                    }
                } else if (tag.type.equals("smart_tag")) {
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
                // Entries titled "All Contacts" or "All Users" are also sent to the view, whatever
                // their type, so it can show their title and number.
                if (view != null) {
                    if (tag.title.equals("All Contacts")) {
                        view.showTitleAndNumber(tag);
                    } else if (tag.title.equals("All Users")) {
                        view.showTitleAndNumber(tag);
                    }
                }
            }
        }
        // The content is shown even when tagsList is empty, as empty lists.
        if (view != null) {
            view.hideLoadingTagsUI();
            view.showContentTagsUI(tagsIdentity, "");
        }
    }

    /**
     * Shows the tags for the tab named by title. "Location" starts a poll, "Identity" uses
     * tagsIdentity, and any other title, "Performance" included, uses tagsPerformance. Nothing
     * happens if there is no stored user or no attached view.
     */
    void filterTags(String title) {
        SelectingTagsView view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) return;
        if (view == null) return;
        List<Tags> list;
        switch (title) {
            case "Location":
                view.showLoadingTagsProgressUI();
                // The Location tab first shows this empty list at the end of the method; the
                // polling below fills it in later.
                list = new ArrayList<>();
                // Poll location tags every second until some arrive, then show them
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                // A poll already running is stopped first, so at most one is stored in
                // subscription at a time.
                subscription = Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(i -> tagsRepository.getLocalTags(userDBEntity.user_id)
                                .subscribe(response -> tagsLocation = response.results, Throwable::printStackTrace))
                        .doOnUnsubscribe(() -> {
                            if (tagsLocation.size() > 0) {
                                view.showContentTagsUI(tagsLocation, title);
                                view.hideLoadingTagsProgressUI();
                            }
                        })
                        .subscribe(aLong -> {
                            // The check sees results from earlier ticks. If tagsLocation was
                            // already filled by getTags, the first tick, after one second, ends
                            // the poll and the handler above shows those tags.
                            if (tagsLocation.size() > 0 && subscription != null && !subscription.isUnsubscribed()) {
                                subscription.unsubscribe();
                            }
                        }, Throwable::printStackTrace);
                // Also added to the presenter's shared subscriptions, next to the other requests.
                subscriptions.add(subscription);
                break;
            case "Identity":
                list = tagsIdentity;
                // Stopping the poll can show the location tags through doOnUnsubscribe; the call
                // after the switch then replaces them with this tab's list.
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                break;
            default:
                list = tagsPerformance;
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                break;
        }
        // Runs after any unsubscribe above, so the list for the chosen tab is the one left on
        // screen.
        view.showContentTagsUI(list, title);

    }

    @Nullable
    public String getUserId() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        return userDBEntity != null ? userDBEntity.user_id : null;
    }
}
