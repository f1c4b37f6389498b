/*
 * Room result holder that pairs a chat row with its sending user, both read from one query as
 * embedded column sets.
 */
package com.belredex.allysian.data.db.relation;

import android.arch.persistence.room.Embedded;

import com.belredex.allysian.data.db.ChatEntity;
import com.belredex.allysian.data.db.CometChatUser;

public class ChatWithSender {

    @Embedded
    public ChatEntity chatEntity;

    @Embedded
    public CometChatUser fromUser;
}
