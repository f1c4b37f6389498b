/*
 * Contract the chat-creation presenter drives: progress and error display, contact list rendering,
 * selection clearing, and the search key used in contact queries. It also extends the
 * swipe-to-refresh, load-more and contact-selection listener interfaces, so one implementation
 * receives those UI events too.
 */
package com.belredex.allysian.ui.chat_v2;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.chat.compose.ContactsAdapter;

import java.util.List;

public interface ICreateChatView extends MvpView,
        SwipeRefreshLayout.OnRefreshListener,
        EndlessRecyclerViewAdapter.RequestToLoadMoreListener,
        ContactsAdapter.SelectedContactListener {

    Activity getActivity();

    void showLoadingProgress();

    void hideLoadingProgress();

    void showContactsToUI(List<UserEntity> contacts, int totalCount, boolean hasNext);

    void showLoadingContactsError(Throwable e);

    void enableUserCount(boolean state);

    void clearSelectedUser();

    void showErrorMessage(String message);

    String getSearchKey();
}
