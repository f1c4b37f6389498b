/*
 * Room query result that combines a message, a contact and a group, each read as embedded column
 * sets, plus a mode that code fills in after the query.
 */
package com.belredex.allysian.data.db.relation;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Ignore;

import com.belredex.allysian.data.db.ChatGroup;
import com.belredex.allysian.data.db.ContactEntity;
import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.enums.RoomMode;

public class SingleChatsInfo {

    @Embedded
    public MessageEntity messageEntity;
    @Embedded
    public ContactEntity contactEntity;

    @Embedded
    public ChatGroup groupEntity;

    @Ignore
    public RoomMode mode;

}
