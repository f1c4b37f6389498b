/*
 * Callback that reports whether creating a group succeeded, together with the resulting group
 * info.
 */
package com.belredex.allysian.chat;

import com.belredex.allysian.chat.models.GroupCreateInfo;

public interface GroupCreateCallback {
    void groupCreated(boolean isOk, GroupCreateInfo info);
}
