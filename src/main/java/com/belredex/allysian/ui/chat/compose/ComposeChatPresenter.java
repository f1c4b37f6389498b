/*
 * Fetches the signed-in user's contacts page by page from ContactsRepository, filtered by the
 * view's search text, and pushes the running list to the view. Page 1 replaces the list and shows
 * a progress indicator; later pages append to it. The fetch runs on the IO scheduler and results
 * come back on the main thread, so view calls happen there.
 */
package com.belredex.allysian.ui.chat.compose;

import android.support.v4.widget.SwipeRefreshLayout;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The presenter that communicates with the system and decides what to show on the {@link ComposeChatActivity}.
 */
class ComposeChatPresenter extends Presenter<ComposeChatPresenter.View> {

  private ContactsRepository contactsRepository;
  /**
   * Running list across pages; it stays null until page 1 succeeds, so page 1 must be loaded
   * before any later page is requested.
   */
  private List<UserEntity> contacts;

  ComposeChatPresenter(ContactsRepository contactsRepository) {
    this.contactsRepository = contactsRepository;
  }

  /**
   * Requests the current contacts.
   * Adds them to the view.
   */

  void getContacts(int page) {
    // No request is made if no view is attached or no user is stored; the view is captured once
    // for the whole request.
    final View view = view();
    UserDBEntity userInfo = UserDBEntity.get();
    if (userInfo != null && view != null) {
      String searchKey = view.getSearchKey();
      contactsRepository.getContacts(userInfo.user_id, page, searchKey)
              .subscribeOn(Schedulers.io())
              .doOnSubscribe(() -> {if (page == 1) {view.showLoadingProgress();}})
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(contactBook -> {
                if (page == 1) {
                  contacts = contactBook.results;
                } else {
                  contacts.addAll(contactBook.results);
                }
                // More pages exist when the response has a next link; for page 2 of 3, next is set
                // and isNext is true.
                boolean isNext = contactBook.next != null;
                view.hideLoadingProgress();
                view.showContactsToUI(contacts, contactBook.count, isNext);
              }, error -> {
                // Exceptions thrown by the view while reporting the error are ignored.
                try {
                  if (page == 1) {
                    view.hideLoadingProgress();
                  }
                  view.showLoadingContactsError(error);
                } catch (Exception e) {
                }
              });
    }
  }

  /**
   * MVP view interface.
   */
  public interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener, ContactsAdapter.SelectedContactListener {
    void showContactsToUI(List<UserEntity> contacts, int total, boolean isNext);
    void showLoadingProgress();
    void hideLoadingProgress();
    void showLoadingContactsError(Throwable error);

    String getSearchKey();

  }
}
