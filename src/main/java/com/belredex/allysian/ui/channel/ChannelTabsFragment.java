/*
 * One tab of the channel list, shown as a two-column grid with pull-to-refresh. onCreateView binds
 * the views, reads the tab index from the arguments and builds the adapter. It then wires the
 * repository, branding use case and presenter by hand, and starts the branding fetch and socket
 * listening. The presenter reports back through showContentUi, showLoadingContentUi and
 * showErrorContentUi; each posts to the UI thread and checks the views still exist. Channels
 * reload on each resume, on pull-to-refresh with a spinner, and on unseen-channel events, and the
 * current search is reapplied to each new list.
 */
package com.belredex.allysian.ui.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecorationChannel;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import java.util.List;

public class ChannelTabsFragment extends Fragment implements ChannelPresenter.View {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rvChannels)
    RecyclerView rvChannels;

    private ChannelPresenter channelPresenter;
    private ImageLoader imageLoader;
    private Unbinder unbinder;
    private ChannelGridAdapter adapter;
    /**
     * 0 means all channels and anything else means followed channels, as the presenter reads it.
     */
    private int positionTabs = 0;
    /**
     * Pixel size passed to the image loader for each grid image.
     */
    private int showHeight;
    private int showWidth;

    /**
     * The id is stored as the tab index; onCreateView reads it from getArguments()
     * unconditionally, so the fragment needs these arguments.
     */
    public static ChannelTabsFragment newInstance(int followingId) {
        Bundle args = new Bundle();
        args.putInt("ARG_FOLLOW_ID", followingId);

        ChannelTabsFragment fragment = new ChannelTabsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View tabFragmentView = inflater.inflate(R.layout.fragment_channel_list, container, false);
        // Binding has to come before setupRecyclerView, which uses rvChannels and refreshLayout.
        unbinder = ButterKnife.bind(this, tabFragmentView);

        positionTabs = getArguments().getInt("ARG_FOLLOW_ID");

        // The adapter exists before the presenter is bound, so any early content callback finds
        // it.
        setupRecyclerView();

        ServerAPI serverAPI = Dependencies.getServerAPI();
        ChannelRepository channelRepository =
                new ChannelDataRepository(serverAPI);
        WhiteLabelDataRepository whiteLabelRepository =
                new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor =
                new GetBrandingColor(whiteLabelRepository, new JobExecutor(), new UIThread());
        channelPresenter = new ChannelPresenter(channelRepository, getBrandingColor);
        // The view is bound before the calls that report back to it.
        channelPresenter.bindView(this);

        channelPresenter.getGetBrandingColor();
        //listen socket events
        channelPresenter.listenSocketEvent();
        return tabFragmentView;
    }

    private void setupRecyclerView() {
        int space = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
        int spaceBottom = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);
        int heightImageScaleDp = 110;
        // 110 dp in pixels, e.g. 220 px at a density of 2.0.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                heightImageScaleDp,
                getActivity().getResources().getDisplayMetrics());
        Context context = getActivity().getApplicationContext();
        // Half the screen width minus the right spacing, e.g. a 1080 px screen with 16 px spacing
        // gives 524 px.
        showWidth = UIUtils.getScreenWidth(context) / 2 - space;

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        rvChannels.addItemDecoration(new SpaceItemDecorationChannel(0, space, 0, spaceBottom));
        // Two columns, matching the half-width image size.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rvChannels.getContext(), 2);
        rvChannels.setLayoutManager(gridLayoutManager);
        adapter = new ChannelGridAdapter(LayoutInflater.from(getContext()), this);
        rvChannels.setAdapter(adapter);
        rvChannels.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    /**
     * Remembered so each fresh channel list can be filtered again.
     */
    private String searchKey;
    public void filterTabFragment(String search) {
        searchKey = search;
        // Filtering is asynchronous; its result replaces the adapter's displayed list.
        adapter.getFilter().filter(search);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads without a spinner; channelPresenter is assumed to be set because onCreateView
        // created it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        //get channels
        channelPresenter.getChannels(positionTabs, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshLayout != null) {
            // Stops the spinner on pause so it is not left running.
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onNewUnseenChannel() {
        if (channelPresenter != null) {
            channelPresenter.getChannels(positionTabs, false);
        }
    }

    public void showContentUi(@NonNull final List<CChannel> items) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                // After onDestroyView unbinds, the bound fields are null, so a late callback does
                // nothing.
                if (refreshLayout != null && null != adapter) {
                    refreshLayout.setRefreshing(false);
                    // setDataSource shows the full list again, so an active search is reapplied
                    // right after.
                    adapter.setDataSource(items);
                    if (!TextUtils.isEmpty(searchKey)) {
                        adapter.getFilter().filter(searchKey);
                    }
                }
            });
        }
    }

    @Override
    public void setBrandingColor(String colorHex) {
        // Color.parseColor throws on a string it cannot parse.
        refreshLayout.setColorSchemeColors(Color.parseColor(colorHex));
    }

    public void showLoadingContentUi() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    public void showErrorContentUi() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Clears bound views, then detaches from the presenter so callbacks that look up the view
        // no longer reach this fragment.
        unbinder.unbind();
        if (imageLoader != null) {
            imageLoader.clearCache();
            imageLoader = null;
        }
        if (channelPresenter != null) {
            channelPresenter.unbindView(this);
            channelPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onRefresh() {
        // Manual refresh asks for the spinner.
        channelPresenter.getChannels(positionTabs, true);
    }

    @Override
    public void showImage(String path, ImageView imageView, float ratio) {
        // Delegates to the image loader with the precomputed size; imageLoader is null after
        // onDestroyView.
        imageLoader.DisplayImage(path, imageView, ratio, showWidth, showHeight);
    }
}
