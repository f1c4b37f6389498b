/*
 * Displays a web page in an embedded WebView, inside a swipe-to-refresh wrapper with a title, a
 * progress bar and an empty view that appears when the main page fails to load. Callers build the
 * launch intent with getCallingIntent; onCreate reads the URL and title back, configures the
 * WebView and loads the page. The anonymous WebViewClient switches visibility between the page,
 * the progress bar and the empty view as loads start, finish or fail. The toolbar shows a menu
 * button when the activity is hosted in MainActivity, and otherwise a back button tinted with a
 * branding color that loads asynchronously.
 */
package com.belredex.allysian.ui.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.main.MainActivity;

/**
 *Implementation of a WebView in Android
 */
public class SkylabWebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These extra keys are shared by getCallingIntent and onCreate; changing one side alone would
     * make onCreate read null.
     */
    private static final String INTENT_EXTRA_PARAM_URL = "url";
    private static final String INTENT_EXTRA_PARAM_TITLE = "title";
    @BindView(R.id.webViewStore)
    WebView webView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.txtTitleAddressBook)
    AppCompatTextView txtTitleAddressBook;
    @BindView(R.id.activity_menu_store_arrow_view)
    ImageView arrowImageView;
    @BindView(R.id.activity_menu_store_empty_view)
    View emptyContainerView;
    @BindView(R.id.activity_menu_store_menu_view)
    ImageButton menuView;
    @BindView(R.id.activity_menu_store_back_view)
    ImageButton backView;
    @BindView(R.id.activity_menu_store_progress_bar_view)
    ProgressBar progressBar;
    /**
     * Keeps a failure flag for each load: onPageStarted resets it, onReceivedError sets it only
     * for main-frame errors, and onPageFinished keeps the page hidden while it is set.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        private boolean loadFailed;

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            hideLoading();
            // After a main-frame error the empty view stays visible and the WebView stays hidden;
            // otherwise the page is revealed.
            if (!loadFailed) {
                emptyContainerView.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
            // webView is null after onDestroy, so late callbacks skip it.
            if (webView != null && !loadFailed) {
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFailed = false;
            progressBar.setVisibility(View.VISIBLE);
            emptyContainerView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A failed sub-resource such as an image does not set the flag, so the next
            // onPageFinished shows the page again, although the visibility changes below still run
            // for that failure.
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
            emptyContainerView.setVisibility(View.VISIBLE);
        }

    };
    private String homeUrl;

    /**
     * The intent carries the URL that is loaded as the home page and the title shown in the
     * header.
     */
    public static Intent getCallingIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, SkylabWebViewActivity.class);
        intent.putExtra(INTENT_EXTRA_PARAM_URL, url);
        intent.putExtra(INTENT_EXTRA_PARAM_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_store);
        ButterKnife.bind(this);
        // WebView settings are applied before the client is attached and before launchHomePage
        // starts the first load.
        settingWebView();
        refreshLayout.setOnRefreshListener(this);
        webView.setWebViewClient(webViewClient);
        Bundle b = getIntent().getExtras();
        homeUrl = b.getString(INTENT_EXTRA_PARAM_URL);
        String title = b.getString(INTENT_EXTRA_PARAM_TITLE);
        txtTitleAddressBook.setText(title);
        emptyContainerView.setVisibility(View.VISIBLE);
        setupEmptyState();
        launchHomePage();
        setupToolbar();

        //Set color for back button:
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        // The branding color arrives as a string for Color.parseColor; for example, "#FF0000"
        // tints the back button red, and a string in a format parseColor does not accept makes it
        // throw.
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                backView.setColorFilter(Color.parseColor(s));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void setupToolbar() {
        // getParent is non-null only when this activity is embedded in another one; inside
        // MainActivity the menu button takes the place of the back button.
        if (getParent() instanceof MainActivity) {
            menuView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.GONE);
        } else {
            menuView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.activity_menu_store_back_view)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Casts the parent to MainActivity; the menu button is visible only when setupToolbar found
     * such a parent.
     */
    @OnClick(R.id.activity_menu_store_menu_view)
    public void onMenuButtonClick() {
        ((MainActivity) getParent()).onMenuButtonClick();
    }

    private void setupEmptyState() {
        // Converts dp to pixels for the current screen. At a density of 2.0 the arrow is 300 by
        // 600 px, with a 20 px top margin and a 50 px right margin; the int cast drops any
        // fraction.
        int sizeOfArrowWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                150, getResources().getDisplayMetrics());
        int sizeOfArrowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                300, getResources().getDisplayMetrics());
        int topMarginOfArrow = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, getResources().getDisplayMetrics());
        int rightMarginOfArrow = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                25, getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sizeOfArrowWidth,
                sizeOfArrowHeight);
        layoutParams.topMargin = topMarginOfArrow;
        layoutParams.rightMargin = rightMarginOfArrow;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        arrowImageView.setLayoutParams(layoutParams);
    }

    public void showLoading() {
        if (refreshLayout != null) {
            // Posting through the layout delays the change until the view's message queue runs it,
            // and the inner check skips it if refreshLayout was cleared in the meantime.
            runOnUiThread(() -> refreshLayout.post(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            }));
        }
    }

    private void hideLoading() {
        if (refreshLayout != null) {
            runOnUiThread(() -> refreshLayout.post(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }));
        }
    }

    /**
     * Bound to the refresh button and also called from onCreate; it clears the WebView's
     * back/forward list before loading homeUrl again.
     */
    @OnClick(R.id.activity_menu_store_refresh_button)
    void launchHomePage() {
        emptyContainerView.setVisibility(View.GONE);
        webView.clearHistory();
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(homeUrl);
    }

    private void settingWebView() {
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        //  hardware layer on KitKat and above, software layer below
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner from the swipe gesture is dismissed at once, and load progress is shown by
        // the progress bar that onPageStarted makes visible.
        webView.reload();
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The client is detached before destroy so that no further callbacks touch the views,
            // and the field is set to null so the null checks above skip it.
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
