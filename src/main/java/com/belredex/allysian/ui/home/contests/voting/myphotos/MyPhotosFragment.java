/*
 * Shows the user's own photos for one contest as a two-column grid under a header cell, with
 * pull-to-refresh and paging as the user scrolls. onCreate builds a presenter and fetches the
 * contest's shared Selfie state by contest_id. setPhotoList then wires the adapters, registers
 * with that Selfie, and shows any photos it already holds. The presenter answers through
 * showMyPhotos, showError and showLoading, and Selfie pushes vote, add and delete changes through
 * updateVotes, updatePhotos and updateDeletePhoto. hide stops scroll and refresh handling, and
 * remove releases adapters, presenter and views, in that order of use.
 */
package com.belredex.allysian.ui.home.contests.voting.myphotos;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.home.contests.voting.EmptyVotingLayout;
import com.belredex.allysian.ui.home.contests.voting.VotingContestActivity;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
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

public class MyPhotosFragment extends NewBaseFragment
        implements MyPhotosPresenter.MyPhotosView {
    @BindView(R.id.recycler_Photo) RecyclerView recycler_Photo;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    private MyPhotosPresenter myPhotosPresenter;
    private MyPhotosAdapter myPhotosAdapter;
    /**
     * Set by setDatas to the list size plus one, and compared with totalCount to decide whether
     * another page exists.
     */
    private int currentCount;
    private int PAGE_SIZE = 9;
    private int paddingSideRight;
    private int paddingSideBottom;
    private String contest_id;
    private ImageLoader imageLoader;
    private int showWidth;
    private int showHeight;
    private Selfie selfie;
    private MyPhotoHeader myPhotoHeader;

    private int overallYScroll;
    private HeaderAndFooterRecyclerViewAdapter<SelfieContestPhoto, BaseHolder> headerAndFooterRecyclerViewAdapter;

    @BindView(R.id.layout_empty)
    EmptyVotingLayout layout_empty;
    private int totalCount;
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recycler_Photo);
            // While the footer already shows Loading, a request is in flight, so a second one is
            // not started.
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            int endPageSize = -1;
            // More pages remain while currentCount is below totalCount. For example, with 8 listed
            // photos currentCount is 9, so a totalCount of 20 triggers another request.
            if (currentCount < totalCount) {
                endPageSize = PAGE_SIZE;
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, endPageSize, LoadingFooter.State.Loading, null);
                myPhotosPresenter.getMyPhotosSelfie(contest_id, false);
            } else {
                //the end
                endPageSize = PAGE_SIZE;
                // When the counts are equal the footer gets currentCount - 1, for example 8 when
                // both are 9; otherwise it gets PAGE_SIZE.
                if (currentCount == totalCount) {
                    endPageSize = currentCount - 1;
                }
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, endPageSize, LoadingFooter.State.TheEnd, null);
            }
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // overallYScroll sums dy over every scroll event, so it tracks distance from the top
            // of the list. Pull-to-refresh is enabled only while that sum is zero or below, so a
            // pull mid-list scrolls instead of refreshing.
            overallYScroll = overallYScroll + dy;
            if (swipeRefreshLayout != null) {
                if (overallYScroll <= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        }
    };

    public static MyPhotosFragment newInstance(Context context, Bundle data) {
        MyPhotosFragment fragment = (MyPhotosFragment) MyPhotosFragment.instantiate(context, MyPhotosFragment.class.getName());
        if (data  != null) {
            fragment.setArguments(data);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Image requests are sized to half the screen width, matching one of the grid's two
        // columns, and 130dp high.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getActivity()
                .getResources().getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext()) / 2;
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        paddingSideRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity()
                .getResources().getDisplayMetrics());
        paddingSideBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getActivity()
                .getResources().getDisplayMetrics());
        Bundle data = getArguments();
        // With no arguments, contest_id stays null and is still passed to the presenter and to the
        // manager lookup.
        if (data != null) {
            contest_id = data.getString("contest_id");
        }
        ServerAPI mServerAPI = Dependencies.getServerAPI();
        ContestsDataRepository dataRepository = new ContestsDataRepository(mServerAPI);
        myPhotosPresenter = new MyPhotosPresenter(contest_id, dataRepository);
        myPhotosPresenter.bindView(this);
        selfie = VotingContestManager.getsInstance().getSelfie(contest_id);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setPhotoList uses recycler_Photo and swipeRefreshLayout, so those views must already be
        // bound when this runs.
        setPhotoList();
        super.onViewCreated(view, savedInstanceState);
    }


    private void setPhotoList() {

        // Registering lets Selfie call the update methods below. hide undoes this with unRegister.
        selfie.register(this);
        myPhotosAdapter = new MyPhotosAdapter(getActivity().getLayoutInflater(),this);
        headerAndFooterRecyclerViewAdapter  = new HeaderAndFooterRecyclerViewAdapter<>(getActivity()
                .getLayoutInflater(), myPhotosAdapter);
        recycler_Photo.setAdapter(headerAndFooterRecyclerViewAdapter);
        recycler_Photo.addItemDecoration(new SpaceItemSelfie(0, paddingSideRight, 0, paddingSideBottom));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        // The span lookup reads the wrapping header/footer adapter, so it must be set after
        // setAdapter. The 2 passed here is the grid's span count.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recycler_Photo.getAdapter(), gridLayoutManager.getSpanCount()));
        recycler_Photo.setLayoutManager(gridLayoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);

        myPhotoHeader = (MyPhotoHeader) getActivity().getLayoutInflater()
                .inflate(R.layout.header_my_photos, recycler_Photo, false);
        RecyclerViewUtils.setHeaderView(recycler_Photo, myPhotoHeader);
        // The header stays invisible until setUpFirstItem shows or hides it once data exists.
        myPhotoHeader.setVisibility(View.INVISIBLE);

        // Photos already held by Selfie are shown at once; otherwise the grid waits for the
        // presenter's answer.
        if (selfie.myPhotos != null) {
            showMyPhotos();
        }
        recycler_Photo.addOnScrollListener(onScrollListener);
    }


    @Override
    protected void work() {
        if (myPhotosPresenter != null) {
            myPhotosPresenter.getMyPhotosSelfie(contest_id, false);
        }
    }

    @Override
    public void showImage(String uri, ImageView imageView, float ratio) {
        // The ratio comes from the adapter and is passed through unchanged.
        imageLoader.DisplayImage(uri, imageView, ratio, showWidth, showHeight);
    }

    @Override
    public void choosePhoto(SelfieContestPhoto photo) {
        gotoPhotoDetail(photo);
    }

    /**
     * Requires selfie.myPhotos and selfie.myPhotoList to be non-null, since both are read without
     * checks. It resets the footer, refreshes the header and list, sets the paging counts, and
     * shows the empty layout when results is null or empty.
     */
    private void setDatas() {
        RecyclerViewStateUtils.setFooterViewState(getActivity(), recycler_Photo, PAGE_SIZE, LoadingFooter.State.Normal, null);
        setUpFirstItem(selfie.myPhotoHeader);
        myPhotosAdapter.setDataSource(selfie.myPhotoList);
        currentCount = selfie.myPhotoList.size() + 1;
        totalCount = selfie.myPhotos.count;
        if (selfie.myPhotos.results != null && selfie.myPhotos.results.size() > 0) {
            layout_empty.setVisibility(View.GONE);
        } else {
            layout_empty.setVisibility(View.VISIBLE);
        }
    }
    private void setUpFirstItem(SelfieContestPhoto selfie) {
        // A null header photo removes the header cell with GONE, so it takes no space; otherwise
        // the header is filled and shown.
        if (selfie == null) {
            myPhotoHeader.setVisibility(View.GONE);
        }else{
            myPhotoHeader.setVisibility(View.VISIBLE);
            myPhotoHeader.setDatas(selfie, this);
        }
    }

    @Override
    public void showMyPhotos() {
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
        // swipeRefreshLayout is nulled below, which is why the presenter callbacks above check it
        // before use.
        selfie.unRegister(this);
        if (imageLoader != null) {
            imageLoader.clearCache();
        }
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
            recycler_Photo.removeAllViewsInLayout();
        }
        if (myPhotosAdapter != null) {
            myPhotosAdapter.remove();
            myPhotosAdapter = null;
        }
        if (myPhotosPresenter != null) {
            myPhotosPresenter.unbindView(this);
            myPhotosPresenter = null;
        }
        // myPhotoHeader and headerAndFooterRecyclerViewAdapter are used without null checks, so
        // setPhotoList must have run before remove.
        myPhotoHeader.release();
        headerAndFooterRecyclerViewAdapter.release();
        headerAndFooterRecyclerViewAdapter = null;
        onScrollListener = null;
        recycler_Photo = null;
    }


    @Override
    public void voteHeader(SelfieContestPhoto selfie) {

    }

    @Override
    public void updateVotes(SelfieContestPhoto photo, boolean fromMe, String uid) {
        // A change to the header photo redraws only the header; any other photo is replaced in the
        // grid by id.
        if ((selfie.myPhotoHeader != null) && (selfie.myPhotoHeader.id.equals(photo.id))) {
            setUpFirstItem(photo);
        } else {
            myPhotosAdapter.updatePhoto(photo);
        }
    }

    @Override
    public void updatePhotos(SelfieContestPhoto photo) {
        setUpFirstItem(selfie.myPhotoHeader);
        // The list is changed only when no next page is pending, the list is non-empty and the
        // photo belongs to the user. This keeps an appended photo from landing before pages that
        // are not yet loaded.
        if (TextUtils.isEmpty(selfie.myPhotos.next) &&  (selfie.myPhotoList.size() > 0) && selfie.isMyPhoto(photo.user.user_id)) {
            // An earlier entry held in selfie.photo from the same user is removed before the new
            // photo is added, so that user's entry is replaced rather than added twice.
            if ((selfie.photo != null) && (selfie.photo.user.user_id.equals(photo.user.user_id))) {
                int index = myPhotosAdapter.getDataSource().indexOf(selfie.photo);
                if (index != -1) {
                    myPhotosAdapter.removeAtPosition(index);
                }

            }
            myPhotosAdapter.addPhoto(photo);
        }
    }
    @Override
    public void updateDeletePhoto(SelfieContestPhoto photo) {
        // The Selfie is fetched again by contest_id. setDatas touches views, so it runs through
        // runOnUiThread.
        selfie = VotingContestManager.getsInstance().getSelfie(contest_id);
        getActivity().runOnUiThread(() -> setDatas());
    }

    @Override
    public void chooseHeaderPhoto(SelfieContestPhoto selfie) {
        gotoPhotoDetail(selfie);
    }

    private void gotoPhotoDetail(SelfieContestPhoto selfie) {
        ((VotingContestActivity) getActivity()).showPhotoDetail(selfie);
    }

    @Override
    public void unVoteheader(SelfieContestPhoto selfie) {

    }

    @Override
    public void onRefresh() {
        if (myPhotosPresenter != null) {
            // Pull-to-refresh calls the same presenter method as work, but with true instead of
            // false.
            myPhotosPresenter.getMyPhotosSelfie(contest_id, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_photos_selfie_contest;
    }
}
