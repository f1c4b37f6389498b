/*
 * Hosts a two-page channel list with a segmented All/Following control, a search field that
 * filters the visible page, and white-label branding colors. The segmented control and the
 * ViewPager keep each other in sync: checking a radio button moves the pager, and a page swipe
 * checks the matching button, which reruns the filter on the current page. Branding comes through
 * ChannelActivityPresenter, which is rebuilt on every resume and asked for the color again when
 * the white-label update broadcast calls updateWL. A receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.belredex.allysian.ui.channel;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChannelActivity extends BaseActivity implements ListenerUpdateWL,ChannelActivityView{

    @BindView(R.id.segmentedTabsFollow)
    SegmentedGroup segmentedTabsFollow;
    @BindView(R.id.vpChannelList)
    ViewPager viewPager;
    private ChannelFragmentPagerAdapter channelFragmentPagerAdapter;
    @BindView(R.id.layout_header_channels)
    LinearLayout layoutHeaderChannels;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.ivBackChannels)
    ImageView ivBackChannels;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;
    private UpdateWLSetting broadCast;
    private ChannelActivityPresenter channelActivityPresenter;

    /**
     * Set from the name_tag extra; when it equals ActionsFragment, the channel header is made
     * visible.
     */
    private String name_tag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_new);
        registerBroadcast();
        // Must run before eventKeyBoard, setupViewPager and setupSegmentedControl, because each of
        // them uses bound fields.
        ButterKnife.bind(this);
        eventKeyBoard();
        setupViewPager();
        setupSegmentedControl();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("name_tag")) {
                    name_tag = extras.getString("name_tag");
                    if (name_tag.equals("ActionsFragment")){
                        layoutHeaderChannels.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);
        setColorFilterWhiteLabel (ivBackChannels);
        // Hands the single badge key complete to the base activity.
        List<String> list = new ArrayList<>();
        list.add("complete");
        setBadgeKeys(list);
    }

    private void setupViewPager() {
        channelFragmentPagerAdapter = new ChannelFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(channelFragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Relies on the radio buttons sitting in the segmented group in page order, so
                // child 0 is All and child 1 is Following. Checking the button fires the
                // checked-change listener set in setupSegmentedControl.
                RadioButton radioButton = (RadioButton) segmentedTabsFollow.getChildAt(position);
                radioButton.setChecked(true);
            }
        });
    }

    private void eventKeyBoard() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so each typed character refilters the current tab.
                filterChannel(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void filterChannel(String filterKeyword) {
        List<Fragment> fragmentList = channelFragmentPagerAdapter.getFragmentList();
        // The list can be empty before the pager has created its fragments; filtering is then
        // skipped rather than indexing into an empty list.
        if(fragmentList.size() > 0) {
            // Only the tab on screen is filtered. The other page keeps the filter it last received
            // until it becomes current and the segmented listener filters it again.
            ChannelTabsFragment fragment = (ChannelTabsFragment) fragmentList.get(viewPager.getCurrentItem());
            fragment.filterTabFragment(filterKeyword);
        }
    }

    private void setupSegmentedControl() {
        segmentedTabsFollow.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // rbAll maps to page 0 and rbFollowing to page 1. Any other id leaves the pager where
            // it is but still reapplies the search text below.
            switch (checkedId) {
                case R.id.rbAll:
                    viewPager.setCurrentItem(0);
                    edtSearch.setEnabled(true);
                    break;
                case R.id.rbFollowing:
                    viewPager.setCurrentItem(1);
                    edtSearch.setEnabled(true);
                    break;
                default:
                    break;
            }
            // Reapplies the search text to the newly current page; for example, typing ab on All
            // and then switching to Following filters Following by ab.
            filterChannel(edtSearch.getText().toString());
        });
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcast ();
        super.onDestroy();
        channelActivityPresenter.destroy();
    }

    @Override
    public void onBackPressed() {
        // When this activity is embedded in MainActivity, Back first closes an open menu, and
        // otherwise exits the app instead of finishing only this screen.
        if (getParent() instanceof MainActivity) {
            if (((MainActivity)getParent()).isMenuOpen()) {
                ((MainActivity) getParent()).closeMenu();
            } else {
                ((MainActivity) getParent()).exitApp();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onChangeFocus(boolean isFocus) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.e ( "ChannelActivity" );
        // Each resume builds a new repository, use case and presenter, which then fetches the
        // branding color.
        initPresenter();
    }

    private void initPresenter() {
        WhiteLabelDataRepository dataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(dataRepository, new JobExecutor(), new UIThread());
        channelActivityPresenter = new ChannelActivityPresenter(getBrandingColor);
        channelActivityPresenter.initialize ();
        // renderBrandingColor reaches this activity only through the view set here.
        channelActivityPresenter.setView(this);
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter("com.belredex.allysian.update.wl");
        if (broadCast == null) broadCast = new UpdateWLSetting(this);
        registerReceiver(broadCast, filter);
    }

    private void unregisterBroadcast() {
        if (broadCast != null) {
            unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    @Override
    public void updateWL() {
        // The broadcast can arrive before onResume has created a presenter, so one is built on
        // demand before the color is requested again.
        if(channelActivityPresenter == null) {
            initPresenter();
        }
        channelActivityPresenter.initialize ();
    }

    @Override
    public void renderBrandingColor(String value) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else; invalidate forces a redraw with the new
        // tint.
        segmentedTabsFollow.setTintColor(Color.parseColor(value));
        txtCancel.setTextColor(Color.parseColor(value));
        segmentedTabsFollow.invalidate();
        txtCancel.invalidate();
    }

    @Override
    public void renderWinBadge(List<WinBadge> winBadgeList) {
        // Opens one badge detail dialog per entry, in list order.
        for(WinBadge badge : winBadgeList) {
            DialogFactory.showBadgeDetailDialog(badge.badge.id, getSupportFragmentManager());
        }
    }

    @OnClick(R.id.ivBackChannels)
    public void onCancelClick() {
        onBackPressed();
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search placeholder row for the editable field, focuses the field and raises
        // the keyboard.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }
    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Clears the query, restores the placeholder row, shows the current tab unfiltered and
        // hides the keyboard.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        filterChannel("");
        UIUtils.hideSoftKeyboard(this);
    }
}
