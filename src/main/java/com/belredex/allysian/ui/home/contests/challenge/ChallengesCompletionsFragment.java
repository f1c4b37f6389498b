/*
 * Shows the list of challenge completions held in the shared ChallengeManager. onViewCreated
 * builds the presenter and its repositories, binds this view and asks for the branding color. The
 * adapter is only created in setupBrandingColor, so earlier list updates are skipped until then.
 * work() and pull-to-refresh ask the presenter to load completions, and both presenter results and
 * manager notifications (through registerChallenge) make the adapter re-read the manager's list.
 * Choosing a completion stores it in the manager and pushes the steps fragment. onDestroyView
 * unregisters from the manager, unbinds the presenter and clears the image cache.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.CallBackLoadImage;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

public class ChallengesCompletionsFragment extends NewBaseFragment implements ChallengeCompletionsPresenter.ChallengeCompletionsView{
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.contentUiRecyclerView) RecyclerView rvScavenger;

    private ChallengeCompletionsAdapter adapter;
    private ImageLoader imageLoader;
    private ChallengeCompletionsPresenter challengeCompletionsPresenter;
    private int showHeight;
    private int showWidth;
    private ChallengeManager challengeManager;
    private ProgressRequestBody.UploadCallbacks callbacks;

    /**
     * The callbacks live in a plain field, not in the arguments Bundle, so only the instance
     * returned here has them.
     */
    public static ChallengesCompletionsFragment newInstance(Context context,
                                                            ProgressRequestBody.UploadCallbacks callbacks) {
        ChallengesCompletionsFragment fragment = (ChallengesCompletionsFragment) Fragment.instantiate(context,
                ChallengesCompletionsFragment.class.getName());
        fragment.callbacks = callbacks;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs before super.onViewCreated and uses the bound views, so they must already be set at
        // this point.
        setupRecyclerView();
        challengeManager = ChallengeManager.getInstance();

        ServerAPI serverAPI = Dependencies.getServerAPI();
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());

        ChallengesDataRepository challengesDataRepository = new ChallengesDataRepository(serverAPI);
        challengeCompletionsPresenter = new ChallengeCompletionsPresenter(challengesDataRepository, getBrandingColor);
        // The view is bound before the color request so the presenter's setupBrandingColor result
        // can reach it.
        challengeCompletionsPresenter.bindView(this);
        challengeCompletionsPresenter.getBrandingColor();
        super.onViewCreated(view, savedInstanceState);
        // Completions already cached in ChallengeManager are shown as soon as the adapter exists,
        // without waiting for a refresh.
        if (challengeManager != null && challengeManager.challengeCompletionList != null &&
                challengeManager.challengeCompletionList.size() > 0) showChallengeConpletions();
        // Registration makes the manager call updateChallengeComplete and
        // updateChallengeStepCount; onDestroyView undoes it.
        if (challengeManager != null) challengeManager.registerChallenge(this);
    }

    /**
     * The adapter is built here rather than in setupRecyclerView because it needs the branding
     * color. Each call replaces the previous adapter, which starts with the manager's completions.
     */
    @Override
    public void setupBrandingColor(String color) {
        adapter = new ChallengeCompletionsAdapter(LayoutInflater.from(getContext()), this, color, callbacks);
        adapter.setDataSource(challengeManager.challengeCompletionList);
        rvScavenger.setAdapter(adapter);
    }

    @Override
    protected void work() {
        // Same load as a manual refresh.
        challengeCompletionsPresenter.getChallengeCompletions();
    }

    private void setupRecyclerView() {
        // Target image size of 95dp by 149dp, converted to pixels; at density 2.0 that is 190 by
        // 298 pixels.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95, getActivity().getResources().getDisplayMetrics());
        showWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 149, getActivity().getResources().getDisplayMetrics());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        LinearLayoutManager layoutManager = new LinearLayoutManager(rvScavenger.getContext(), LinearLayoutManager.VERTICAL, false);
        rvScavenger.setLayoutManager(layoutManager);
        rvScavenger.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));

        // Swiping down calls onRefresh below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);

    }

    @Override
    public void showChallengeConpletions() {
        // If the adapter does not exist yet, nothing is lost: setupBrandingColor later reads the
        // same manager list.
        refreshLayout.setRefreshing(false);
        if (adapter != null) adapter.setDataSource(challengeManager.challengeCompletionList);
    }

    @Override
    public void showError() {
        refreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), R.string.msg_common_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenge_completion;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
        if (challengeManager != null) challengeManager.unRegisterChallenge(this);
    }

    /**
     * Every getContext() call in this fragment, including the inflater, toasts and repository,
     * gets the application context; getActivity() must be non-null here.
     */
    @Override
    public Context getContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void onRefresh() {
        challengeCompletionsPresenter.getChallengeCompletions();
    }

    @Override
    public void showImage(String imagePath, ProgressBar progressBar, ImageView ivAvatar, float ratio) {
        // The image is scaled to the pixel size computed in setupRecyclerView, and the callback
        // receives the row's progress bar and image view.
        imageLoader.DisplayImage(
                imagePath,
                ivAvatar,
                ratio,
                showWidth,
                showHeight,
                new CallBackLoadImage(progressBar, ivAvatar)
        );
    }

    @Override
    public void onChallengeCompletionSelected(ChallengeCompletion challengeCompletion, ProgressRequestBody.UploadCallbacks callbacks) {
        // The selection is kept in the shared manager before the steps screen opens. The host
        // activity must be a ChallengeCategoryActivity for the cast below.
        challengeManager.challengeCompletion = challengeCompletion;
        ChallengeCategoryActivity activity = (ChallengeCategoryActivity) getActivity();
        Bundle bundle = new Bundle();
        // The steps fragment receives the challenge id as a string under "challenge_id".
        bundle.putString("challenge_id", String.valueOf(challengeCompletion.id));
        activity.pushFragment(ChallengeStepsFragment.newInstance(getActivity().getApplicationContext(), bundle,
                callbacks));
        activity.setUpHeader(false);
        activity.setTitle(challengeCompletion.title);
    }

    /**
     * Clears the image cache, clears the adapter, then unbinds the presenter so its later results
     * no longer reach this fragment.
     */
    private void release() {
        imageLoader.clearCache();
        if (adapter != null) adapter.remove();
        challengeCompletionsPresenter.unbindView(this);
    }

    @Override
    public void updateChallengeComplete(Challenge challenge) {
        // Both manager notifications simply reload the whole list from the manager; the challenge
        // argument is not used.
        if (adapter != null) adapter.setDataSource(challengeManager.challengeCompletionList);
    }

    @Override
    public void updateChallengeStepCount() {
        if (adapter != null) adapter.setDataSource(challengeManager.challengeCompletionList);
    }
}
