/*
 * Shows a four-column grid of top users with a filter button. After inflation it binds its views,
 * creates the adapter with itself as the 'more' listener, tints the button with the branding color
 * and sets the title from HomeActivity's info map. Callers feed it users through showLoadingUi and
 * showTopUserUi, and tag filters through setSelectedTagIdsTopUser and setOperatorUser. The button
 * toggles: with tags chosen it clears them and asks the listener to reset, otherwise it opens tag
 * selection.
 */
package com.belredex.allysian.ui.top_user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopUserLayout extends LinearLayout implements TopUserAdapter.UserLastListener {
    @BindView(R.id.rvTopUsers) RecyclerView rvTopUsers;
    @BindView(R.id.pbLoading) ProgressBar pbLoading;
    @BindView(R.id.ibTodayTop50) ImageButton ibTodayTop50;
    @BindView(R.id.txtTodayTop50) TextView txtTodayTop50;

    private TopUserAdapter topUserAdapter;
    TopUserListener listener;
    private List<Integer> selectedTagIdsTopUser = new ArrayList<>();
    /**
     * Join mode for the tag filter, sent to tag selection and to the full list; it starts as "AND"
     * and becomes null after the filter is cleared.
     */
    private String operatorUser = "AND";
    private HashMap<String,String> mapInfoItems;

    public TopUserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tears down the adapter and the lists. mapInfoItems is a copy of HomeActivity.mapInfoItems,
     * so clearing it leaves that map untouched. The tag list is also cleared in place.
     */
    public void remove() {
        if (topUserAdapter != null) {
            topUserAdapter.remove();
        }
        topUserAdapter = null;
        if (selectedTagIdsTopUser != null) {
            selectedTagIdsTopUser.clear();
        }
        selectedTagIdsTopUser = null;
        if (mapInfoItems != null) {
            mapInfoItems.clear();
        }
        mapInfoItems = null;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views must be bound before any of them is used below.
        ButterKnife.bind(this);

        topUserAdapter = new TopUserAdapter(LayoutInflater.from(getContext()), R.layout.item_simple_user, this);
        setupBrandingColor();
        rvTopUsers.setAdapter(topUserAdapter);
        rvTopUsers.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvTopUsers.setHasFixedSize(true);
        // Nested scrolling is off so an enclosing scrolling parent moves the grid instead of the
        // grid scrolling on its own.
        rvTopUsers.setNestedScrollingEnabled(false);
        // HomeActivity.mapInfoItems must be filled before this view inflates, or the copy throws
        // on a null map.
        mapInfoItems = new HashMap<>(HomeActivity.mapInfoItems);
        String strLearderboard = mapInfoItems.get("home_screen_feature_leaderboard");
        // A missing key yields null, which leaves the title empty.
        txtTodayTop50.setText(strLearderboard);
    }
    public void setupBrandingColor() {
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(repository,
                new JobExecutor(),
                new UIThread());
        // Color.parseColor throws on a string it cannot read, so the branding value must be a
        // valid color string.
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String brandingColor) {
                super.onNext(brandingColor);
                int colorBranding = Color.parseColor(brandingColor);
                ibTodayTop50.setColorFilter(colorBranding);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
        // This runs right after execute is called, not when the color is delivered. During
        // onFinishInflate no 'more' holder exists yet, so it has no effect there.
        if (topUserAdapter != null) {
            topUserAdapter.updateMoreColor();
        }
    }
    public interface TopUserListener {
        void resetTopUserFilter();
    }

    public void setListener(TopUserListener listener) {
        this.listener = listener;
    }

    public void setSelectedTagIdsTopUser(List<Integer> selectedTagIdsTopUser) {
        this.selectedTagIdsTopUser = selectedTagIdsTopUser;
        // Null or empty picks the plain filter icon; any tag picks the activated one.
        if (selectedTagIdsTopUser != null && selectedTagIdsTopUser.size() > 0) {
            ibTodayTop50.setImageResource(R.drawable.icn_recognitionwall_filter_activated);
        } else {
            ibTodayTop50.setImageResource(R.drawable.icn_recognitionwall_filter);
        }

        // Requires the adapter set in onFinishInflate; the same adapter is then set again on the
        // list.
        TopUserAdapter adapter = (TopUserAdapter) rvTopUsers.getAdapter();
        adapter.setIdTags(selectedTagIdsTopUser);
        rvTopUsers.setAdapter(adapter);
    }

    public void setOperatorUser(String operatorUser) {
        this.operatorUser = operatorUser;
    }

    @OnClick(R.id.ibTodayTop50)
    public void onClickTodayTop50() {
        if (selectedTagIdsTopUser != null && selectedTagIdsTopUser.size() > 0) {
            // Example: with tags [3, 7], a tap empties the list, switches to the plain icon, drops
            // the operator and asks the listener to reset its filter.
            selectedTagIdsTopUser.clear();
            setSelectedTagIdsTopUser(selectedTagIdsTopUser);
            setOperatorUser(null);
            if (listener != null) {
                listener.resetTopUserFilter();
            }
        } else {
            Navigator.openSelectingTags((Activity) getContext(), selectedTagIdsTopUser, operatorUser, 19, true);
        }
    }

    public void showTopUserUi(@NonNull List<UserEntity> userTop50List) {
        pbLoading.setVisibility(View.GONE);
        rvTopUsers.setVisibility(View.VISIBLE);
        topUserAdapter.setDataSource(userTop50List);
    }

    public void showLoadingUi() {
        // Only shows the spinner; the grid is left as it is until showTopUserUi.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick() {
        // UserLastListener callback; opens the full top-user list with the current tags and
        // operator.
        Navigator.openTopUser(getContext(), selectedTagIdsTopUser, operatorUser);
    }
}
