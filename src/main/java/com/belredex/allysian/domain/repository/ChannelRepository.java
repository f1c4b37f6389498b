package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.GetVimeoVideoConfigResponse;
import com.belredex.allysian.data.api.models.PostFollowingResponse;
import com.belredex.allysian.data.api.models.UpdateOpenStatusResponse;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;

import java.util.List;

import rx.Observable;

public interface ChannelRepository {

    Observable<List<Channel>> getChannels();

    Observable<ChannelDetail> getChannelDetails(int channelId);

    Observable<UpdateOpenStatusResponse> updateOpenStatusChannel(String channelId);

    Observable<List<Post2>> callChannelPost(String id);

    Observable<PostFollowingResponse> callUserFollowsPost(String userId);

    Observable<PostDetail> getChannelPostDetails(int channelId, int postId);

    Observable<GetVimeoVideoConfigResponse> getVimeoVideoConfig(String url);

    Observable<Object> channelUnsubscribed(int channelId, int userId, String authKey);
}
