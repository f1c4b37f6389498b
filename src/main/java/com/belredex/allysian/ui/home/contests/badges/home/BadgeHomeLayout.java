package com.belredex.allysian.ui.home.contests.badges.home;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.model.BadgeHome;
import com.belredex.allysian.domain.model.BadgeSection;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.BadgeAdapter;
import com.belredex.allysian.utils.Navigator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Badge sections of a user (home wall and profile): a row of badges per section. A tapped badge
 * opens its detail dialog; a section title with a chevron opens the badge dashboard.
 */
public class BadgeHomeLayout extends LinearLayout implements BadgeAdapter.BadgeListener {
    private final ProgressBar progressBar;
    private final TextView emptyView;
    private final LinearLayout sectionsContainer;
    private BadgesRepository badgesRepository;
    private FragmentManager fragmentManager;
    private Subscription subscription;
    private String userId;

    public BadgeHomeLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.view_badge_home, this, true);
        progressBar = ButterKnife.findById(this, R.id.badge_home_loading);
        emptyView = ButterKnife.findById(this, R.id.badge_home_empty);
        sectionsContainer = ButterKnife.findById(this, R.id.badge_home_sections);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Creates the repository and loads the sections again. */
    public void setupPresenter() {
        badgesRepository = new BadgesDataRepository(new BadgeDataStoreFactory(getContext()));
        updateBadgesList();
    }

    public void updateBadgesList() {
        if (badgesRepository == null) {
            setupPresenter();
            return;
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        progressBar.setVisibility(VISIBLE);
        subscription = badgesRepository.getBadgeHomeLayout(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSections, throwable -> progressBar.setVisibility(GONE));
    }

    /** White-label settings changed (for example another experience): the sections are loaded again. */
    public void updateWL() {
        updateBadgesList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A layout nobody loaded yet (the profile only sets user and fragment manager) loads now.
        if (badgesRepository == null) {
            setupPresenter();
        }
    }

    private void showSections(BadgeHome badgeHome) {
        progressBar.setVisibility(GONE);
        sectionsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        boolean hasBadges = false;
        if (badgeHome != null && badgeHome.getSections() != null) {
            for (BadgeSection section : badgeHome.getSections()) {
                if (section.getBadges() == null || section.getBadges().isEmpty()) continue;
                hasBadges = true;
                View sectionView = inflater.inflate(R.layout.item_badge_section, sectionsContainer, false);
                TextView title = ButterKnife.findById(sectionView, R.id.badge_section_title);
                title.setText(section.getTitle());
                if (section.isChevron()) {
                    int tab = dashboardTab(section.getBadges().get(0));
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_arrow_forward, 0);
                    title.setOnClickListener(v -> Navigator.navigateToBadgeDashboard(getContext(), tab, userId));
                }
                RecyclerView list = ButterKnife.findById(sectionView, R.id.badge_section_list);
                list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                BadgeAdapter adapter = new BadgeAdapter(inflater, this);
                adapter.setDataSource(section.getBadges());
                list.setAdapter(adapter);
                sectionsContainer.addView(sectionView);
            }
        }
        emptyView.setVisibility(hasBadges ? GONE : VISIBLE);
    }

    /** Dashboard tabs: 0 achievements, 1 training, 2 prizes. */
    private int dashboardTab(BadgeEntity badge) {
        if (badge.training) return 1;
        return badge.prize ? 2 : 0;
    }

    @Override
    public void onBadgeClicked(BadgeEntity badge) {
        if (fragmentManager != null) {
            DialogFactory.showBadgeDetailDialog(new Badge(badge), fragmentManager);
        }
    }

    public void remove() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        fragmentManager = null;
        sectionsContainer.removeAllViews();
    }
}
