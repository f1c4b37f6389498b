package com.belredex.allysian.ui.chat_v2.group_info;

/**
 * Results of renaming a chat group and of locking or unlocking it.
 */
public interface UpdateGroupCallBack {

    void nameUpdatedSuccessfully();

    void nameUpdatedError();

    void groupIsLocked();

    void groupIsUnlocked();

    void lockGroupError();
}
