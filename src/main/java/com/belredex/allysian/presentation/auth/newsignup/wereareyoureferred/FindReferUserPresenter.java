package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Searches users page by page and keeps the one chosen as the referrer; saving it sends the
 * referral to the server.
 */
class FindReferUserPresenter extends Presenter<FindReferUserPresenter.View> {
    private static final int PAGE_SIZE = 20;

    private final ServerAPI serverAPI = Dependencies.getServerAPI();
    private final List<UserEntity> users = new ArrayList<>();
    private UserEntity referUserSelected;
    private Subscription searchSubscription;

    @Override
    public void bindView(@NonNull View view) {
        super.bindView(view);
        subscriptions.add(new WhiteLabelDataRepository(view.getContext()).getBrandingColor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(color -> {
                    View v = view();
                    if (v != null && color != null) v.setupBrandingColor(color);
                }, Throwable::printStackTrace));
    }

    /**
     * Page 1 starts a new result list; later pages add to it. An empty text clears the list.
     */
    void searchAllUser(String text, int page) {
        View view = view();
        if (view == null) return;
        if (page <= 1) {
            if (searchSubscription != null) searchSubscription.unsubscribe();
            users.clear();
        }
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            view.hideLoading();
            view.showContentUsersUi(new ArrayList<>(users), false);
            return;
        }
        view.showLoading();
        subscriptions.add(searchSubscription = serverAPI.findExistingUsers(PAGE_SIZE, page, text.trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    if (response.USERS != null) {
                        for (UserEntity user : response.USERS) {
                            user.isSelected = user.equals(referUserSelected);
                            users.add(user);
                        }
                    }
                    view.showContentUsersUi(new ArrayList<>(users), response.next);
                }, error -> {
                    view.hideLoading();
                    Toast.makeText(view.getContext(), R.string.error_search_user, Toast.LENGTH_SHORT).show();
                }));
    }

    UserEntity getReferUserSelected() {
        return referUserSelected;
    }

    void setReferUserSelected(UserEntity user) {
        referUserSelected = user;
    }

    void setReferUserUnSelect(UserEntity user) {
        if (user != null && user.equals(referUserSelected)) referUserSelected = null;
    }

    void clearReferUserSelect() {
        referUserSelected = null;
    }

    /**
     * A user picked on another screen ("arg_user_obj") becomes the referrer.
     */
    void getIntentUsers(Intent data) {
        View view = view();
        Bundle bundle = data != null ? data.getExtras() : null;
        if (view == null || bundle == null || !bundle.containsKey("arg_user_obj")) return;
        List<UserEntity> picked = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
        if (picked == null || picked.isEmpty()) return;
        referUserSelected = picked.get(0);
        for (UserEntity user : users) user.isSelected = user.equals(referUserSelected);
        view.showContentUsersUi(new ArrayList<>(users), false);
    }

    void saveUserRefer(String referId, String userId) {
        View view = view();
        if (view == null) return;
        view.showLoading();
        subscriptions.add(serverAPI.saveUserRefer(userId, referId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    view.hideLoading();
                    view.savedUserRefer();
                }, error -> {
                    view.hideLoading();
                    Toast.makeText(view.getContext(), R.string.whoops_something_went_wrong, Toast.LENGTH_SHORT).show();
                }));
    }

    interface View extends MvpView, EndlessRecyclerAdapterContacts.RequestToLoadMoreListener {

        void showLoading();

        void hideLoading();

        void showContentUsersUi(@NonNull List<UserEntity> users, Boolean isNext);

        void savedUserRefer();

        void setupBrandingColor(String brandingColor);
    }
}
