/*
 * Loads the interest tags a user can pick, saves the chosen tags back to the server, checks tag
 * verification codes and loads the user's own tags grouped by category.
 * getColorFromWhiteLabelSetting is the usual entry point: it applies white-label colors first and
 * only starts the interest tag load once that stream completes. Each network call runs on the io
 * scheduler, is observed on the main thread, and its subscription goes into subscriptions.
 * Interest loading rebuilds tagsList and, when the screen was opened from main, tagsListSelected.
 * loadTagList fills the three listSelected lists.
 */
package com.belredex.allysian.ui.user.setting.user_interest;

import android.app.Activity;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagRequestForSignUp;
import com.belredex.allysian.data.api.models.VerifyTagRequest;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class UserEditInterestPresenter extends Presenter<UserEditInterestView> {

    /**
     * Replaced with a fresh list at the start of each interest load, then filled and sorted by
     * filterTagsInterests and handed to the view.
     */
    private List<TagForSignUp> tagsList = new ArrayList<>();
    private ServerAPI serverAPI = Dependencies.getServerAPI();
    private UserProfileRepository userProfileRepository;
    /**
     * Rebuilt by filterTagsByTagged only when the screen was opened from main; otherwise it keeps
     * its previous contents.
     */
    List<TagForSignUp> tagsListSelected = new ArrayList<>();
    private final TagsRepository tagsRepository;

    /**
     * These three lists are filled by filterLoadTagList according to the tag's category title.
     * Nothing in this class clears them, so repeated loads append to them.
     */
    List<Tags> listSelectedLocation = new ArrayList<>();
    List<Tags> listSelectedPerformance = new ArrayList<>();
    List<Tags> listSelectedIdentity = new ArrayList<>();
    private GetUserEditInterest getUserEditInterest;

    UserEditInterestPresenter( GetUserEditInterest getUserEditInterest, TagsRepository tagsRepository, UserProfileRepository userProfileRepository) {
        this.tagsRepository = tagsRepository;
        this.userProfileRepository = userProfileRepository;
        this.getUserEditInterest = getUserEditInterest;
    }

    void getTagsInterests(boolean isOpenInterestsByMain) {
        // The view is read once here. The async callbacks use this captured reference, not the
        // presenter's current view.
        UserEditInterestView view = view();
        tagsList = new ArrayList<>();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        subscriptions.add(tagsRepository.getOnboardingSelfTaggingForEditProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            try {
                                if (view != null) {
                                    view.hideLoadingTagsUI();
                                    // The selection is taken from the already filtered tagsList,
                                    // so only tags that pass the interest filter can count as
                                    // selected.
                                    filterTagsInterests(data.results);
                                    if (isOpenInterestsByMain) {
                                        filterTagsByTagged(tagsList);
                                    }
                                    view.showContentTagsUI(tagsList);
                                }
                            } catch (Exception ex) {
                                // errors while filling the view are reported as a failed load
                                if (view != null) {
                                    Toast.makeText(view.getContext(), R.string.error_get_tag, Toast.LENGTH_SHORT).show();
                                    view.showErrorLoadingUI(ex);
                                }
                            }

                        },
                        error -> {
                            if (view != null) {
                                Toast.makeText(view.getContext(), R.string.error_get_tag, Toast.LENGTH_SHORT).show();
                                view.showErrorLoadingUI(error);
                            }
                        }));
    }


    /**
     * Keeps tags whose category hashkey is "identity" and whose group is shown in the "interest"
     * tab. If the user has an experience tag, only groups with experience 0 or that tag's id are
     * kept.
     */
    private void filterTagsInterests(List<TagForSignUp> tagsOld) {
        TagForSignUp experienceTag = getExperienceTag(tagsOld);
        for (TagForSignUp tag : tagsOld) {

            if (tag.tag_category != null && tag.tag_category.hashkey.equals("identity") && tag.tag_group != null && tag.tag_group.shown_in_tab.equals("interest")) {
                // For example, with an experience tag whose id is 5, groups with experience 0 or 5
                // pass and a group with experience 3 is dropped. With no experience tag, every
                // group passes.
                if (experienceTag == null || tag.tag_group.experience == 0 || tag.tag_group.experience == experienceTag.tagId) {
                    tagsList.add(tag);
                }

            }

        }
        // Sorts in ascending order field, so orders 3, 1, 2 end up as 1, 2, 3.
        Collections.sort(tagsList, (tag1, tag2) -> Integer.valueOf(tag1.order).compareTo(tag2.order));

    }

    /**
     * Returns the first tagged tag in an ecosystem group, or null if there is none.
     */
    private TagForSignUp getExperienceTag(List<TagForSignUp> tagsOld) {
        for (TagForSignUp tag : tagsOld) {
            if (tag.tag_group != null && tag.tag_group.is_ecosystem_group && tag.tagged) {
                return tag;
            }
        }

        return null;
    }


    /**
     * The tag ids and their group ids go in one request. On success the activity closes with
     * RESULT_OK only when it was not opened from main; otherwise it stays open.
     */
    void editAssignSelfTagging(List<Integer> tagIds,
                               List<Integer> tagGroupIds, boolean isOpenInterestsByMain) {

        UserEditInterestView view = view();

        if (view != null) {
            view.showLoadingTagsUI();
        }

        AssignTagRequestForSignUp requestBody = new AssignTagRequestForSignUp(tagIds, tagGroupIds);

        subscriptions.add(serverAPI.editAssignSelfTagging(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (view != null) {
                                view.hideLoadingTagsUI();
                                // The cast requires the view implementation to be an Activity.
                                Activity activity = (Activity) view;
                                try {
                                    // When the screen was opened from main, the loading indicator
                                    // is hidden and the screen stays open with no result set.
                                    if (!isOpenInterestsByMain) {
                                        activity.setResult(Activity.RESULT_OK);
                                        activity.finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        },
                        error -> {
                            if (view != null) {
                                view.showErrorLoadingUI(error);
                            }
                        }));

    }


    private void filterTagsByTagged(List<TagForSignUp> tags) {
        tagsListSelected = new ArrayList<>();
        for (TagForSignUp tag : tags) {
            if (tag.tagged) {
                tagsListSelected.add(tag);
            }
        }
    }

    /**
     * The user is read from the local database. The same user id is passed as both arguments of
     * getTagsNotMe.
     */
    void loadTagList() {
        UserEditInterestView view = view();

        UserDBEntity user = UserDBEntity.get();
        // With no stored user, the method returns without showing loading or calling the view.
        if (user == null) return;

        subscriptions.add(userProfileRepository.getTagsNotMe(user.user_id, user.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (view != null) {

                                // Removes "formatted_identity" tags from the response list itself,
                                // before the remaining tags are grouped.
                                filterTagsFormatIdentity(response.results);

                                filterLoadTagList(response.results, view);
                            }
                        },
                        e -> {
                            if (view != null) {
                                view.showErrorLoadingUI(e);
                            }
                        }));
    }

    private void filterTagsFormatIdentity(List<Tags> results) {
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // during a for-each loop would throw.
        Iterator<Tags> iter = results.iterator();
        while (iter.hasNext()) {
            Tags element = iter.next();
            if (element.tag_category.hashkey.equals("formatted_identity")) {
                iter.remove();
            }
        }
    }

    private void filterLoadTagList(List<Tags> results, UserEditInterestView view) {

        for (Tags tag : results) {
            String title = tag.tag_category.title;
            // Only the titles "Location", "Performance" and "Identity" are kept. A tag with any
            // other title, such as "Skills", is skipped.
            switch (title) {
                case "Location":
                    listSelectedLocation.add(tag);
                    break;
                case "Performance":
                    listSelectedPerformance.add(tag);
                    break;
                case "Identity":
                    listSelectedIdentity.add(tag);
                    break;
            }
        }

        // The view is notified once, after every tag has been grouped.
        view.showSuccessLoadTagList();

    }


    void verifyTagCode(VerifyTagRequest verifyTagRequest) {
        UserEditInterestView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }

        subscriptions.add(serverAPI.verifyTag(verifyTagRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // A null result does not call the view at all, so the loading
                            // indicator stays visible.
                            if (result != null && view != null) {
                                view.hideLoadingTagsUI();
                                view.showResultVerifyCodeForMultiple(result.verified);

                            }
                        },
                        error -> {
                            if (view != null) {
                                view.showErrorLoadingUI(error);
                            }
                        }));
    }

    /**
     * The white-label colors reach the view in onNext. The tag load then starts from onCompleted,
     * so colors are set before the tags are shown.
     */
    public void getColorFromWhiteLabelSetting(boolean isOpenInterestsByMain) {
        getUserEditInterest.execute(new DefaultSubscriber<UserEditInterestWL>() {
            @Override
            public void onNext(UserEditInterestWL userEditInterestWL) {
                super.onNext(userEditInterestWL);
                UserEditInterestView view = view();
                if (view != null) {
                    view.getColorFromWhiteLabelSetting(userEditInterestWL);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Tags are loaded only after the color stream completes. onError below does not
                // start a tag load.
                getTagsInterests(isOpenInterestsByMain);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
