/*
 * Loads the tags the current user can assign, marks those already assigned to a chosen contact,
 * lets the screen filter and search them, and sends the final selection to the server.
 * getIntentData has to run first to set user, since callTags and callTagged both read
 * user.user_id. callTags refills tagsList and rebuilds tagsSelected from the server's assigned
 * list; the add and remove methods then change tagsSelected as the user toggles tags, and
 * callTagged submits it. Both subscriptions are cancelled on a repeat request and in unbindView.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagsRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SelectPrivateTagsPresenter extends Presenter<SelectPrivateTagsPresenter.View> {

    /**
     * Tags of type "tag" with userCount above -1, in server order; after a load it shares Tags
     * instances with tagsSelected.
     */
    private List<Tags> tagsList;
    /**
     * Created lazily, so it stays null until addTagsSelected or getTagsSelected first runs.
     */
    private List<Tags> tagsSelected;
    private ServerAPI serverAPI;
    private TagsRepository tagsRepository;
    private ContactsRepository contactsRepository;
    private UserEntity user;
    private Subscription tagsSubscription;
    private Subscription applyTagsSubscription;

    public SelectPrivateTagsPresenter(ContactsRepository contactsRepository,TagsRepository tagsRepository) {
        this.serverAPI = Dependencies.getServerAPI();
        this.tagsList = new ArrayList<>();
        this.tagsRepository = tagsRepository;
        this.contactsRepository = contactsRepository;
    }

    interface View extends MvpView {
        void showLoadingTagsUi();
        void showErrorLoadingUi(@NonNull Throwable e);
        void showContentTagsUi(@NonNull List<Tags> tagsList);
        void showBackIntentTagsUi(@NonNull UserEntity user,@NonNull List<Tags> tagsSelected);
    }

    /**
     * Does nothing while no view is bound, so it must follow bindView; if the extra is missing,
     * user keeps its previous value.
     */
    public void getIntentData(Intent data) {
        View view = view();
        if (view != null) {
            Bundle bundle = data.getExtras();
            if(bundle != null && bundle.containsKey("arg_user_obj")) {
                this.user = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
            }
        }
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // Only cancels subscriptions that have not already finished; the view itself is released
        // first by the superclass.
        if (tagsSubscription != null && !tagsSubscription.isUnsubscribed()) {
            tagsSubscription.unsubscribe();
        }
        if (applyTagsSubscription != null && !applyTagsSubscription.isUnsubscribed()) {
            applyTagsSubscription.unsubscribe();
        }
    }

    public void callTags() {
        View view = view();
        if (view != null) {
            view.showLoadingTagsUi();
        }
        // Cancels an earlier load still in flight so two responses cannot interleave their writes
        // into tagsList.
        if (tagsSubscription != null && !tagsSubscription.isUnsubscribed()) {
            tagsSubscription.unsubscribe();
        }
        tagsSubscription = tagsRepository.getTags(getUserId())
                .flatMap(tagsResponse -> {
                    tagsList.clear();
                    if (tagsSelected != null) {
                        tagsSelected.clear();
                    }
                    for (Tags tag: tagsResponse.results) {
                        if(tag.userCount > -1 && tag.type.equals("tag")) {
                            tagsList.add(tag);
                        }
                    }
                    return contactsRepository.getTagsAssigned(getUserId(), user.user_id,"tag");
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagsResponse -> {
                    for (Tags tag : tagsResponse.results) {
                        // indexOf matches an assigned tag against the loaded list through
                        // Tags.equals; an assigned tag that is absent from tagsList, such as one
                        // filtered out above, is skipped.
                        int position = tagsList.indexOf(tag);
                        if (position != -1) {
                            addTagsSelected(tag);
                            // The assigned instance replaces the loaded one at the same position
                            // and is marked checked, so tagsList and tagsSelected hold the same
                            // object and later changes to it show in both.
                            tag.isChecked = true;
                            tagsList.set(position,tag);
                        }
                    }
                    // view was captured when callTags started and is used even if the presenter's
                    // view has since changed, which is why unbindView cancels this subscription.
                    if (view != null) {
                        view.showContentTagsUi(tagsList);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (view != null) {
                        view.showErrorLoadingUi(throwable);
                    }
                });
    }

    /**
     * Builds the request from the current selection as string ids plus the single contact id; an
     * empty selection still sends a request, with no tag ids.
     */
    public void callTagged() {
        View view = view();
        if (view != null) {
            view.showLoadingTagsUi();
        }

        List<String> tagIds = new ArrayList<>();
        for(Tags tag: getTagsSelected()) {
            tagIds.add(String.valueOf(tag.tagId));
        }
        List<String> userIds = new ArrayList<>();
        userIds.add(user.user_id);

        if (applyTagsSubscription != null && !applyTagsSubscription.isUnsubscribed()) {
            applyTagsSubscription.unsubscribe();
        }
        applyTagsSubscription = serverAPI.callTagged(new AssignTagsRequest(userIds, tagIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (view != null) {
                        // Passes the presenter's own tagsSelected list, not a new one, together
                        // with the contact.
                        view.showBackIntentTagsUi(user, tagsSelected);
                    }
                }, throwable -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.error_get_tags, Toast.LENGTH_SHORT).show();
                        view.showErrorLoadingUi(throwable);
                    }
                });
    }

    /**
     * "tag" shows only the current selection and "both" shows the full list; any other value
     * leaves the view unchanged.
     */
    public void filterTags(String type) {
        View view = view();
        if (view != null) {
            switch (type) {
                case "tag": {
                    view.showContentTagsUi(tagsSelected);
                    break;
                }
                case "both": {
                    view.showContentTagsUi(tagsList);
                    break;
                }
            }
        }
    }

    /**
     * typeTab is a radio button id: rbAll searches tagsList, and any other id searches
     * tagsSelected. Matching is a case-insensitive substring test on title, so "Wor" finds
     * "Network", and empty text matches every tag. If the chosen list is null or empty, the view
     * receives an empty list.
     */
    public void searchTabs(CharSequence text, int typeTab) {
        List<Tags> results = new ArrayList<>();
        List<Tags> list = typeTab == R.id.rbAll ? tagsList : tagsSelected;
        if (list != null && list.size() > 0) {
            for (Tags data : list) {
                if (data.title.toLowerCase().contains(text.toString().toLowerCase())) {
                    results.add(data);
                }
            }
        }
        View view = view();
        if (view != null) {
            view.showContentTagsUi(results);
        }
    }

    /**
     * Does not check for duplicates: adding the same tag twice stores it twice, and
     * removeTagsSelected then drops only the first copy.
     */
    public void addTagsSelected(Tags tag) {
        if (tagsSelected == null) {
            tagsSelected = new ArrayList<>();
        }
        tagsSelected.add(tag);
    }

    public void removeTagsSelected(Tags tag) {
        if (tagsSelected != null) {
            tagsSelected.remove(tag);
        }
    }

    /**
     * Never returns null, so callTagged can iterate the result without a check.
     */
    public List<Tags> getTagsSelected() {
        if (tagsSelected == null) {
            tagsSelected = new ArrayList<>();
        }
        return tagsSelected;
    }

    @Nullable
    private String getUserId() {
        UserDBEntity userEntity = UserDBEntity.get();
        return userEntity != null ? userEntity.user_id : null;
    }
}
