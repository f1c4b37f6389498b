/*
 * Loads training content for one page and reports it to the bound View. callTrainingTier first
 * shows the published posts already stored for a tier found by hash key, then fetches that tier
 * from the repository on an io thread and shows the refreshed posts on the main thread.
 * callGetTrainingLevels checks connectivity, fetches and parses all levels, sorts them and passes
 * the tiers of the level at the given index. Each subscription is added to the base Presenter's
 * subscriptions.
 */
package com.belredex.allysian.ui.training;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TrainingFragmentPresenter extends Presenter<TrainingFragmentPresenter.View> {

  private TrainingRepository trainingRepository;

  /**
   * Looked up by hash key, and looked up again after each successful fetch so the posts stored by
   * DataMapper are read.
   */
  private Tier selectedTier;

  TrainingFragmentPresenter(TrainingRepository trainingRepository) {
    this.trainingRepository = trainingRepository;
  }

  /**
   * With no stored posts, the loading view is shown only when the call does not come from a tab
   * switch.
   */
  void callTrainingTier(String levelId, String tierId, String hashKey, boolean triggerFromTabSwitch) {
    View view = view();

    if (view == null) {
      return;
    }

    selectedTier = Tier.getByHasKey(hashKey);
    List<TPost> tPosts = getPublishedPostsFromTier(selectedTier);

    if (tPosts.size() < 1) {
      if (!triggerFromTabSwitch) {
        view.showUi(R.id.training_loading);
      }
    } else {
      view.showUi(R.id.rvTraining);
      view.showContentTabLayoutPostUi(tPosts);
    }

    // The fetch runs even when stored posts were shown; a success then replaces them with the
    // refreshed list.
    subscriptions.add(trainingRepository.callTrainingTier(levelId, tierId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(tiers -> {
          // With a null result nothing is parsed and the previously selected tier's posts are
          // shown again.
          if (tiers != null) {
            selectedTier = Tier.getByHasKey(hashKey);
            DataMapper.parseTrainingPosts(tiers.get(0).posts, selectedTier);
          }

          view.showUi(R.id.rvTraining);
          view.hideRefreshLoading();
          view.showContentTabLayoutPostUi(getPublishedPostsFromTier(selectedTier));
        }, e -> {
          // The error view replaces content only when nothing was stored; otherwise the stored
          // posts stay and the error is only reported.
          if (tPosts.size() < 1) {
            view.showUi(R.id.errorUiView);
          }
          view.hideRefreshLoading();
          view.showErrorUi(e);
          e.printStackTrace();
        }));
  }

  void callGetTrainingLevels(int index) {
    View view = view();
    // The offline toast needs a bound view; with no view the request still runs and its results
    // are dropped.
    if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
      Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
    } else {

      subscriptions.add(trainingRepository.callTrainings()
          .map(levelContainer -> {
            DataMapper.parseTrainingLevel(levelContainer.levels);
            List<TLevel> tLevels = TLevel.all();
            Collections.sort(tLevels);
            return tLevels;
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(levels -> {
            if (view != null) {
              view.hideRefreshLoading();
              view.showContentTabLayoutTierUi(levels.get(index).tiers());
            }
          }, e -> {
            if (view != null) {
              view.hideRefreshLoading();
              view.showErrorUi(e);
            }
          }));
    }
  }

  /**
   * Reads the level at index from stored data on the calling thread and shows only its published
   * tiers.
   */
  @Deprecated public void callTrainingTierLocal(int index) {
    View view = view();

    List<Tier> tiers = TLevel.all().get(index).tiers();
    if (view != null) {
      view.showUi(R.id.rvTraining);
      view.showContentTabLayoutTierUi(getPublishedTier(tiers));
      view.hideRefreshLoading();
    }
  }

  @Deprecated
  private List<TPost> getPublishedPostsFromTier(Tier tier) {

    List<TPost> tPostsPublished = new ArrayList<>();
    List<TPost> tPosts = tier.posts();
    if (tPosts.size() > 0) {
      for (TPost post : tPosts) {
        if (post.isPublished) {
          tPostsPublished.add(post);
        }
      }
    }

    return tPostsPublished;
  }

  @Deprecated
  private List<Tier> getPublishedTier(List<Tier> tiers){
    List<Tier> tiersPublished = new ArrayList<>();
    if (tiers != null && tiers.size() > 0) {
      for(Tier tier: tiers){
        if(tier.isPublished){
          tiersPublished.add(tier);
        }
      }
    }

    return tiersPublished;
  }


  /**
   * Extends OnRefreshListener, so every implementer also handles pull-to-refresh.
   */
  interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener {

    void showUi(@IdRes int whichUiNeedShow);

    void showContentTabLayoutPostUi(@NonNull List<TPost> tPosts);

    void showContentTabLayoutTierUi(@NonNull List<Tier> tiers);

    void hideRefreshLoading();

    void showErrorUi(Throwable throwable);
  }
}
