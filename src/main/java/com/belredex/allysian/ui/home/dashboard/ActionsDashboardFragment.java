/*
 * Shows one category's tasks in a blurred, frameless dialog and sends the task the user picks to
 * the screen its link kind names. onCreateView wires a HomePresenter and an
 * ActionsDashboardPresenter to this fragment and filters the category's tasks into an
 * ActionDashboardAdapter grid. It also hooks a socket listener that asks for a task refresh, which
 * arrives back through renderActionDashboard. Selection state lives in static fields of
 * ActionDashboardAdapter and in the ActionTasksUpdateRepository singleton, so stacked dashboards
 * share it. Apply, close and back either clear that state or hand it to the host HomeActivity and
 * the onDashBoardListener, and an RxBus ActionChanged event refreshes each dashboard still
 * subscribed.
 */
package com.belredex.allysian.ui.home.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CognifitResponse;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.data.repository.SharingContestsDataRepository;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.data.repository.ViralityStatsRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.data.repository.WidgetDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.home.GetHomeScreenFeature;
import com.belredex.allysian.event_bus.rxbus.RxBus;
import com.belredex.allysian.event_bus.rxbus.events.ActionChanged;
import com.belredex.allysian.event_bus.socket.listener.UpdateWLListener;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.home.HomePresenter;
import com.belredex.allysian.ui.home.HomeView;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import timber.log.Timber;

/**
 * A DialogFragment that serves as both the HomeView of its own HomePresenter and the
 * ActionsDashboardView of its ActionsDashboardPresenter. Only a few of the HomeView callbacks do
 * any work here.
 */
public class ActionsDashboardFragment extends DialogFragment implements HomeView,
        ActionsDashboardView {

    /**
     * Argument key for the serialized Category that newInstance stores and onCreateView reads
     * back.
     */
    private static final String CATEGORY_OBJ_ARG = "CATEGORY_OBJ_ARG";
    /**
     * Argument key for the dashboard id string, which setupBackgroundColor uses to pick the dialog
     * title.
     */
    private static final String ARG_DASHBOARD_ID = "ARG_DASHBOARD_ID";
    public static final String TAG_NAME = "ActionsFragment";

    @BindView(R.id.recyclerDashboard)
    RecyclerView rvActions;
    @BindView(R.id.btApply)
    Button btApply;
    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;
    @BindView(R.id.lnDashboard)
    LinearLayout lnDashboard;

    private Unbinder unbinder;

    private Category currentCategory;

    private BlurringView mBlurringView;
    private ActionDashboardAdapter actionDashboardAdapter;
    private Category.Task task;
    private HomePresenter homePresenter;
    /**
     * Static, so one value is shared by every instance, and onCreateView resets it to null each
     * time a dashboard view is built.
     */
    public static TaskTypeResponse taskTypeResponse;

    /**
     * Filled from the selected task by onClickApply or nextActionList, then read by kindLinkTo.
     */
    private String linkTo, urlTo;
    private Category.LinktoData linkToData;
    private HomeActivity homeActivity;

    private onDashBoardListener listener;
    /**
     * Request code passed to Navigator when the "set-interests" link opens the interest editor.
     */
    private final int HOME_ACTIVITY_OPEN_USER_EDIT_INTERESTS = 2;
    private Dialog dialogLike;
    /**
     * Collects each hash key the adapter reports. The same list is handed to every adapter this
     * fragment builds, so keys pile up across rebuilds and duplicates are kept.
     */
    private List<String> hashKeyList = new ArrayList<>();
    private ActionsDashboardPresenter actionsDashboardPresenter;
    private Subscription subscription;

    /**
     * The category goes into the arguments as a Serializable and is read back in onCreateView. The
     * id either chooses a localized title or is shown as the title itself.
     */
    public static ActionsDashboardFragment newInstance(@NonNull final Category category,
            final String id) {
        final Bundle args = new Bundle();
        args.putSerializable(CATEGORY_OBJ_ARG, category);
        args.putString(ARG_DASHBOARD_ID, id);
        final ActionsDashboardFragment fragment = new ActionsDashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement onDashBoardListener, because this cast throws
        // ClassCastException otherwise. homeActivity is only set when the host is a HomeActivity;
        // setHomeActivity can supply it in any other case.
        listener = (onDashBoardListener) activity;
        if (activity instanceof HomeActivity) {
            homeActivity = (HomeActivity) activity;
        }
        Timber.e(">>>>>>>>>> onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the panel theme removes the default dialog frame, so the blurred
        // layout fills the window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialog_Panel);
        Timber.e(">>>>>>>>>> onCreate");

        // The bus subscription is made once per fragment instance and released in onDestroy. Until
        // the adapter exists, ActionChanged events are ignored by the null check.
        subscription = RxBus.getInstance()
                .toObservable()
                .subscribe(events -> {
                    if (events instanceof ActionChanged) {
                        if (actionDashboardAdapter != null) {
                            actionDashboardAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Timber.e(">>>>>>>>>> onCreateView");

        String id = null;

        // Every repository below shares the same ServerAPI instance; only the white-label
        // repository is built from the context.
        ServerAPI serverAPI = Dependencies.getServerAPI();

        WidgetDataRepository widgetRepository = new WidgetDataRepository(serverAPI);
        TaskDataRepository taskDataRepository = new TaskDataRepository(serverAPI);
        ContestsDataRepository contestsDataRepository = new ContestsDataRepository(serverAPI);
        ChallengesDataRepository challengesDataRepository = new ChallengesDataRepository(serverAPI);
        UserActivitiesDataRepository activitiesDataRepository = new UserActivitiesDataRepository(
                serverAPI);
        SharingContestsDataRepository sharingDataRepository = new SharingContestsDataRepository(
                serverAPI);
        TrainingDataRepository trainingsDataRepository = new TrainingDataRepository(serverAPI);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(serverAPI);
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(
                getContext());
        GetHomeScreenFeature getHomeScreenFeature = new GetHomeScreenFeature(
                whiteLabelDataRepository,
                new JobExecutor(),
                new UIThread());
        homePresenter = new HomePresenter(widgetRepository, taskDataRepository,
                contestsDataRepository,
                challengesDataRepository, activitiesDataRepository, trainingsDataRepository,
                channelDataRepository, sharingDataRepository, getHomeScreenFeature,
                new ViralityStatsRepository(serverAPI));
        // Binding this fragment as the HomeView routes presenter results, such as
        // showDataTaskTypeSelfie and the loading-like dialog, back to this class.
        homePresenter.bindView(this);

        taskTypeResponse = null;

        final View view = inflater.inflate(R.layout.view_my_brain_enhancing_actions, container,
                false);

        // ButterKnife must bind before setupBackgroundColor and setupRecyclerViewDashboard run,
        // because both touch the bound views. The Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            currentCategory = (Category) getArguments().getSerializable(CATEGORY_OBJ_ARG);
            id = getArguments().getString(ARG_DASHBOARD_ID);
        }
        mBlurringView = view.findViewById(R.id.blurring_view);
        // The blur source is the mainContainer view of the parent activity, or of the host activity
        // when it has no parent, not of this fragment's own layout.
        Activity blurHost = getActivity().getParent() != null ? getActivity().getParent() : getActivity();
        mBlurringView.setBlurredView(blurHost.findViewById(R.id.mainContainer));
        mBlurringView.invalidate();
        // The actions use case is keyed by the locally stored user's id, read when the view is
        // created.
        GetAllActions getAllActions = new GetAllActions(UserDBEntity.get().user_id,
                taskDataRepository, new JobExecutor(), new UIThread());
        actionsDashboardPresenter = new ActionsDashboardPresenter(this,getAllActions);
        // With no category argument the title, colors and list are left at their layout defaults.
        // A category without tasks still gets its title and colors.
        if (currentCategory != null) {
            setupBackgroundColor(id, currentCategory);
            if (currentCategory.tasks != null) {
                setupRecyclerViewDashboard(currentCategory.tasks, hashKeyList,
                        currentCategory.count_circle_color);
            }
        }

            // Each socket update asks the dashboard presenter to reload tasks. The refreshed
            // categories then come back through renderActionDashboard.
            Dependencies.getSocketManager().connect(new UpdateWLListener() {
                @Override
                public void onUpdate() {
                    actionsDashboardPresenter.updateTask();
                }
            });

        return view;
    }

    @Override
    public void renderActionDashboard(List<Category> list) {
        // Only the category whose id matches the one this dialog was opened with is used; the
        // others are ignored. The adapter is rebuilt from scratch, so its earlier data and
        // listener are replaced.
        for (Category category: list) {
            if(category.id == currentCategory.id){
                setupRecyclerViewDashboard(category.tasks, hashKeyList, category.count_circle_color);
            }
        }
    }

    private void setupBackgroundColor(String id, Category category) {
        // The default overlay color is set first and is kept unless the category provides its own
        // alpha color below.
        mBlurringView.setOverlayColor(
                getResources().getColor(R.color.home_dashboard_daily_background_color));
        // Each of the four known ids maps to a localized title, and the three business ids share
        // one format string filled with daily, weekly or monthly. Any other id string is shown as
        // the title as it is.
        switch (id) {
            case "MY_BRAIN_ENHANCING":
                txtTitleDialog.setText(R.string.dashboard_dialog_title_brain_enhancing);
                break;
            case "MY_DAILY_BUSINESS":
                txtTitleDialog.setText(getString(R.string.dashboard_dialog_title_business,
                        getString(R.string.home_txt_daily)));
                break;
            case "MY_WEEKLY_BUSINESS":
                txtTitleDialog.setText(getString(R.string.dashboard_dialog_title_business,
                        getString(R.string.home_txt_weekly)));
                break;
            case "MY_MONTHLY_BUSINESS":
                txtTitleDialog.setText(getString(R.string.dashboard_dialog_title_business,
                        getString(R.string.home_txt_monthly)));
                break;

            default:
                txtTitleDialog.setText(id);
                break;
        }

        // Emptiness is tested on overlay_bg_color_with_alpha, which is the color applied.
        // Color.parseColor throws on a string it cannot parse.
        if (!TextUtils.isEmpty(category.overlay_bg_color_with_alpha)) {
            mBlurringView.setOverlayColor(Color.parseColor(
                    category.overlay_bg_color_with_alpha));
        }
        // The apply button keeps its layout background unless the category supplies a button
        // color.
        if (!TextUtils.isEmpty(category.overlay_button_color)) {
            btApply.setBackgroundColor(Color.parseColor(
                    category.overlay_button_color));
        }
    }

    private void setupRecyclerViewDashboard(final List<Category.Task> taskList,
            List<String> hashKeyList,
            String color) {

        // A task is kept when its period equals the value DateUtils.isPM() returns, or when it is
        // "any". Tasks for the other part of the day are dropped before the adapter sees them.
        List<Category.Task> newTaskList = new ArrayList<>();
        for (Category.Task task : taskList) {
            if (task.period.equals(DateUtils.isPM()) || task.period.equals("any")) {
                newTaskList.add(task);
            }

        }
        actionDashboardAdapter = new ActionDashboardAdapter(getActivity().getLayoutInflater());
        actionDashboardAdapter.setActionsDashboardFragment(this);
        actionDashboardAdapter.setHomeActivity(getActivity());
        // The column count depends on the filtered list. Five tasks give one column and six give
        // two.
        int spanCount = 1;
        if (newTaskList.size() > 5) {
            spanCount = 2;
        }
        rvActions.setLayoutManager(new GridLayoutManager(rvActions.getContext(), spanCount));
        actionDashboardAdapter.setDataSource(newTaskList);
        actionDashboardAdapter.setCircleColor(color);
        rvActions.setAdapter(actionDashboardAdapter);
        // Each hash key the adapter reports is appended to the list passed in, which is the
        // fragment's hashKeyList field.
        actionDashboardAdapter.setDashBoardListener(hashKey -> {
            hashKeyList.add(hashKey);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.e(">>>>>>>>>> onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.e(">>>>>>>>>> onDestroy");
        if (subscription != null) subscription.unsubscribe();
        // Dismissing here lets the dialog finish even when state has already been saved, where a
        // plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    private void closeActionsDialogs() {
        // Only the last two fragments in the activity's manager are inspected, and each is removed
        // if it is a dashboard. With one fragment or none, nothing is removed; a third stacked
        // dashboard further down stays.
        List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
        if (!fragmentList.isEmpty() && (fragmentList.size() > 1)) {
            Fragment lastFragment = fragmentList.get(fragmentList.size() - 1);
            Fragment previousFragment = fragmentList.get(fragmentList.size() - 2);
            if (previousFragment instanceof ActionsDashboardFragment) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(previousFragment)
                        .commit();
            }
            if (lastFragment instanceof ActionsDashboardFragment) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(lastFragment)
                        .commit();
            }
        }
    }

    @OnClick(R.id.btApply)
    public void onClickApply() {
        // The dialogs are closed and the adapter's count map is cleared and pushed to the home
        // activity before the selected task is checked. So apply resets the counts even when no
        // task is selected.
        closeActionsDialogs();
        actionDashboardAdapter.getMapsTaskCount().clear();
        homeActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
        if (ActionDashboardAdapter.taskSelected == null) {
            return;
        }

        // The listener receives the shared repository's task list itself, not a copy made here.
        listener.onUpdateTasks(ActionTasksUpdateRepository.getInstance().getTaskList());
        task = ActionDashboardAdapter.taskSelected;
        // Only tasks flagged isOpenLinkto navigate anywhere; for any other task, apply ends after
        // the listener update.
        if (task.isOpenLinkto) {
            linkTo = null;
            linkToData = null;
            urlTo = null;
            if (task.linkto != null) {
                linkTo = task.linkto.value;
            }
            if (task.linkto_data != null) {
                linkToData = task.linkto_data;
            }
            if (task.linkto_url != null) {
                urlTo = task.linkto_url;
            }
            // linkTo, urlTo and linkToData are cleared first, so a task without one does not keep
            // the value from an earlier selection.
            if (linkTo != null) {
                kindLinkTo(linkTo, urlTo);
            } else {
                // Without a link kind, a task with photo_verify 0 stops here. Any other value asks
                // the presenter for the selfie task type by task id, and the answer arrives in
                // showDataTaskTypeSelfie.
                if (task.photo_verify == 0) {
                    return;
                }
                homePresenter.getTaskTypeSelfie(null, null, task.id);
            }
        }
    }

    @Override
    public void onStop() {
        // hashKeyTag and onClickTag are static on the adapter, so they are reset when this dialog
        // stops and the next dashboard starts without a stale tag.
        if (!TextUtils.isEmpty(ActionDashboardAdapter.hashKeyTag)) {
            ActionDashboardAdapter.hashKeyTag = "";
            ActionDashboardAdapter.onClickTag = false;
        }
        super.onStop();
    }

    /**
     * Runs the same selection routing as onClickApply but leaves the dialogs, the count map and
     * the listener alone. It returns at once when no task is selected.
     */
    public void nextActionList() {
        if (ActionDashboardAdapter.taskSelected == null) {
            return;
        }
        task = ActionDashboardAdapter.taskSelected;
        if (task.isOpenLinkto) {
            linkTo = null;
            linkToData = null;
            urlTo = null;
            if (task.linkto != null) {
                linkTo = task.linkto.value;
            }
            if (task.linkto_data != null) {
                linkToData = task.linkto_data;
            }
            if (task.linkto_url != null) {
                urlTo = task.linkto_url;
            }
            if (linkTo != null) {
                kindLinkTo(linkTo, urlTo);
            } else {
                if (task.photo_verify == 0) {
                    return;
                }
                homePresenter.getTaskTypeSelfie(null, null, task.id);
            }
        }
    }

    @OnClick(R.id.imgCloseDialog)
    public void onClickClose() {
        // Closing clears the shared repository's task list, root counts and root task together
        // with the adapter's map, then pushes the empty map to the home activity.
        ActionTasksUpdateRepository.getInstance().getTaskList().clear();
        ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
        ActionDashboardAdapter.rootTask = null;
        actionDashboardAdapter.getMapsTaskCount().clear();
        homeActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
        closeActionsDialogs();

    }

    @OnClick(R.id.imgBackDialog)
    public void onBackClick() {
        // The dashboards in the fragment manager are counted to tell whether this one is the last.
        // With exactly one, back acts like close and clears the shared state. With two or more,
        // the counts are handed over, this dialog is popped and dismissed, and ActionChanged makes
        // the remaining dashboards refresh their lists.
        int count = 0;
        List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ActionsDashboardFragment) {
                count = count + 1;
            }
        }
        if (count == 1) {
            onClickClose();
        } else {
            homeActivity.setMapTasksCount(actionDashboardAdapter.getMapsTaskCount());
            getActivity().getSupportFragmentManager().popBackStack();
            this.dismiss();
            RxBus.getInstance().send(new ActionChanged());
        }
    }

    public void setListener(onDashBoardListener listener) {
        this.listener = listener;
    }

    public void setHomeActivity(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    /**
     * Unknown link kinds fall through the switch and do nothing. Several branches need both
     * linkToData and the listener to be set, yet they call the home activity rather than the
     * listener.
     */
    private void kindLinkTo(String next_linkTo, String urlTo) {
        switch (next_linkTo) {
            case "next_available_lesson":
                homePresenter.getNextOpenLesson();
                break;
            case "notification_center":
                Navigator.openNotificationActivity(getActivity());
                break;
            case "chat":
                if (linkToData != null) {
                    if (listener != null) {
                        homeActivity.onChatClick(next_linkTo);
                    }
                }
                break;
            case "channels":
                if (linkToData != null) {
                    if (listener != null) {
                        homeActivity.onChannelClick(next_linkTo);
                    }
                }
                break;
            case "contacts":
                if (linkToData != null) {
                    if (listener != null) {
                        homeActivity.onContactClick(next_linkTo);
                    }
                }
                break;
            case "share_the_app":
                // Once the share flow reports completion, the presenter records a share through
                // setSharedContent(1).
                new ShareUtils(getContext()).shareTheApp(() -> {
                    ActionsDashboardFragment.this.homePresenter.setSharedContent(1);
                });
                break;
            case "training":
                if (linkToData != null) {
                    if (listener != null) {
                        homeActivity.onTrainingClick(next_linkTo);
                    }
                }
                break;
            case "set-interests":
                Navigator.openEditInterestedTagsByMainActivity(getActivity(),
                        HOME_ACTIVITY_OPEN_USER_EDIT_INTERESTS);
                break;
            case "profile":
                Navigator.openUserProfile(getActivity(), UserDBEntity.get().user_id);
                break;

            case "tags":

                if (linkToData != null) {
                    if (listener != null) {
                        homeActivity.onTagsClick(next_linkTo);
                    }
                }

                break;
            case "email_support":
                // getSupportEmail falls back to an empty string rather than null. In practice the
                // email screen opens when the support subject is present.
                if (listener != null) {
                    if (getSupportEmail() != null && getSupportEmailSubject() != null) {
                        Navigator.openEmailActivity(getActivity(), getSupportEmail(),
                                getSupportEmailSubject());
                    }
                }
                break;
            case "coming":
                // The coming-soon notice is shown in a simple dialog with an empty title.
                String title = "";
                String message = getString(R.string.message_coming_soon);
                DialogFactory.showSimpleDialog(getContext(), title, message);
                break;
            case "task_type":
                // With linkto_data the selfie task type is requested by linkToData.value. When the
                // task has no linkto_data, it is requested by the task's id, and a photo_verify of
                // 0 stops the request first.
                if (task.linkto_data != null) {
                    homePresenter.getTaskTypeSelfie(null, null, linkToData.value);
                } else {
                    if (task.photo_verify == 0) {
                        return;
                    }
                    homePresenter.getTaskTypeSelfie(null, null, task.id);
                }

                break;
            case "action":
                if (linkToData != null) {
                    if (listener != null) {
                        // The action link passes linkToData.value to the home activity's onLinkTo.
                        homeActivity.onLinkTo(linkToData.value);
                    }
                }

                break;
            case "external_url":
                // An empty or null URL leaves the external and internal URL cases without any
                // effect.
                if (!TextUtils.isEmpty(urlTo))
                    Navigator.openWebExternalURL(getActivity(), urlTo);
                break;
            case "internal_url":
                if (!TextUtils.isEmpty(urlTo))
                    Navigator.openSkyLabWebView(getActivity(), urlTo);
                break;
            case "change-ecosystem":
                // Without link data the ecosystem screen is opened with an empty string as its
                // argument.
                String ecosystem = "";
                if (linkToData != null) {
                    ecosystem = linkToData.title;
                }
                Navigator.openUserChangeEcosystems(getActivity(), ecosystem);
                break;
        }
    }

    private String getSupportEmail() {
        // The support email is read from the static presenter held by WhiteLabelSettingActivity.
        // When that presenter or its email is missing, the result is an empty string.
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        String email = "";
        if (whiteLabelSettingPresenter != null
                && whiteLabelSettingPresenter.getSupportEmail() != null) {
            email = whiteLabelSettingPresenter.getSupportEmail();
        }

        return email;
    }

    private String getSupportEmailSubject() {
        WhiteLabelSettingPresenter whiteLabelSettingPresenter =
                WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        // Unlike getSupportEmail, a missing presenter or subject gives null here, and kindLinkTo
        // then skips opening the email screen.
        if (whiteLabelSettingPresenter != null
                && whiteLabelSettingPresenter.getSupportEmailSubject() != null) {
            return whiteLabelSettingPresenter.getSupportEmailSubject();
        }

        return null;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showLoadingLike() {
        // Each call replaces the reference, so hideLoadingLike dismisses only the dialog shown
        // most recently.
        dialogLike = DialogFactory.createSimpleLoadingDialog(getContext());
        dialogLike.show();
    }

    @Override
    public void hideLoadingLike() {
        if (dialogLike != null) dialogLike.dismiss();
    }

    /**
     * This callback and the other empty-bodied HomeView and ActionsDashboardView methods below
     * ignore the presenter's call. Only the loading-like, task-type-selfie, dismiss and
     * view-teardown overrides do work.
     */
    @Override
    public void showLearnDialogUi() {

    }

    @Override
    public void showBrainEnhancingDialogUi(@NonNull String id) {

    }

    @Override
    public void showBrainEnhancingActionsUi(@NonNull GetTasksResponse tasksResponse) {

    }

    @Override
    public void showBrainEnhancingActionsIdUi(@NonNull Category category) {

    }

    @Override
    public void showLoadingTopUsersUi() {

    }

    @Override
    public void showTopUserUi(@NonNull List<UserEntity> userItem) {

    }

    @Override
    public void showCognifit(@NonNull CognifitResponse cognifitItem) {

    }

    @Override
    public void showErrorTopUsersUi(@NonNull Throwable throwable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideLoadingUI() {

    }

    @Override
    public void showError(@NonNull Throwable throwable) {

    }

    @Override
    public void onNotificationCenter() {

    }

    @Override
    public void onNextAvailableLesson() {

    }


    @Override
    public void onNutritionViewClick() {

    }

    @Override
    public void onTrainingViewClick() {

    }

    @Override
    public void onUserAvatarClick(UserEntity userEntity) {

    }

    @Override
    public void showNewActivity(ActivityItem activityItem) {

    }

    @Override
    public void showLoadingActivitiesUi() {

    }

    @Override
    public void onSupportEmailClick(String supportEmail, String supportEmailSubject) {

    }

    @Override
    public void onChatClick(String linkTo) {

    }

    @Override
    public void onChannelClick(String linkTo) {

    }

    @Override
    public void onContactClick(String linkTo) {

    }

    @Override
    public void onTagsClick(String linkTo) {

    }

    @Override
    public void onTrainingClick(String linkTo) {

    }

    @Override
    public void onWeeklyClick() {

    }

    @Override
    public void onMonthlyClick() {

    }

    @Override
    public void onComingSoonClick() {

    }

    @Override
    public void onExternalUrlClick(String url) {

    }

    @Override
    public void onInternalUrlClick(String url) {

    }

    @Override
    public void onProfileClick() {

    }

    @Override
    public void onSelfieClick(WhiteLabelSettingResponse.LinktoData linktoData) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoadingAppSharingContestUi() {

    }


    @Override
    public void showErrorAppSharingContestUi(@NonNull Throwable error) {

    }


    @Override
    public void onShareClick() {

    }


    @Override
    public void showActivitiesUi(@NonNull List<ActivityItem> activities, boolean clearItem) {

    }


    @Override
    public void onInterestsClick() {

    }

    @Override
    public void onChangeEcosystems(WhiteLabelSettingResponse.LinktoData linktoData) {

    }


    @Override
    public void showErrorActivitiesUi(@NonNull Throwable error) {

    }

    @Override
    public void showAppSharingContestUI(boolean isLoading) {

    }

    @Override
    public void onLinkTo(int id) {

    }


    @Override
    public void showBadge(Badge badge) {

    }


    @Override
    public void showWidget(WidgetResponse reponse) {

    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {

    }


    @Override
    public void onBodyViewClick() {

    }


    @Override
    public void loadAvatar(ImageView imageView, ActivityItem activityItem) {

    }


    @Override
    public void vote(String contestId, int type, SelfieContestPhoto photo) {

    }

    @Override
    public void unVote(String contestId, int type, SelfieContestPhoto photo) {

    }


    @Override
    public void lockedPost() {

    }

    @Override
    public void showLoadingCommentUi(ActivityItem activityItem) {

    }


    @Override
    public void reportActivity(ActivityItem activityItem) {

    }


    @Override
    public void showFlagContentSuccess(ActivityItem activityItem) {

    }

    @Override
    public void deleteActivity(ActivityItem activityItem) {

    }

    @Override
    public void openActivity(ActivityItem activityItem) {

    }


    @Override
    public void resetRecognitionWallFilter() {

    }


    @Override
    public void showErrorLoadingItems() {

    }


    @Override
    public void hideErrorLoadingItems() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. Bound fields must not be used after this
        // point.
        unbinder.unbind();
        Timber.e(">>>> onDestroyView");
    }

    @Override
    public void onCTAChannelPublished(String id, String title, String content) {

    }

    @Override
    public void onCTATrainingPublished(String id, String title, String subtitle, String url) {

    }

    @Override
    public void goToChannels(String channelId, String title, String url) {

    }

    @Override
    public void goToTrainning(String channelId, String title, String subtitle,
            String imgUrl) {

    }

    @Override
    public void showSelfieContents(List<VotingContest> selfieContests) {

    }

    @Override
    public void showSelfieImage(String url, ImageView imageView, float aspectRadio,
            int size) {

    }

    @Override
    public void showUIView(@NonNull List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items) {

    }

    @Override
    public void onSelfieClicked(int type, String selfieContestId) {
    }


    @Override
    public void showUnPublished() {

    }

    @Override
    public void showDataTaskTypeSelfie(TaskTypeResponse taskTypeResponse) {
        // Any value of zero or more is forwarded to the home activity, and a negative value is
        // dropped. For example, -1 is ignored while 0 is forwarded.
        int photo_verify = taskTypeResponse.photo_verify;
        if (photo_verify >= 0) {
            homeActivity.showDataTaskTypeSelfie(taskTypeResponse);
        }
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }

    @Override
    public void updateWL() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal, whether from close, back, apply or onDestroy, reaches the listener that
        // was set in onAttach or through setListener.
        listener.dismissAction();
    }

    @Override
    public void reloadHomeWall() {

    }

    /**
     * Callbacks to the host: onUpdateTasks receives the shared task list when apply is pressed
     * with a task selected, and dismissAction runs on each dismissal of this dialog.
     */
    public interface onDashBoardListener {

        void onUpdateTasks(List<String> taskList);

        void dismissAction();
    }
}
