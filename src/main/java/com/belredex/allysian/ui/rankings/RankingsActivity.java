package com.belredex.allysian.ui.rankings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.compose.select_tags.SelectingTagsActivity;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.rankings.model.RankingUser;
import com.belredex.allysian.ui.rankings.presenter.IRankingsDetailPresenter;
import com.belredex.allysian.ui.rankings.presenter.IRankingsPresenter;
import com.belredex.allysian.ui.rankings.presenter.RankingsDetailsPresenter;
import com.belredex.allysian.ui.rankings.presenter.RankingsPresenter;
import com.belredex.allysian.ui.rankings.view.IRankingDetailView;
import com.belredex.allysian.ui.rankings.view.IRankingsView;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking cards (one per period), scoped to the user's experience or global and filtered by tags.
 * A tapped card opens on its own with its full top list and the current user's place; back returns
 * to the cards.
 */
public class RankingsActivity extends BaseActivity implements IRankingsView, IRankingDetailView {

    private static final int REQUEST_TAGS = 18;
    private static final int USERS_ON_CARD = 3;

    private IRankingsPresenter<IRankingsView> presenter;
    private IRankingsDetailPresenter<IRankingDetailView> detailPresenter;
    private List<RankingItemModel> rankings = new ArrayList<>();
    private List<FilterModel> filters = new ArrayList<>();
    /** The card shown on its own, or null while all cards are listed. */
    private RankingItemModel detail;
    private int mainColor = Color.BLACK;

    private LinearLayout cardsView;
    private LinearLayout scopesView;
    private ProgressBar progressBar;
    private TextView resetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankings);
        cardsView = findViewById(R.id.rankings_cards);
        scopesView = findViewById(R.id.rankings_scopes);
        progressBar = findViewById(R.id.rankings_progress);
        resetView = findViewById(R.id.rankings_reset_filter);
        findViewById(R.id.rankings_back).setOnClickListener(v -> onBackPressed());
        resetView.setOnClickListener(v -> {
            presenter.resetTagsFilter();
            selectScope(true);
        });
        findViewById(R.id.rankings_filter).setOnClickListener(v -> Navigator.openSelectingTags(this,
                presenter.getAppliedFilters(), presenter.getTagOperator(), REQUEST_TAGS, true));

        presenter = new RankingsPresenter(this);
        detailPresenter = new RankingsDetailsPresenter();
        presenter.bindView(this);
        detailPresenter.bindView(this);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        presenter.unbindView();
        detailPresenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (detail != null) {
            detail = null;
            render();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAGS && resultCode == Activity.RESULT_OK && data != null) {
            presenter.applyTagsFilter((List<Integer>) data.getSerializableExtra(SelectingTagsActivity.SELECTED_TAGS_IDS),
                    data.getStringExtra(SelectingTagsActivity.SELECTED_FILTER));
            selectScope(true);
        }
    }

    // ---- IRankingsView

    @Override
    public void showLoadingProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void updateMainColor(String color) {
        try {
            mainColor = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return;
        }
        resetView.setTextColor(mainColor);
        ((ImageView) findViewById(R.id.rankings_filter)).setColorFilter(mainColor);
        showScopes();
    }

    @Override
    public void updateRankingsData(List<RankingItemModel> items, boolean filtersApplied) {
        rankings = new ArrayList<>(items);
        resetView.setVisibility(filtersApplied ? View.VISIBLE : View.GONE);
        if (detail == null) render();
    }

    @Override
    public void updateRankingsDataItem(RankingItemModel ranking, boolean filtersApplied) {
        for (int i = 0; i < rankings.size(); i++) {
            if (rankings.get(i).getId() == ranking.getId()) rankings.set(i, ranking);
        }
        resetView.setVisibility(filtersApplied ? View.VISIBLE : View.GONE);
        if (detail == null) render();
    }

    @Override
    public void setExperienceFilters(List<FilterModel> filters) {
        this.filters = filters;
        showScopes();
    }

    // ---- IRankingDetailView

    @Override
    public void showProgressLoading() {
        showLoadingProgress();
    }

    @Override
    public void hideProgressLoading() {
        dismissLoadingProgress();
    }

    @Override
    public void displayData(RankingItemModel rankingItemModel) {
        if (detail != null) {
            detail = rankingItemModel;
            render();
        }
    }

    // ---- drawing

    /** Experience and global scopes; with one scope only, the row is hidden. */
    private void showScopes() {
        scopesView.removeAllViews();
        scopesView.setVisibility(filters.size() > 1 ? View.VISIBLE : View.GONE);
        for (FilterModel filter : filters) {
            TextView scope = (TextView) LayoutInflater.from(this).inflate(R.layout.item_ranking_scope, scopesView, false);
            scope.setText(filter.global ? getString(R.string.global) : filter.name);
            scope.setTextColor(filter.selected ? mainColor : Color.GRAY);
            scope.setTypeface(null, filter.selected ? Typeface.BOLD : Typeface.NORMAL);
            scope.setOnClickListener(v -> {
                selectScope(filter.global);
                if (filter.global) presenter.showGlobalData();
                else presenter.showExperienceData();
            });
            scopesView.addView(scope);
        }
    }

    private void selectScope(boolean global) {
        for (FilterModel filter : filters) filter.selected = filter.global == global;
        showScopes();
    }

    private void render() {
        cardsView.removeAllViews();
        if (detail != null) {
            addCard(detail, true);
        } else {
            for (RankingItemModel ranking : rankings) addCard(ranking, false);
        }
    }

    private void addCard(RankingItemModel ranking, boolean full) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View card = inflater.inflate(R.layout.item_ranking_card, cardsView, false);
        int start = color(ranking.getBgStartColor(), Color.BLACK);
        card.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{start, color(ranking.getBgEndColor(), start)}));
        ((TextView) card.findViewById(R.id.ranking_card_period)).setText(ranking.getPeriod());
        ((TextView) card.findViewById(R.id.ranking_card_category)).setText(ranking.getCategory());

        LinearLayout usersView = card.findViewById(R.id.ranking_card_users);
        List<RankingUser> users = ranking.getRankingUsers() != null ? ranking.getRankingUsers() : new ArrayList<>();
        for (int i = 0; i < users.size() && (full || i < USERS_ON_CARD); i++) {
            usersView.addView(userRow(inflater, usersView, users.get(i)));
        }
        if (full && ranking.getCurrentUser() != null) {
            usersView.addView(userRow(inflater, usersView, ranking.getCurrentUser()));
        }
        card.findViewById(R.id.ranking_card_empty).setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);

        TextView linkView = card.findViewById(R.id.ranking_card_link);
        linkView.setVisibility(full && !TextUtils.isEmpty(ranking.getLinkUrl()) ? View.VISIBLE : View.GONE);
        linkView.setOnClickListener(v -> {
            if ("external_url".equals(ranking.getLinkOpenType())) Navigator.openWebExternalURL(this, ranking.getLinkUrl());
            else Navigator.openSkyLabWebView(this, ranking.getLinkUrl());
        });
        if (!full) {
            card.setOnClickListener(v -> {
                detail = ranking;
                render();
                detailPresenter.loadData(ranking.getPeriodCode(), presenter.getAppliedFilters(),
                        presenter.getTagOperator(), ranking, ranking.getStatisticId());
            });
        }
        cardsView.addView(card);
    }

    private View userRow(LayoutInflater inflater, LinearLayout parent, RankingUser user) {
        View row = inflater.inflate(R.layout.item_ranking_user, parent, false);
        ((TextView) row.findViewById(R.id.ranking_user_place)).setText(user.hideRankingPlace ? "-" : String.valueOf(user.place));
        TextView name = row.findViewById(R.id.ranking_user_name);
        name.setText(user.fullName == null ? "" : user.fullName.replace('\n', ' ').trim());
        name.setTypeface(null, user.currentUser ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) row.findViewById(R.id.ranking_user_score)).setText(user.rankingScore);
        ImageView avatar = row.findViewById(R.id.ranking_user_avatar);
        String image = TextUtils.isEmpty(user.imageSmallName) ? user.imageName : user.imageSmallName;
        if (TextUtils.isEmpty(image)) avatar.setImageResource(R.drawable.ic_icn_userpic_empty);
        else AWSUtils.displayCircularImage(this, avatar, user.imagePath, image);
        if (!TextUtils.isEmpty(user.userId)) row.setOnClickListener(v -> Navigator.openUserProfile(this, user.userId));
        return row;
    }

    private static int color(String value, int fallback) {
        try {
            return TextUtils.isEmpty(value) ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
