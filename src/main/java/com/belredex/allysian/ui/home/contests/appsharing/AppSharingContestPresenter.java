/*
 * Loads leaderboard pages into the shared ViralityContestItem and then tells the view to redraw.
 * It also reports shares to the server and fetches the branding colour. Each leaderboard request
 * first checks the network and whether more rows exist, then advances the item's page index,
 * fetches that page on an io thread, merges it into the item, and calls the view on the main
 * thread. A failure rolls the page index back so the same page is asked for again. Subscriptions
 * go into the inherited subscriptions collection.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ShareContentModel;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.SharingContestsRepository;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.appsharing.manager.AppSharingListener;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestItem;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;
import com.belredex.allysian.utils.CommonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppSharingContestPresenter extends Presenter<AppSharingContestPresenter.View> {

    private ViralityContestItem viralityContestItem;
    private SharingContestsRepository sharingContestsRepository;

    private GetBrandingColor getBrandingColor;
    /**
     * Taken straight from Dependencies and used only for share reports.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();

    /**
     * The int argument is used as a contest id to look up the same item the activity uses.
     */
    AppSharingContestPresenter(int centerdUserId, GetBrandingColor brandingColor, SharingContestsRepository repository) {
        this.sharingContestsRepository = repository;
        viralityContestItem = ViralityContestManager.getsInstance().getViralityContestItem(centerdUserId);
        getBrandingColor = brandingColor;
    }

    void requestLeaderBoard(int contest_id, int page_size, boolean isRefresh) {
        View view = view();
        // When offline, shows a toast and sends nothing; with no view bound, the check is skipped.
        if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        if (viralityContestItem == null) {
            return;
        }
        boolean isGot = false;
        // Without refresh, the call is skipped once the loaded rows reach the total; with 30 rows
        // and a count of 30, isGot becomes true.
        if (!isRefresh) {
            if (viralityContestItem.leaderBoardResponse != null) {
                if (!(viralityContestItem.leaderBoardUserList.size() < viralityContestItem.leaderBoardResponse.count)) {
                    isGot = true;
                }
            }
        } else {
            // Refresh resets the index so the increment below requests page 1.
            viralityContestItem.pageIndex = 0;
        }
        if (isGot) {
            return;
        }
        // Advanced before the request so the index names the page being fetched; the error handler
        // undoes it.
        viralityContestItem.pageIndex++;

        subscriptions.add(sharingContestsRepository
                .getLeaderBoardAppSharingContest(contest_id, viralityContestItem.pageIndex, page_size)
                .map(appSharingLeaderBoardResponse -> {
                    if (appSharingLeaderBoardResponse != null) {
                        viralityContestItem.updateDataLeaderBoards(appSharingLeaderBoardResponse, isRefresh);
                        viralityContestItem.updateIsWinnerForCurrentUser();
                    }
                    return appSharingLeaderBoardResponse;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appSharingLeaderBoardResponse -> {
                    // Uses the view captured when the request started, not the one bound when the
                    // reply arrives.
                    if (view != null) {
                        view.showDataLeaderBoard();
                    }
                }, throwable -> {
                    // Rolls back the increment so the next load-more asks for the same page again.
                    viralityContestItem.pageIndex--;
                    if (view != null) {
                        view.showErrorUi(throwable);
                    }
                }));
    }

    /**
     * Success is ignored; only a failure reaches the view, as showErrorUi.
     */
    public void setSharedContent(String userId, String contestId, int share_no, String share_type, String send_to) {
        View view = view();
        ShareContentModel shareContentModel = new ShareContentModel.ShareContentBuilder()
                .userId(userId)
                .postId(contestId)
                .shareNumber(share_no)
                .shareType(share_type)
                .destination(send_to)
                .build();
        subscriptions.add(serverAPI.shareContentModel(shareContentModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                }, throwable -> {
                    if (view != null) {
                        view.showErrorUi(throwable);
                    }
                }));
    }

    public void getBrandingColor() {
        getBrandingColor.execute(new BrandingColorSubscriber());
    }

    private class BrandingColorSubscriber extends DefaultSubscriber<String> {
        @Override
        public void onNext(String o) {
            super.onNext(o);
            View view = view();
            if (view != null) {
                view.setupBrandingColor(o);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors go only to the default handling; the view keeps its current colours.
            super.onError(e);
        }
    }

    /**
     * Combines the callbacks for the row adapter, the load-more wrapper, the header, the contest
     * item listener and pull-to-refresh, so one activity can serve them all.
     */
    public interface View extends MvpView, AppSharingContestAdapter.ListenerAppSharing,
            EndlessRecyclerViewAdapter.RequestToLoadMoreListener, AppSharingHeaderListener,
            AppSharingListener, SwipeRefreshLayout.OnRefreshListener {
        void showErrorUi(@NonNull Throwable error);

        void showLoading();

        void showDataLeaderBoard();

        void setupBrandingColor(String brandingColor);
    }
}
