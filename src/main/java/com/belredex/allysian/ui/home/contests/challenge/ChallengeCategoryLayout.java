/*
 * Shows a home-screen card listing challenge completions held in the shared ChallengeManager.
 * After inflation it binds its views, registers with the manager for update callbacks, sets up a
 * vertical list and fetches the branding colour in the background; only when that colour arrives
 * is the adapter created. Every refresh rebuilds the adapter data from the manager's list, limited
 * to three items while collapsed, and the see-all link toggles that limit. clear must be called to
 * unregister from the manager.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.CallBackLoadImage;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class ChallengeCategoryLayout extends LinearLayout implements ChallengeViewHome {
    @BindView(R.id.pbLoading)
    ProgressBar pg_loading;
    @BindView(R.id.txt_scavenger_hunt_title)
    TextView tv_title;
    @BindView(R.id.fl_image_layout)
    FrameLayout fl_image_layout;
    @BindView(R.id.contentUiRecyclerView)
    RecyclerView recyclerView;
    /**
     * Image target size in pixels, derived from 95 by 149 dp; at a density of 2.0 this is 190 by
     * 298 pixels.
     */
    private int showHeigth;
    private int showWidth;

    private Runnable update;
    private Handler handler;
    private Timer swipeTimer;
    private ImageLoader imageLoader;

    private HashMap<String, String> mapInfoItems;
    @BindView(R.id.rlTitle)
    LinearLayout rlTitle;
    @BindView(R.id.txtSeeAll)
    TextView txtSeeAll;

    private ChallengeCompletionsAdapter adapter;
    private ChallengeManager challengeManager;
    /**
     * true means collapsed: at most three items show and the link reads "see all".
     */
    private boolean state_clicked = true;

    public ChallengeCategoryLayout(Context context) {
        super(context);
    }


    public ChallengeCategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        challengeManager = ChallengeManager.getInstance();
        // Registration makes the manager call the update methods below; clear undoes it.
        challengeManager.registerChallenge(this);

        mapInfoItems = new HashMap<>(HomeActivity.mapInfoItems);
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        showHeigth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95, getResources().getDisplayMetrics());
        showWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 149, getResources().getDisplayMetrics());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // Fixed size is set because item changes do not change the list's own bounds.
        recyclerView.setHasFixedSize(true);

        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        // Adapter creation waits for this asynchronous result; if it fails, onError leaves adapter
        // null and every refresh below is skipped.
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String branding_color) {
                super.onNext(branding_color);
                setupAdapter(branding_color);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    private void setupAdapter(String branding_color) {
        adapter = new ChallengeCompletionsAdapter(LayoutInflater.from(getContext()), this, branding_color, null);
        recyclerView.setAdapter(adapter);
        // Data that arrived before the colour is loaded here, since showDataUi skips the refresh
        // while adapter is null.
        if (challengeManager.challengeCompletionList != null) {
            adapter.setDataSource(getSubList());
        }
    }

    @OnClick(R.id.txtSeeAll)
    public void onClickSeeAll() {
        // First click turns false, showing the full list with the "see less" label; the next click
        // returns to three items.
        state_clicked = !state_clicked;
        int id = state_clicked ? R.string.text_see_all : R.string.text_see_less;
        txtSeeAll.setText(getContext().getString(id));
        if (adapter != null) {
            adapter.setDataSource(getSubList());
        }
    }

    /**
     * The items shown come from the manager's list; the argument only decides whether to refresh
     * and whether to hide the link.
     */
    public void showDataUi(List<ChallengeCompletion> completionList) {
        setVisibility(VISIBLE);
        pg_loading.setVisibility(GONE);
        tv_title.setText(challengeManager.challengeContest.title);
        if (completionList != null && completionList.size() > 0) {
            if (adapter != null) {
                adapter.setDataSource(getSubList());
            }
            // With fewer than three items, such as two, the collapsed and full lists are equal, so
            // the link is hidden.
            if (completionList.size() < 3) {
                txtSeeAll.setVisibility(GONE);
            }

        }

    }

    /**
     * Expects challengeCompletionList to be non-null. With five items and the card collapsed,
     * subList(0, 3) returns a view backed by the manager's list; with two items, subList(0, 2)
     * covers the whole list.
     */
    private List<ChallengeCompletion> getSubList() {
        List<ChallengeCompletion> dataSource = challengeManager.challengeCompletionList;
        if (state_clicked) {
            // Collapsed view shows at most the first three items
            dataSource = challengeManager.challengeCompletionList.subList(0, Math.min(3, challengeManager.challengeCompletionList.size()));
        }

        return dataSource;
    }


    public void clear() {
        if (handler != null && update != null && swipeTimer != null) {
            handler.removeCallbacks(update);
            update = null;
            handler = null;
            update = null;
            swipeTimer.cancel();
            swipeTimer = null;
        }
        if (mapInfoItems != null) {
            // This is a copy of HomeActivity.mapInfoItems, so clearing it leaves that map
            // untouched.
            mapInfoItems.clear();
        }
        mapInfoItems = null;
        if (imageLoader != null) {
            imageLoader.clearCache();
        }

        // Without this call the manager keeps a reference to this view and keeps sending it
        // updates.
        challengeManager.unRegisterChallenge(this);
    }


    public void showLoadingUi() {
        if (pg_loading != null) {
            pg_loading.setVisibility(VISIBLE);
        }
    }

    public void hideLoadingUi() {
        if (pg_loading != null) {
            pg_loading.setVisibility(GONE);
        }

    }

    public void setLayoutManager() {
        rlTitle.setVisibility(VISIBLE);
        fl_image_layout.setVisibility(VISIBLE);
    }

    @Override
    public void showImage(String url, ProgressBar pgbar, ImageView imageView, float per) {
        // The image is requested at the pixel size worked out in onFinishInflate; the callback
        // handles the progress bar.
        imageLoader.DisplayImage(url, imageView, per, showWidth, showHeigth, new CallBackLoadImage(pgbar, imageView));

    }

    @Override
    public void onChallengeCompletionSelected(ChallengeCompletion challengeCompletion, ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        // Stored before navigating because ChallengeCategoryActivity.initFragment reads its title
        // when the steps screen opens.
        challengeManager.challengeCompletion = challengeCompletion;
        Navigator.openChallengeSteps(getContext(), String.valueOf(challengeCompletion.id));
    }


    @Override
    public void updateChallengeComplete(Challenge challenge) {
        if (adapter != null) {
            adapter.setDataSource(getSubList());
        }
    }

    @Override
    public void updateChallengeStepCount() {
        if (adapter != null) {
            adapter.setDataSource(getSubList());
        }
    }

    @Override
    public void setupBrandingColor(String brandingColor) {

    }
}
