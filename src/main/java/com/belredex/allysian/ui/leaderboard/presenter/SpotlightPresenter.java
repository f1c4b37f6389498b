/*
 * Loads the spotlight shown in a detail view and its screen style, and delivers both to the bound
 * view on the Android main thread. bindView must come before loadData, because loadData and the
 * style loader call the view directly and build the style use case from the view's context. Each
 * loadData call cancels any request still running from an earlier call and keeps the latest
 * response for getSpotlightUserId. unbindView clears the view and cancels both requests.
 */
package com.belredex.allysian.ui.leaderboard.presenter;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.spotlight.SpotlightResponse;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.interactor.wl_settings.SpotlightStyleUseCase;
import com.belredex.allysian.ui.leaderboard.ISpotlightDetailView;
import com.belredex.allysian.ui.leaderboard.mapper.SpotlightMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpotlightPresenter implements ISpotlightPresenter<ISpotlightDetailView> {

    private ISpotlightDetailView view;
    private Subscription subscription;
    private Subscription styleSubscription;
    private ServerAPI serverAPI;
    private SpotlightStyleUseCase spotlightStyleUseCase;
    private List<Integer> tags;

    /**
     * Holds the latest response, or null before the first result and after an error; read by
     * getSpotlightUserId.
     */
    private SpotlightResponse spotlight;

    public SpotlightPresenter() {
        this.serverAPI = Dependencies.getServerAPI();
    }

    @Override
    public void bindView(ISpotlightDetailView view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        if(styleSubscription != null && !styleSubscription.isUnsubscribed()){
            styleSubscription.unsubscribe();
        }
    }

    @Override
    public void loadData(List<Integer> tags) {
        // A null tag list is replaced by an empty one, so the API call always receives a list.
        this.tags = tags != null ? tags : new ArrayList<>();

        view.showLoadingProgress();

        loadScreenStyle();

        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }

        subscription = serverAPI.getSpotlightData(this.tags, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(spotlight -> {
                           // The lambda parameter shadows the field, hence this.spotlight. A null
                           // response is stored too, so getSpotlightUserId then returns null.
                           this.spotlight = spotlight;
                           if (spotlight != null) {
                               view.showData(SpotlightMapper.mapFrom(spotlight));
                           }
                           view.hideLoadingProgress();
                        }
                        , e -> {
                           // Here spotlight names the field, so an error clears the previous
                           // response.
                           spotlight = null;
                           e.printStackTrace();
                           view.hideLoadingProgress();
                        }
                );
    }

    @Override
    public String getSpotlightUserId() {
        // Only user entities yield an id. A response whose entityType is anything other than
        // "user", or whose entityInfo is null, returns null.
        return spotlight != null && "user".equals(spotlight.entityType) && spotlight.entityInfo != null ? spotlight.entityInfo.userId : null;
    }

    private void loadScreenStyle(){
        if(spotlightStyleUseCase == null){
            // Created once, on the first load, from the bound view's context, and reused
            // afterwards.
            spotlightStyleUseCase = new SpotlightStyleUseCase(new WhiteLabelDataRepository(view.getContext()));
        }

        if(styleSubscription != null && !styleSubscription.isUnsubscribed()){
            styleSubscription.unsubscribe();
        }

        styleSubscription = spotlightStyleUseCase.buildUseCaseObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(style -> {
                            // Style errors are only printed and do not affect the loading
                            // indicator.
                            if (style != null) {
                                view.applyStyles(style);
                            }
                        },
                        Throwable::printStackTrace
                );
    }
}
