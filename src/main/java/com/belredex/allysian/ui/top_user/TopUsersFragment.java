/*
 * Shows one period's top-user list. The period, tag ids and filter operator are read from fragment
 * arguments, and the presenter is created in onCreate. After the view exists, the fragment sets up
 * the swipe-refresh layout and the list, binds itself to the presenter and starts the first load.
 * The presenter then drives the screen through showLoadingUi, showErrorUi and showContentUi, which
 * switch the animator between the list and the error view. Swipe refresh and the try-again button
 * repeat the same request.
 */
package com.belredex.allysian.ui.top_user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Top user list items fragment.
 */
public class TopUsersFragment extends BaseFragment
    implements TopUsersPresenter.View, TopUserAdapter.UserLastListener {

  private static final String ARG_PERIOD_ID = "ARG_PERIOD_ID";

  private String periodFilter;
  private ArrayList<Integer> selectTags = new ArrayList<>();
  private String tag_operator = "";
  private TopUsersPresenter topUsersPresenter;
  private TopUserAdapter topUserAdapter;

  @BindView(R.id.top_users_animator)
  BetterViewAnimator animator;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout refreshLayout;
  @BindView(R.id.errorUiView)
  LinearLayout errorUiView;
  @BindView(R.id.btnTryAgain)
  Button btnTryAgain;
  @BindView(R.id.contentUiRecyclerView)
  RecyclerView contentUiRecyclerView;

  /**
   * The bundle keys are the same strings TopUsersActivity reads from its intent, so tag ids and
   * operator pass through unchanged.
   */
  public static TopUsersFragment newInstance(String period, ArrayList<Integer> tags, String tag_op) {
    Bundle args = new Bundle();
    args.putString(ARG_PERIOD_ID, period);
    args.putIntegerArrayList("SelectingTagsActivity.SELECTED_TAGS_IDS", tags);
    args.putString("SelectingTagsActivity.FILTER", tag_op);
    TopUsersFragment topUsersFragment = new TopUsersFragment();
    topUsersFragment.setArguments(args);
    return topUsersFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      periodFilter = getArguments().getString(ARG_PERIOD_ID);
      selectTags = getArguments().getIntegerArrayList("SelectingTagsActivity.SELECTED_TAGS_IDS");
      tag_operator = getArguments().getString("SelectingTagsActivity.FILTER");
    }
    // The presenter is created even without arguments. In that case periodFilter stays null and is
    // passed to loadTopUsers as is.
    topUsersPresenter = new TopUsersPresenter();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The fragment can act as the refresh listener because TopUsersPresenter.View extends
    // SwipeRefreshLayout.OnRefreshListener.
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeResources(R.color.pd_blue);
    topUserAdapter = new TopUserAdapter(getActivity().getLayoutInflater(), R.layout.item_top_user, this);
    contentUiRecyclerView.setAdapter(topUserAdapter);
    contentUiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    contentUiRecyclerView.setHasFixedSize(true);
    contentUiRecyclerView.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
    // Binding must come before loadTopUsers. That method reads view() once at its start, and if no
    // view is bound, the loading state and the results are never shown.
    topUsersPresenter.bindView(this);
    topUsersPresenter.loadTopUsers(periodFilter, selectTags, tag_operator);
  }

  @Override
  public void showLoadingUi() {
    runOnUiThreadIfFragmentAlive(() -> {
      if (refreshLayout != null) {
        // Loading displays the list child rather than a separate page, so the refresh spinner
        // appears above any existing rows.
        animator.setDisplayedChildId(R.id.contentUiRecyclerView);
        // setRefreshing is posted to the view's queue. The inner null check repeats because the
        // bindings can be cleared before the posted action runs.
        refreshLayout.post(() -> {
          if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
          }
        });
      }
    });
  }

  @Override
  public void showErrorUi(@NonNull Throwable error) {
    runOnUiThreadIfFragmentAlive(() -> {
      if (refreshLayout != null) {
        refreshLayout.setRefreshing(false);
        // Switches to the error view, which holds the try-again button.
        animator.setDisplayedChildId(R.id.errorUiView);
      }
    });
  }

  @Override
  public void showContentUi(@NonNull List<UserEntity> userEntityList) {
    runOnUiThreadIfFragmentAlive(() -> {
      if (refreshLayout != null) {
        refreshLayout.setRefreshing(false);
      }
      animator.setDisplayedChildId(R.id.contentUiRecyclerView);
      // The list received here has already been padded by the presenter up to 50 entries.
      topUserAdapter.setDataSource(userEntityList);
    });
  }

  @OnClick(R.id.btnTryAgain)
  public void onTryAgainButtonClick() {
    topUsersPresenter.loadTopUsers(periodFilter, selectTags, tag_operator);
  }

  @Override
  public void onRefresh() {
    topUsersPresenter.loadTopUsers(periodFilter, selectTags, tag_operator);
  }

  @Override
  public void onClick() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_top_users;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the spinner when the fragment pauses so it is not left running while the page is off
    // screen.
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
      refreshLayout.destroyDrawingCache();
      refreshLayout.clearAnimation();
    }
  }
}
