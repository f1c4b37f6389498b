/*
 * Displays a contest's most recent selfies as a two-column grid, with a separate header photo, a
 * loading footer, pull-to-refresh and paging on scroll. State comes from the Selfie object that
 * VotingContestManager returns for contest_id. The presenter's callbacks, such as showMostRecent,
 * updateVotes and updatePhotos, read that Selfie and push it into the header and the adapter. The
 * fragment is also the callback for the adapter and the header: it forwards votes to the presenter
 * and image requests to the shared ImageLoader. onCreate prepares sizes, the presenter and the
 * Selfie before onViewCreated builds the list, and work, hide and remove start loading, detach and
 * release.
 */
package com.belredex.allysian.ui.home.contests.voting.mostcurrent;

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

public class MostCurrentFragment extends NewBaseFragment implements MostCurrentPresenter.MostCurrentView {

    @BindView(R.id.recycler_Photo)
    RecyclerView recycler_Photo;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.layout_empty)
    EmptyVotingLayout layout_empty;

    /**
     * currentCount is the number of loaded list items plus one for the header. totalCount is the
     * count reported in selfie.mostCurrents. Paging compares the two.
     */
    private int totalCount;
    private int currentCount;

    private int showHeight;
    private int showWidth;
    private int avatarSize;
    private MostCurrentPresenter mostCurrentPresenter;

    private String contest_id;
    private Selfie selfie;

    private int paddingSideRight;
    private int paddingSideBottom;


    private MostCurrentHeader mostCurrentHeader;
    private MostCurrentAdapter mostCurrentAdapter;
    private HeaderAndFooterRecyclerViewAdapter<SelfieContestPhoto, BaseHolder> headerAndFooterRecyclerViewAdapter;

    private ImageLoader imageLoader;


    /**
     * Arguments are set only for a non-null bundle. Without them, contest_id stays null in
     * onCreate.
     */
    public static MostCurrentFragment newInstance(Context context, Bundle bundle) {
        MostCurrentFragment mostCurrentFragment = (MostCurrentFragment) Fragment.instantiate(context, MostCurrentFragment.class.getName());
        if (bundle != null)
            mostCurrentFragment.setArguments(bundle);
        return mostCurrentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();

        // The decode size for grid photos is 130dp tall and half the screen wide, for example
        // 540px wide on a 1080px screen.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getActivity().getResources().getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext()) / 2;
        // Avatars are decoded as a 40dp square in showAvatar.
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getActivity().getResources().getDisplayMetrics());
        Bundle args = getArguments();
        if (args != null) {
            contest_id = args.getString("contest_id");
        }

        ServerAPI api = Dependencies.getServerAPI();
        ContestsDataRepository contestsRepository = new ContestsDataRepository(api);
        mostCurrentPresenter = new MostCurrentPresenter(contest_id, contestsRepository);
        // The presenter is created and bound here, and it keys its requests by contest_id.
        mostCurrentPresenter.bindView(this);

        // selfie must be non-null, because setPhotoList, hide and every callback dereference it.
        selfie = VotingContestManager.getsInstance().getSelfie(contest_id);
        paddingSideRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity().getResources().getDisplayMetrics());
        paddingSideBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity().getResources().getDisplayMetrics());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The list is built before the base call. setPhotoList returns early if recycler_Photo is
        // not bound yet.
        setPhotoList();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setPhotoList() {
        if (recycler_Photo == null) return;
        // Registers with the Selfie; hide unregisters.
        selfie.register(this);
        mostCurrentAdapter = new MostCurrentAdapter(getActivity().getLayoutInflater(), this);
        // The recycler holds only the wrapper, which adds header and footer views around the
        // adapter's items.
        headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter<>(getActivity().getLayoutInflater(), mostCurrentAdapter);
        recycler_Photo.setAdapter(headerAndFooterRecyclerViewAdapter);
        recycler_Photo.addItemDecoration(new SpaceItemSelfie(0, paddingSideRight, 0, paddingSideBottom));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        // The span lookup receives the wrapper and the grid's span count of 2 to size each
        // position.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recycler_Photo.getAdapter(), gridLayoutManager.getSpanCount()));
        recycler_Photo.setLayoutManager(gridLayoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);

        mostCurrentHeader = (MostCurrentHeader) getActivity().getLayoutInflater().inflate(R.layout.header_most_current, recycler_Photo, false);
        RecyclerViewUtils.setHeaderView(recycler_Photo, mostCurrentHeader);
        // The header stays INVISIBLE and keeps its space until data arrives. setUpFirstItem then
        // shows it or collapses it to GONE.
        mostCurrentHeader.setVisibility(View.INVISIBLE);
        // Results already cached in the Selfie are shown at once instead of waiting for a new
        // response.
        if (selfie.mostCurrents != null) {
            showMostRecent();
        }
        recycler_Photo.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void work() {
        if (mostCurrentPresenter != null)
            mostCurrentPresenter.getMostRecentSelfie(contest_id, false);
    }

    @Override
    protected void hide() {

        // Undoes the register call made in setPhotoList.
        selfie.unRegister(this);

        if (imageLoader != null) {
            imageLoader.clearCache();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setOnRefreshListener(null);
            // Because swipeRefreshLayout is nulled here, later callbacks skip the spinner through
            // their null checks.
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
            recycler_Photo.removeAllViewsInLayout();
        }

        if (mostCurrentPresenter != null) {
            mostCurrentPresenter.unbindView(this);
            mostCurrentPresenter = null;
        }

        // The listener is nulled only after it has been removed from the recycler.
        onScrollListener = null;

        recycler_Photo = null;

        if (mostCurrentAdapter != null) {
            mostCurrentAdapter.remove();
            mostCurrentAdapter = null;
        }

        // Expects setPhotoList to have run, since the header and the wrapper are released without
        // null checks.
        mostCurrentHeader.release();

        headerAndFooterRecyclerViewAdapter.release();
        headerAndFooterRecyclerViewAdapter = null;
    }


    public void moveToTop() {
        // Posting queues the scroll behind work already on the view's message queue, such as a
        // pending layout.
        recycler_Photo.post(new Runnable() {
            @Override
            public void run() {
                recycler_Photo.smoothScrollToPosition(0);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_most_current_selfie_contest;
    }

    @Override
    public void showImage(String url, ImageView imageView, float round) {
        // Grid photos are requested at the showWidth by showHeight size computed in onCreate.
        imageLoader.DisplayImage(url, imageView, round, showWidth, showHeight);
    }


    @Override
    public void showAvatar(String url, ImageView imageView, float round) {
        imageLoader.DisplayImage(url, imageView, round, avatarSize, avatarSize);
    }

    @Override
    public void vote(SelfieContestPhoto item) {
        if (selfie.isGameOver) return;
        // Photos with id "-1" are not sent to the presenter; a please-wait toast is shown instead.
        // Once the contest is over, votes are ignored.
        if (item.id.equals("-1")) {
            Toast.makeText(getContext(), getContext().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
            return;
        }
        mostCurrentPresenter.vote(contest_id, item);
    }

    @Override
    public void unVote(SelfieContestPhoto item) {
        if (selfie.isGameOver) return;
        mostCurrentPresenter.unVote(contest_id, item);
    }

    @Override
    public void choosePhoto(SelfieContestPhoto item) {
        gotoPhotoDetail(item);
    }

    @Override
    public void chooseHeaderPhoto(SelfieContestPhoto item) {
        gotoPhotoDetail(item);
    }

    private void gotoPhotoDetail(SelfieContestPhoto item) {
        ((VotingContestActivity) getActivity()).showPhotoDetail(item);
    }

    private void setDatas() {
        // Resets the footer to Normal before the adapter's data is replaced.
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Normal, null);
        setUpFirstItem(selfie.mostCurrentHeader);
        mostCurrentAdapter.setDataSource(selfie.mostCurrentList);
        // For example, 8 list items give currentCount 9. With a total of 9, the next scroll shows
        // the end footer.
        currentCount = selfie.mostCurrentList.size() + 1;
        totalCount = selfie.mostCurrents.count;

        // The empty layout is hidden when results exist and shown only when there are none and the
        // contest is still open. A closed, empty contest keeps its current visibility.
        if (selfie.mostCurrents.results != null && selfie.mostCurrents.results.size() > 0) {
            layout_empty.setVisibility(View.GONE);
        } else if (!selfie.votingContest.is_closed) {
            layout_empty.setVisibility(View.VISIBLE);
        }
    }

    private void setUpFirstItem(SelfieContestPhoto selfieContestPhoto) {
        // A null header photo collapses the header to GONE instead of showing stale data.
        if (selfieContestPhoto == null) {
            mostCurrentHeader.setVisibility(View.GONE);
            return;
        }
        mostCurrentHeader.setVisibility(View.VISIBLE);
        mostCurrentHeader.setDatas(selfieContestPhoto, this);
    }

    @Override
    public void showMostRecent() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        setDatas();
    }

    @Override
    public void showError() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.NetWorkError, null);
    }

    @Override
    public void detailProfile(UserEntity userEntity, int position) {
        Navigator.openUserProfile(getContext(), userEntity.user_id);
    }

    @Override
    public void showLoading() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void updateVotes(SelfieContestPhoto selfieContestPhoto, boolean isMyPhoto, String photoId) {
        // A vote change for the header photo updates selfie.mostCurrentHeader and redraws the
        // header, copying the same fields as MostCurrentAdapter.updatePhoto. Any other photo is
        // passed to the adapter.
        if (selfie.mostCurrentHeader != null && selfie.mostCurrentHeader.id.equals(selfieContestPhoto.id)) {
            if (isMyPhoto) {
                selfie.mostCurrentHeader.votes = selfieContestPhoto.votes;
                selfie.mostCurrentHeader.voted = selfieContestPhoto.voted;
            } else {
                if (selfie.isMyPhoto(photoId)) {
                    selfie.mostCurrentHeader.votes = selfieContestPhoto.votes;
                    selfie.mostCurrentHeader.voted = selfieContestPhoto.voted;
                } else {
                    selfie.mostCurrentHeader.votes = selfieContestPhoto.votes;
                }
            }
            setUpFirstItem(selfie.mostCurrentHeader);
        } else {
            mostCurrentAdapter.updatePhoto(selfieContestPhoto, isMyPhoto, photoId);
        }
    }


    @Override
    public void updatePhotos(SelfieContestPhoto selfieContestPhoto) {
        setUpFirstItem(selfieContestPhoto);

        // When the shared Selfie's own photo belongs to the same user as the new header photo,
        // that older entry is removed from the list. indexOf matches it by equals.
        if (selfie.photo != null && selfieContestPhoto != null) {
            if (selfie.photo.user.user_id.equals(selfieContestPhoto.user.user_id)) {
                int position = mostCurrentAdapter.getDataSource().indexOf(selfie.photo);
                if (position != -1)
                    mostCurrentAdapter.removeAtPosition(position);
            }
        }


        // The first list item is offered to addPhoto, which skips it if an item with that id is
        // already shown.
        if (selfie.mostCurrentList.size() > 0) {
            SelfieContestPhoto seFirstItem = selfie.mostCurrentList.get(0);
            mostCurrentAdapter.addPhoto(seFirstItem);
        }
        if (selfieContestPhoto != null) {
            if (selfie.mostCurrentList.isEmpty()) {
                layout_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateDeletePhoto(SelfieContestPhoto selfieContestPhoto) {
        // runOnUiThread runs setDatas directly on the UI thread and posts it from any other
        // thread.
        getActivity().runOnUiThread(() -> setDatas());
    }

    @Override
    public void voteHeader(SelfieContestPhoto item) {
        if (selfie.isGameOver) return;
        if (item.id.equals("-1")) {
            Toast.makeText(getContext(), getContext().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
            return;
        }
        mostCurrentPresenter.vote(contest_id, item);
    }

    @Override
    public void unVoteheader(SelfieContestPhoto item) {
        if (selfie.isGameOver) return;
        mostCurrentPresenter.unVote(contest_id, item);
    }


    @Override
    public void onRefresh() {
        if (mostCurrentPresenter != null)
            mostCurrentPresenter.getMostRecentSelfie(contest_id, true);
    }

    private int PAGE_SIZE = 9;
    private int overallYScroll = 0;

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // While the footer shows Loading, further scroll triggers are ignored, so only one
            // page request is pending at a time.
            if (RecyclerViewStateUtils.getFooterViewState(recycler_Photo) == LoadingFooter.State.Loading) {
                return;
            }

            // For example, currentCount 10 and totalCount 25 request another page, while 25 and 25
            // show the end footer.
            if (currentCount < totalCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Loading, null);
                mostCurrentPresenter.getMostRecentSelfie(contest_id, false);
            } else {
                // the end
                int size = PAGE_SIZE;
                if (currentCount == totalCount) {
                    // When everything is loaded, the footer gets the item count without the
                    // header, currentCount - 1. Otherwise it gets PAGE_SIZE.
                    size = currentCount - 1;
                }
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, size, LoadingFooter.State.TheEnd, null);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is summed over time, so scrolling down 300 and back up 300 returns to 0.
            // Pull-to-refresh is enabled only at that total of 0 or below.
            overallYScroll += dy;
            if (null != swipeRefreshLayout) {
                if (overallYScroll <= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        }
    };

}
