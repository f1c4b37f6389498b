/*
 * Shows one training tab as a RecyclerView of either tiers (module mode) or posts, chosen by the
 * isModule argument set through newInstance. onViewCreated binds views, builds the list and its
 * adapter, creates a TrainingFragmentPresenter, binds itself as the presenter's view and starts a
 * load. onResume and the retry button repeat that load, and pull-to-refresh forces one. The
 * presenter answers through the show and hide callbacks, which update the adapters, the animator
 * and the refresh spinner. While the tab is visible, a ScrollPositionObserver collapses the host
 * activity's header as the list scrolls.
 */
package com.belredex.allysian.ui.training;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.DividerItemDecoration;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import java.util.List;

import timber.log.Timber;

public class TabsTrainingFragment extends BaseFragment implements TrainingFragmentPresenter.View,
                                                                    TrainingTierAdapter.ShowImageEvent,
                                                                    TrainingPostAdapter.ShowImageEvent{

    /**
     * Argument keys: onViewCreated reads the first four once, while the tab position is read from
     * the arguments again on each load.
     */
    private static final String LEVEL_ID = "level_id";
    private static final String TIER_ID = "tier_id";
    private static final String HASH_KEY_TIER = "HASH_KEY_TIER";
    private static final String IS_MODULE = "IS_MODULE";
    private static final String TAB_POSITION = "position";
    /**
     * Target size in pixels, handed to the image loader for every tier and post image; set in
     * setupRecyclerView.
     */
    private int showHeight, showWidth;
    private ImageLoader imageLoader;

    public static TabsTrainingFragment newInstance(String levelID, String tierId, String hashKey, boolean isModule, int position) {
        Bundle args = new Bundle();
        args.putString(LEVEL_ID, levelID);
        args.putString(TIER_ID, tierId);
        args.putString(HASH_KEY_TIER, hashKey);
        args.putBoolean(IS_MODULE, isModule);
        args.putInt(TAB_POSITION, position);
        TabsTrainingFragment tabsTrainingFragment = new TabsTrainingFragment();
        tabsTrainingFragment.setArguments(args);
        return tabsTrainingFragment;
    }

    @BindView(R.id.training_animator) BetterViewAnimator animator;
    @BindView(R.id.swipeContainer) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rvTraining) RecyclerView rvTraining;

    private TrainingFragmentPresenter trainingFragmentPresenter;
    private String levelId;
    private String tierId;
    private String hashKey;
    /**
     * setupRecyclerView creates only the adapter that matches isModule, so the other one stays
     * null unless a post list arrives.
     */
    private boolean isModule = false;
    /**
     * Last filter text; it is null until filterTabFragment runs and is applied again whenever a
     * new tier list arrives.
     */
    private String searchKey;
    private TrainingTierAdapter trainingTierAdapter;
    private TrainingPostAdapter trainingPostAdapter;
    // Observer currently registered while this tab is visible, so it can be removed later
    private ScrollPositionObserver scrollPositionObserver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_training;
    }

    /**
     * Reloads on every resume by the same rule as onViewCreated. Module mode reads local tiers by
     * tab position. Otherwise the remote call needs all three ids to be non-empty, and nothing is
     * loaded if any is missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.e("OnResume");
        if (isModule) {
            trainingFragmentPresenter.callTrainingTierLocal(getArguments().getInt(TAB_POSITION));
        } else if(!TextUtils.isEmpty(levelId) && !TextUtils.isEmpty(tierId) && !TextUtils.isEmpty(hashKey)) {
            trainingFragmentPresenter.callTrainingTier(levelId, tierId, hashKey, false);
        }
    }

    /**
     * Dereferences the adapter of the current mode, so this works only after onViewCreated has run
     * setupRecyclerView.
     */
    public void filterTabFragment(String searchKey) {
        this.searchKey = searchKey;
        if(isModule) {
            trainingTierAdapter.getFilter().filter(searchKey);
        } else  {
            trainingPostAdapter.getFilter().filter(searchKey);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupRecyclerView, which uses rvTraining and refreshLayout.
        // The presenter must have its view bound before the first load so that its callbacks reach
        // this fragment.
        ButterKnife.bind(this, view);
        levelId = getArguments().getString(LEVEL_ID);
        tierId = getArguments().getString(TIER_ID);
        hashKey = getArguments().getString(HASH_KEY_TIER);
        isModule = getArguments().getBoolean(IS_MODULE);
        setupRecyclerView(isModule);
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TrainingDataRepository trainingDataRepository = new TrainingDataRepository(serverAPI);
        trainingFragmentPresenter = new TrainingFragmentPresenter(trainingDataRepository);

        trainingFragmentPresenter.bindView(this);
        if (isModule) {
            trainingFragmentPresenter.callTrainingTierLocal(getArguments().getInt(TAB_POSITION));
        } else if(!TextUtils.isEmpty(levelId) && !TextUtils.isEmpty(tierId) && !TextUtils.isEmpty(hashKey)) {
            trainingFragmentPresenter.callTrainingTier(levelId, tierId, hashKey, false);
        }
    }

    private void setupRecyclerView(boolean isModule) {
        // 145 dp converted to pixels for the current density, for example 290 px at density 2.0;
        // the width is the full screen width.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                    145, getResources().getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();

        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvTraining.setLayoutManager(layoutManager);
        rvTraining.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        if(isModule) {
            trainingTierAdapter = new TrainingTierAdapter(getActivity().getLayoutInflater(), this);
            rvTraining.setAdapter(trainingTierAdapter);
        } else {
            trainingPostAdapter = new TrainingPostAdapter(getActivity().getLayoutInflater(), this);
            rvTraining.setAdapter(trainingPostAdapter);
        }

        // Pull gestures call this fragment's onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
        rvTraining.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
    }

    /**
     * Keeps at most one observer. A visible call adds one only if none exists, and a hidden call
     * removes it and forgets it, so the next visible call builds a new one against the activity's
     * current views. The header views are looked up in the host activity's layout, not this
     * fragment's, and nothing happens while the fragment has no activity.
     */
    private void setupScrollRecyclerView(boolean isVisible) {
        if(getActivity() != null) {
            if(isVisible) {
                if (scrollPositionObserver == null) {
                    TabLayout tabLayout = ButterKnife.findById(getActivity(), R.id.tabLayout);
                    FrameLayout frameLayout = ButterKnife.findById(getActivity(), R.id.flContent);
                    ImageView imageView = ButterKnife.findById(getActivity(), R.id.imageTraining);
                    scrollPositionObserver = new ScrollPositionObserver(getActivity(),
                                                        rvTraining, tabLayout, frameLayout, imageView);
                    rvTraining.getViewTreeObserver().addOnScrollChangedListener(scrollPositionObserver);
                }
            } else if (scrollPositionObserver != null) {
                rvTraining.getViewTreeObserver().removeOnScrollChangedListener(scrollPositionObserver);
                scrollPositionObserver = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh spinner so it is not left showing when the tab comes back.
        if(refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter exists only between onViewCreated and this point, which is why onStart
        // checks it for null.
        trainingFragmentPresenter.unbindView(this);
        trainingFragmentPresenter = null;

        // Clears the image loader's cache and drops the reference; setupRecyclerView fetches the
        // loader again when the view is recreated.
        if (imageLoader != null) {
            imageLoader.clearCache();
            imageLoader = null;
        }
        System.gc();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks the presenter for the training levels of this tab's position on each start.
        if (trainingFragmentPresenter != null) {
            trainingFragmentPresenter.callGetTrainingLevels(getArguments().getInt(TAB_POSITION));
        }

    }

    /**
     * Used here as the tab's visibility signal. After a 100 ms delay, posted to the calling
     * thread's looper, the scroll observer is attached when the tab becomes visible and detached
     * when it is hidden.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        new Handler().postDelayed(() -> setupScrollRecyclerView(visible), 100);
    }

    @Override
    public void showContentTabLayoutPostUi(@NonNull List<TPost> tPostList) {
        runOnUiThreadIfFragmentAlive(() -> {

            // In module mode no post adapter exists, so one is created and replaces the tier
            // adapter on rvTraining. Unlike tiers, posts are not filtered again with searchKey.
            if(trainingPostAdapter == null) {
                setupTrainingPostAdapterWhenTPostIsOnlyOne();
            }
            trainingPostAdapter.setDataSource(tPostList);
        });
    }

    private void setupTrainingPostAdapterWhenTPostIsOnlyOne() {
        trainingPostAdapter = new TrainingPostAdapter(getActivity().getLayoutInflater(), this);
        rvTraining.setAdapter(trainingPostAdapter);
    }

    @Override
    public void showContentTabLayoutTierUi(@NonNull List<Tier> tierList) {
        runOnUiThreadIfFragmentAlive(() -> {
            // Filtering again with the saved key keeps a new list consistent with the current
            // search.
            trainingTierAdapter.setDataSource(tierList);
            trainingTierAdapter.getFilter().filter(searchKey);
        });
    }

    @Override
    public void showUi(int childId) {
        if (animator != null) {
            // Switches the animator, on the UI thread, to the child with the given view id;
            // skipped once the views are unbound.
            getActivity().runOnUiThread(() -> animator.setDisplayedChildId(childId));
        }

    }

    @Override
    public void showErrorUi(Throwable throwable) {
        runOnUiThreadIfFragmentAlive(() -> {
            if(refreshLayout != null) {
                // An error stops the spinner and shows the list child.
                refreshLayout.setRefreshing(false);
                animator.setDisplayedChildId(R.id.rvTraining);
            }
        });
    }

    @Override
    public void hideRefreshLoading() {
        runOnUiThreadIfFragmentAlive(() -> {
            if(refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Retries the same load as onResume.
     */
    @OnClick(R.id.btnTryAgain)
    public void onRetryButtonClick() {
        if (isModule) {
            trainingFragmentPresenter.callTrainingTierLocal(getArguments().getInt(TAB_POSITION));
        } else if(!TextUtils.isEmpty(levelId) && !TextUtils.isEmpty(tierId) && !TextUtils.isEmpty(hashKey)) {
            trainingFragmentPresenter.callTrainingTier(levelId, tierId, hashKey, false);
        }
    }


    @Override
    public void onRefresh() {
        // Module mode refreshes by requesting training levels for this tab rather than local
        // tiers. Otherwise the remote tier call gets true as its last argument, where every other
        // call passes false.
        if (isModule) {
            trainingFragmentPresenter.callGetTrainingLevels(getArguments().getInt(TAB_POSITION));
        } else if(!TextUtils.isEmpty(levelId) && !TextUtils.isEmpty(tierId) && !TextUtils.isEmpty(hashKey)) {
            trainingFragmentPresenter.callTrainingTier(levelId, tierId, hashKey, true);
        }
    }

    /**
     * Both image callbacks load into the given view using the given ratio and the size computed in
     * setupRecyclerView.
     */
    @Override
    public void showTierImage(String urlImage, ImageView imageView, float ratio) {
        imageLoader.DisplayImage(urlImage, imageView, ratio, showWidth, showHeight);
    }

    @Override
    public void showPostImage(String fileUrl, ImageView imageView, float ratio) {
        imageLoader.DisplayImage(fileUrl, imageView, ratio, showWidth, showHeight);
    }

}
