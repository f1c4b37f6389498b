package com.belredex.allysian.event_bus.socket.listener;

import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UpdateItem;
import com.belredex.allysian.event_bus.appsharingcontest.AppSharingContestEvent;
import com.belredex.allysian.event_bus.appsharingcontest.CloseAppSharingContestEvent;
import com.belredex.allysian.event_bus.badges.RedeemBadge;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.selfiecontest.UploadPhotoEventModel;
import com.belredex.allysian.event_bus.selfiecontest.VoteEventModel;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.event_bus.socket.NewChatMessageEvent;
import com.belredex.allysian.event_bus.socket.NewNotificationEvent;
import com.belredex.allysian.event_bus.socket.challenge.CompleteChallenge;
import com.belredex.allysian.event_bus.socket.challenge.CompleteChallengeContest;
import com.belredex.allysian.event_bus.socket.challenge.CompleteStep;
import com.belredex.allysian.event_bus.socket.challenge.RedeemChallenge;
import com.belredex.allysian.event_bus.socket.challenge.RedeemStep;
import com.belredex.allysian.live_stream.model.LiveStreamConfig;
import com.belredex.allysian.live_stream.model.LiveStreamEvent;

/**
 * The app-wide socket events; SimpleListener implements each with nothing.
 */
public interface SocketManagerListener {
    void onConnectionEvent(String event, Object[] args);

    void onNewActivityEvent(ActivityItem activityItem);

    void updateMessage(UpdateItem updateItem);

    void deleteMessage(UpdateItem updateItem);

    void onLikeEvent(LikeEvent event);

    void onLiveStreamEvent(LiveStreamEvent event);

    void onLiveStreamStopEvent(LiveStreamEvent event);

    void onLiveConfigInsert(LiveStreamConfig event);

    void onLiveConfigUpdate(LiveStreamConfig event);

    void onCommentEvent(CommentEvent event);

    void onNewMessage(NewChatMessageEvent event);

    void onNewUnseenChannel();

    void onNewNotification(NewNotificationEvent event);

    void onDeleteActivity(String deletedActivityId);

    void onVote(String contestKey, VoteEventModel model);

    void onUploadPhoto(String contestKey, UploadPhotoEventModel model);

    void onHaveSharingUser(AppSharingContestEvent event);

    void onCloseSharingContest(CloseAppSharingContestEvent event);

    void onCompleteChallengContest(CompleteChallengeContest event);

    void onCompleteChallenge(CompleteChallenge event);

    void onCompleteChallengeStep(CompleteStep event);

    void onRedeemChallenge(RedeemChallenge event);

    void onRedeemStep(RedeemStep event);

    void onRedeemBadge(RedeemBadge event);

    void onNormalWinBadge(WinBadge event);

    void onActionWinBadge(WinBadge event);

    void onOthersWinBadge(WinBadge event);

    void deletePhoto(VoteEventModel model);

    void reportPhoto(VoteEventModel model);

    void onDeleteRoomEvent(ChatRoomItem item);
}
