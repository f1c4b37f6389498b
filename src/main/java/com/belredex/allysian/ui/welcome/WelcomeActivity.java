/*
 * Shows the entry screen with sign-up and login buttons and a two-page pager whose images, colours
 * and HTML message come from stored white-label settings. onCreate injects dependencies, sets the
 * layout and starts loading those settings; WelcomeWLSubscriber then either renders them into the
 * buttons and pager or schedules another load. Every onResume wipes local state: it clears the
 * notification preferences, empties the app's tables and tears down the socket connection. An
 * endpoint returned under REQUEST_ENDPOINT is saved and used to rebuild the server API.
 */
package com.belredex.allysian.ui.welcome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.ActiveAndroid;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class WelcomeActivity extends BaseActivity {


    @BindView(R.id.indicator)
    CirclePageIndicator circlePageIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.choose_endpoint_text)
    AppCompatTextView endpointTextView;

    /**
     * Injected by the welcome subcomponent in onCreate; read by the exit button that page creation
     * may show.
     */
    @Inject UserLogOut userLogOut;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, so userLogOut is set before any pager page that uses it can be
        // built.
        SkylabApplication.getAppComponent().getWelcomeSubcomponent().inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_welcome);



        // Runs after setContentView because it touches endpointTextView and later renders into the
        // layout's views.
        setupWhiteLabel();
    }


    private void setupWhiteLabel() {
        // get data whitelabel
        WhiteLabelDataRepository repo = new WhiteLabelDataRepository(getContext());
        // A failure (no settings stored yet) leaves the screen's plain look; they are read again a
        // second later, while the screen lives, so a look stored meanwhile still shows.
        new GetWelcomeScreen(repo, new JobExecutor(), new UIThread()).execute(new WelcomeWLSubscriber());

        // The two strings compared are fixed and differ, so the endpoint chooser text is always
        // hidden.
        endpointTextView.setVisibility("skylab_red".equals("thegreenlife") ? View.VISIBLE : View.GONE);
    }



    @OnClick(R.id.btSignUp) public void signUp(){
        // Both strings are fixed and differ, so this branch is never taken and sign-up always
        // opens the sign-up screen directly.
        if("the-green-life".equals("general")){
            Navigator.choosePlanet(this , "to_sign_up");
        }else {
            Navigator.navigateToSingUpActivity(this);
        }
    }

    @OnClick(R.id.btLogin)public void login() {
        Navigator.navigateToLoginActivity(this);
    }

    @OnClick(R.id.choose_endpoint_text)public void endpointChooser() {
        Navigator.openEndpoint(this);
    }


    @Override
    protected void onResume() {
        // Runs on every return to this screen, not only the first, so preference, database and
        // socket state from an earlier session is wiped each time the welcome screen shows.
        super.onResume();
        clearAllData();
        clearAllTables();

        Dependencies.getSocketManager().disconnect();
        Dependencies.getSocketManager().destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled ones, and any request code other than
        // REQUEST_ENDPOINT, leave the endpoint unchanged.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case Navigator.REQUEST_ENDPOINT:
                    if(data != null) {
                        String newEndpoint = data.getStringExtra("current_endpoint");

                        Timber.e("---------- ENDPOINT --- " + newEndpoint);
                        // The URL is stored first, then the server API is rebuilt with it, so
                        // later requests go to the new endpoint.
                        PreferencesManager.setBaseURL(this, newEndpoint);

                        Dependencies.rebuildServerAPIWithUrl(getApplication(), newEndpoint);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    private void clearAllData(){
        // Removes every key in NOTIFICATION_PRE; apply() writes in the background, so this does
        // not block the UI thread.
        SharedPreferences notificationPreferences = getSharedPreferences("NOTIFICATION_PRE", MODE_PRIVATE);
        SharedPreferences.Editor editor = notificationPreferences.edit();
        editor.clear();
        editor.apply();
    }

    private void clearAllTables(){
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        List<String> tables = new ArrayList<>();

        // sqlite_master lists the schema, and its column 1 is the name column, so each row yields
        // one table name.
        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and nothing is deleted.
        cursor.moveToFirst();
        while ( !cursor.isAfterLast() ) {
            String tableName = cursor.getString( 1 );
            // android_metadata and sqlite_sequence are SQLite and Android bookkeeping tables;
            // keeping sqlite_sequence also keeps AUTOINCREMENT counters, so new rows do not reuse
            // earlier ids.
            if ( !tableName.equals( "android_metadata" ) &&
                    !tableName.equals( "sqlite_sequence" ) )
                tables.add( tableName );
            cursor.moveToNext();
        }
        // Names are collected and the cursor closed before any DELETE runs, so no rows are deleted
        // while the query is still being read.
        cursor.close();

        for(String tableName:tables) {
            // DELETE without WHERE empties the table but keeps its schema, so the tables remain
            // usable.
            db.execSQL("DELETE FROM " + tableName);
        }
    }

    private void renderWLWelcome(final WelcomeScreenModel welcomeScreenModel) {
        // get controls
        Button btnSignUp = ButterKnife.findById(this, R.id.btSignUp);

        Button btnLogin = ButterKnife.findById(this, R.id.btLogin);

        String backgroundButtom = welcomeScreenModel.getBackgroundButtom();
        // Colours are applied only when both buttons exist and a colour is set; Color.parseColor
        // accepts forms like "#FF8800" and throws IllegalArgumentException on text it cannot
        // parse.
        if (btnSignUp != null && btnLogin != null && backgroundButtom != null) {
            btnSignUp.setBackgroundColor(Color.parseColor(backgroundButtom));
            btnLogin.setBackgroundColor(Color.parseColor(backgroundButtom));
        }

        // With only two pages, an offscreen limit of 2 keeps both alive, so swiping does not
        // rebuild them.
        viewpager.setAdapter(new WelcomePagerAdaptor(welcomeScreenModel));
        viewpager.setOffscreenPageLimit(2);

        // Attached after the adapter is set, since the indicator reads the page count from the
        // pager's adapter.
        circlePageIndicator.setViewPager(viewpager);
    }

    /**
     * Builds both welcome pages from one model; each page's view is also the key object the pager
     * tracks.
     */
    private class WelcomePagerAdaptor extends PagerAdapter{
        private WelcomeScreenModel welcomeScreenModel;


        WelcomePagerAdaptor(WelcomeScreenModel welcomeScreenModel){
            this.welcomeScreenModel = welcomeScreenModel;

        }
        @Override
        public int getCount() {
            // Fixed at two, matching the two cases in instantiateItem.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check suffices because instantiateItem returns the page view itself as
            // the key.
            return object == view;
        }

        @Override @NonNull
        public Object instantiateItem(@NonNull ViewGroup parent, int pos){
            View layout= null;

            // the exit button is only shown when the portal splash screen is part of the build
            try
            {
                Class.forName("com.belredex.allysian.ui.welcome.SplashPortalActivity");
                layout = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.activity_welcome, parent, false);
            }catch(ClassNotFoundException e){}


            if(layout!=null) {
                View btnExit = findViewById(R.id.btExit);
                btnExit.setVisibility(View.VISIBLE);
                btnExit.setOnClickListener(v -> userLogOut.logOutUser());
            }

            // Each page inflates the same item layout; pos decides which of its two sections is
            // visible.
            View page = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.pager_item_welcome, parent, false);

            ImageView imageViewWelcome1 = ButterKnife.findById(page, R.id.imageViewWelcome1);
            ImageView imageViewWelcome2 = ButterKnife.findById(page, R.id.imageViewWelcome2);
            ImageView imageLogo = ButterKnife.findById(page, R.id.imageLogo);

            WebView webViewWelcome = ButterKnife.findById(page, R.id.txtIntro);
            LinearLayout linearLayoutWelcome = ButterKnife.findById(page, R.id.lnWelcome);
            RelativeLayout relativeLayoutWelcome1 = ButterKnife.findById(page, R.id.rlWelcome1);
            RelativeLayout relativeLayoutWelcome2 = ButterKnife.findById(page, R.id.rlWelcome2);

            switch (pos) {
                case 0: {
                    // Page 0 shows the first section, with the background image and the logo each
                    // loaded by path and name.
                    relativeLayoutWelcome1.setVisibility(View.VISIBLE);
                    relativeLayoutWelcome2.setVisibility(View.GONE);

                    AWSUtils.displayImage(WelcomeActivity.this, imageViewWelcome1, null,
                            welcomeScreenModel.getPathBackgroundImage(), welcomeScreenModel.getNameBackgroundImage());
                    AWSUtils.displayImage(WelcomeActivity.this, imageLogo, null,
                            welcomeScreenModel.getPathLogoImage(), welcomeScreenModel.getNameLogoImage());
                    break;
                }
                case 1: {
                    relativeLayoutWelcome1.setVisibility(View.GONE);
                    relativeLayoutWelcome2.setVisibility(View.VISIBLE);

                    webViewWelcome.setBackgroundColor(Color.TRANSPARENT);
                    // The message is wrapped in a font tag before the custom font and CSS are
                    // added; with colour "#FFFFFF" and html "Hi" the body becomes <font
                    // color='#FFFFFF'>Hi</font>.
                    webViewWelcome.loadData(StringUtil.getHtmlWithCustomFont("<font color='" + welcomeScreenModel.getColorMessage() + "'>" + welcomeScreenModel.getHtml() + "</font>", welcomeScreenModel.getCss()), "text/html; charset=utf-8", "UTF-8");

                    // Only the value "center" centres the message vertically; any other value
                    // keeps the layout's own placement.
                    if (welcomeScreenModel.getWelcomeMessagePosition().equals("center")) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webViewWelcome.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

                        webViewWelcome.setLayoutParams(layoutParams);
                    }

                    AWSUtils.displayImage(WelcomeActivity.this, imageViewWelcome2, null,
                            welcomeScreenModel.getPathBackground2Image(), welcomeScreenModel.getNameBackground2Image());
                    break;
                }
                default:
                    break;
            }

            // The page must be added to the parent here; destroyItem later removes this same view.
            parent.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup parent, int pos, @NonNull Object object){
            // object is the page view returned by instantiateItem, so removing it undoes the
            // addView there.
            parent.removeView((View)object);
        }
    }

    /**
     * Receives the white-label settings: a result is rendered, an error schedules another load.
     */
    private class WelcomeWLSubscriber extends DefaultSubscriber<WelcomeScreenModel> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Each failure schedules one retry a second later, so as long as loading keeps
            // failing, attempts repeat every second.
            new Handler().postDelayed(() -> {
                // The isDestroyed check ends the retries once the activity is gone, so no load
                // touches a finished screen's views.
                if (!isDestroyed()) setupWhiteLabel();
            }, 1000);
        }

        @Override
        public void onNext(WelcomeScreenModel welcomeScreenModel) {
            super.onNext(welcomeScreenModel);
            // Rendering happens after the base handling; a second result would set a new adapter
            // and re-render the buttons.
            renderWLWelcome(welcomeScreenModel);
        }
    }
}
