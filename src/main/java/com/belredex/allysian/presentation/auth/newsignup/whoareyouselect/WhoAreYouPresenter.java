package com.belredex.allysian.presentation.auth.newsignup.whoareyouselect;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagRequestForSignUp;
import com.belredex.allysian.data.api.models.GetProfileTagListResponseForSignUp;
import com.belredex.allysian.data.api.models.VerifyTagRequest;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Loads the tags a user can pick about themselves, checks verification codes and saves the pick.
 */
public class WhoAreYouPresenter extends Presenter<WhoAreYouView> {
    private final TagsRepository tagsRepository;
    private final ServerAPI serverAPI = Dependencies.getServerAPI();
    private boolean showOnboarding;
    private boolean requiredTagsSelection;

    public WhoAreYouPresenter(TagsRepository tagsRepository) {
        this.tagsRepository = tagsRepository;
    }

    /** When set, only groups meant for onboarding are offered. */
    public void setShowOnboarding(boolean showOnboarding) {
        this.showOnboarding = showOnboarding;
    }

    /** When set, saving needs at least one tag. */
    public void setRequiredTagsSelection(boolean requiredTagsSelection) {
        this.requiredTagsSelection = requiredTagsSelection;
    }

    public void loadOnboardingSelfTagging() {
        loadTags(tagsRepository.getOnboardingSelfTagging(),
                tag -> !showOnboarding || tag.tag_group == null || tag.tag_group.show_on_onboarding);
    }

    /** The ecosystem groups only, as the profile editor sees them. */
    public void loadListTagChangeEcosystems() {
        loadTags(tagsRepository.getOnboardingSelfTaggingForEditProfile(),
                tag -> tag.tag_group != null && tag.tag_group.is_ecosystem_group);
    }

    private void loadTags(Observable<GetProfileTagListResponseForSignUp> source, Func1<TagForSignUp, Boolean> keep) {
        WhoAreYouView view = view();
        if (view == null) return;
        view.showLoadingUI();
        subscriptions.add(source
                .map(response -> {
                    List<TagForSignUp> tags = new ArrayList<>();
                    if (response != null && response.results != null) {
                        for (TagForSignUp tag : response.results) {
                            if (keep.call(tag)) tags.add(tag);
                        }
                    }
                    return tags;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tags -> {
                    view.hideLoadingUI();
                    view.showListTagForSelfTagging(tags);
                }, view::showErrorLoadingUI));
    }

    public void saveTagsList(List<Integer> tagIds, List<Integer> groupIds) {
        WhoAreYouView view = view();
        if (view == null) return;
        if (requiredTagsSelection && tagIds.isEmpty()) {
            view.showErrorAssigned();
            return;
        }
        view.showLoadingUI();
        subscriptions.add(serverAPI.assignSelfTagging(new AssignTagRequestForSignUp(tagIds, groupIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    UserDBEntity entity = UserDBEntity.get();
                    entity.required_fill_tag = false;
                    entity.save();
                    view.hideLoadingUI();
                    view.showSuccessUi();
                    view.assignedSelftTags();
                }, error -> {
                    view.hideLoadingUI();
                    view.showErrorAssigned();
                }));
    }

    public void verifyTagCode(VerifyTagRequest request, boolean isMultiple) {
        WhoAreYouView view = view();
        if (view == null) return;
        view.showLoadingUI();
        subscriptions.add(serverAPI.verifyTag(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showVerifyResult(view, isMultiple, result != null && result.verified),
                        error -> showVerifyResult(view, isMultiple, false)));
    }

    private void showVerifyResult(WhoAreYouView view, boolean isMultiple, boolean verified) {
        view.hideLoadingUI();
        if (isMultiple) {
            view.showResultVerifyCodeForMultiple(verified);
        } else {
            view.showResultVerifyCodeForNotMultiple(verified);
        }
    }
}
