/*
 * A leaderboard widget that inflates its own layout, binds its child views and serves as the view
 * side of a LeaderBoardPresenter. The constructor wires the views, the horizontal top-user list
 * and the presenter, then asks the presenter to load data and registers a broadcast receiver. The
 * presenter answers through the ILeaderboardView callbacks, which fill the top-user list, podium,
 * filter labels, branding colors and spotlight card. Filter clicks go back to the presenter, while
 * rankings and spotlight clicks open other screens; the owner calls remove() to unregister the
 * receiver and release the presenter and adapter.
 */
package com.belredex.allysian.ui.leaderboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.model.LeaderboardStyle;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;
import com.belredex.allysian.ui.rankings.view.PodiumView;
import com.belredex.allysian.ui.top_user.TopUserAdapter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.HashMap;
import java.util.List;

public class LeaderBoardLayout extends ConstraintLayout implements ILeaderboardView {

    @BindView(R.id.leaderboard_rv)
    RecyclerView rvTopUsers;

    @BindView(R.id.leaderboard_title_tv)
    TextView titleTv;

    @BindView(R.id.leaderboard_experiences_filter)
    TextView txtExperienceFilter;

    @BindView(R.id.leaderboard_global_filter)
    TextView txtGlobalFilter;

    @BindView(R.id.leaderboard_podium_iview)
    ImageView podiumImageView;

    @BindView(R.id.leaderboard_podium_iv)
    PodiumView podiumView;

    @BindView(R.id.leaderboard_ranking_bg)
    View rankingBgView;

    @BindView(R.id.leaderboard_rankings_tv)
    AppCompatTextView rankingsTv;

    @BindView(R.id.leaderboard_spotlight_iv)
    ImageView spotlightImageView;

    @BindView(R.id.leaderboard_spotlight_name_tv)
    AppCompatTextView spotlightNameTv;

    @BindView(R.id.leaderboard_spotlight_tv)
    AppCompatTextView spotlightTitleTv;

    @BindView(R.id.leaderboard_spotlight_progress_bar)
    ProgressBar spotlightProgressbar;

    private LeaderBoardPresenter presenter;
    private TopUserAdapter topUserAdapter;
    private SpotlightModel currentSpotlightModel;

    private HashMap<String, String> mapInfoItems;

    public LeaderBoardLayout(Context context) {
        super(context);
        init();
    }

    public LeaderBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: views must be inflated before ButterKnife can find them, and the presenter,
     * adapter and list setup must all exist before loadData so its results have somewhere to go.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children are added straight into this
        // ConstraintLayout.
        inflater.inflate(R.layout.layout_leaderboard, this, true);
        // Replaces any params given by the parent with full width and content height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //Binding injected views
        ButterKnife.bind(this);

        presenter = new LeaderBoardPresenter(getContext());
        presenter.bindView(this);

        topUserAdapter = new TopUserAdapter(LayoutInflater.from(getContext()), R.layout.item_simple_user, null);
        rvTopUsers.setAdapter(topUserAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvTopUsers.setLayoutManager(manager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it can skip relayout of itself.
        rvTopUsers.setHasFixedSize(true);
        rvTopUsers.setNestedScrollingEnabled(true);
        // Side margin goes before the first item and after the last, item margin between
        // neighbours.
        rvTopUsers.addItemDecoration(new PaddingDecoration(getResources().getDimensionPixelSize(R.dimen.leader_board_side_margin),
                getResources().getDimensionPixelSize(R.dimen.leader_board_user_item_margin)));
        presenter.loadData();
        registerBroadcast();

    }

    /**
     * Listens on the context for the update action; remove() unregisters the same receiver.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter("com.belredex.allysian.update.wl");
        getContext().registerReceiver(updateInfoReceiver, intentFilter);
    }

    /**
     * Undoes init: unregisters the receiver, detaches and drops the presenter, and releases the
     * adapter. Call it once: afterwards presenter is null, and unregistering the same receiver
     * again throws IllegalArgumentException.
     */
    public void remove () {
        if (updateInfoReceiver != null) getContext().unregisterReceiver(updateInfoReceiver);

        this.presenter.unbindView();
        this.presenter = null;

        if (this.topUserAdapter != null) this.topUserAdapter.remove();
        this.topUserAdapter = null;

        if (this.mapInfoItems != null) this.mapInfoItems.clear();
        this.mapInfoItems = null;

    }

    private void showTopUserUi(@NonNull List<UserEntity> topUsers) {
        rvTopUsers.setVisibility(VISIBLE);
        // The adapter is null after remove(), so results arriving later are ignored.
        if (topUserAdapter != null) topUserAdapter.setDataSource(topUsers);
    }

    @Override
    public void showMostEngaged(List<UserEntity> mostEngages) {
        showTopUserUi(mostEngages);
    }

    @Override
    public void showPodiumUsers(List<UserEntity> topUsers) {

        // At most the first three users go on the podium: with five users indices 0 to 2 are
        // passed, with two users both are. subList returns a view over topUsers, not a copy.
        List<UserEntity> podiumUsers = topUsers.size() > 3 ? topUsers.subList(0, 3) : topUsers;

        podiumView.bindPodiumUsers(podiumUsers);
    }

    @Override
    public void updateFilters(List<FilterModel> filters) {
        if (filters != null && !filters.isEmpty()) {
            // The experience label is hidden when only one filter exists, for example a list
            // holding just the global filter; a null or empty list leaves both labels untouched.
            txtExperienceFilter.setVisibility(filters.size() == 1 ? GONE : VISIBLE);
            for (FilterModel filter : filters) {
                // The global flag picks which label a filter drives and its selected flag sets
                // that label's style; if several filters share a flag, the last one wins.
                if (filter.global) {
                    txtGlobalFilter.setText(getContext().getString(R.string.global));
                    updateFilterTextViewStyle(filter.selected, txtGlobalFilter);
                } else {
                    txtExperienceFilter.setText(getContext().getString(R.string.my_experience_name, filter.name));
                    updateFilterTextViewStyle(filter.selected, txtExperienceFilter);
                }
            }
        }
    }

    @Override
    public void updateWidgetStyle(LeaderboardStyle leaderboardStyle) {
        if (leaderboardStyle != null) {
            titleTv.setText(TextUtils.isEmpty(leaderboardStyle.getTitle()) ?
                    getContext().getString(R.string.app_share_contest_leaderboard_title) : leaderboardStyle.getTitle());
            // 0 stands for no branding color and makes updateRankingWidgetBg do nothing; a
            // non-empty string that is not a valid color makes parseColor throw
            // IllegalArgumentException.
            int color = TextUtils.isEmpty(leaderboardStyle.getBrandingColor()) ? 0 : Color.parseColor(leaderboardStyle.getBrandingColor());
            if (TextUtils.isEmpty(leaderboardStyle.getPodiumImageName()) ||
                    TextUtils.isEmpty(leaderboardStyle.getPodiumImagePath())) {
                if (!TextUtils.isEmpty(leaderboardStyle.getBrandingColor())) {
                    // Without a custom podium image the existing one is tinted by multiplying the
                    // branding color at alpha 220 of 255 over it.
                    podiumImageView.setColorFilter(new PorterDuffColorFilter(ColorUtils.setAlphaComponent(Color.parseColor(leaderboardStyle.getBrandingColor()), 220), PorterDuff.Mode.MULTIPLY));
                }
            } else {
                // The custom podium image is loaded only when both its path and name are present.
                AWSUtils.displayImage(getContext(), podiumImageView, leaderboardStyle.getPodiumImagePath(),
                        leaderboardStyle.getPodiumImageName());
            }
            updateRankingWidgetBg(color);
            // The ranking title is replaced only when the style supplies one; otherwise the
            // earlier text stays.
            if (!TextUtils.isEmpty(leaderboardStyle.getRankingTitle())) {
                rankingsTv.setText(leaderboardStyle.getRankingTitle());
            }
        }
    }

    @Override
    public void showSpotlight(SpotlightModel spotlightModel) {
        this.currentSpotlightModel = spotlightModel;
        spotlightNameTv.setText(spotlightModel.getEntityName());
        spotlightTitleTv.setText(TextUtils.isEmpty(spotlightModel.getTitle()) ? getContext().getString(R.string.spotlight_of_the_day) :
                spotlightModel.getTitle());
        // If either image name or path is missing the old image is cleared; otherwise the
        // medium-size variant is loaded.
        if (TextUtils.isEmpty(spotlightModel.getImageName()) ||
                TextUtils.isEmpty(spotlightModel.getImagePath())) {
            spotlightImageView.setImageDrawable(null);
        } else {
            AWSUtils.displayImage(getContext(), spotlightImageView, spotlightModel.getImagePath(),
                    spotlightModel.getImageNameMed());
        }
    }

    @Override
    public void showSpotlightLoadingProgress() {
        spotlightProgressbar.setVisibility(VISIBLE);
    }

    @Override
    public void hideSpotlightLoadingProgress() {
        spotlightProgressbar.setVisibility(GONE);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Paints a linear gradient from fully transparent to alpha 170 of the branding color, in
     * GradientDrawable's default top-to-bottom orientation. For 0xFF336699 the stops are
     * 0x00336699 and 0xAA336699. A color of 0 keeps the current background.
     */
    private void updateRankingWidgetBg(int color) {
        if (color == 0) return;
        GradientDrawable gradient = new GradientDrawable();
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradient.setColors(new int[]{ColorUtils.setAlphaComponent(color, 0),
                ColorUtils.setAlphaComponent(color, 170)});
        rankingBgView.setBackground(gradient);
    }

    @OnClick({R.id.leaderboard_experiences_filter, R.id.leaderboard_global_filter})
    protected void onFilterClick(View v){
        // Any view other than the experience filter is handled as the global filter.
        if (v.getId() == R.id.leaderboard_experiences_filter) {
            presenter.processExperienceFilterSelection();
        } else {
            presenter.processGlobalFilterSelection();
        }
    }

    @OnClick(R.id.leaderboard_rankings_view)
    protected void onRankingsClick(){
        Navigator.openRankingsActivity(getContext());
    }

    @OnClick(R.id.leaderboard_spotlight_view)
    protected void onSpotlightClick() {
        // Navigation is blocked while the spotlight is loading, so the details screen is not
        // handed a model that is about to be replaced.
        if (spotlightProgressbar.getVisibility() != View.VISIBLE) {
            Navigator.openSpotlightDetails(getContext(), currentSpotlightModel, presenter.getSelectedFilterTags());
        }
    }

    /**
     * Selected labels are underlined and black. Unselected labels lose only the underline bit and
     * take the branding color when one is set; with no branding color their earlier text color
     * stays, which may still be black from a previous selection.
     */
    private void updateFilterTextViewStyle(boolean selected, TextView targetView) {
        String brandingColorString = presenter.getBrandingColor();
        if (selected) {
            targetView.setPaintFlags(targetView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            targetView.setTextColor(Color.BLACK);
        } else {
            targetView.setPaintFlags(targetView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            if (!TextUtils.isEmpty(brandingColorString)) targetView.setTextColor(Color.parseColor(brandingColorString));
        }
    }

    /**
     * Adds horizontal gaps around list items: sidePadding at the outer edges of the list and
     * itemsPadding between neighbours.
     */
    public class PaddingDecoration extends RecyclerView.ItemDecoration {

        private final int sidePadding;
        private final int itemsPadding;

        public PaddingDecoration(int sidePadding, int itemsPadding) {
            this.sidePadding = sidePadding;
            this.itemsPadding = itemsPadding;
        }

        @Override
        public void getItemOffsets(Rect outRect,
                                   View view,
                                   RecyclerView parent,
                                   RecyclerView.State state) {
            int posiiton = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            // A lone item matches this first branch, so it gets sidePadding on the left and
            // itemsPadding on the right.
            if (posiiton == 0)
                outRect.set(sidePadding, 0, itemsPadding, 0);
            else if (posiiton == parent.getAdapter().getItemCount() - 1) {
                outRect.set(itemsPadding, 0, sidePadding, 0);
            } else {
                outRect.set(itemsPadding, 0, itemsPadding, 0);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this is already set when init()
     * registers it.
     */
    private BroadcastReceiver updateInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.refreshExperience();
        }
    };


}
