/*
 * Drives a user's profile screen. It takes a user id, then fetches friend status, shared tags,
 * activities, streak, action stats, virtual office and admin roles through repositories or the
 * server API on the io scheduler, and hands each result to the View on the main thread. Requests
 * other than deleteActivity are added to the inherited subscriptions, and each callback checks
 * that a View is attached before using it. Tag state is shared across calls: loadTagList fills
 * tagsList and its private and smart subsets, which filterTags and getIntentData later read or
 * change. setUserId must come before the other calls, and loadUserSelected must succeed before the
 * planet and world access calls, which read userEntity.
 */
package com.belredex.allysian.ui.user.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ActionStatsResponse;
import com.belredex.allysian.data.api.models.AddContactsRequest;
import com.belredex.allysian.data.api.models.LockContactRequest;
import com.belredex.allysian.data.api.models.StreakProfileResponse;
import com.belredex.allysian.data.api.models.UserEnv;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.UserSecurityDataRepository;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.home.DeleteActivity;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.domain.repository.user.UserSecurityRepository;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.HomeAdapter;
import com.belredex.allysian.ui.user.UserDetailsLayout;
import com.belredex.allysian.ui.user.tags.ProfileTagsLayout;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.ScrollFeedbackRecyclerView;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Scoped to the activity component, so state such as the tag lists, currentPage and userEntity
 * lives as long as that scope and is shared by every call made during it.
 */
@ActivityScope
public class ProfilePresenter extends Presenter<ProfilePresenter.View> {
    private IChatManager chatManager;
    private ServerAPI serverAPI;
    /**
     * Zero-based page of profile activities; IsPullToRefresh resets it to 0 or advances it by one
     * before each loadProfileActivities request.
     */
    private int currentPage = 0;
    /**
     * Profile being shown. It is compared with currentUser.user_id to tell one's own profile from
     * another user's, and it is sent with most requests.
     */
    private String userId;
    private ContactsRepository contactsRepository;
    private UserProfileRepository userProfileRepository;
    private ChannelRepository channelRepository;
    private TrainingRepository trainingRepository;
    /**
     * Tags shared with the viewed user, after loadTagList drops zero-count and formatted_identity
     * tags; getIntentData merges into it. Starts as an empty list rather than null.
     */
    private List<Tags> tagsList;
    /**
     * Entries of tagsList whose type is tag, recomputed only by a successful loadTagList.
     */
    private List<Tags> privateTag;
    /**
     * Entries of tagsList whose type is smart_tag; filterTags narrows these further by category
     * title.
     */
    private List<Tags> smartTag;
    /**
     * Last segment passed to filterTags, starting at tag; getIntentData hands it back to the view
     * so a refreshed list keeps the same segment.
     */
    private String kindTag = "tag";
    /**
     * Signed-in user, against which every own-profile check compares; loadUserSelected overwrites
     * its admin_planet and admin_world flags in place.
     */
    private UserDBEntity currentUser;
    /**
     * Viewed user's profile, carrying world and planet ids plus admin flags. Only a successful
     * loadUserSelected sets it, and the four access methods read it.
     */
    private UserEntity userEntity;
    private UserSecurityRepository userSecurityRepository;

    @Inject
    public ProfilePresenter(IChatManager chatManager, ContactsRepository contactsRepository,
                            UserProfileRepository userProfileRepository,
                            TrainingRepository trainingRepository, ChannelRepository channelRepository,
                            UserSecurityRepository userSecurityRepository) {
        this.chatManager = chatManager;
        // Taken from the static Dependencies holder rather than injected; loadProfileActivities
        // and deleteActivity are its users.
        serverAPI = Dependencies.getServerAPI();
        tagsList = new ArrayList<>();
        this.userSecurityRepository = userSecurityRepository;
        this.contactsRepository = contactsRepository;
        this.userProfileRepository = userProfileRepository;
        this.channelRepository = channelRepository;
        this.trainingRepository = trainingRepository;
        this.currentUser = UserDBEntity.get();
    }

    /**
     * Must be set before the other methods, which compare or send it. With null, the own-profile
     * checks treat the profile as another user's, because equals(null) is false.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The segmented tag control is requested only when viewing another user's profile, and hidden
     * for one's own.
     */
    void isShowSegmentedTags() {
        View view = view();
        if (view != null) {
            view.showProfileSegmentedTagsUi(!currentUser.user_id.equals(userId));
        }
    }

    /**
     * For another user there are three outcomes. Blocked and friend both show a status and load
     * tags with the tag segment; anyone else gets the add-friend UI and userStatus(false) without
     * a tag load. For one's own profile no request is made, and tags load with the Location
     * segment. Errors are only printed.
     */
    void checkFriendStatus() {
        if (!currentUser.user_id.equals(userId)) {
            subscriptions.add(contactsRepository.checkFriendStatus(
                    currentUser.user_id, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        View view = view();
                        if (view != null) {
                            // isBlocked is tested before isFriend, so a response with both set
                            // takes the blocked branch.
                            if (response.isBlocked) {
                                view.showFriendStatusUi(R.id.user_details_friend);
                                loadTagList("tag");
                            } else if (response.isFriend) {
                                view.showFriendStatusUi(R.id.user_details_friend_wrapper);
                                loadTagList("tag");
                            } else {
                                view.showFriendStatusUi(R.id.user_details_add_friend);
                                view.userStatus(false);
                            }
                        }
                    }, Throwable::printStackTrace));
        } else {
            View vi = view();
            if (vi != null) {
                vi.showFriendStatusUi(R.id.user_details_friend_none);
                loadTagList("Location");
            }
        }
    }

    /**
     * Errors are swallowed, so after a failure the view just never receives the virtual office
     * callback.
     */
    void getVirtualOffice(){
        subscriptions.add(userProfileRepository.getVirtualOffice(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    View view = view();
                    if (view != null) {
                        view.showVirtualOfficeResponseUi(response);
                    }
                }, e -> { }));
    }

    /**
     * Fetches the tags the signed-in user shares with userId, then narrows and splits them; kind
     * is only forwarded so the view can pick a segment. ProfileActivity.listLocation is replaced
     * by a new empty list before the request, so it stays empty until success, and after failure.
     */
    private void loadTagList(String kind){
        ProfileActivity.listLocation = new ArrayList<>();
        subscriptions.add(userProfileRepository.getTagsWithMe(
                currentUser.user_id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The Location loop runs before both removal steps below, so listLocation also
                    // gets Location tags that are later dropped for a zero userCount or a
                    // formatted_identity category.
                    tagsList = response.results;
                    if (tagsList != null) {
                        for (Tags tags : tagsList) {
                            if (tags.tag_category.title.equals("Location")) {
                                ProfileActivity.listLocation.add(tags);
                            }
                        }
                    }

                    // Drop tags that no user carries
                    Iterator<Tags> iterator = response.results.iterator();
                    while (iterator.hasNext()) {
                        Tags tags = iterator.next();
                        if (tags.userCount <= 0) {
                            iterator.remove();
                        }
                    }
                    // Reassigned to the same list object, now without zero-count tags. Example:
                    // results with userCount 3, 0 and 2 keep two tags. filterTagsFormatIdentity
                    // then removes from this list in place, and both subsets are taken from what
                    // remains.
                    tagsList = response.results;
                    filterTagsFormatIdentity();
                    privateTag = getFilterTags("tag");
                    smartTag = getFilterTags("smart_tag");
                    View view = view();
                    if (view != null) {
                        view.showProfileTagList(tagsList, kind);
                    }
                }, e -> {
                    // On failure, tagsList and both subsets keep their earlier values and the view
                    // shows the no-tags state.
                    View view = view();
                    if (view != null) {
                        view.showTagsStatus(R.id.tags_none);
                    }
                }));
    }

    /**
     * Only acts for another user. It shows loading, sends a one-element contact list, and on
     * success shows the friend wrapper and reloads tags with the smart_tag segment. On failure the
     * add-friend UI comes back.
     */
    void callAddFriend(){
        if (!currentUser.user_id.equals(userId)) {
            View view = view();
            if (view != null) {
                view.showFriendStatusUi(R.id.user_details_friend_loading);
            }
            List<String> contactList = new ArrayList<>();
            contactList.add(userId);
            subscriptions.add(contactsRepository.callAddContacts(currentUser.user_id, new AddContactsRequest(contactList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        View vi = view();
                        if (vi != null) {
                            vi.showFriendStatusUi(R.id.user_details_friend_wrapper);

                            loadTagList("smart_tag");
                        }
                    }, error -> {
                        View vi = view();
                        if (vi != null) {
                            vi.showFriendStatusUi(R.id.user_details_add_friend);

                            // Only an HttpException produces a toast: response code 800 shows the
                            // block-specific message, and any other code shows the generic
                            // add-friend error. Other errors restore the UI silently.
                            if (error instanceof HttpException) {
                                HttpException exception = (HttpException) error;
                                if (exception.response().code() == 800)
                                    Toast.makeText(vi.getContext(), R.string.error_add_friend_block, Toast.LENGTH_SHORT).show();
                                else {
                                    Toast.makeText(vi.getContext(),
                                            vi.getContext().getString(R.string.user_error_add_friend), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        }
                    }));

        }
    }

    /**
     * The callbacks use the view captured before the request instead of calling view() again, so
     * they act on whichever view was attached at the call. On success the blocked state and tag
     * area are shown, then checkFriendStatus asks the server again. On failure a toast appears and
     * the friend wrapper is restored.
     */
    void callBlockContacts(){
        if (!currentUser.user_id.equals(userId)) {
            View view = view();
            if (view != null) {
                view.showFriendStatusUi(R.id.user_details_friend_loading);
            }
            List<String> contactList = new ArrayList<>();
            contactList.add(userId);
            subscriptions.add(contactsRepository.blockUserContact(currentUser.user_id, new LockContactRequest(contactList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (view != null) {
                            view.showFriendStatusUi(R.id.user_details_friend);
                            view.showTagsStatus(R.id.lnTags);
                        }
                        // Runs even when no view is attached; checkFriendStatus reads view()
                        // itself inside its own callback.
                        checkFriendStatus();
                    }, error -> {
                        if (view != null) {
                            Toast.makeText(view.getContext(),
                                    view.getContext().getString(R.string.user_error_block_contacts), Toast.LENGTH_SHORT)
                                    .show();
                            view.showFriendStatusUi(R.id.user_details_friend_wrapper);
                        }
                    }));
        }
    }

    /**
     * Sends only the two ids, with no contact list. Success shows the friend wrapper and tag area
     * as a provisional state, then checkFriendStatus replaces it with the server's answer. Failure
     * shows a toast and returns to the blocked state.
     */
    void callUnblockContacts(){
        if (!currentUser.user_id.equals(userId)) {
            View view = view();
            if (view != null) {
                view.showFriendStatusUi(R.id.user_details_friend_loading);
            }
            subscriptions.add(contactsRepository.unblockUserContact(currentUser.user_id, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        View vi = view();
                        if (vi != null) {
                            vi.showFriendStatusUi(R.id.user_details_friend_wrapper);
                            vi.showTagsStatus(R.id.lnTags);
                        }
                        checkFriendStatus();
                    }, error -> {
                        View vi = view();
                        if (vi != null) {
                            Toast.makeText(vi.getContext(),
                                    vi.getContext().getString(R.string.user_error_unblock_contacts), Toast.LENGTH_SHORT)
                                    .show();
                            vi.showFriendStatusUi(R.id.user_details_friend);
                        }
                    }));
        }
    }

    /**
     * Removes the contact through callDeleteTag with a one-element list. Success shows add-friend
     * and the no-tags state without reloading tags. Failure shows a toast and brings back the
     * friend wrapper.
     */
    void callDeleteContacts(){
        if (!currentUser.user_id.equals(userId)) {
            View view = view();
            if (view != null) {
                view.showFriendStatusUi(R.id.user_details_friend_loading);
            }
            List<String> contactList = new ArrayList<>();
            contactList.add(userId);
            subscriptions.add(contactsRepository.callDeleteTag(currentUser.user_id, contactList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        View vi = view();
                        if (vi != null) {
                            vi.showFriendStatusUi(R.id.user_details_add_friend);
                            vi.showTagsStatus(R.id.tags_none);
                        }
                    }, error -> {
                        View vi = view();
                        if (vi != null) {
                            Toast.makeText(vi.getContext(),
                                    vi.getContext().getString(R.string.user_error_delete_contacts), Toast.LENGTH_SHORT)
                                    .show();
                            vi.showFriendStatusUi(R.id.user_details_friend_wrapper);
                        }
                    }));
        }
    }

    /**
     * Returns a new list of the tagsList entries whose type equals the argument exactly. The
     * result is empty, never null, when tagsList is null or empty. Example: types tag, smart_tag,
     * tag with argument tag give two entries.
     */
    private List<Tags> getFilterTags(String tag){
        List<Tags> filter = new ArrayList<>();
        if (tagsList != null && tagsList.size() > 0) {
            for (Tags tags : tagsList) {
                if (tags.type.equals(tag)) {
                    filter.add(tags);
                }
            }
        }
        return filter;
    }

    /**
     * Removes in place every tag whose category hashkey is formatted_identity. The iterator's
     * remove is used so the walk does not throw ConcurrentModificationException.
     */
    private void filterTagsFormatIdentity(){
        Iterator<Tags> iterator = tagsList.iterator();
        while (iterator.hasNext()) {
            Tags tags = iterator.next();
            if (tags.tag_category.hashkey.equals("formatted_identity")) {
                iterator.remove();
            }
        }
    }

    /**
     * Shows one segment. For tag it is the privateTag list itself, shared rather than copied. Any
     * other value is matched against the category titles of the smart tags, so it acts as a
     * category name. An empty subset or an unmatched title yields an empty list, and kindTag keeps
     * the choice for getIntentData.
     */
    void filterTags(String tag) {
        kindTag = tag;
        List<Tags> currentTag = new ArrayList<>();
        if (tag.equals("tag")) {
            if (privateTag != null && privateTag.size() > 0) {
                currentTag = privateTag;
            }
        } else {
            if (smartTag != null && smartTag.size() > 0) {
                for (Tags tags : smartTag) {
                    if (tags.tag_category.title.equals(tag)) {
                        currentTag.add(tags);
                    }
                }
            }
        }
        View view = view();
        if (view != null) {
            view.showProfileTagList(currentTag);

            // The tag area is made visible even when the chosen segment has no tags.
            view.showTagsStatus(R.id.lnTags);
        }
    }

    void loadProfileActivities(boolean isPullToRefresh) {
        View view = view();
        // The page changes before the request is built, so the skip and take below use the new
        // page.
        IsPullToRefresh(isPullToRefresh);
        // Pages of ten: skip is page times ten and take is skip plus ten. Example: a refresh then
        // two load-more calls give page 2, skip 20 and take 30.
        int skip = currentPage * 10;
        int take = skip + 10;
        subscriptions.add(serverAPI
                .getProfileActivities(userId, skip, take)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null && isPullToRefresh) {
                        view.showLoadingProfileActivities();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        // The refresh flag goes through so the view can tell a refreshed first
                        // page from a further page.
                        view.showProfileActivities(response.activityItems, isPullToRefresh);
                    }
                }, e -> {
                    if (view != null) {
                        view.showErrorProfileActivities(e);
                    }
                }));
    }

    /**
     * Every non-refresh call advances the page, including one whose request later fails. A failed
     * load-more is therefore not repeated at the same page on the next call.
     */
    private void IsPullToRefresh(boolean isPullToRefresh){
        if (isPullToRefresh) {
            currentPage = 0;
        } else {
            currentPage++;
        }
    }

    void getStreakProfile() {
        // The view is captured before the request. Failure shows a streak error toast and leaves
        // the streak section unchanged.
        View vi = view();
        subscriptions.add(userProfileRepository.getStreakProfile(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (vi != null) {
                        vi.showStreakInformationUi(response.userStreakInfo);
                    }
                }, error -> {
                    if (vi != null) {
                        Toast.makeText(vi.getContext(), vi.getContext().getString(R.string.user_error_streak), Toast.LENGTH_SHORT)
                                .show();
                    }
                }));
    }

    void getActionStats() {
        View view = view();
        subscriptions.add(userProfileRepository.getActionStats(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        // The same stats list goes to the bind call first and then the show call.
                        view.bindActionsStatsUi(response.userActionStats);
                        view.showActionStatsUi(response.userActionStats);
                    }
                }, error -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.user_error_action_stats), Toast.LENGTH_SHORT)
                                .show();
                    }
                }));
    }

    /**
     * Opens a one-to-one chat with the full entity when the caller has one, and otherwise with
     * only the presenter's userId. The parameter shadows the userEntity field.
     */
    public void checkExistRoom(UserEntity userEntity) {
        if (userEntity != null) {
            chatManager.openOneToOneChat(userEntity);
        } else {
            chatManager.openOneToOneChat(userId);
        }
    }

    void checkChannelsPublished(String channelId, String channelTitle, String postId){
        View view = view();
        // Both ids are parsed before any request. A non-numeric or null id throws
        // NumberFormatException on the caller's thread, and nothing is sent.
        int mChannelId = Integer.parseInt(channelId);
        int mPostId = Integer.parseInt(postId);
        subscriptions.add(channelRepository.getChannelPostDetails(mChannelId, mPostId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        // Navigation needs both the post and its channel to be published; either
                        // flag false shows the unpublished message. goToChannels receives the ids
                        // as strings, exactly as they came in.
                        if (!response.is_published) {
                            view.showUnPublished();
                        } else if (!response.channel.is_published) {
                            view.showUnPublished();
                        } else {
                            view.goToChannels(channelId, channelTitle, postId);
                        }
                    }
                }, error -> {
                    if (view != null) {
                        // An error whose message contains "404" is treated as an unpublished post,
                        // while other failures, among them one with no message, show a generic error.
                        if (error.getMessage() != null && error.getMessage().contains("404")) {
                            view.showUnPublished();
                        } else {
                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * The tierTitle is not sent with the request and is only passed through to navigation.
     */
    void checkTrainingPublished(String levelId, String tierId, String tierTitle, String postId){
        // Only the first element of the response list is checked, in the order post, level, tier;
        // all three must be published to navigate. Every error gives the generic error toast, with
        // no special case for 404 as in checkChannelsPublished.
        View view = view();

        subscriptions.add(trainingRepository.getTrainingPostDetail(levelId, tierId, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responses -> {
                    if (view != null) {
                        if (!responses.get(0).is_published) {
                            view.showUnPublished();
                        } else if (!responses.get(0).level.is_published) {
                            view.showUnPublished();
                        } else if (!responses.get(0).tier.is_published) {
                            view.showUnPublished();
                        } else {
                            view.goToTraining(levelId, tierId, tierTitle, postId);
                        }
                    }
                }, error -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    void clearIntent() {
        View view = view();
        if (view != null) {
            // Casts the view's context to Activity, so the view must be hosted by an Activity; the
            // intent cleared is that activity's current one.
            FileUtils.clearIntent(((Activity)view.getContext()).getIntent());
        }
    }

    public boolean isTag() {
        // Reads is_tag_profile from the hosting activity's intent, and returns false when there is
        // no view, no extras or no such key.
        View view = view();
        if (view != null) {
            Intent intent = ((Activity) view.getContext()).getIntent();
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("is_tag_profile")) {
                return bundle.getBoolean("is_tag_profile");
            }
        }
        return false;
    }

    /**
     * Merges tags returned from a tag picker into tagsList. A non-empty list adds each tag that
     * contains reports missing. Example: A and B plus a picked B and C end as A, B and C. An empty
     * list removes every tag of type tag and keeps smart tags. A missing key or null payload
     * changes nothing. privateTag and smartTag are not recomputed here.
     */
    public void getIntentData(Intent intent) {
        View view = view();
        if (view == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("arg_tag_obj")) {
            Parcelable wrapped = bundle.getParcelable("arg_tag_obj");
            // The extra holds a Parceler-wrapped list, so it is unwrapped before use.
            List<Tags> tags = Parcels.unwrap(wrapped);
            if (tags != null) {
                if (tags.size() > 0) {
                    for (Tags t : tags) {
                        if (!tagsList.contains(t)) {
                            tagsList.add(t);
                        }
                    }
                } else { //Selected none
                    Iterator<Tags> iterator = tagsList.iterator();
                    while (iterator.hasNext()) {
                        Tags tagItem = iterator.next();
                        if (tagItem.type.equals("tag")) {
                            iterator.remove();
                        }
                    }
                }
                // The merged list is shown with the segment last recorded in kindTag.
                view.showProfileTagList(tagsList, kindTag);
            }
        }
    }

    void deactivateUser(){
        // Shows progress, then deactivates userId. Success tells the view and then hides progress.
        // Failure reports through deleteUserError, the same hook deleteUser uses.
        View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        subscriptions.add(userSecurityRepository.deactivateUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (view != null) {
                        view.deactivatedUser();
                        view.hideProgressBar();
                    }
                }, e -> {
                    if (view != null) {
                        view.hideProgressBar();
                        view.deleteUserError();
                    }
                }));
    }

    void deleteUser(){
        // Same flow as deactivateUser, with the delete endpoint and the deletedUser callback.
        // Progress hides after deletedUser on success, but before the error call on failure.
        View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        subscriptions.add(userSecurityRepository.deleteUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (view != null) {
                        view.deletedUser();
                        view.hideProgressBar();
                    }
                }, e -> {
                    if (view != null) {
                        view.hideProgressBar();
                        view.deleteUserError();
                    }
                }));
    }

    /**
     * Only runs when the white-label screen holds a user environment. Otherwise no progress bar
     * is shown and no request is made.
     */
    void loadUserSelected() {
        // Chains four requests, each started after the previous one emits: the environment, the
        // viewed profile, the viewed user's admin role, then the signed-in user's admin role in
        // that environment. The profile object is the single value passed on. Any failure ends the
        // chain, logs it and hides progress, and userEntity stays unchanged.
        View view = view();
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null &&
                WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv() != null) {
            if (view != null) {
                view.showProgressBar();
            }
            UserEnv userEnv = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv();
            subscriptions.add(userSecurityRepository.getUserEnv(userEnv.user_env_id)
                    .flatMap(envResponse -> userProfileRepository.getUserProfile(userId).flatMap(userEntityRs -> {
                        // These world and planet ids are what the four access methods later send.
                        userEntityRs.world_id = envResponse.world.id;
                        userEntityRs.planet_id = envResponse.planet.id;
                        return userSecurityRepository.getAdminRole(userEntityRs.user_id, userEnv.user_env_id)
                                .flatMap(userSecurityResponse -> {
                                    userEntityRs.admin_planet = userSecurityResponse.admin_planet;
                                    userEntityRs.admin_world = userSecurityResponse.admin_world;
                                    // currentUser's admin flags are overwritten inside the chain,
                                    // before the result reaches the main thread and setCurrentUser
                                    // passes the same object to the view.
                                    return userSecurityRepository.getAdminRole(currentUser.user_id, userEnv.user_env_id).map(currentUserSecurityResponse -> {
                                        currentUser.admin_planet = currentUserSecurityResponse.admin_planet;
                                        currentUser.admin_world = currentUserSecurityResponse.admin_world;
                                        return  userEntityRs;
                                    });
                                });
                    }))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userEntityRs -> {
                        // Stored before the view check, so the access methods can use it even if
                        // no view was attached when the result arrived.
                        this.userEntity = userEntityRs;
                        if (view != null) {
                            view.setCurrentUser(currentUser);
                            view.setupUserSelected(userEntityRs);
                            view.showSharesResponseUi(userEntityRs);
                            view.showProfileInformationUi(this.userEntity);
                            view.hideProgressBar();
                        }
                    }, e -> {
                        Timber.e("User profile Error : " + e.getMessage());
                        if (view != null) {
                            view.hideProgressBar();
                        }
                    }));
        }
    }

    public void deleteActivity(String userId, String activityId) {
        // A new repository over serverAPI, plus a new JobExecutor and UIThread, are built on each
        // call. This DeleteActivity execution is not added to subscriptions.
        UserSecurityDataRepository repository = new UserSecurityDataRepository(this.serverAPI);
        // The userId argument is sent rather than the field. Each callback runs super before
        // notifying a view read through ProfilePresenter.this.
        new DeleteActivity(activityId, userId, repository, new JobExecutor(), new UIThread()).execute(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                View view = ProfilePresenter.this.view();
                if (view != null) {
                    view.deletedActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                View view = ProfilePresenter.this.view();
                if (view != null) {
                    view.showErrorDeleteActivity();
                }
            }
        });
    }

    void giveAccessToPlanet() {
        // Reads planet_id and user_id from userEntity, so loadUserSelected must have succeeded
        // first. Success sets the view's planet-admin state to true.
        View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        subscriptions.add(userSecurityRepository.giveAdminAccessToPlanet(userEntity.planet_id, userEntity.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    Timber.e("User profile Succes : ");
                    if (view != null) {
                        view.hideProgressBar();
                        view.userAdminPlanet(true);
                    }
                }, e -> {
                    Timber.e("User profile Error : " + e.getMessage());
                    if (view != null) {
                        view.hideProgressBar();
                        view.giveOrRemoveAccessError();
                    }
                }));
    }

    void revokeAccessToPlanet() {
        // Same flow as giveAccessToPlanet, with the revoke endpoint, and success passes false to
        // userAdminPlanet. All four access calls share giveOrRemoveAccessError for failures.
        View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        subscriptions.add(userSecurityRepository.revokeAdminAccessToPlanet(userEntity.planet_id, userEntity.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    Timber.e("User profile Succes : ");
                    if (view != null) {
                        view.hideProgressBar();
                        view.userAdminPlanet(false);
                    }
                }, e -> {
                    Timber.e("User profile Error : " + e.getMessage());
                    if (view != null) {
                        view.hideProgressBar();
                        view.giveOrRemoveAccessError();
                    }
                }));
    }

    void giveAccessToWorld() {
        // Reads world_id and user_id from userEntity, so loadUserSelected must have succeeded
        // first. Success sets the view's world-admin state to true.
        View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        subscriptions.add(userSecurityRepository.giveAdminAccessToWorld(userEntity.world_id, userEntity.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    Timber.e("User profile Succes : ");
                    if (view != null) {
                        view.hideProgressBar();
                        view.userAdminWorld(true);
                    }
                }, e -> {
                    Timber.e("User profile Error : " + e.getMessage());
                    if (view != null) {
                        view.hideProgressBar();
                        view.giveOrRemoveAccessError();
                    }
                }));
    }

    void revokeAccessToWorld() {
        // Same flow as giveAccessToWorld, with the revoke endpoint, and success passes false to
        // userAdminWorld.
        View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        subscriptions.add(userSecurityRepository.revokeAdminAccessToWorld(userEntity.world_id, userEntity.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    Timber.e("User profile Succes : ");
                    if (view != null) {
                        view.hideProgressBar();
                        view.userAdminWorld(false);
                    }
                }, e -> {
                    Timber.e("User profile Error : " + e.getMessage());
                    if (view != null) {
                        view.hideProgressBar();
                        view.giveOrRemoveAccessError();
                    }
                }));
    }

    /**
     * Contract the screen implements. Beyond these callbacks it also extends the listeners of the
     * feed adapter, tags layout, swipe refresh, endless loading, details layout, scroll feedback,
     * the Picasso image-load Callback and the app bar offset, so one object receives all of those
     * events.
     */
    public interface View extends MvpView,
            HomeAdapter.Listener,
            ProfileTagsLayout.Listener,
            SwipeRefreshLayout.OnRefreshListener,
            EndlessRecyclerViewAdapter.RequestToLoadMoreListener,
            UserDetailsLayout.Listener,
            ScrollFeedbackRecyclerView.Callbacks,
            Callback,
            AppBarLayout.OnOffsetChangedListener {

        void showSharesResponseUi(@NonNull UserEntity userEntity);
        void showProfileInformationUi(@NonNull UserEntity userEntity);
        void bindActionsStatsUi(@NonNull List<ActionStatsResponse.UserActionStat> statsItems);
        void showActionStatsUi(@NonNull List<ActionStatsResponse.UserActionStat> statsItems);
        void showStreakInformationUi(@NonNull StreakProfileResponse.UserStreakInfo userStreakInfo);

        void showVirtualOfficeResponseUi(@NonNull VirtualOfficeResponse virtualOffice);
        /**
         * refId is an R.id value naming the friend-status state to show, such as loading,
         * add-friend, friend or the friend wrapper.
         */
        void showFriendStatusUi(int refId);
        /**
         * refId is an R.id value choosing the tag-area state; the presenter passes either the tag
         * list area or the no-tags state.
         */
        void showTagsStatus(int refId);
        void userStatus(boolean status);
        /**
         * This overload lists tags for the segment already chosen. The overload taking a kind also
         * tells the view which segment to select.
         */
        void showProfileTagList(@NonNull List<Tags> listTags);
        void showProfileTagList(@NonNull List<Tags> tagsList, String kind);
        void showProfileSegmentedTagsUi(boolean show);
        void showLoadingProfileActivities();
        /**
         * isRefresh carries the pull-to-refresh flag of the request that produced this list.
         */
        void showProfileActivities(@NonNull List<ActivityItem> profileActivities, boolean isRefresh);
        void showErrorProfileActivities(@NonNull Throwable error);
        void openChatRoom(ChatRoomItem response);
        void setupUserSelected(UserEntity userEntity);
        void showUnPublished();
        void goToChannels(String channelId, String channelTitle, String postId);
        void goToTraining(String levelId, String tierId, String tierTitle, String postId);
        void deletedActivity();
        void showErrorDeleteActivity();
        void setCurrentUser(UserDBEntity currentUser);
        void deactivatedUser();
        void deletedUser();
        void deleteUserError();
        void showProgressBar();
        void hideProgressBar();
        void userAdminPlanet(boolean adminPlanet);
        void userAdminWorld(boolean adminWorld);
        void giveOrRemoveAccessError();
    }
}
