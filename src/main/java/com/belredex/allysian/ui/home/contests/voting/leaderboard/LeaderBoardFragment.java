/*
 * Fragment that shows one contest's leaderboard: a two-column photo grid with a header view for
 * the top photo, a paging footer and pull-to-refresh. The data lives in the shared Selfie object
 * that VotingContestManager returns for contest_id. LeaderBoardPresenter fetches pages into that
 * object, then calls back showLeaderBoard, updateVotes and the other view methods, which re-read
 * selfie's header and list. The lifecycle runs in order: onCreate builds the presenter,
 * onViewCreated builds the list, work() asks for the first page, and hide() and remove() tear
 * things down in two stages. The fragment also serves as the adapter's ShowImageEvent and the
 * header's callback.
 */
package com.belredex.allysian.ui.home.contests.voting.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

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

public class LeaderBoardFragment extends NewBaseFragment implements LeaderBoardPresenter.LeaderBoardView{

    /**
     * Read from the "contest_id" argument and left null when no arguments were set.
     */
    private String contest_id;
    /**
     * Number of shown items plus one for the header photo (see setDatas). Paging compares it with
     * totalCount, the count reported by the server.
     */
    private int currentCount;
    private int totalCount;
    /**
     * Page size passed to every footer state change.
     */
    private int PAGE_SIZE = 9;
    private HeaderAndFooterRecyclerViewAdapter<SelfieContestPhoto, BaseHolder> headerAndFooterRecyclerViewAdapter;
    private LeaderBoardAdapter leaderBoardAdapter;
    private EndlessRecyclerOnScrollListener onScrollListener;
    private LeaderBoardPresenter leaderBoardPresenter;
    /**
     * Running sum of scroll dy, used as the list's offset from the top. Pull-to-refresh is enabled
     * only while it is at or below zero.
     */
    private int overallYScroll;
    private ImageLoader imageLoader;
    /**
     * Target size for image loads: a height of 130 dp in pixels and half the screen width, which
     * matches one column of the grid.
     */
    private int showHeight, showWidth;
    private int paddingSideRight;
    private int paddingSideBottom;
    private Selfie selfie;

    @BindView(R.id.recycler_Photo)
    RecyclerView recycler_Photo;

    @BindView(R.id.layout_empty)
    EmptyVotingLayout layout_empty;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private LeaderBoardheader leaderBoardheader;

    public LeaderBoardFragment(){
        // The listener is built in the constructor so it already exists when setPhotoList attaches
        // it. It reads the fragment's fields when it fires, not when it is built.
        onScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recycler_Photo);
                // A page is already being fetched, so repeated end-of-list triggers are ignored
                // until the footer leaves Loading.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // For example, 8 list items plus the header give currentCount 9. Against a
                // totalCount of 20 this fetches the next page, while a totalCount of 9 takes the
                // end branch below.
                if (currentCount < totalCount) {
                    // loading more
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Loading, null);
                    leaderBoardPresenter.getLeaderBoardSelfie(contest_id, false);
                } else {
                    //the end
                    int load = PAGE_SIZE;
                    // When the counts are exactly equal, the footer gets currentCount - 1 in place
                    // of PAGE_SIZE. For example, with both at 9 it gets 8.
                    if(currentCount == totalCount)
                        load = currentCount - 1;
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, load, LoadingFooter.State.TheEnd, null);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                overallYScroll = overallYScroll + dy;

                // hide() sets swipeRefreshLayout to null, after which scrolling no longer toggles
                // it.
                if (swipeRefreshLayout != null) {
                    if (overallYScroll <= 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        };
    }

    public static LeaderBoardFragment newInstance(Context mContext, Bundle args) {
        // Fragment.instantiate creates the fragment through the no-argument constructor. Arguments
        // are attached only when non-null, so contest_id stays null without them.
        LeaderBoardFragment fragment = (LeaderBoardFragment) Fragment
                .instantiate(mContext, LeaderBoardFragment.class.getName());
        if (args != null)
            fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        // 110 + 20 dp converted to pixels. For example, at a density of 2.0 this gives 260 px.
        showHeight = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                110+20, getActivity().getResources().getDisplayMetrics()));
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext())/2;
        Bundle bundle = getArguments();
        if(null != bundle){
            contest_id = bundle.getString("contest_id");
        }
        ServerAPI service = Dependencies.getServerAPI();
        ContestsDataRepository contestsDataRepository = new ContestsDataRepository(service);
        // The presenter is created and bound before any views exist, so its callbacks must check
        // that views are present. showError and showLoading do this for swipeRefreshLayout.
        leaderBoardPresenter = new LeaderBoardPresenter(contest_id, contestsDataRepository);
        leaderBoardPresenter.bindView(this);

        // Later methods use this shared per-contest state without null checks.
        this.selfie = VotingContestManager.getsInstance().getSelfie(contest_id);
        paddingSideRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity().getResources().getDisplayMetrics());
        paddingSideBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity().getResources().getDisplayMetrics());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setPhotoList runs before super.onViewCreated and returns early if recycler_Photo is not
        // yet bound.
        setPhotoList();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setPhotoList() {
        if (recycler_Photo == null) {
            return;
        }
        // Registering lets selfie deliver updateVotes, updatePhotos and updateDeletePhoto. hide()
        // undoes this.
        this.selfie.register(this);
        leaderBoardAdapter = new LeaderBoardAdapter(getActivity().getLayoutInflater(), this);
        // The wrapper adapter holds the header view and the loading footer around the leaderboard
        // rows.
        headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter<>(getActivity().getLayoutInflater(), leaderBoardAdapter);
        recycler_Photo.setAdapter(headerAndFooterRecyclerViewAdapter);
        recycler_Photo.addItemDecoration(new SpaceItemSelfie(0, paddingSideRight, 0, paddingSideBottom));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        // The span lookup is given the wrapper adapter and the span count of 2, so it can size
        // header and footer positions apart from the photo cells.
        layoutManager.setSpanSizeLookup(
                new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recycler_Photo.getAdapter(), layoutManager.getSpanCount())
        );
        recycler_Photo.setLayoutManager(layoutManager);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);

        leaderBoardheader = (LeaderBoardheader) getActivity().getLayoutInflater().inflate(R.layout.header_leader_board, recycler_Photo, false);
        RecyclerViewUtils.setHeaderView(recycler_Photo, leaderBoardheader);
        // The header stays invisible until setUpFirstItem shows it or hides it as GONE.
        leaderBoardheader.setVisibility(View.INVISIBLE);
        // Data already cached in selfie from an earlier load is shown at once, without waiting for
        // the network.
        if(selfie.leaderBoards != null)
            showLeaderBoard();
        recycler_Photo.addOnScrollListener(onScrollListener);
    }


    @Override
    protected void work() {
        // The first load passes false for the flag that onRefresh sets to true.
        if (leaderBoardPresenter != null)
            leaderBoardPresenter.getLeaderBoardSelfie(contest_id, false);
    }

    @Override
    public void showImage(String url, ImageView imageView, float ratio) {
        imageLoader.DisplayImage(url, imageView, ratio, showWidth, showHeight);
    }

    @Override
    public void vote(SelfieContestPhoto data) {
        if (selfie.isGameOver)
            return;
        // A photo whose id is "-1" gets a please-wait toast and no vote request.
        if(data.id.equals("-1")) {
            Toast.makeText(getContext(), getString(R.string.please_wait), Toast.LENGTH_LONG).show();
            return;
        }
        leaderBoardPresenter.vote(contest_id, data);
    }

    @Override
    public void unVote(SelfieContestPhoto data) {
        if (selfie.isGameOver)
            return;
        leaderBoardPresenter.unVote(contest_id, data);
    }

    @Override
    public void choosePhoto(SelfieContestPhoto data) {
        gotoPhotoDetail(data);
    }

    @Override
    public void detailProfile(UserEntity user, int position) {
        // Only user_id is used, and position is ignored.
        Navigator.openUserProfile(getContext(), user.user_id);
    }

    @Override
    public void chooseHeaderPhoto(SelfieContestPhoto data) {
        gotoPhotoDetail(data);
    }

    private void gotoPhotoDetail(SelfieContestPhoto data) {
        ((VotingContestActivity) getActivity()).showPhotoDetail(data);
    }

    private void setDatas(){
        // The footer is reset to Normal so the next end-of-list scroll can load again.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Normal, null);
        setUpFirstItem(selfie.leaderBoardHeader);
        leaderBoardAdapter.setDataSource(selfie.leaderBoardList);
        // The +1 counts the header photo. For example, 8 list items give currentCount 9.
        currentCount = selfie.leaderBoardList.size() + 1;
        totalCount = selfie.leaderBoards.count;
        // The empty layout is hidden when results exist and shown only while the contest is still
        // open. For a closed contest with no results, its visibility is left as it was.
        if(selfie.leaderBoards.results != null && selfie.leaderBoards.results.size() > 0)
            layout_empty.setVisibility(View.GONE);
        else if(!selfie.votingContest.is_closed)
            layout_empty.setVisibility(View.VISIBLE);
    }

    private void setUpFirstItem(SelfieContestPhoto selfieContestPhoto) {
        // With no top photo, the header is removed from the layout instead of being left as a
        // blank space.
        if(selfieContestPhoto == null){
            leaderBoardheader.setVisibility(View.GONE);
            return;
        }
        leaderBoardheader.setVisibility(View.VISIBLE);
        leaderBoardheader.setDatas(selfieContestPhoto, this);
    }

    @Override
    public void showLeaderBoard() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        setDatas();
    }

    @Override
    public void showError() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (recycler_Photo != null) {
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
        this.selfie.unRegister(this);
        if(imageLoader != null)
            imageLoader.clearCache();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }
        if (recycler_Photo != null)
            recycler_Photo.removeOnScrollListener(onScrollListener);
    }

    @Override
    protected void remove() {
        if (recycler_Photo != null) {
            recycler_Photo.removeOnScrollListener(onScrollListener);
            recycler_Photo.removeAllViewsInLayout();
        }
        if(leaderBoardAdapter != null){
            leaderBoardAdapter.remove();
            leaderBoardAdapter = null;
        }
        if(leaderBoardPresenter != null) {
            leaderBoardPresenter.unbindView(this);
            leaderBoardPresenter = null;
        }
        leaderBoardheader.release();
        headerAndFooterRecyclerViewAdapter.release();
        headerAndFooterRecyclerViewAdapter = null;
        onScrollListener = null;
        recycler_Photo = null;
    }

    @Override
    public void updateVotes(SelfieContestPhoto data, boolean fromMe, String uid) {
        setUpFirstItem(selfie.leaderBoardHeader);
        leaderBoardAdapter.setDataSource(selfie.leaderBoardList);
    }

    @Override
    public void updatePhotos(SelfieContestPhoto selfieContestPhoto) {
        // When the updated photo belongs to the same user as selfie.photo, that older entry is
        // removed from the adapter first. indexOf finds it through equals, and -1 means it was not
        // shown.
        if(selfie.photo != null
                && selfie.photo.user.user_id.equals(selfieContestPhoto.user.user_id)){
            int pos = leaderBoardAdapter.getDataSource().indexOf(selfie.photo);
            if(pos != -1)
                leaderBoardAdapter.removeAtPosition(pos);
        }
        setUpFirstItem(selfie.leaderBoardHeader);
        leaderBoardAdapter.setDataSource(selfie.leaderBoardList);
    }

    @Override
    public void updateDeletePhoto(SelfieContestPhoto selfieContestPhoto) {
        // setDatas is posted to the UI thread because this callback touches views and may arrive
        // on another thread.
        getActivity().runOnUiThread(() -> setDatas());
    }

    @Override
    public void voteHeader(SelfieContestPhoto photo) {
        if (selfie.isGameOver)
            return;
        leaderBoardPresenter.vote(contest_id, photo);
    }

    @Override
    public void unVoteheader(SelfieContestPhoto photo) {
        if (selfie.isGameOver)
            return;
        leaderBoardPresenter.unVote(contest_id, photo);
    }

    @Override
    public void onRefresh() {
        // Passes true, which distinguishes a pull-to-refresh from a first load or a page load.
        leaderBoardPresenter.getLeaderBoardSelfie(contest_id, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leader_board_selfie_contest;
    }


}
