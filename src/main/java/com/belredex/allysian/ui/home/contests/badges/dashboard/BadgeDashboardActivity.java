package com.belredex.allysian.ui.home.contests.badges.dashboard;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.model.BadgeDashboard;
import com.belredex.allysian.domain.model.BadgeSection;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.BadgeAdapter;
import com.belredex.allysian.ui.view.SimpleTabSelectedListener;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A user's badge dashboard: tabs 0 achievements, 1 training, 2 prizes ("tab" extra), each a list of
 * badge sections in a three-column grid. A tapped badge opens its detail dialog.
 */
public class BadgeDashboardActivity extends BaseActivity implements BadgeAdapter.BadgeListener {

    private TabLayout tabLayout;
    private ProgressBar progressBar;
    private LinearLayout sectionsView;
    private TextView emptyView;
    private BadgeDashboard dashboard;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_dashboard);
        tabLayout = findViewById(R.id.badge_dashboard_tabs);
        progressBar = findViewById(R.id.badge_dashboard_progress);
        sectionsView = findViewById(R.id.badge_dashboard_sections);
        emptyView = findViewById(R.id.badge_dashboard_empty);
        findViewById(R.id.badge_dashboard_back).setOnClickListener(v -> onBackPressed());

        tabLayout.addTab(tabLayout.newTab().setText(R.string.badge_dashboard_achievements));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.badge_dashboard_training));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.badge_dashboard_prizes));
        int tab = getIntent().getIntExtra("tab", 0);
        TabLayout.Tab selected = tabLayout.getTabAt(tab >= 0 && tab < tabLayout.getTabCount() ? tab : 0);
        if (selected != null) selected.select();
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSections();
            }
        });

        // The user id goes where the other badge screens pass it (BadgeHomeLayout).
        subscription = new BadgesDataRepository(new BadgeDataStoreFactory(this))
                .getBadgeDashboard(getIntent().getStringExtra("user_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(badgeDashboard -> {
                    dashboard = badgeDashboard;
                    showSections();
                }, throwable -> {
                    throwable.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                });
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }

    private void showSections() {
        if (dashboard == null) return;
        progressBar.setVisibility(View.GONE);
        sectionsView.removeAllViews();
        int tab = tabLayout.getSelectedTabPosition();
        List<BadgeSection> sections = tab == 1 ? dashboard.getTraining() : tab == 2 ? dashboard.getPrize() : dashboard.getAchievement();
        LayoutInflater inflater = LayoutInflater.from(this);
        boolean hasBadges = false;
        if (sections != null) {
            for (BadgeSection section : sections) {
                if (section.getBadges() == null || section.getBadges().isEmpty()) continue;
                hasBadges = true;
                View sectionView = inflater.inflate(R.layout.item_badge_section, sectionsView, false);
                ((TextView) sectionView.findViewById(R.id.badge_section_title)).setText(section.getTitle());
                RecyclerView list = sectionView.findViewById(R.id.badge_section_list);
                list.setLayoutManager(new GridLayoutManager(this, 3));
                list.setNestedScrollingEnabled(false);
                BadgeAdapter adapter = new BadgeAdapter(inflater, this);
                adapter.setDataSource(section.getBadges());
                list.setAdapter(adapter);
                sectionsView.addView(sectionView);
            }
        }
        emptyView.setVisibility(hasBadges ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBadgeClicked(BadgeEntity badge) {
        DialogFactory.showBadgeDetailDialog(new Badge(badge), getSupportFragmentManager());
    }
}
