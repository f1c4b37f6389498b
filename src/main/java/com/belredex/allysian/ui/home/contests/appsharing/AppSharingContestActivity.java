/*
 * Shows one virality contest: a header with the contest details above a paged leaderboard, with
 * pull-to-refresh and load-more paging. onCreate takes the contest id from the launching intent,
 * looks up the shared ViralityContestItem for it, builds the presenter, and draws whatever rows
 * the item already holds before asking the presenter for the first page. The presenter reports
 * back through showDataLeaderBoard or showErrorUi. updateLeader, updateUI and closeContest redraw
 * from the same item, which the activity registers with in onCreate. Sharing builds a short deep
 * link, opens a chooser, and reports one share to the server when the chooser returns; release()
 * in onDestroy unregisters and drops views.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.SharingContestsDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestItem;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

public class AppSharingContestActivity extends BaseActivity implements AppSharingContestPresenter.View {

    /**
     * Ties the share chooser's result back to onActivityResult, where the share is reported to the
     * server.
     */
    private static final int APP_SHARE_REQUEST_CODE = 101;

    private int imageWidth, imageHeight;
    private int avatarSize, bannerWidth, bannerHeight;
    /**
     * Stays 0 when the intent has no extras, and becomes -1 when the extras lack the id key.
     */
    private int contest_id;

    private ImageLoader imageLoader;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    private BranchUniversalObject branchUniversalObject;

    @Nullable
    @BindView(R.id.rvAppSharing)
    RecyclerView rvAppSharing;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.txtTitleAddressBook)
    AppCompatTextView txtTitleAddressBook;
    @BindView(R.id.ivBackStore)
    ImageButton ivBackStore;

    private AppSharingHeader appSharingHeader;
    private AppSharingContestAdapter adapter;

    private Dialog loadingDialog;
    /**
     * Rows per leaderboard request; the presenter advances the item's page index by one for each
     * request.
     */
    private int PAGE_SIZE = 10;

    /**
     * Per-contest state shared through ViralityContestManager, holding the contest, the loaded
     * leaderboard rows and the last response with its total count.
     */
    private ViralityContestItem viralityContestItem;

    private AppSharingContestPresenter sharingContestPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_app_sharing_contest);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            contest_id = extras.getInt("virality-contest-id", -1);
        }
        // May be null for an unknown id, which is why every use below checks it first.
        viralityContestItem = ViralityContestManager.getsInstance().getViralityContestItem(contest_id);
        ServerAPI serverAPI = Dependencies.getServerAPI();
        SharingContestsDataRepository sharingContestsDataRepository = new SharingContestsDataRepository(serverAPI);
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor brandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        // The presenter looks the item up again with the same id and writes fetched pages into the
        // item it gets back.
        sharingContestPresenter = new AppSharingContestPresenter(contest_id, brandingColor, sharingContestsDataRepository);
        sharingContestPresenter.bindView(this);
        // Runs asynchronously; the colour arrives later in setupBrandingColor.
        sharingContestPresenter.getBrandingColor();
        setUpImageLoader();
        // Must run before the block below, because it creates appSharingHeader and adapter, which
        // that block uses.
        setupRecyclerView();
        if (viralityContestItem != null) {
            viralityContestItem.register(this);
            if (viralityContestItem.viralityContest != null) {
                appSharingHeader.bindData(viralityContestItem);
                adapter.setTypeOfAction(viralityContestItem.viralityContest.type_of_action);
                adapter.setMainColor(viralityContestItem.viralityContest.main_contest_color);
            }
            // Cached rows from an earlier visit are shown at once, before any network reply.
            if (viralityContestItem.leaderBoardUserList.size() > 0) {
                adapter.setDataSource(viralityContestItem.leaderBoardUserList);
            }
        }
        // With isRefresh false, the presenter sends no request when the cached rows already reach
        // the reported total.
        sharingContestPresenter.requestLeaderBoard(contest_id, PAGE_SIZE, false);
    }

    private void setUpImageLoader() {
        // Converts dp to pixels for the current screen; at a density of 2.0, 45dp gives 90px
        // avatars and 60dp gives 120px banners.
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        bannerWidth = bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 310, getResources().getDisplayMetrics());
        // Large images span the full screen width at a fixed 310dp height.
        imageWidth = UIUtils.getScreenWidth(getApplicationContext());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    private void setupRecyclerView() {
        adapter = new AppSharingContestAdapter(LayoutInflater.from(getContext()),
                viralityContestItem != null ? viralityContestItem.user : null, this);
        // Wraps the adapter so a loading row is appended at the end and onLoadMoreRequested on
        // this activity is called when it is reached.
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), adapter,
                this, R.layout.item_loading_with_text, false);
        rvAppSharing.setAdapter(endlessRecyclerViewAdapter);
        rvAppSharing.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        rvAppSharing.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(swipeRefreshLayout));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);
        // The header is inflated against the list for layout params but not attached; the adapter
        // returns this one view for position 0.
        appSharingHeader = (AppSharingHeader) getLayoutInflater().inflate(R.layout.layout_app_share_contest, rvAppSharing, false);
        appSharingHeader.setListenerAppSharing(this);
        adapter.setAppSharingHeader(appSharingHeader);

        if (viralityContestItem != null && viralityContestItem.viralityContest != null) {
            String title = TextUtils.isEmpty(viralityContestItem.viralityContest.title) ? "" : viralityContestItem.viralityContest.title;
            txtTitleAddressBook.setText(title);
        }
    }

    @Override
    public void setupBrandingColor(String colour) {
        // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for
        // text it cannot parse.
        int color = Color.parseColor(colour);
        ivBackStore.setColorFilter(color);
    }

    @Override
    public void showErrorUi(@NonNull Throwable throwable) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // false removes the loading row, so no further page is requested after a failure.
        endlessRecyclerViewAdapter.onDataReady(false);
    }

    @Override
    public void showDataLeaderBoard() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        appSharingHeader.bindData(viralityContestItem);
        // Unlike onCreate, this path reads viralityContest without a null check.
        adapter.setTypeOfAction(viralityContestItem.viralityContest.type_of_action);
        adapter.setDataSource(viralityContestItem.leaderBoardUserList);
        // With 20 rows loaded out of a count of 35, paging stays on; with 35 of 35 it is switched
        // off.
        if (viralityContestItem.leaderBoardUserList.size() < viralityContestItem.leaderBoardResponse.count) {
            endlessRecyclerViewAdapter.onDataReady(true);
        } else endlessRecyclerViewAdapter.onDataReady(false);
    }

    @Override
    public void showLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Remove listeners and release resources
        release();
    }

    @Override
    public void onBackPressed() {
        // The dialog gets the back press first, then the activity handles it as usual.
        if (loadingDialog != null) {
            loadingDialog.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void showAvatar(String path, ImageView avtPic, float rating) {
        imageLoader.DisplayImage(path, R.drawable.icn_empty_avatar,
                avtPic, rating, avatarSize, avatarSize);
    }

    @Override
    public void detailProfile(UserDBEntity user, int pos) {
        // Maps the stored user to a UserEntity only to read its user_id for the profile screen.
        Navigator.openUserProfile(this, new UserEntity().mapper(user).user_id);
    }

    @OnClick(R.id.ivBackStore)
    protected void onClick(View v){
        switch (v.getId()){
            case R.id.ivBackStore:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onClickShare(ViralityContest viralityContest) {
        // A null contest is ignored; otherwise the loading dialog stays up until the link callback
        // hides it.
        if (viralityContest == null) {
            return;
        }
        showLoadingDialog();
        if (viralityContestItem == null) {
            // Fetches the item again when it was not found at startup.
            viralityContestItem = ViralityContestManager.getsInstance().getViralityContestItem(contest_id);
        }
        // With no message set, the shared text becomes a single space followed by the link.
        String send_by_message = TextUtils.isEmpty(viralityContest.shared_screen_message) ? "" : viralityContest.shared_screen_message;
        createDeepLinkForAppSharing(send_by_message);
    }

    /**
     * Shares a deep link that carries the sharer's id as "refer_id" (read at the friend's first start
     * to report the download), then counts the share when the chooser returns.
     */
    private void createDeepLinkForAppSharing(String send_by_allysian) {
        UserDBEntity user = UserDBEntity.get();
        new BranchUniversalObject()
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setTitle(getString(R.string.app_name))
                .addContentMetadata("refer_id", user.user_id)
                .addContentMetadata("virality-contest-id", String.valueOf(contest_id))
                .generateShortUrl(this, new LinkProperties(), (url, error) -> {
                    // The dialog is hidden on success and on failure alike; when link creation
                    // fails, nothing is shared.
                    hideLoadingDialog();
                    if (error != null) return;
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, send_by_allysian + " " + url);
                    // The chooser's return lands in onActivityResult under APP_SHARE_REQUEST_CODE.
                    startActivityForResult(Intent.createChooser(send, getString(R.string.dialog_share_options_plain_text)),
                            APP_SHARE_REQUEST_CODE);
                });
    }

    @Override
    public void onClickTermCondition(String url) {
        // An empty URL is replaced with a single space before the web view opens.
        String target = TextUtils.isEmpty(url) ? " " : url;
        Navigator.openSkyLabWebView(getContext(), target, getString(R.string.txt_terms_and_conditions));
    }

    @Override
    public void showSmallImage(String share_banner_url, ImageView shareProductImg, float rating) {
        imageLoader.DisplayImage(share_banner_url,
                android.R.color.transparent,
                shareProductImg,
                rating,
                bannerWidth,
                bannerHeight);
    }

    @Override
    public void showLargeImage(String media_upload_url, ImageView imageAAwards, float rating) {
        // Uses the overload without a placeholder drawable, unlike the avatar and banner calls.
        imageLoader.DisplayImage(media_upload_url,
                imageAAwards,
                rating,
                imageWidth,
                imageHeight);
    }

    @Override
    public void showAvatarLeaderBoard(String winnerImgUrl, ImageView imageView, float rating) {
        imageLoader.DisplayImage(winnerImgUrl,
                imageView,
                rating,
                avatarSize, avatarSize);
    }

    /**
     * Undoes what onCreate and setupRecyclerView set up: the dialog, refresh listener, item
     * registration, scroll listeners, adapters, presenter binding and image cache.
     */
    private void release() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout = null;
        }
        if (viralityContestItem != null) {
            viralityContestItem.unRegister(this);
        }
        if (rvAppSharing != null) {
            rvAppSharing.clearOnScrollListeners();
            rvAppSharing.removeAllViewsInLayout();
        }
        if (endlessRecyclerViewAdapter != null) {
            endlessRecyclerViewAdapter.remove();
        }
        endlessRecyclerViewAdapter = null;
        if (appSharingHeader != null) {
            appSharingHeader.remove();
        }
        // Detaches this activity from the presenter so it stops receiving presenter callbacks.
        sharingContestPresenter.unbindView(this);
        imageLoader.clearCache();
        rvAppSharing = null;
        viralityContestItem = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so leaving the chooser in any way reports one share.
        if (requestCode == APP_SHARE_REQUEST_CODE) {
            UserDBEntity userDB = UserDBEntity.get();
            // A non-positive id is sent as "0"; for example, -1 becomes "0".
            String id = String.valueOf(contest_id > 0 ? contest_id : 0);
            // Reports one share of type "home_share" with destination "email" for the stored user.
            sharingContestPresenter.setSharedContent(userDB.user_id, id, 1, "home_share", "email");
        }
    }

    private void showLoadingDialog() {
        // Created once on first use and reused for later shares.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createSimpleLoadingDialog(this);
        }
        // Showing is posted to the UI thread whatever thread calls this.
        runOnUiThread(() -> {
            if (loadingDialog != null) loadingDialog.show();
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages by the contest's own id rather than by contest_id from the intent.
        sharingContestPresenter.requestLeaderBoard(viralityContestItem.viralityContest.id, PAGE_SIZE, false);
    }

    @Override
    public void updateLeader(int contestId) {
        // Redraws the rows and paging state like showDataLeaderBoard, but leaves the header and
        // refresh spinner alone.
        adapter.setTypeOfAction(viralityContestItem.viralityContest.type_of_action);
        adapter.setDataSource(viralityContestItem.leaderBoardUserList);
        if (viralityContestItem.leaderBoardUserList.size() < viralityContestItem.leaderBoardResponse.count) {
            endlessRecyclerViewAdapter.onDataReady(true);
        } else endlessRecyclerViewAdapter.onDataReady(false);
    }

    @Override
    public void updateUI(int contestId) {
        // Ignores updates meant for a different contest and updates that arrive before the contest
        // is loaded.
        if (viralityContestItem == null
                || viralityContestItem.viralityContest == null
                || contestId != viralityContestItem.viralityContest.id) {
            return;
        }
        appSharingHeader.bindData(viralityContestItem);
    }

    @Override
    public void closeContest() {
        if (viralityContestItem == null || viralityContestItem.viralityContest == null) {
            return;
        }
        appSharingHeader.bindData(viralityContestItem);
    }

    @Override
    public void onRefresh() {
        // true makes the presenter reset the page index to 0, so the request fetches page 1 again.
        sharingContestPresenter.requestLeaderBoard(contest_id,PAGE_SIZE,true);
    }

    public void hideLoadingDialog() {
        // Dismissal is posted to the UI thread, so the link callback can call this from any
        // thread.
        runOnUiThread(() -> {
            if (loadingDialog != null) loadingDialog.dismiss();
        });
    }
}
