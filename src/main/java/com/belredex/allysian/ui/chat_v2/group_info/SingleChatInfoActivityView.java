package com.belredex.allysian.ui.chat_v2.group_info;

import com.belredex.allysian.ui.base.MvpView;

/**
 * View contract driven by SingleChatInfoPresenter: mute and block state of a one-to-one chat.
 */
public interface SingleChatInfoActivityView extends MvpView {

    void isDND(boolean isChecked);

    void updateBlockUser(boolean isBlock);
}
