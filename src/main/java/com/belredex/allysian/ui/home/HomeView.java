/*
 * Declares what the home feed screen must offer to whatever drives it: each section (activities,
 * top users, the app sharing contest, selfie voting, brain-enhancing actions, widgets and
 * white-label features) has its own show, loading and error callbacks. By extending many listener
 * interfaces, it also makes one implementation receive dashboard, adapter, swipe-refresh,
 * load-more, voting, dialog, reload, white-label update and recognition wall filter events.
 */
package com.belredex.allysian.ui.home;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

import com.belredex.allysian.data.api.models.CognifitResponse;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardLayout;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;

import java.util.List;

/**
 * Implementations must supply every method declared here and in each listed superinterface;
 * showChallenges is the only method here with a default body.
 */
public interface HomeView extends MvpView,
        ActionsDashboardLayout.Listener, HomeAdapter.Listener, SwipeRefreshLayout.OnRefreshListener,
        EndlessRecyclerViewAdapter.RequestToLoadMoreListener,
        VotingAdapter.VotingListener, DialogInterface.OnClickListener, ListenerReload, ListenerUpdateWL
        , RecognitionWallLayout.RecognitionWallListener {

  void openActivity(ActivityItem activityItem);
  void showLoading();
  void hideLoading();
  void showLoadingLike();
  void hideLoadingLike();
  /**
   * The item-loading error state is a pair: hideErrorLoadingItems undoes showErrorLoadingItems.
   */
  void showErrorLoadingItems();
  void hideErrorLoadingItems();

  void showLearnDialogUi();


  void showActivitiesUi(@NonNull List<ActivityItem> activities, boolean clearItem);
  void showCognifit(@NonNull CognifitResponse cognifitResponse);
  void showError(@NonNull Throwable throwable);

  void hideLoadingUI();

  void lockedPost();

  void showFlagContentSuccess(ActivityItem item);

  void showLoadingActivitiesUi();

  void showWidget(WidgetResponse widgetResponse);

  void showNewActivity(ActivityItem item);

  void showErrorActivitiesUi(@NonNull Throwable throwable);

  @Override
  void showLoadingCommentUi(ActivityItem item);

  /**
   * Receives a loading flag directly, unlike showLoadingAppSharingContestUi, which takes no
   * argument.
   */
  void showAppSharingContestUI(boolean isLoading);
  void showLoadingAppSharingContestUi();
  void showErrorAppSharingContestUi(@NonNull Throwable throwable);

  void showTopUserUi(@NonNull List<UserEntity> userEntities);
  void showLoadingTopUsersUi();
  void showErrorTopUsersUi(@NonNull Throwable throwable);

  void showSelfieContents(List<VotingContest> votingContests);

  /** Only the home screen shows the challenges card; the dashboard dialog that is also a HomeView does not. */
  default void showChallenges(List<ChallengeCompletion> challenges) {
  }

  void showDataTaskTypeSelfie(TaskTypeResponse taskTypeResponse);

  void showBrainEnhancingActionsUi(@NonNull GetTasksResponse getTasksResponse);
  void showBrainEnhancingDialogUi(@NonNull String categoryName);
  void showBrainEnhancingActionsIdUi(@NonNull Category category);

  /**
   * Receives everything needed to leave the app for training: a URL, an app store name, a package
   * name and a device type.
   */
  void goToTrainning(String url, String nameAppStore, String packageApp, String typeDevice);
  /**
   * Receives a JWT string alongside the channel's URL and name.
   */
  void goToChannels(String webJwt, String channelUrl, String channelName);

  /**
   * Receives the home screen feature items from the white-label settings response, one entry per
   * item.
   */
  void showUIView(@NonNull List<WhiteLabelSettingResponse.HomeScreenFeature.Item> listItem);

  void showUnPublished();
}
