/*
 * Drives the rankings list screen: one card per ranking sent by the server, each filled with its
 * top 20 users for the selected tags. loadData first fetches the ranking style, then shows every
 * card without users, pushes each card's users as they arrive, and finally reloads the whole
 * global list. Two cached lists hold the global and experience variants. showGlobalData and
 * showExperienceData switch between them and fetch only when the cache is null, while
 * applyTagsFilter clears both. The user's experience is loaded alongside, to offer an experience
 * filter next to the global one and to supply the extra tag used for experience data.
 */
package com.belredex.allysian.ui.rankings.presenter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.rankings.RankingModel;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ExperiencesRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.interactor.leaderboard.TopUsersInteractor;
import com.belredex.allysian.domain.model.Experience;
import com.belredex.allysian.domain.repository.IExperienceRepository;
import com.belredex.allysian.ui.leaderboard.mapper.FilterMapper;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;
import com.belredex.allysian.ui.rankings.mapper.RankingMapper;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.rankings.model.RankingUser;
import com.belredex.allysian.ui.rankings.view.IRankingsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RankingsPresenter implements IRankingsPresenter<IRankingsView> {
    @Nullable
    private IRankingsView view;

    private TopUsersInteractor interactor;
    private ServerAPI serverAPI;

    private IExperienceRepository experienceRepository;
    /**
     * Cached lists per variant; null means not loaded, and a failed load caches an empty list,
     * which is shown as is until applyTagsFilter clears it.
     */
    private List<RankingItemModel> experienceRankingData;
    private List<RankingItemModel> globalRankingData;


    private Subscription rankingSubscription;
    /**
     * True while the experience variant is selected; getAppliedFilters adds the experience tag
     * only then.
     */
    private boolean experienceTagApplied;
    private List<Integer> selectedTags;
    private Subscription experienceSubscription;

    /**
     * Set by loadExperiencesFilters; it supplies the tag id added for experience data.
     */
    private Experience experience;
    /**
     * Label from the ranking style, passed into the experience filter; it stays null if the style
     * request failed.
     */
    private String experienceName;
    private String tagOperator;
    private String mainColor;
    private WhiteLabelDataRepository wlRepository;

    public RankingsPresenter(Context context) {
        serverAPI = Dependencies.getServerAPI();
        interactor = new TopUsersInteractor(serverAPI);
        experienceRepository = new ExperiencesRepository(serverAPI, context);
    }

    @Override
    public void bindView(IRankingsView view) {
        this.view = view;
        // Binding resets the tag selection, so a rebound view starts with no filters.
        selectedTags = new ArrayList<>();
        tagOperator = null;
    }

    @Override
    public void unbindView() {
        if (rankingSubscription != null && !rankingSubscription.isUnsubscribed()) {
            rankingSubscription.unsubscribe();
        }

        if (experienceSubscription != null && !experienceSubscription.isUnsubscribed()) {
            experienceSubscription.unsubscribe();
        }

        view = null;
    }

    @Override
    public void loadData() {
        // Needs a bound view: the repository is created once from the view's context, and
        // requireNonNull throws if no view is bound.
        if (wlRepository == null) {
            wlRepository = new WhiteLabelDataRepository(Objects.requireNonNull(view).getContext());
        }

        if (view != null) {
            view.showLoadingProgress();
        }
        // Rankings and experience filters load only after the style request ends, because the
        // experience filter label uses experienceName; without a style they load with no name.
        wlRepository.getRankingStyle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(rankingStyle -> {
                    // The color is stored even when empty so getMainColor returns what the style
                    // held; the view is told only about a non-empty value.
                    mainColor = rankingStyle.getMainColor();
                    if (!TextUtils.isEmpty(rankingStyle.getMainColor())) {
                        view.updateMainColor(rankingStyle.getMainColor());
                    }
                    experienceName = rankingStyle.getExperienceName();

                    getRankingData(selectedTags);
                    loadExperiencesFilters();
                }, throwable -> {
                    throwable.printStackTrace();
                    // Without a style the data still loads, with no main color and no experience
                    // name.
                    getRankingData(selectedTags);
                    loadExperiencesFilters();
                });
    }


    /**
     * Reloads the global variant with the current tags and operator.
     */
    private void syncRanking() {
        loadRankingsData(selectedTags, tagOperator, false);
    }

    @Override
    public void applyTagsFilter(List<Integer> tagIds, String operator) {
        // Both caches and the experience flag are cleared because the cached lists were built with
        // the old tags, and then the global variant loads; resetTagsFilter passes nulls, which
        // give an empty tag list and no operator.
        selectedTags = tagIds != null ? tagIds : new ArrayList<>();
        tagOperator = operator;
        experienceRankingData = null;
        globalRankingData = null;
        experienceTagApplied = false;

        loadRankingsData(selectedTags, tagOperator, false);
    }

    @Override
    public boolean tagsFiltersApplied() {
        return selectedTags != null && !selectedTags.isEmpty();
    }

    @Override
    public void showExperienceData() {
        // Uses the cached experience list if present, otherwise fetches it; the flag is set at
        // once either way, so getAppliedFilters reflects the choice before the fetch ends.
        if (experienceRankingData != null && view != null) {
            view.updateRankingsData(experienceRankingData, tagsFiltersApplied());
        } else {
            loadRankingsData(selectedTags, tagOperator, true);
        }
        experienceTagApplied = true;
    }

    @Override
    public void showGlobalData() {
        if (globalRankingData != null && view != null) {
            view.updateRankingsData(globalRankingData, tagsFiltersApplied());
        } else {
            loadRankingsData(selectedTags, tagOperator, false);
        }
        experienceTagApplied = false;
    }

    @Override
    public void resetTagsFilter() {
        applyTagsFilter(null, null);
    }

    @Override
    public ArrayList<Integer> getAppliedFilters() {
        // Returns a fresh list; tags [3, 7] with experience tag 9 while the experience variant is
        // shown give [3, 7, 9], and a tag id of 0 is never added.
        ArrayList<Integer> filters = new ArrayList<>();
        if (selectedTags != null) {
            filters.addAll(selectedTags);
        }
        if (experience != null && experience.getTagId() != 0 && experienceTagApplied) {
            filters.add((int) experience.getTagId());
        }
        return filters;
    }

    @Override
    public String getTagOperator() {
        return tagOperator;
    }

    @Override
    public String getMainColor() {
        return mainColor;
    }

    /**
     * Cancels the running load so only the latest variant and tags reach the view; the result, or
     * an empty list on failure, is cached under the variant that was asked for.
     */
    private void loadRankingsData(List<Integer> selectedTags, String operator, final boolean experience) {
        if (rankingSubscription != null && !rankingSubscription.isUnsubscribed()) {
            rankingSubscription.unsubscribe();
        }

        rankingSubscription = mergePeriodsObservable(selectedTags, operator, experience)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rankingItemModels -> {
                    Timber.e("-------- loadRankingsData ----- mergePeriodsObservable");
                    // filtersApplied is read from the field, not from the tags passed in.
                    saveAndUpdateRankingsList(rankingItemModels, experience, RankingsPresenter.this.selectedTags != null && !RankingsPresenter.this.selectedTags.isEmpty());
                }, throwable -> {
                    throwable.printStackTrace();
                    saveAndUpdateRankingsList(new ArrayList<>(), experience, RankingsPresenter.this.selectedTags != null && !RankingsPresenter.this.selectedTags.isEmpty());
                });
    }

    /**
     * isExperience is true for experience data and false for global data.
     */
    private void saveAndUpdateRankingsList(List<RankingItemModel> data, boolean isExperience, boolean filtersApplied) {
        if (isExperience) {
            experienceRankingData = data;
        } else {
            globalRankingData = data;
        }
        Timber.e("-------- saveAndUpdateRankingsList ----- updateRankingsData");
        if (view != null) {
            view.updateRankingsData(data, filtersApplied);
            view.dismissLoadingProgress();
        }

    }

    private Observable<List<RankingItemModel>> mergePeriodsObservable(List<Integer> selectedTags, String operator, boolean experienceData) {
        List<Integer> tagIds = selectedTags != null ? selectedTags : new ArrayList<>();
        // Works on a copy so adding the experience tag never changes selectedTags; tags [5] with
        // experience tag 9 become [5, 9], and [9] stays [9]. With no experience loaded, the
        // experience variant uses the plain tags.
        List<Integer> tags = new ArrayList<>(tagIds);
        if (experienceData && experience != null) {
            if (!tags.contains((int) experience.getTagId())) {
                tags.add((int) experience.getTagId());
            }
        }
        return loadRankingsForExperience(tags, operator);
    }

    private void loadExperiencesFilters() {
        // Resolves the experience from the current one first, else the first of the user's
        // experiences; only a non-default experience yields a filter, otherwise the stream emits
        // null.
        experienceSubscription = experienceRepository.getCurrentUserExperience()
                .flatMap(new Func1<Experience, Observable<FilterModel>>() {
                    @Override
                    public Observable<FilterModel> call(Experience currentUserExperience) {
                        // Stored before the null check so mergePeriodsObservable and
                        // getAppliedFilters see the latest result, including null.
                        experience = currentUserExperience;
                        if (currentUserExperience == null) {
                            // get user experiences instead
                            return experienceRepository.getUserExperiences().map(new Func1<List<Experience>, FilterModel>() {
                                @Override
                                public FilterModel call(List<Experience> userExperiences) {
                                    FilterModel filterModel = null;
                                    if (userExperiences != null && !userExperiences.isEmpty()) {
                                        experience = userExperiences.get(0);
                                        if (!experience.isDefault()) {
                                            filterModel = FilterMapper.mapFrom(experience, experienceName);
                                        }
                                    }
                                    return filterModel;
                                }
                            });
                        }

                        if (!currentUserExperience.isDefault()) {
                            return Observable.just(FilterMapper.mapFrom(experience, experienceName));
                        }
                        return Observable.just(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(experienceFilterModel -> {
                    Timber.e("-------- loadExperiencesFilters ----- getCurrentUserExperience");
                    List<FilterModel> filterModels = new ArrayList<>();

                    // Filters are ordered experience first, then global, and the global one starts
                    // selected; on failure only an unselected global filter is offered.
                    if (experienceFilterModel != null) {
                        filterModels.add(experienceFilterModel);
                    }

                    FilterModel globalFilter = getGlobalFilter();

                    globalFilter.selected = true;

                    filterModels.add(globalFilter);
                    if (view != null) {
                        view.setExperienceFilters(filterModels);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    List<FilterModel> filterModels = new ArrayList<>();
                    filterModels.add(getGlobalFilter());

                    if (view != null) {
                        view.setExperienceFilters(filterModels);
                    }
                });
    }

    /**
     * Fetches the ranking list, builds each card's users in parallel and collects the cards into
     * one list sorted by period order ascending, so orders 3, 1, 2 come out as 1, 2, 3. The view
     * is updated here and again by the subscriber in loadRankingsData.
     */
    private Observable<List<RankingItemModel>> loadRankingsForExperience(final List<Integer> selectedTags, final String operator) {
        return serverAPI.getRankingsData().map(rankingsResponse -> {
            // A null response, a null item list or an empty one all map to an empty list, which
            // yields an empty card list.
            if (rankingsResponse != null && rankingsResponse.getItems() != null && !rankingsResponse.getItems().isEmpty()) {
                return rankingsResponse.getItems();
            } else {
                return new ArrayList<RankingModel>();
            }
        })
                .flatMapIterable(rankingModels -> rankingModels)
                .flatMap(rankingModel -> buildRankingObservable(rankingModel, selectedTags, operator, 20))
                .toSortedList((rankingItemModel, otherRankingItemModel) -> rankingItemModel.getPeriodOrder() - otherRankingItemModel.getPeriodOrder())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(rankingItemModels -> {
                    Timber.e("---------- loadRankingsForExperience ------- getRankingsData()");
                    if (view != null) {
                        view.updateRankingsData(rankingItemModels, RankingsPresenter.this.selectedTags != null && !RankingsPresenter.this.selectedTags.isEmpty());
                        view.dismissLoadingProgress();
                    }
                })
                .doOnError(Throwable::printStackTrace);
    }

    /**
     * Two-stage first load: each card is emitted at once without users via mapRankingModel, while
     * a separate per-card request pushes that card with its users through updateRankingsDataItem
     * when it arrives.
     */
    private void getRankingData(final List<Integer> seledtedTags) {
        serverAPI.getRankingsData()
                .subscribeOn(Schedulers.io())
                .map(rankingsResponse -> {
                    if (rankingsResponse != null && rankingsResponse.getItems() != null && !rankingsResponse.getItems().isEmpty()) {
                        return rankingsResponse.getItems();
                    } else {
                        return new ArrayList<RankingModel>();
                    }
                })
                .flatMapIterable(rankingModels -> rankingModels)
                .flatMap(rankingModel -> {
                    buildRankingObservable(rankingModel, seledtedTags, tagOperator, 20)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(rankingItemModel -> {
                                Timber.e("getRankingData -------- rankingItemModel-----------");
                                if (view != null) {
                                    view.updateRankingsDataItem(rankingItemModel, RankingsPresenter.this.selectedTags != null && !RankingsPresenter.this.selectedTags.isEmpty());
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                            });
                    return Observable.just(RankingMapper.mapRankingModel(rankingModel));
                })
                .toSortedList((rankingItemModel, otherRankingItemModel) -> rankingItemModel.getPeriodOrder() - otherRankingItemModel.getPeriodOrder())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rankingItemModels -> {
                    Timber.e("---------- getRankingData -------  serverAPI.getRankingsData()");
                    if (view != null) {
                        view.updateRankingsData(rankingItemModels, RankingsPresenter.this.selectedTags != null && !RankingsPresenter.this.selectedTags.isEmpty());
                        view.dismissLoadingProgress();
                    }
                    // Runs after the bare list is shown and replaces it with the fully filled
                    // global variant.
                    syncRanking();
                }, throwable -> {
                    throwable.printStackTrace();
                    // The full reload still follows; it dismisses the spinner even if it fails too.
                    syncRanking();
                });
    }

    private FilterModel getGlobalFilter() {
        FilterModel filterModel = new FilterModel();
        filterModel.global = true;
        return filterModel;
    }


    @SuppressWarnings("unchecked")
    private Observable<RankingItemModel> buildRankingObservable(RankingModel rankingModel
            , List<Integer> selectedTags
            , String operator
            , int limit) {
        // Places are 1-based positions in the returned order; a statActionId of 0 or below is not
        // copied into the params.
        TopUsersInteractor.TopUsersParams params = interactor.new TopUsersParams();
        params.limit = limit;
        params.page = 1;
        params.period = rankingModel.period;
        params.tags = selectedTags;
        params.tagOperator = operator;
        if (rankingModel.statActionId > 0) {
            params.statisticType = rankingModel.statActionId;
        }

        return interactor.buildObservable(params)
                .defaultIfEmpty(new ArrayList<>())
                .map(userEntities -> {
                    RankingItemModel rankingItem = RankingMapper.mapRankingModel(rankingModel);
                    List<RankingUser> topUsers = new ArrayList<>();

                    for (int i = 0; i < userEntities.size(); i++) {
                        UserEntity userEntity = userEntities.get(i);
                        RankingUser rankingUser = RankingMapper.mapUser(userEntity, i + 1);
                        topUsers.add(rankingUser);
                    }

                    rankingItem.setRankingUsers(topUsers);
                    return rankingItem;
                });
    }
}
