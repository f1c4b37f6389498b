/*
 * Loads the detail of one ranking card: the first 20 users for a period and tag filter, together
 * with the current user's own rank record. Both requests are zipped into one RankingItemModel,
 * which is built off the main thread and delivered to the view on the main thread. bindView must
 * come first, because it sets the view and reads the local user record used while mapping.
 * unbindView cancels the pending load and clears the view, so late results reach no view.
 */
package com.belredex.allysian.ui.rankings.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UserPerformance;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.interactor.leaderboard.TopUsersInteractor;
import com.belredex.allysian.ui.rankings.mapper.RankingMapper;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.rankings.model.RankingUser;
import com.belredex.allysian.ui.rankings.view.IRankingDetailView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class RankingsDetailsPresenter implements IRankingsDetailPresenter<IRankingDetailView> {

    private TopUsersInteractor interactor;
    /**
     * Holds only the latest load; each loadData cancels the previous one so an older response
     * cannot overwrite a newer one.
     */
    private Subscription rankingSubscription;

    @Nullable
    private IRankingDetailView view;

    /**
     * Local user record read at bind time; it decides whether the current user's place is hidden.
     */
    @Nullable
    private UserDBEntity userDBEntity;

    private WhiteLabelDataRepository wlRepository;


    public RankingsDetailsPresenter() {
        ServerAPI serverAPI = Dependencies.getServerAPI();
        interactor = new TopUsersInteractor(serverAPI);
    }

    @Override
    public void bindView(IRankingDetailView view) {
        this.view = view;
        this.userDBEntity = UserDBEntity.get();
    }

    @Override
    public void unbindView() {
        if (rankingSubscription != null && !rankingSubscription.isUnsubscribed()) {
            rankingSubscription.unsubscribe();
        }
        view = null;
    }

    @Override
    public void loadData(final String period, List<Integer> tags, String operator, RankingItemModel rankingItemModel, int statSection) {
        // A passed-in model is shown at once so the card header appears before the users arrive;
        // the loaded model replaces it later.
        if (view != null) view.showProgressLoading();

        if (rankingItemModel != null && view != null) {
            view.displayData(rankingItemModel);
        }

        if (rankingSubscription != null && !rankingSubscription.isUnsubscribed()) {
            rankingSubscription.unsubscribe();
        }

        if (tags == null) tags = new ArrayList<>();

        rankingSubscription = buildRankingObservable(rankingItemModel, period, tags, operator, statSection)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rankingModel -> {
                    if (view != null) {
                        view.displayData(rankingModel);
                        view.hideProgressLoading();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (view != null) {
                        view.hideProgressLoading();
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private Observable<RankingItemModel> buildRankingObservable(final RankingItemModel tempRanking, final String period, List<Integer> tags, String operator, int statSection) {
        // Requests the first page of 20 users; statSection is passed unchanged as the statistic
        // type.
        TopUsersInteractor.TopUsersParams params = interactor.new TopUsersParams();
        params.limit = 20;
        params.page = 1;
        params.period = period;
        params.tags = tags;
        params.tagOperator = operator;
        params.statisticType = statSection;

        // zip pairs the rank record with the top list; defaultIfEmpty turns an empty top-list
        // stream into an empty list so a pair can still form.
        return Observable.zip(interactor.currentUserRankObservable(params)
                , interactor.buildObservable(params)
                        .defaultIfEmpty(new ArrayList<>()), new Func2<UserPerformance, List<UserEntity>, RankingItemModel>() {
            @Override
            public RankingItemModel call(UserPerformance userPerformance, List<UserEntity> userEntities) {
                // A passed model is filled in place and reused; without one, a card is built from
                // the period code alone.
                RankingItemModel rankingItem = tempRanking != null ? tempRanking : RankingMapper.rankingModelForPeriod(period);
                List<RankingUser> topUsers = new ArrayList<>();
                boolean hasCurrentUser = false;

                for (int i = 0; i < userEntities.size(); i++) {
                    UserEntity userEntity = userEntities.get(i);
                    RankingUser rankingUser = RankingMapper.mapUser(userEntity, i + 1);

                    // Rows are matched by user id string; a null record or an empty id never
                    // matches, so no row is marked.
                    boolean isCurrentUser = userPerformance != null && !TextUtils.isEmpty(userPerformance.getUserId()) && userPerformance.getUserId().equals(rankingUser.userId);
                    rankingUser.currentUser = isCurrentUser;

                    if (rankingUser.currentUser) {
                        // The field is copied to a local because unbindView may clear it on the
                        // main thread while this mapping runs on an IO thread.
                        IRankingDetailView currentView = view;
                        if (currentView != null) {
                            rankingUser.fullName = currentView.getContext().getString(R.string.you);
                        }
                    }


                    if (!hasCurrentUser) {
                        hasCurrentUser = rankingUser.currentUser;
                    }

                    topUsers.add(rankingUser);
                }

                // The user is attached separately only when absent from the top rows, for example
                // ranked 35th in a top 20; admins get the place hidden, and a record with no user
                // id attaches null.
                if (!hasCurrentUser) {
                    RankingUser rankingUser = userPerformance != null && !TextUtils.isEmpty(userPerformance.getUserId()) ? RankingMapper.mapUser(userPerformance) : null;
                    if (rankingUser != null) {
                        rankingUser.hideRankingPlace = userDBEntity != null && userDBEntity.isAdmin();
                    }
                    rankingItem.setCurrentUser(rankingUser);
                }
                rankingItem.setRankingUsers(topUsers);

                return rankingItem;
            }
        });
    }
}
