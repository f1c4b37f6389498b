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
 * Implements every socket event with nothing, so a screen overrides only the events it shows.
 */
public class SimpleListener implements SocketManagerListener {
    @Override
    public void onConnectionEvent(String event, Object[] args) {
    }

    @Override
    public void onNewActivityEvent(ActivityItem activityItem) {
    }

    @Override
    public void updateMessage(UpdateItem updateItem) {
    }

    @Override
    public void deleteMessage(UpdateItem updateItem) {
    }

    @Override
    public void onLikeEvent(LikeEvent event) {
    }

    @Override
    public void onLiveStreamEvent(LiveStreamEvent event) {
    }

    @Override
    public void onLiveStreamStopEvent(LiveStreamEvent event) {
    }

    @Override
    public void onLiveConfigInsert(LiveStreamConfig event) {
    }

    @Override
    public void onLiveConfigUpdate(LiveStreamConfig event) {
    }

    @Override
    public void onCommentEvent(CommentEvent event) {
    }

    @Override
    public void onNewMessage(NewChatMessageEvent event) {
    }

    @Override
    public void onNewUnseenChannel() {
    }

    @Override
    public void onNewNotification(NewNotificationEvent event) {
    }

    @Override
    public void onDeleteActivity(String deletedActivityId) {
    }

    @Override
    public void onVote(String contestKey, VoteEventModel model) {
    }

    @Override
    public void onUploadPhoto(String contestKey, UploadPhotoEventModel model) {
    }

    @Override
    public void onHaveSharingUser(AppSharingContestEvent event) {
    }

    @Override
    public void onCloseSharingContest(CloseAppSharingContestEvent event) {
    }

    @Override
    public void onCompleteChallengContest(CompleteChallengeContest event) {
    }

    @Override
    public void onCompleteChallenge(CompleteChallenge event) {
    }

    @Override
    public void onCompleteChallengeStep(CompleteStep event) {
    }

    @Override
    public void onRedeemChallenge(RedeemChallenge event) {
    }

    @Override
    public void onRedeemStep(RedeemStep event) {
    }

    @Override
    public void onRedeemBadge(RedeemBadge event) {
    }

    @Override
    public void onNormalWinBadge(WinBadge event) {
    }

    @Override
    public void onActionWinBadge(WinBadge event) {
    }

    @Override
    public void onOthersWinBadge(WinBadge event) {
    }

    @Override
    public void deletePhoto(VoteEventModel model) {
    }

    @Override
    public void reportPhoto(VoteEventModel model) {
    }

    @Override
    public void onDeleteRoomEvent(ChatRoomItem item) {
    }
}
