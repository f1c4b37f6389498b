/*
 * Loads a tab's channels and reports loading, content or error states to the attached view. It
 * also fetches the branding color and subscribes once to socket events about unseen channels.
 * getChannels checks the network, then queries the repository on an io thread and handles the
 * result on the main thread. It passes the response to DataMapper.parseChannels, re-reads all or
 * followed channels through CChannel, and keeps only published ones. The loading callbacks use the
 * view captured when getChannels began, while the branding and socket callbacks look up the
 * currently attached view.
 */
package com.belredex.allysian.ui.channel;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChannelPresenter extends Presenter<ChannelPresenter.View> {
    private ChannelRepository channelRepository;
    private GetBrandingColor getBrandingColor;
    /**
     * Last list shown; when it is empty, a reload always shows the loading indicator.
     */
    private List<CChannel> cChannels = new ArrayList<>();
    private SimpleListener socketListener;

    ChannelPresenter(ChannelRepository channelRepository, GetBrandingColor getBrandingColor) {
        this.channelRepository = channelRepository;
        this.getBrandingColor = getBrandingColor;
    }

    /**
     * Contract the fragment fulfils; it also takes refresh and image-display callbacks.
     */
    interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener, ChannelGridAdapter.ShowImageEvent {
        void showContentUi(@NonNull List<CChannel> items);

        void showLoadingContentUi();

        void showErrorContentUi();

        void setBrandingColor(String colorHex);

        void onNewUnseenChannel();
    }

    /**
     * Returns a new list; null or empty input yields an empty list.
     */
    private List<CChannel> getPublishedChannels(List<CChannel> channelList) {
        List<CChannel> publishedChannels = new ArrayList<>();
        if (channelList != null && channelList.size() > 0) {
            for (CChannel channel : channelList) {
                if (channel.is_published) {
                    publishedChannels.add(channel);
                }
            }
        }

        return publishedChannels;
    }

    void getChannels(int positionTabs, boolean showUi) {
        View view = view();
        // When a view is attached and offline, shows a toast and the error state without sending a
        // request; with no view, the request goes ahead unchecked.
        if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT)
                    .show();

            view.showErrorContentUi();
            return;
        }

        channelRepository.getChannels()
                .doOnSubscribe(() -> {
                    // Shows the spinner on a first load, with nothing shown yet, or when showUi
                    // asks for it, as pull-to-refresh does; silent reloads keep the current grid.
                    if (view != null && (cChannels.size() <= 0 || showUi)) {
                        view.showLoadingContentUi();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        channels -> {
                            // The response goes to DataMapper.parseChannels first, and the list is
                            // then re-read from CChannel.
                            DataMapper.parseChannels(channels, cChannels);

                            if (view != null) {
                                // Tab 0 shows all channels; any other tab index shows followed
                                // channels.
                                if (positionTabs == 0) {
                                    cChannels = CChannel.getAll();
                                } else {
                                    cChannels = CChannel.getFollowing();
                                }
                                cChannels = getPublishedChannels(cChannels);
                                view.showContentUi(cChannels);
                            }

                        }, e -> {
                            // Failures only stop the spinner; the previously shown list stays.
                            if (view != null) {
                                view.showErrorContentUi();
                            }
                        }
                );
    }

    /**
     * The color reaches whichever view is attached when it arrives; with none attached, it is
     * dropped.
     */
    public void getGetBrandingColor() {
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String colorHex) {
                super.onNext(colorHex);
                View view = ChannelPresenter.this.view();
                if (view != null) {
                    view.setBrandingColor(colorHex);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Each unseen-channel event from the socket goes to the view attached when it arrives.
     */
    void listenSocketEvent() {
        // One listener per presenter; later calls do nothing, so the socket gets connected once.
        if (socketListener != null) {
            return;
        }
        socketListener = new SimpleListener() {
            @Override
            public void onNewUnseenChannel() {
                View view = ChannelPresenter.this.view();
                if (view != null) {
                    view.onNewUnseenChannel();
                }
            }
        };
        Dependencies.getSocketManager().connect(socketListener);
    }
}
