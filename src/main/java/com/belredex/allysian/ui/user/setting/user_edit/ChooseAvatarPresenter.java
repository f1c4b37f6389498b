/*
 * Presenter that builds the list of default avatar URLs for ChooseAvatarActivity. getCDNUrl
 * fetches a CDN base URL from the WhiteLabelRepository. loadListAvatar then joins that URL with
 * the 'users/' folder and each name in the avatar_photo_default_list string array, and hands the
 * result to the view. Both stages run on the io scheduler and report on the main thread, and their
 * subscriptions go into the inherited set. listData is shared with the activity's adapter and is
 * filled only while it is empty.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChooseAvatarPresenter extends Presenter<ChooseAvatarPresenter.View> {
    private WhiteLabelRepository whiteLabelRepository;
    /**
     * Set from the activity's extra, but overwritten with 'users/' whenever the list is built.
     */
    private String avatarPath;
    /**
     * Package-visible so the activity can give this same list to its adapter before loading
     * finishes.
     */
    List<String> listData = new ArrayList<>();

    public ChooseAvatarPresenter(WhiteLabelRepository whiteLabelRepository, String avatarPath) {
        this.avatarPath = avatarPath;
        this.whiteLabelRepository = whiteLabelRepository;
    }

    void getCDNUrl() {
        subscriptions.add(
                whiteLabelRepository.getTechnicalOtherCDNUrl()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<String>() {
                            @Override
                            public void onNext(String url) {
                                super.onNext(url);
                                loadListAvatar(url);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The failure toast reads its context from view() at the time of
                                // the error.
                                Toast.makeText(view().getContext(), view().getContext().getString(R.string.message_cannot_load_list_image_avatar), Toast.LENGTH_SHORT).show();
                            }
                        })
        );
    }

    /**
     * Returns at once when no view is attached. The Observable emits only when listData is still
     * empty and cdnUrl is non-empty; otherwise nothing is emitted and showUI is not called.
     */
    private void loadListAvatar(String cdnUrl) {
        View view = view();
        if (view == null) return;
        List<String> built = new ArrayList<>();
        Observable observable = Observable.create(subscriber -> {
            if (listData == null || listData.size() <= 0) {
                avatarPath = "users/";
                String url;
                if (!TextUtils.isEmpty(cdnUrl)) {

                    String[] listPhotoAvatar = view.getContext().getResources().getStringArray(R.array.avatar_photo_default_list);
                    if (listPhotoAvatar.length > 0) {
                        for (int i = 0; i < listPhotoAvatar.length; i++) {
                            // Example: cdnUrl 'base/' and entry 'a.png' give 'base/users/a.png'.
                            // No separator is added, so cdnUrl must end with its own slash.
                            url = cdnUrl + avatarPath +
                                    listPhotoAvatar[i];
                            if (!TextUtils.isEmpty(url)) {
                                built.add(url);
                            }
                        }
                    }
                    // onNext ignores the emitted array itself; the URLs reach it through the
                    // captured built list.
                    subscriber.onNext(listPhotoAvatar);
                }
            }
        });
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_cannot_load_list_image_avatar), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String[] items) {
                        // Guards against adding the URLs twice if listData was filled in the
                        // meantime.
                        if (listData.isEmpty()) {
                            listData.addAll(built);
                        }
                        if (view != null) {
                            view.hideLoadingUI();
                            view.showUI(listData);
                        }
                    }
                }));
    }

    public interface View extends MvpView, AvatartAdapter.Callback {
        void showUI(List<String> list);

        void showErrorLoadingUI(@NonNull Throwable throwable);

        void showLoadingUI();

        void hideLoadingUI();

    }
}
