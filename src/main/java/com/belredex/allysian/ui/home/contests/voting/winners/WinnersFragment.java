/*
 * Shows a contest's winners in a two-column grid with a full-width header card for the first
 * winner, a loading footer and pull-to-refresh. The data is read from the shared Selfie for the
 * contest. WinnersPresenter fills that Selfie and calls showWinners, showLoading or showError. The
 * endless scroll listener drives paging: it compares currentCount with the server's totalCount and
 * either asks the presenter for the next page or marks the footer as the end. Pull-to-refresh is
 * only enabled while the list is scrolled to its top. Teardown is split between hide, which stops
 * the spinner and listeners, and remove, which drops the adapters, presenter and views.
 */
package com.belredex.allysian.ui.home.contests.voting.winners;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.home.contests.voting.EmptyVotingLayout;
import com.belredex.allysian.ui.home.contests.voting.VotingContestActivity;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemSelfie;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.belredex.allysian.utils.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.belredex.allysian.utils.loadmorerecyclerview.HeaderSpanSizeLookup;
import com.belredex.allysian.utils.loadmorerecyclerview.LoadingFooter;
import com.belredex.allysian.utils.loadmorerecyclerview.RecyclerViewStateUtils;
import com.belredex.allysian.utils.loadmorerecyclerview.RecyclerViewUtils;

public class WinnersFragment extends NewBaseFragment implements WinnersPresenter.WinnersView {
    @BindView(R.id.recycler_Photo)
    RecyclerView recycler_Photo;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_empty)
    EmptyVotingLayout layout_empty;
    private WinnersPresenter winnersPresenter;
    private int currentCount;
    /**
     * Passed to the footer-state helper on every state change.
     */
    private int PAGE_SIZE = 9;
    private int totalCount;
    /**
     * Running sum of vertical scroll deltas; it returns to 0 when the list is back at its top.
     */
    private int overallYScroll;
    private WinnersAdapter winnersAdapter;
    private int paddingSideRight;
    private int paddingSideBottom;
    private Selfie selfie;
    private HeaderAndFooterRecyclerViewAdapter<SelfieContestPhoto, BaseHolder> headerAndFooterRecyclerViewAdapter;
    private WinnersHeader winnersHeader;
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recycler_Photo);
            // While the footer still shows Loading, a page request is already out, so repeated
            // scroll-end events do not send duplicates.
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // currentCount includes the header item, so it is comparable with the server count.
            if (currentCount < totalCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Loading, null);
                // A non-refresh call asks the presenter for the next page.
                winnersPresenter.getWinnersSelfie(contest_id, false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            overallYScroll = overallYScroll + dy;

            if (swipeRefreshLayout != null) {
                // Enables pull-to-refresh only at the top: scrolling down 120 px and back up 120
                // px sums to 0 and enables it again.
                if (overallYScroll <= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        }
    };
    private String contest_id;
    private ImageLoader imageLoader;
    private int showHeight;
    private int showWidth;

    public static WinnersFragment newInstance(Context context, Bundle args) {
        // Fragment.instantiate builds the fragment through its no-argument constructor; with null
        // args no arguments are set and contest_id stays null.
        WinnersFragment winnersSelfieContestFragment = (WinnersFragment) Fragment.instantiate(context, WinnersFragment.class.getName());
        if (args != null)
            winnersSelfieContestFragment.setArguments(args);
        return winnersSelfieContestFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Image target height is 130 dp converted to pixels for this display.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getActivity().getResources().getDisplayMetrics());
        // Image target width is half the screen, matching the two-column grid.
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext()) / 2;
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        Bundle data = getArguments();
        if (data != null) {
            contest_id = data.getString("contest_id");
        }
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContestsDataRepository selfieContestRepository = new ContestsDataRepository(serverAPI);
        // The presenter is created and bound here, so it already exists when work() or onRefresh()
        // call it.
        winnersPresenter = new WinnersPresenter(contest_id, selfieContestRepository);
        winnersPresenter.bindView(this);
        // Results are read from the manager's Selfie for this contest id.
        selfie = VotingContestManager.getsInstance().getSelfie(contest_id);
        paddingSideRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity().getResources().getDisplayMetrics());
        paddingSideBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity().getResources().getDisplayMetrics());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setPhotoList();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setPhotoList() {
        winnersAdapter = new WinnersAdapter(getActivity().getLayoutInflater(), this);
        // The wrapper lets a header view and a loading footer sit around the adapter's items.
        headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter<>(getActivity().getLayoutInflater(), winnersAdapter);
        recycler_Photo.setAdapter(headerAndFooterRecyclerViewAdapter);
        recycler_Photo.addItemDecoration(new SpaceItemSelfie(0, paddingSideRight, 0, paddingSideBottom));
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        // The span lookup gets the wrapper adapter and the span count of 2 so header and footer
        // rows can be sized against the two columns.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recycler_Photo.getAdapter(), gridLayoutManager.getSpanCount()));
        recycler_Photo.setLayoutManager(gridLayoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);
        winnersHeader = (WinnersHeader) getActivity().getLayoutInflater().inflate(R.layout.header_winners, recycler_Photo, false);
        RecyclerViewUtils.setHeaderView(recycler_Photo, winnersHeader);
        // The header stays invisible until setUpFirstItem shows or hides it for the loaded data.
        winnersHeader.setVisibility(View.INVISIBLE);
        // Winners already cached on the Selfie from an earlier load are drawn at once, without
        // waiting for a request.
        if (selfie.winners != null) {
            showWinners();
        }
        recycler_Photo.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void work() {
        // Asks for a page without resetting paging.
        if (winnersPresenter != null)
            winnersPresenter.getWinnersSelfie(contest_id, false);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void showImage(String url, ImageView view, float radius) {
        imageLoader.DisplayImage(url, view, radius, showWidth, showHeight);
    }

    @Override
    public void choosePhoto(SelfieContestPhoto item_SelfieContestPhoto) {
        gotoPhotoDetail(item_SelfieContestPhoto);
    }

    @Override
    public void voteHeader(SelfieContestPhoto item_SelfieContestPhoto) {
    }

    @Override
    public void unVoteheader(SelfieContestPhoto item_SelfieContestPhoto) {
    }

    @Override
    public void chooseHeaderPhoto(SelfieContestPhoto item_SelfieContestPhoto) {
        gotoPhotoDetail(item_SelfieContestPhoto);
    }

    private void gotoPhotoDetail(SelfieContestPhoto item_SelfieContestPhoto) {
        ((VotingContestActivity) getActivity()).showPhotoDetail(item_SelfieContestPhoto);
    }

    @Override
    public void detailProfile(UserEntity userEntity, int position) {
        // The position argument is not used; only the user id is needed to open the profile.
        Navigator.openUserProfile(getContext(), userEntity.user_id);
    }

    private void setDatas() {
        // The footer goes back to Normal after each batch, because onLoadNextPage ignores
        // scroll-end events while it is Loading.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Normal, null);
        // The first winner goes into the header card and the remaining winners fill the grid.
        setUpFirstItem(selfie.winnerHeader);
        winnersAdapter.setDataSource(selfie.winnerList);
        // Adds one for the header card: 8 grid items plus the header give 9, and with a server
        // count of 9 the next scroll end marks the footer as the end.
        currentCount = selfie.winnerList.size() + 1;
        totalCount = selfie.winners.count;

        if (selfie.winners.results != null && selfie.winners.results.size() > 0)
            layout_empty.setVisibility(View.GONE);
        else {
            // With no results and a closed contest, the empty layout keeps whatever visibility it
            // had.
            if (!selfie.votingContest.is_closed)
                layout_empty.setVisibility(View.VISIBLE);
        }
    }

    private void setUpFirstItem(SelfieContestPhoto firstItem) {
        if (firstItem == null) {
            winnersHeader.setVisibility(View.GONE);
            return;
        }
        winnersHeader.setVisibility(View.VISIBLE);
        // The last argument tells the header whether any more winners follow in the grid.
        winnersHeader.setDatas(firstItem, selfie.votingContest.winner_bar_color, selfie.votingContest.winner_bar_title, this, selfie.winnerList.size() > 0);
    }

    @Override
    public void showWinners() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The spinner is stopped before the list is filled.
        setDatas();
    }

    @Override
    public void showError() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (recycler_Photo != null) {
            // Resetting the footer lets the next scroll end retry the request.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Normal, null);
        }
    }

    @Override
    public void showLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void hide() {
        // hide stops the spinner and detaches the refresh and scroll listeners; clearing
        // swipeRefreshLayout makes every later null check skip it.
        if (imageLoader != null)
            imageLoader.clearCache();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }
        if (recycler_Photo != null) {
            recycler_Photo.removeOnScrollListener(onScrollListener);
        }
    }

    @Override
    protected void remove() {
        if (recycler_Photo != null) {
            recycler_Photo.removeOnScrollListener(onScrollListener);
            // remove also releases the adapter, presenter, header and wrapper adapter, and drops
            // the view references.
            recycler_Photo.removeAllViewsInLayout();
        }
        if (winnersAdapter != null) {
            winnersAdapter.remove();
            winnersAdapter = null;
        }
        if (winnersPresenter != null) {
            // After unbinding, the presenter can no longer call back into this fragment.
            winnersPresenter.unbindView(this);
            winnersPresenter = null;
        }
        winnersHeader.release();
        headerAndFooterRecyclerViewAdapter.release();
        headerAndFooterRecyclerViewAdapter = null;
        onScrollListener = null;
        recycler_Photo = null;
    }

    @Override
    public void onRefresh() {
        if (winnersPresenter != null)
            winnersPresenter.getWinnersSelfie(contest_id, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_winners_selfie_contest;
    }
}
