package com.belredex.allysian.ui.chat_v2;

import android.app.Activity;

import com.belredex.allysian.data.db.relation.ChatWithSender;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

/**
 * Screen contract of the v2 chat list.
 */
public interface IMainChatView extends MvpView {

    Activity getActivity();

    void setChatsData(List<ChatWithSender> data);

    void setChatData(List<SingleChatsInfo> data);

    String getSearchKey();

    void updateSearchResult();

    void showProgress();

    void showProgressDialog();

    void hideProgress();

    void setNoConversationUi();

    void setConversationUi();

    void showNoContacts(String message);

    void updateAdmin();
}
