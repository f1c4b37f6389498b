/*
 * Implements the channel repository as a thin pass-through to ServerAPI. Each method forwards its
 * arguments unchanged and returns the API's Observable without mapping. Only channelUnsubscribed
 * sets its own threading. For the other calls, the subscriber decides where the request runs and
 * where results arrive.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.GetVimeoVideoConfigResponse;
import com.belredex.allysian.data.api.models.PostFollowingResponse;
import com.belredex.allysian.data.api.models.UpdateOpenStatusResponse;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.domain.repository.ChannelRepository;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChannelDataRepository implements ChannelRepository {

    private ServerAPI serverAPI;

    public  ChannelDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<List<Channel>> getChannels() {
        return serverAPI.getChannels();
    }

    @Override
    public Observable<ChannelDetail> getChannelDetails(int channelId) {
        return serverAPI.getChannelDetails(channelId);
    }

    @Override
    public Observable<UpdateOpenStatusResponse> updateOpenStatusChannel(String channelId) {
        return serverAPI.updateOpenStatusChannel(channelId);
    }

    @Override
    public Observable<List<Post2>> callChannelPost(String id) {
        return serverAPI.callChannelPost(id);
    }

    @Override
    public Observable<PostFollowingResponse> callUserFollowsPost(String userId) {
        return serverAPI.callUserFollowsPost(userId);
    }

    @Override
    public Observable<PostDetail> getChannelPostDetails(int channelId, int postId) {
        return serverAPI.getChannelPostDetails(channelId, postId);
    }

    @Override
    public Observable<GetVimeoVideoConfigResponse> getVimeoVideoConfig(String url) {
        // Forwards the url to ServerAPI.getVimeoVideo, whose name differs from this method's.
        return serverAPI.getVimeoVideo(url);
    }

    @Override
    public Observable<Object> channelUnsubscribed(int channelId, int userId, String authKey) {
        // The request is subscribed on the io scheduler and its results are delivered on the
        // Android main thread. In RxJava the subscribeOn nearest the source wins, so a subscribeOn
        // the caller adds later does not move the request off io.
        return serverAPI.channelUnsubscribed(channelId, userId, authKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
