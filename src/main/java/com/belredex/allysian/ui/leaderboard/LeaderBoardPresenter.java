/*
 * Drives the leaderboard screen. loadData first fetches the leaderboard style, then uses it to
 * start three independent loads: users most engaged over the last 24 hours, podium users for the
 * style's ranking period and statistic, and the spotlight. It also builds the filter list from the
 * user's experience. The two selection methods change the selected flags on the shared
 * filterModels, set appliedTags to either no tags or the experience's tag, and rerun the same
 * three loads, each of which reads appliedTags. Results reach the bound view on the main thread,
 * and unbindView cancels the two user-list requests.
 */
package com.belredex.allysian.ui.leaderboard;

import android.content.Context;
import android.text.TextUtils;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.ExperiencesRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.interactor.leaderboard.SpotlightInteractor;
import com.belredex.allysian.domain.interactor.leaderboard.TopUsersInteractor;
import com.belredex.allysian.domain.model.Experience;
import com.belredex.allysian.domain.model.LeaderboardStyle;
import com.belredex.allysian.domain.repository.IExperienceRepository;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.leaderboard.mapper.FilterMapper;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LeaderBoardPresenter extends Presenter<ILeaderboardView>{

    /**
     * Set only by loadStyles and null until the style arrives, so the getters fall back to an
     * empty string. The selection methods dereference it directly.
     */
    private LeaderboardStyle style;

    /**
     * Kept so each reload can cancel the previous request of the same kind, and so unbindView can
     * cancel them; the spotlight and style requests are not tracked this way.
     */
    private Subscription todayMostEngagedSubscription;
    private Subscription rankingUsersSubscription;

    /**
     * Set in loadFilters to the current experience, or else to the first of the user's
     * experiences; a default experience is kept here but gets no filter.
     */
    private Experience experience;
    /**
     * Null until loadFilters delivers a result; then holds at most one experience filter followed
     * by the global filter.
     */
    private List<FilterModel> filterModels;

    private ServerAPI serverAPI = Dependencies.getServerAPI();

    private IExperienceRepository repository;
    private SpotlightInteractor spotlightInteractor;
    private TopUsersInteractor interactor;
    /**
     * Tag ids sent with every user and spotlight request, where an empty list means no tag
     * filtering. It is always replaced with a new list, never changed in place.
     */
    private List<Integer> appliedTags;

    /**
     * Only wires collaborators to the shared ServerAPI; nothing loads until loadData is called
     * with a view bound.
     */
    public LeaderBoardPresenter(Context context){
        interactor = new TopUsersInteractor(serverAPI);
        repository = new ExperiencesRepository(serverAPI,context);
        spotlightInteractor = new SpotlightInteractor(serverAPI);
        appliedTags = new ArrayList<>();
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // Cancels in-flight user lists so their results are not delivered after unbinding.
        if (todayMostEngagedSubscription != null && !todayMostEngagedSubscription.isUnsubscribed()) {
            todayMostEngagedSubscription.unsubscribe();
        }
        if (rankingUsersSubscription != null && !rankingUsersSubscription.isUnsubscribed()) {
            rankingUsersSubscription.unsubscribe();
        }
    }

    public String getBrandingColor() {
        return style != null ? style.getBrandingColor() : "";
    }

    private String getExpTitle() {
        return style != null ? style.getExperienceTitle() : "";
    }

    /**
     * The only entry point that starts loading; all other loads chain from the style result.
     */
    public void loadData(){
        loadStyles();
    }

    /**
     * Reruns the whole chain, so the filters are rebuilt and appliedTags returns to no tags.
     */
    public void refreshExperience() {
        loadData();
    }

    /**
     * Selects only the global filter. It reloads only if the global filter was not selected before
     * this call. Does nothing until loadFilters has set filterModels, which comes after loadStyles
     * has set style.
     */
    public void processGlobalFilterSelection(){
        if(filterModels == null) return;
        boolean isGlobalSelected = false;
        for(FilterModel filterModel : filterModels){
            // Captures the global filter's previous state before the next statement overwrites it;
            // afterwards a filter is selected exactly when it is global.
            if(filterModel.global) isGlobalSelected = filterModel.selected;
            filterModel.selected = filterModel.global;
        }
        // reload only when the global filter was not already selected
        if(!isGlobalSelected) {
            ILeaderboardView view = view();
            if(view != null) view.updateFilters(filterModels);
            // An empty tag list means the loads are not filtered by tag.
            appliedTags = new ArrayList<>();
            loadTodayMostEngagedUsers();
            loadSpotlightData();
            loadRankingPodiumUsers(style.getRankingPeriod(),style.getRankingStatId());
        }
    }

    /**
     * Selects only the non-global filter whose tagId matches the experience's tag, and reloads
     * when that filter was not already selected. Example: with experience tag 7 and filters [tag 7
     * off, global on], they become [on, off], appliedTags becomes [7] and all three loads restart;
     * a second call changes nothing. Does nothing while experience is null.
     */
    public void processExperienceFilterSelection(){
        if(experience != null) {
            boolean isTagSelected = false;
            for(FilterModel filterModel : filterModels){
                if(!filterModel.global && filterModel.tagId == experience.getTagId()) isTagSelected = filterModel.selected;
                filterModel.selected = !filterModel.global && filterModel.tagId == experience.getTagId();
            }

            if(!isTagSelected){
                ILeaderboardView view = view();
                if(view != null) view.updateFilters(filterModels);
                List<Integer> tags = new ArrayList<>();
                // Cast to int because appliedTags holds Integer values.
                tags.add((int)experience.getTagId());
                appliedTags = tags;
                loadTodayMostEngagedUsers();
                loadRankingPodiumUsers(style.getRankingPeriod(),style.getRankingStatId());
                loadSpotlightData();
            }
        }
    }

    /**
     * Returns without loading if no view is bound. On success it stores the style, resets the
     * tags, starts the three loads, styles the widget and builds the filters. Errors are only
     * printed, so nothing else loads.
     */
    private void loadStyles(){
        ILeaderboardView view = view();
        if(view == null) return;
        new WhiteLabelDataRepository(view.getContext()).getLeaderboardStyle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(leaderboardStyle -> {
                    style = leaderboardStyle;
                    appliedTags = new ArrayList<>();
                    loadTodayMostEngagedUsers();
                    // The podium uses the style's own ranking period and statistic id.
                    loadRankingPodiumUsers(style.getRankingPeriod(), style.getRankingStatId());
                    loadSpotlightData();
                    view.updateWidgetStyle(style);
                    loadFilters();
                },Throwable::printStackTrace);
    }

    /**
     * Uses the view captured at call time; the loading indicator is hidden on both success and
     * failure.
     */
    private void loadSpotlightData(){
        ILeaderboardView view = view();
        if(view == null) return;
        view.showSpotlightLoadingProgress();
        spotlightInteractor.buildObservable(appliedTags,null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(spotlightModel -> {
                                view.showSpotlight(spotlightModel);
                                view.hideSpotlightLoadingProgress();
                            },e -> {
                                e.printStackTrace();
                                view.hideSpotlightLoadingProgress();
                            });
    }

    /**
     * Resolves the experience: the current one if present, otherwise the first of the user's
     * experiences. A non-default experience becomes a filter titled with the style's experience
     * title. A default experience, or none at all, yields null.
     */
    private void loadFilters(){
        ILeaderboardView view = view();
        if(view == null) return;
        subscriptions.add(
                repository.getCurrentUserExperience()
                        .flatMap(experience -> {
                            this.experience = experience;
                            if(experience == null) {
                                return repository.getUserExperiences().map(
                                        experiences -> {
                                            FilterModel filterModel = null;
                                            if(experiences != null && !experiences.isEmpty()){
                                                this.experience = experiences.get(0);
                                                if(!this.experience.isDefault())
                                                    filterModel = FilterMapper.mapFrom(this.experience, getExpTitle());
                                            }
                                            return filterModel;
                                        }
                                );
                            }
                            else if(!experience.isDefault()) return Observable.just(FilterMapper.mapFrom(experience, getExpTitle()));
                            // Null travels on to mean "no experience filter".
                            return Observable.just((FilterModel) null);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(currentExperience ->{
                            List<FilterModel> filterModels = new ArrayList<>();
                            if(currentExperience != null) filterModels.add(currentExperience);
                            FilterModel globalFilter = getGlobalFilter();
                            // Starts selected, matching the empty appliedTags set by loadStyles.
                            globalFilter.selected = true;
                            filterModels.add(globalFilter);
                            this.filterModels = filterModels;
                            view.updateFilters(filterModels);
                        }, e -> {
                            e.printStackTrace();
                            List<FilterModel> filterModels = new ArrayList<>();
                            // On error only the global filter is listed, left unselected, so a
                            // later processGlobalFilterSelection will reload.
                            filterModels.add(getGlobalFilter());
                            this.filterModels = filterModels;
                            view.updateFilters(filterModels);
                        })

        );

    }

    /**
     * Returns a new filter on each call with only the global flag set.
     */
    private FilterModel getGlobalFilter(){
        FilterModel filterModel = new FilterModel();
        filterModel.global = true;
        return filterModel;
    }

    /**
     * Cancels any earlier request, shows progress and asks for page 1 of 20 users over "last24h"
     * with the current tags. On error an empty list replaces the old one. The progress indicator
     * is shared with the podium load.
     */
    private void loadTodayMostEngagedUsers(){
        if(todayMostEngagedSubscription != null && !todayMostEngagedSubscription.isUnsubscribed()) todayMostEngagedSubscription.unsubscribe();
        ILeaderboardView view = view();
        if(view != null) {
            view.showProgress();
        }
        TopUsersInteractor.TopUsersParams params = interactor.new TopUsersParams();
        params.limit = 20;
        params.page = 1;
        params.period = "last24h";
        // The list is shared by reference; tag changes replace appliedTags rather than alter it.
        params.tags = appliedTags;
        params.tagOperator = null;

        todayMostEngagedSubscription = interactor.buildObservable(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(topUsers -> {
                                        if(view != null){
                                            view.hideProgress();
                                            view.showMostEngaged(topUsers);
                                        }
                                        },
                                    e -> {
                                        if(view != null){
                                            view.hideProgress();
                                            view.showMostEngaged(new ArrayList<>());
                                        }
                                    });
    }

    /**
     * Like loadTodayMostEngagedUsers, but it also passes the statistic type, which may be null,
     * and the period.
     */
    private void loadRankingPodiumUsers(String period, Integer statisticType){
        if(rankingUsersSubscription != null && !rankingUsersSubscription.isUnsubscribed()) rankingUsersSubscription.unsubscribe();
        ILeaderboardView view = view();
        if(view != null) {
            view.showProgress();
        }
        TopUsersInteractor.TopUsersParams params = interactor.new TopUsersParams();
        params.limit = 20;
        params.page = 1;
        // A null or "" period falls back to "last24h".
        params.period = TextUtils.isEmpty(period) ? "last24h" : period;
        params.statisticType = statisticType;
        params.tags = appliedTags;
        params.tagOperator = null;


        rankingUsersSubscription = interactor.buildObservable(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(topUsers -> {
                            if(view != null){
                                view.hideProgress();
                                view.showPodiumUsers(topUsers);
                            }
                        },
                        e -> {
                            if(view != null){
                                view.hideProgress();
                                view.showPodiumUsers(new ArrayList<>());
                            }
                        });
    }

    /**
     * Returns a copy, so callers such as the spotlight screen's intent cannot change appliedTags.
     */
    public ArrayList<Integer> getSelectedFilterTags(){
        return new ArrayList<>(appliedTags);
    }
}
