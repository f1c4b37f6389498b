/*
 * Drives the home screen: it fetches the activity feed, dashboard tasks, widget, contests,
 * challenges, lessons and home-screen features, and hands each result to the attached HomeView.
 * Most loaders read view() once when called, run the request on the io scheduler, deliver on the
 * Android main thread, add the Subscription to the inherited subscriptions, and skip view calls
 * when the captured view is null. Shared state includes the feed page counter, the lazily built
 * progress dialog, and the resolved task type, which is mirrored into a static field of
 * ActionsDashboardFragment and later read by postSelfie. Contest data lives in the singleton
 * managers for sharing, challenge and voting contests, and vote and unVote are serialized per
 * selfie through its canVote flag.
 */
package com.belredex.allysian.ui.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.NextOpenLessonResponse;
import com.belredex.allysian.data.api.models.SelfieRequest;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.UpdateTasksRequest;
import com.belredex.allysian.data.api.models.UpdateTasksResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.database.selfie_contest.PopupSelfie;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.UserSecurityDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.home.DeleteActivity;
import com.belredex.allysian.domain.interactor.home.GetHomeScreenFeature;
import com.belredex.allysian.domain.repository.ChallengeRepository;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.domain.repository.IViralityStatsRepository;
import com.belredex.allysian.domain.repository.SharingContestsRepository;
import com.belredex.allysian.domain.repository.TaskRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.domain.repository.WidgetRepository;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.socket.SaveBadgeId;
import com.belredex.allysian.services.PostSelfieService;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardFragment;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class HomePresenter extends Presenter<HomeView> {
    private static final int LEADER_BOARD = 8;
    /**
     * Zero-based page index for the activity feed; updateCurrentPage changes it before each
     * loadActivities request.
     */
    private int currentPage = 0;
    private WidgetRepository widgetRepository;
    private TaskRepository taskRepository;
    private ContestsRepository contestsRepository;
    private ChallengeRepository challengeRepository;
    private ServerAPI serverAPI;
    private UserActivitiesRepository userActivitiesRepository;
    private SharingContestsRepository sharingContestsRepository;
    private ChannelRepository channelRepository;
    private TrainingRepository trainingRepository;
    private GetHomeScreenFeature getHomeScreenFeature;
    private IViralityStatsRepository viralityStatsRepository;
    /**
     * Created lazily by showProgressDialog with the context of the view at that time, then reused;
     * launchNextLesson also takes its navigation context from it.
     */
    private ProgressDialog progressDialog;
    /**
     * Last task type resolved by getTaskTypeSelfie, either filled from a matching local task or
     * taken from the server in requestTaskType; postSelfie reads its id and hashkey. Null until
     * one of those paths sets it.
     */
    private TaskTypeResponse taskTypeResponse;

    public HomePresenter(WidgetRepository widgetRepository, TaskRepository taskRepository,
                         ContestsRepository contestsRepository, ChallengeRepository challengeRepository,
                         UserActivitiesRepository userActivitiesRepository, TrainingRepository trainingRepository, ChannelRepository channelRepository, SharingContestsRepository sharingContestsRepository, GetHomeScreenFeature getHomeScreenFeature, IViralityStatsRepository viralityStatsRepository) {
        this.widgetRepository = widgetRepository;
        this.taskRepository = taskRepository;
        this.contestsRepository = contestsRepository;
        this.challengeRepository = challengeRepository;
        this.userActivitiesRepository = userActivitiesRepository;
        this.sharingContestsRepository = sharingContestsRepository;
        this.channelRepository = channelRepository;
        this.trainingRepository = trainingRepository;
        // The server API comes from the Dependencies locator rather than the constructor, so every
        // method here that uses serverAPI shares that instance.
        this.serverAPI = Dependencies.getServerAPI();
        this.getHomeScreenFeature = getHomeScreenFeature;
        this.viralityStatsRepository = viralityStatsRepository;
    }


    /**
     * Requests one page of ten feed items filtered by tag ids and the tag operator; a refresh
     * restarts at page zero and shows the loading UI, while any other call moves on to the next
     * page.
     */
    void loadActivities(boolean isRefresh, List<Integer> tagIds, String tagOperator) {
        // The counter moves before the request is sent, so it advances even when the request later
        // fails.
        this.updateCurrentPage(isRefresh);
        HomeView view = view();

        // Ten items per page: the first refresh sends 0 and 10, the next non-refresh call 10 and
        // 20, the one after 20 and 30.
        int offset = currentPage * 10;
        subscriptions.add(serverAPI.getHomeActivities(offset,
                        offset + 10, tagIds, tagOperator)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null && isRefresh) {
                        view.showLoadingActivitiesUi();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.showActivitiesUi(response.activityItems, isRefresh);
                        Log.e("vidfeo", "vidfeo");
                        view.hideLoading();
                    }
                }, error -> {
                    if (view != null) {
                        view.showErrorActivitiesUi(error);
                    }
                }));
    }

    /**
     * Refresh resets to page zero; any other call advances one page, e.g. 0 to 1 to 2 over two
     * non-refresh calls.
     */
    private void updateCurrentPage(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 0;
        } else {
            currentPage++;
        }
    }

    /**
     * forceRefresh only reaches the view on success; the repository call is the same either way.
     */
    void loadCurrentAppSharingContests(boolean forceRefresh) {
        HomeView view = view();
        if (view != null) {
            view.showLoadingAppSharingContestUi();
        }
        subscriptions.add(sharingContestsRepository.getAppSharingContests()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Releasing the manager's data first means each successful load replaces the
                    // stored contests instead of adding to them.
                    ViralityContestManager.getsInstance().releaseData();
                    ViralityContestManager.getsInstance().addViralityContests(result);
                    if (view != null) {
                        view.showAppSharingContestUI(forceRefresh);
                    }
                }, error -> {
                    if (view != null) {
                        view.showErrorAppSharingContestUi(error);
                    }
                }));
    }

    /**
     * Decides whether a selfie task can be shown from the already loaded task list or must be
     * fetched by id. linktoData.title is matched as group/title/task-title against categories and
     * their tasks, and linktoData.value must equal the task id. When linktoData is null and
     * taskTypeId is zero or less, no request is made.
     */
    public void getTaskTypeSelfie(GetTasksResponse taskResponse, WhiteLabelSettingResponse.LinktoData linktoData, int taskTypeId) {
        HomeView view = view();
        if (view != null) {
            view.showLoadingLike();
        }
        if (view != null) {

            if (linktoData != null || taskTypeId > 0) {
                if (taskResponse != null && taskResponse.categories != null &&
                        taskResponse.categories.size() > 0 && linktoData != null && linktoData.title != null) {
                    // The title must contain at least three slash-separated parts; for "A/B/C",
                    // group is "A", title "B" and categoryTitle "C". Parts beyond the third are
                    // ignored.
                    String[] splitTitle = linktoData.title.split("/");
                    String group = splitTitle[0];
                    String title = splitTitle[1];
                    String categoryTitle = splitTitle[2];

                    // -1 means no category with tasks was matched; 0 sends the call to the server,
                    // any other value shows taskTypeResponse directly.
                    int photo_verify_submit = -1;
                    int linkto_categories_id = linktoData.value;
                    Log.e(">>>", categoryTitle);
                    if (group != null && title != null && categoryTitle != null) {
                        for (Category category : taskResponse.categories) {
                            if (group.equals(category.group) && title.equals(category.title)) {
                                if (category.tasks != null && category.tasks.size() > 0) {
                                    int i = 0;
                                    for (; i < category.tasks.size(); i++) {
                                        Category.Task task = category.tasks.get(i);
                                        // This runs before the match test. If no task matches, the
                                        // value is reset to zero below.
                                        photo_verify_submit = task.photo_verify;
                                        if (task.title != null && task.title.equals(categoryTitle) &&
                                                linkto_categories_id == task.id) {
                                            // Reuses the existing object when there is one,
                                            // overwriting it with the matched task's fields.
                                            if (taskTypeResponse == null) {
                                                taskTypeResponse = new TaskTypeResponse();
                                            }
                                            taskTypeResponse.cloneFromTask(task);
                                            break;
                                        }
                                    }
                                    // Stop searching when the matching category has no matching task
                                    if (i == category.tasks.size()) {
                                        photo_verify_submit = 0;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    Log.e(">>>", String.valueOf(photo_verify_submit));
                    Log.e(">>>>", String.valueOf(taskTypeId));

                    // Example: if no category matches group and title, photo_verify_submit stays
                    // -1 and taskTypeResponse is shown as previously stored; a matched task with
                    // photo_verify 0, or a matched category without a matching task, gives 0 and
                    // goes to the server.
                    if (photo_verify_submit != 0) {
                        view.hideLoadingLike();
                        view.showDataTaskTypeSelfie(taskTypeResponse);
                    } else {
                        requestTaskType(taskTypeId);
                    }
                } else {
                    requestTaskType(taskTypeId);
                }
            }
        }
    }


    /**
     * Fetches the task type for the current user and caches it both here and in
     * ActionsDashboardFragment's static field, which postSelfie uses as a fallback. The linkto
     * value selects the action: "external_url" opens linkto_url and posts the task hashkey with
     * postTaskSelfie, "share_the_app" opens sharing, and a missing linkto shows the selfie task
     * UI. Offline, it only hides the like loading and shows a connection toast.
     */
    private void requestTaskType(int taskTypeId) {
        HomeView view = view();
        if (view == null) {
            return;
        }

        // The network check happens before subscribing, so offline no request is made at all.
        if (CommonUtils.isNetworkOnline(view.getContext())) {
            subscriptions.add(this.serverAPI.getTaskTypeSelfie(getUserId(), taskTypeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        view.hideLoadingLike();
                        taskTypeResponse = response;
                        ActionsDashboardFragment.taskTypeResponse = response;
                        if (taskTypeResponse != null) {
                            if (taskTypeResponse.linkto != null) {
                                // Compared ignoring case; any other value does nothing beyond
                                // hiding the loading.
                                if (taskTypeResponse.linkto.value.equalsIgnoreCase("external_url")) {
                                    view.onExternalUrlClick(taskTypeResponse.linkto_url);
                                    SelfieRequest request = new SelfieRequest();
                                    request.tasks = new ArrayList<String>();
                                    // The request carries only this task's hashkey, as the single
                                    // entry in the tasks list.
                                    request.tasks.add(taskTypeResponse.hashkey);
                                    subscriptions.add(taskRepository.postTaskSelfie(getUserId(), request)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(postTaskResponse -> {
                                                // Success of the post has no UI effect; only a
                                                // failure is reported to the view.
                                                Log.e("", "Update Data:::::::");
                                            }, error -> {
                                                view.hideLoadingLike();
                                                view.showError(error);
                                            }));
                                } else if (taskTypeResponse.linkto.value.equalsIgnoreCase("share_the_app")) {
                                    view.onShareClick();
                                }
                            } else {
                                view.showDataTaskTypeSelfie(taskTypeResponse);
                            }
                        }
                    }, error -> {
                        view.hideLoadingLike();
                        view.showError(error);
                    }));
        } else {
            view.hideLoadingLike();
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Starts two independent requests, Cognifit data and the user's tasks; their results can
     * arrive in either order and each failure is reported on its own through showError.
     */
    void loadActionsDashboard() {
        HomeView view = view();

        subscriptions.add(serverAPI.getCognifit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.showCognifit(response);
                    }
                }, error -> {
                    if (view != null) {
                        view.showError(error);
                    }
                }));

        subscriptions.add(taskRepository.getTasks(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.showBrainEnhancingActionsUi(response);
                    }
                }, error -> {
                    if (view != null) {
                        view.showError(error);
                    }
                }));
    }

    void loadWidget() {
        HomeView view = view();
        subscriptions.add(serverAPI.getWidget()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.showWidget(response);
                    }
                }, error -> {
                    if (view != null) {
                        view.showError(error);
                    }
                }));
    }

    /**
     * Sends the given task ids for the current user. On success the shared
     * ActionTasksUpdateRepository lists are emptied and the dashboard reloaded, then any returned
     * activity is opened and shown and the first message's description goes to a dialog.
     */
    void updateTasks(List<String> tasks) {
        HomeView view = view();
        UpdateTasksRequest request = new UpdateTasksRequest(tasks);
        Timber.d(request.toFormRequest());
        subscriptions.add(taskRepository.updateTasks(getUserId(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Both shared lists are cleared on every successful update, before the
                    // dashboard is reloaded.
                    ActionTasksUpdateRepository.getInstance().getTaskList().clear();
                    ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
                    loadActionsDashboard();
                    if (view != null) {
                        ActivityItem activity = response.activity;
                        // An activity with a null or empty id is skipped; openActivity and
                        // showNewActivity always run together.
                        if (activity != null && !StringUtil.isEmptyString(activity.activityId)) {
                            view.openActivity(activity);

                            view.showNewActivity(activity);
                        }
                        if (response.messages != null && response.messages.size() > 0) {
                            // Only the first message is used, and only when its title is
                            // non-empty, although the dialog shows its description.
                            UpdateTasksResponse.Message message = response.messages.get(0);
                            if (!TextUtils.isEmpty(message.title)) {
                                view.showBrainEnhancingDialogUi(message.description);
                            }
                        }
                    }
                }, error -> {
                    if (view != null) {
                        view.showError(error);
                    }
                }));
    }

    /**
     * Null when no user is stored locally; callers pass that null straight into their requests.
     */
    @Nullable
    private String getUserId() {
        UserDBEntity user = UserDBEntity.get();
        return user == null ? null : user.user_id;
    }


    /**
     * Shows a non-cancelable progress dialog, then asks for the next open lesson. On success
     * launchNextLesson navigates or shows the learn dialog; on error a 404 or any non-HTTP error
     * shows the learn dialog, while other HTTP codes only close the progress dialog.
     */
    public void getNextOpenLesson() {
        HomeView view = view();
        if (view != null) {
            showProgressDialog(view.getContext().getString(R.string.message_loading));

            this.subscriptions.add(this.serverAPI.getNextOpenLesson().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        launchNextLesson(response);
                    }, error -> {
                        // Example: a 500 response only dismisses the progress dialog; a 404, or an
                        // error that is not an HttpException such as a network IOException, shows
                        // the learn dialog.
                        if (error instanceof HttpException) {
                            if (((HttpException) error).code() == 404) {
                                view.showLearnDialogUi();
                            }
                        } else {
                            view.showLearnDialogUi();
                        }

                        dismissProgressDialog();
                    }));
        }
    }

    /**
     * Navigation uses the progress dialog's context, so it relies on showProgressDialog having
     * created the dialog in getNextOpenLesson. A null response shows the learn dialog instead; the
     * progress dialog is dismissed in both cases.
     */
    private void launchNextLesson(NextOpenLessonResponse response) {
        if (response != null) {
            // Also requires the response to carry non-null level and tier.
            Navigator.openTrainingPostDetail(progressDialog.getContext(),
                    response.level.id, response.tier.id,
                    response.tier.title, response.id);
        } else {
            HomeView view = view();
            if (view != null) {
                view.showLearnDialogUi();
            }
        }
        dismissProgressDialog();
    }

    /**
     * Any visible dialog is closed first, so the new message is shown through a fresh show call.
     * The dialog is built once, non-cancelable, with the context of the view present at that first
     * call, and reused afterwards.
     */
    private void showProgressDialog(String message) {
        dismissProgressDialog();

        HomeView view = view();
        if (view != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(view.getContext());
                progressDialog.setCancelable(false);
            }

            // After the dismissal above this is normally true; it keeps show from being called on
            // a dialog already showing.
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }
    }

    /**
     * Exceptions from dismiss, for instance when the dialog's window is already gone, are printed
     * instead of propagated, so callers in success and error paths keep running.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Increments the share count for hashId; the result is ignored and errors are only printed.
     */
    public void setSharedContent(int hashId) {
        subscriptions.add(viralityStatsRepository.increaseShareCountStats(hashId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                }, error -> {
                    error.printStackTrace();
                }));
    }

    /**
     * Loads the home-screen feature items through the GetHomeScreenFeature interactor. It needs an
     * attached view, and shows loading and hides any earlier error state before starting. On error
     * the error state is shown and loading hidden.
     */
    void getItemsView() {
        HomeView view = view();
        if (view == null) {
            return;
        }
        view.showLoading();
        view.hideErrorLoadingItems();
        getHomeScreenFeature.execute(new DefaultSubscriber<List<WhiteLabelSettingResponse.HomeScreenFeature.Item>>() {
            @Override
            public void onNext(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items) {
                super.onNext(items);
                view.showUIView(items);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showErrorLoadingItems();
                view.hideLoading();
            }
        });
    }

    /**
     * Starts PostSelfieService to upload the file, but only when the view is itself a Context,
     * such as an Activity; otherwise nothing happens.
     */
    public void postSelfie(File file) {
        HomeView homeView = view();
        if (homeView instanceof Context) {
            Intent intent = new Intent((Context) view(), PostSelfieService.class);

            intent.setAction("upload_image");
            intent.putExtra("file_path", file.getAbsolutePath());
            // -1 means no task type is known, and then neither the id nor the hashkey is attached.
            // The presenter's own response takes precedence over the static one from
            // ActionsDashboardFragment.
            int taskType = -1;
            if (taskTypeResponse != null) {
                taskType = taskTypeResponse.id;
            } else if (ActionsDashboardFragment.taskTypeResponse != null) {
                taskType = ActionsDashboardFragment.taskTypeResponse.id;
            }

            if (taskType != -1) {
                intent.putExtra("task_type_id", taskType);
                // The hashkey is only sent when it comes from this presenter's response, not from
                // the static fallback.
                if (taskTypeResponse != null) {
                    intent.putExtra("task_hashkey_id", taskTypeResponse.hashkey);
                }
            }
            ((Context) homeView).startService(intent);
        }
    }

    /** Loads the current challenge contest into the shared ChallengeManager for the home card. */
    void loadChallenges() {
        // The category and its challenge list go into ChallengeManager; a null list becomes an
        // empty one for the manager, while the view receives category.challenges as it is,
        // possibly null.
        HomeView view = view();
        subscriptions.add(challengeRepository.getChallengeCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(category -> {
                    ChallengeManager.getInstance().challengeContest = category;
                    ChallengeManager.getInstance().addChallenge(category.challenges != null ? category.challenges : new ArrayList<>());
                    if (view != null) view.showChallenges(category.challenges);
                }, error -> {
                    if (view != null) view.showError(error);
                }));
    }

    /**
     * Because map sits before subscribeOn, it runs on the io thread: results are stored in
     * VotingContestManager, and an empty or missing result deletes all PopupSelfie entries. The
     * countdown starts afterwards on the main thread; errors are only logged.
     */
    void getVotingContest() {
        subscriptions.add(contestsRepository.getSelfieContests()
                .map(result -> {
                    if (result != null && result.results != null && result.results.size() > 0) {
                        VotingContestManager.getsInstance().addSelfies(result);
                    } else {
                        PopupSelfie.deleteAll();
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    VotingContestManager.getsInstance().countDownSelfies();
                    // The view is read when results arrive, not when the call starts, unlike most
                    // loaders here.
                    HomeView view = HomePresenter.this.view();
                    if (view != null) {
                        view.showSelfieContents(result.results);
                    }
                }, error -> {
                    Log.e("", "Show Home presenter ");
                }));
    }


    /**
     * Applies a vote optimistically: the selfie's votes are updated on the io thread, the child
     * views on the main thread, then the server call runs. canVote blocks further vote or unVote
     * calls on the same selfie until the server answers.
     */
    public void vote(final String id, final SelfieContestPhoto photo) {
        // getSelfie is expected to return a selfie for this id; the canVote read needs a non-null
        // result.
        Selfie selfie = VotingContestManager.getsInstance().getSelfie(id);
        if (!selfie.canVote) {
            return;
        }
        selfie.canVote = false;
        // The create body runs again on every subscription, so the rollback below calls
        // updateVotes a second time with the reverted photo.
        final Observable<Boolean> observable = Observable.create(subscriber -> {
            Log.e("Thread", Thread.currentThread().getName());
            selfie.updateVotes(photo, true, null);
            subscriber.onNext(true);
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            HomeView view = HomePresenter.this.view();
            if (view != null) {
                // The child update runs only while a view is attached, but the server vote is sent
                // regardless.
                selfie.updateChildVotes(photo, true, null);
            }
            HomePresenter.this.contestsRepository.voteSelfiePhoto(id, photo.id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        selfie.canVote = true;
                    }, error -> {
                        // Undo voting
                        photo.votes -= 1;
                        photo.voted = false;
                        // Re-subscribing repeats the local update path with the reverted counts,
                        // and canVote is set back only after that finishes.
                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean1 -> {
                            if (view != null) {
                                selfie.updateChildVotes(photo, true, null);
                            }
                            selfie.canVote = true;
                        }, Throwable::printStackTrace);
                    });
        });
    }

    /**
     * Mirror of vote for removing a vote: the same optimistic update, then unvoteSelfiePhoto. On
     * failure the photo gets its vote back and the update path runs again before canVote is
     * restored.
     */
    public void unVote(final String id, final SelfieContestPhoto photo) {
        Selfie selfie = VotingContestManager.getsInstance().getSelfie(id);
        if (!selfie.canVote) {
            return;
        }
        selfie.canVote = false;
        final Observable<Boolean> observable = Observable.create(subscriber -> {
            selfie.updateVotes(photo, true, null);
            subscriber.onNext(true);
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            HomeView view = HomePresenter.this.view();
            if (view != null) {
                selfie.updateChildVotes(photo, true, null);
            }
            HomePresenter.this.contestsRepository.unvoteSelfiePhoto(id, photo.id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        selfie.canVote = true;
                    }, error -> {
                        // Example: a count of 4 becomes 5 and voted becomes true, reversing the
                        // unvote in the photo model.
                        photo.votes += 1;
                        photo.voted = true;
                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean1 -> {
                            if (view != null) {
                                selfie.updateChildVotes(photo, true, null);
                            }
                            selfie.canVote = true;
                        }, Throwable::printStackTrace);
                    });
        });
    }

    /**
     * The first and third segments must be decimal integers: Integer.parseInt throws
     * NumberFormatException right away, before any request. The second segment only goes into
     * navigation, which happens only when both the post and its channel are published.
     */
    void checkChannelsPublished(String firstSegment, String secondSegment, String thirdSegment) {
        HomeView view = view();
        subscriptions.add(channelRepository.getChannelPostDetails(
                        Integer.parseInt(firstSegment), Integer.parseInt(thirdSegment))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        if (response.is_published && response.channel.is_published) {
                            view.goToChannels(firstSegment, secondSegment, thirdSegment);
                        } else {
                            view.showUnPublished();
                        }
                    }
                }, error -> {
                    if (view != null) {
                        // A 404 is recognized only by the error message text; a message containing
                        // "404" shows the unpublished state, any other error a generic toast.
                        if (error.getMessage() != null && error.getMessage().contains("404")) {
                            view.showUnPublished();
                        } else {
                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * The request uses the first, second and fourth segments; the third only goes to navigation.
     * Only the first returned post is checked: it must be published and unlocked, with a published
     * level and tier, else lockedPost is shown. Every error shows a generic toast.
     */
    void checkTrainingPublished(String firstSegment, String secondSegment, String thirdSegment, String fourSegment) {
        HomeView view = view();

        subscriptions.add(trainingRepository.getTrainingPostDetail(
                        firstSegment, secondSegment, fourSegment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        if (response.get(0).is_published && !response.get(0).locked &&
                                response.get(0).level.is_published && response.get(0).tier.is_published) {
                            view.goToTrainning(firstSegment, secondSegment, thirdSegment, fourSegment);
                        } else {
                            view.lockedPost();
                        }
                    }
                }, error -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Reports the activity under its first user's id, so item.users must hold at least one entry.
     * Success lets the view flag the item; failure shows a toast.
     */
    public void reportActivity(ActivityItem item) {
        HomeView view = view();
        subscriptions.add(userActivitiesRepository.reportActivity(item.users.get(0).user_id, item.activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reponse -> {
                    if (view != null) {
                        view.showFlagContentSuccess(item);
                    }
                }, error -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Builds a fresh badge store, repository and SaveBadgeId use case on each call from the view's
     * context, so without an attached view nothing is saved. The outcome is not passed to the
     * view.
     */
    void saveWinBadge(WinBadge winBadge) {
        HomeView view = view();
        if (view == null) {
            return;
        }
        BadgeDataStoreFactory badgeDataStoreFactory = new BadgeDataStoreFactory(view.getContext());
        BadgesDataRepository badgesDataRepository = new BadgesDataRepository(badgeDataStoreFactory);
        SaveBadgeId saveBadgeId = new SaveBadgeId(winBadge, badgesDataRepository,
                new JobExecutor(), new UIThread());
        saveBadgeId.execute(new DefaultSubscriber<>());
    }

    /**
     * Builds its own UserSecurityDataRepository on the shared serverAPI and runs DeleteActivity;
     * it needs no view and reports nothing to it.
     */
    public void deleteActivity(String activityId, String userId) {
        UserSecurityDataRepository userSecurityDataRepository = new UserSecurityDataRepository(serverAPI);
        DeleteActivity deleteActivity = new DeleteActivity(userId, activityId,
                userSecurityDataRepository, new JobExecutor(), new UIThread());
        deleteActivity.execute(new DefaultSubscriber<>());
    }

}
