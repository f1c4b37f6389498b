package com.belredex.allysian.ui.chat.compose.select_tags;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Counts the users that the checked tags reach, for the summary of the selected tags.
 */
class SelectedTagsPresenter extends Presenter<SelectedTagsView> {

    private final ServerAPI serverAPI = Dependencies.getServerAPI();

    /**
     * Checked tag ids go as a comma list; isAnd is sent as "AND" or "OR", isAll as 1 or 0.
     */
    void getTargetUsers(List<Tags> list, boolean isAnd, boolean isAll) {
        final SelectedTagsView view = view();
        UserDBEntity user = UserDBEntity.get();
        if (user == null) return;
        if (view != null) {
            view.showLoadingTagsUI();
        }
        StringBuilder builder = new StringBuilder();
        for (Tags tags : list) {
            if (tags.isChecked) {
                if (builder.length() > 0) builder.append(",");
                builder.append(tags.tagId);
            }
        }
        subscriptions.add(serverAPI.getTargetUsers(user.user_id, builder.toString(), isAnd ? "AND" : "OR", 0, isAll ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.hideLoadingTagsUI();
                        view.showUserCount(response);
                    }
                }, e -> {
                    if (view != null) {
                        view.showErrorLoadingUI(e);
                    }
                }));
    }
}
