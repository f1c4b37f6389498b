/*
 * Runs a tabbed training screen with one page per training level, a header image for the selected
 * level and a search box that filters the visible page. onCreate binds a TrainingPresenter to this
 * activity, then calls showLocalData and callGetTrainingLevels. Levels arrive through
 * showContentTabLayoutUi, which rebuilds the pager adapter and tabs and shows the first level's
 * image. Later tab changes read levels from the static TrainingPresenter.gettLevels, so header
 * images depend on that presenter having stored them. A receiver registered in onCreate leads to
 * updateWL refetching levels, and onDestroy unregisters it and releases the presenter and image
 * loader.
 */
package com.belredex.allysian.ui.training;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.ui.view.SimpleTabSelectedListener;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class TrainingActivityNew extends BaseActivity implements TrainingPresenter.View {
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.vpTraining)
  ViewPager vpTraining;
  @BindView(R.id.imageTraining)
  ImageView imageTraining;
  @BindView(R.id.training_loading)
  ProgressBar loading;
  @BindView(R.id.layout_header_training)
  LinearLayout layoutHeaderTraining;
  @BindView(R.id.txtTitle)
  AppCompatTextView txtTitle;
  @BindView(R.id.edtSearch)
  ClearableEditText edtSearch;
  @BindView(R.id.txtSearch)
  AppCompatTextView txtSearch;
  @BindView(R.id.lnEdiText)
  LinearLayout lnEdiText;
  @BindView(R.id.lnSearch)
  LinearLayout lnSearch;
  @BindView(R.id.txtCancel)
  AppCompatTextView txtCancel;
  private int screenWith;
  private TrainingPresenter trainingPresenter;
  private TrainingFragmentPagerAdapter trainingFragmentPagerAdapter;
  private int bannerHeight;
  private ImageLoader imageLoader;
  /**
   * Index of the tab the listener last saw, so the header image reloads only on a real change; it
   * starts at 0 to match the loadImageHeader(0) call made after tabs are built.
   */
  private int lastTabIndex = 0;
  private UpdateWLSetting updateWLBroadCast;
  /**
   * Launch tag read from the intent extras; only the value "ActionsFragment" changes the layout.
   */
  private String name_tag = null;
  /**
   * Created once and kept, so that calling setupUI again for a refreshed level list does not add a
   * second page listener to the pager.
   */
  private TabLayout.TabLayoutOnPageChangeListener tabPageChangeListener;

  /**
   * Listens for the "com.belredex.allysian.update.wl" broadcast. The receiver is created once and
   * reused until unregisterBroadcast clears it.
   */
  private void registerBroadcast() {

    IntentFilter filter = new IntentFilter("com.belredex.allysian.update.wl");

    if (updateWLBroadCast == null) {
      updateWLBroadCast = new UpdateWLSetting(this);
    }

    getContext().registerReceiver(updateWLBroadCast, filter);
  }

  private void unregisterBroadcast() {
    // A second call does nothing, and clearing the field lets a later registerBroadcast create a
    // fresh receiver.
    if (updateWLBroadCast != null) {
      getContext().unregisterReceiver(updateWLBroadCast);
      updateWLBroadCast = null;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    unregisterBroadcast();
    trainingFragmentPagerAdapter = null;
    // The view is detached from the presenter before the field is nulled; reversing these two
    // lines would leave nothing to call unbindView on.
    trainingPresenter.unbindView(this);
    this.trainingPresenter = null;

    if (imageLoader != null) {
      imageLoader.clearCache();
      imageLoader = null;
    }

    System.gc();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_traning_activity_new);
    Intent intent = getIntent();
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      // The header bar is shown only when the extra exists and equals "ActionsFragment"; any other
      // launch keeps the layout's own visibility for it.
      if (bundle != null && bundle.containsKey("name_tag")) {
        name_tag = bundle.getString("name_tag");
        if (name_tag.equals("ActionsFragment")) {
          layoutHeaderTraining.setVisibility(View.VISIBLE);
          txtTitle.setText(getResources().getString(R.string.header_training));
        }
      }
    }
    // The watcher is attached before any adapter exists; filterTraining ignores input until
    // showContentTabLayoutUi has built one.
    eventKeyBoard();

    txtSearch.setText(R.string.search_private_tags);
    edtSearch.setHint(R.string.search_private_tags);

    ServerAPI serverAPI = Dependencies.getServerAPI();
    List<String> keys = new ArrayList<>();
    keys.add("complete");
    // "complete" is the only badge key handed to the base activity.
    setBadgeKeys(keys);

    TrainingRepository trainingRepository = new TrainingDataRepository(serverAPI);
    this.trainingPresenter = new TrainingPresenter(trainingRepository);

    // The view is bound before the first presenter call so the results of both calls below have a
    // view to reach.
    trainingPresenter.bindView(this);
    trainingPresenter.showLocalData();

    trainingPresenter.callGetTrainingLevels();

    setColorFilterWhiteLabel(txtCancel);

    // Registered last; onDestroy undoes it through unregisterBroadcast.
    registerBroadcast();
  }

  /**
   * Runs each time showContentTabLayoutUi receives levels: a new adapter replaces the old one
   * every time, and setupWithViewPager rebuilds the tabs from it.
   */
  private void setupUI() {
    if (tabPageChangeListener == null) {
      tabPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
      vpTraining.addOnPageChangeListener(tabPageChangeListener);
    }
    trainingFragmentPagerAdapter = new TrainingFragmentPagerAdapter(getSupportFragmentManager());

    vpTraining.setAdapter(trainingFragmentPagerAdapter);
    tabLayout.setupWithViewPager(vpTraining);



    screenWith = UIUtils.getScreenWidth(this);

    bannerHeight = getResources().getDimensionPixelSize(R.dimen.imageChannelPostDetail);

    imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    // On selection the header image is reloaded only when the index differs from lastTabIndex and
    // levels are cached; for example, moving from tab 0 to tab 2 loads image 2 and stores 2, then
    // the pager is moved to match the tab.
    tabLayout.setOnTabSelectedListener(new SimpleTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {

        int currentTabIndex = tab.getPosition();
        if (lastTabIndex != currentTabIndex) {

          if (TrainingPresenter.gettLevels() != null) {
            loadImageHeader(tabLayout.getSelectedTabPosition());
          }
        }
        lastTabIndex = currentTabIndex;
        vpTraining.setCurrentItem(currentTabIndex);
      }
    });
  }

  private void eventKeyBoard() {

    edtSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Each keystroke filters only the fragment on the current page.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        filterTraining(s.toString());
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * Looks up the fragment for the pager's current item in the adapter's list; the cast expects
   * that page to be a TabsTrainingFragment. With no adapter or no list the key is dropped.
   */
  private void filterTraining(String key) {
    if (trainingFragmentPagerAdapter != null) {
      List<Fragment> fragmentList = trainingFragmentPagerAdapter.getFragmentList();
      if (fragmentList != null) {
        TabsTrainingFragment tabsTrainingFragment = (TabsTrainingFragment) fragmentList.get(vpTraining.getCurrentItem());
        tabsTrainingFragment.filterTabFragment(key);
      }
    }
  }

  /**
   * Builds the URL from the level's image_path and image_name, switches to image_name_med when
   * that is non-empty, and shows the image through AWSUtils. A null or empty level list does
   * nothing; position must be a valid level index.
   */
  @SuppressWarnings("unchecked") private void loadImageHeader(int position) {

    List<TLevel> tLevels = TrainingPresenter.gettLevels();
    if (tLevels != null && tLevels.size() > 0) {
      String imageUrl =
          AWSUtils.getUri(tLevels.get(position).image_path, tLevels.get(position).image_name)
              .toString();

      if (!TextUtils.isEmpty(tLevels.get(position).image_name_med)) {
        imageUrl = AWSUtils.getUri(tLevels.get(position).image_path,
            tLevels.get(position).image_name_med).toString();
      }
      try {
        Float.parseFloat(tLevels.get(position).image_vrad);
      } catch (Exception exception) {
      }

      AWSUtils.displayImage(this, imageTraining, imageUrl);
    }
  }

  @SuppressLint("InflateParams") @Override
  public void showContentTabLayoutUi(@NonNull List<TLevel> tLevels) {
    // setupUI installs a fresh adapter, then setLevels fills it, so the tab count the loop reads
    // is the number of levels.
    setupUI();
    trainingFragmentPagerAdapter.setLevels(tLevels);
    float allTabWidth = 0;
    for (int i = 0; i < tabLayout.getTabCount(); i++) {

      TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tab_text, null);
      tv.setText(tLevels.get(i).title);

      // Adds up the measured title widths so the loop can choose the tab mode below.
      allTabWidth = allTabWidth + getWidthText(tLevels.get(i).title);

      //mark the title of the current tab as selected
      boolean selected = i == vpTraining.getCurrentItem();
      tv.setSelected(selected);

      tabLayout.getTabAt(i).setCustomView(tv);
    }

    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    int widthPixels = displayMetrics.widthPixels;

    // Example: titles measuring 100, 150 and 120 px sum to 370; on a 1080 px screen that fits, so
    // tabs are fixed and all three pages stay alive offscreen. If the sum exceeded the width, tabs
    // would scroll and the pager's default offscreen limit would apply.
    if (allTabWidth <= widthPixels) {
      tabLayout.setTabMode(TabLayout.MODE_FIXED);
      vpTraining.setOffscreenPageLimit(tabLayout.getTabCount());
    } else {
      tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    // Shows the first level's image, matching the initial lastTabIndex of 0.
    loadImageHeader(0);
  }

  /**
   * Estimates a title's width with a new Paint at 17 times the screen density, so the estimate
   * grows with density.
   */
  private float getWidthText(String str) {
    Paint p = new Paint();
    float textSize =
        getContext().getResources().getDisplayMetrics().density * 17.0f;

    p.setTextSize(textSize);
    return p.measureText(str);
  }

  @Override public void showLoadingUi() {
    // Posted to the UI thread so the presenter may call these three methods from any thread.
    runOnUiThread(() -> {
      loading.setVisibility(View.VISIBLE);
    });
  }

  @Override public void hideLoadingUi() {
    runOnUiThread(() -> {
      loading.setVisibility(View.GONE);
    });
  }

  @Override public void showErrorUi() {
    runOnUiThread(() -> {
      Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    });
  }

  @OnClick(R.id.lnSearch) public void onClickLnSearch() {
    lnEdiText.setVisibility(View.VISIBLE);
    lnSearch.setVisibility(View.GONE);
    edtSearch.setVisibility(View.VISIBLE);
    edtSearch.requestFocus();
    UIUtils.showSoftKeyboard(this, edtSearch);
  }

  /**
   * Collapses the search field back to the search bar and reapplies an empty filter so the current
   * page shows everything again.
   */
  @OnClick(R.id.txtCancel) public void onClickCancel() {
    edtSearch.setText("");
    lnEdiText.setVisibility(View.GONE);
    lnSearch.setVisibility(View.VISIBLE);
    filterTraining("");
    UIUtils.hideSoftKeyboard(this);
  }

  @OnClick(R.id.ivBackChannels) public void onCancelClick() {
    this.onBackPressed();
  }

  /**
   * Asks the presenter to fetch the training levels again.
   */
  @Override public void updateWL() {
    trainingPresenter.callGetTrainingLevels();
  }
}
