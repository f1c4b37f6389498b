/*
 * Drives the private-tag editing screen: it loads a tag list from an intent, tracks which tags the
 * user has picked, filters the list by a search string, deletes the picked tags through
 * TagsRepository and, after contacts were added, builds a summary sentence and shows the matching
 * private tags. tags is the working list that most methods render, and tagsSelected is the
 * selection shared by search, delete and the contacts summary; the activity fills it through
 * addTagsSelected and removeTagsSelected. Results reach the screen through View.showContentUi, and
 * the intent and delete paths do nothing visible when no view is bound.
 */
package com.belredex.allysian.ui.tags.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.DeleteTagRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class EditPrivateTagsPresenter extends Presenter<EditPrivateTagsPresenter.View> {

    /**
     * Full list last loaded from the intent; searchTabs filters it and a successful delete removes
     * the picked tags from it.
     */
    private List<Tags> tags;
    /**
     * Tags currently picked; the delete request, the checked marks in searchTabs and the count in
     * the summary sentence all read it.
     */
    private List<Tags> tagsSelected;
    private TagsRepository tagsRepository;

    EditPrivateTagsPresenter(TagsRepository tagsRepository) {
        this.tagsRepository = tagsRepository;
        this.tags = new ArrayList<>();
        this.tagsSelected = new ArrayList<>();
    }

    /**
     * Nothing is read unless a view is bound and the extras hold "arg_tag_obj"; the unwrapped list
     * replaces tags, every entry is unchecked so the list starts with no marks, and then it is
     * shown.
     */
    public void getIntentData(Intent data) {
        View view = view();
        if (view != null) {
            Bundle mBundle = data.getExtras();
            if (mBundle != null && mBundle.containsKey("arg_tag_obj")) {
                tags = Parcels.unwrap(mBundle.getParcelable("arg_tag_obj"));
                if (tags != null && tags.size() > 0) {
                    for (Tags tg : tags) {
                        tg.isChecked = false;
                    }
                }
                if (tags != null && view != null) {
                    view.showContentUi(tags);
                }
            }
        }
    }

    /**
     * Sends the tagId of each picked tag as a string, e.g. picks with ids 4 and 9 become ["4",
     * "9"].
     */
    void callDeleteTag() {
        List<String> list = new ArrayList<>();
        for (Tags tag : tagsSelected) {
            list.add(String.valueOf(tag.tagId));
        }

        // The view is captured once here, so the callbacks below use the view bound at call time,
        // not whichever view is bound when the response arrives.
        View view = view();

        if (view != null) {
            view.showLoadingUserUi();
        }

        // The request runs on the io scheduler and results are delivered on the main thread, so
        // both callbacks may touch the view directly.
        tagsRepository.callDeleteTag(getUserId(), new DeleteTagRequest(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        // removeAll matches by equals, so only entries equal to a picked tag leave
                        // the list; clearing the selection afterwards keeps a later delete from
                        // resending the same ids.
                        this.tags.removeAll(tagsSelected);
                        this.tagsSelected.clear();
                        view.showContentUi(this.tags);

                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorUsersUi(throwable);
                    }
                });
    }

    /**
     * Needs both "arg_user_obj" and "arg_tag_obj"; if either is missing nothing happens.
     */
    public void getIntentUsers(Intent data) {
        View view = view();
        if (view != null) {
            Bundle mBundle = data.getExtras();
            if (mBundle != null && mBundle.containsKey("arg_user_obj") && mBundle.containsKey("arg_tag_obj")) {
                List<UserEntity> users = Parcels.unwrap(mBundle.getParcelable("arg_user_obj"));
                List<Tags> tagsList = Parcels.unwrap(mBundle.getParcelable("arg_tag_obj"));

                StringBuilder txtBuilder = new StringBuilder();
                // Only the first two users are named; a comma follows the first name when there
                // are three or more users, the "and" text when there are exactly two.
                for (int i = 0, mSize = users.size(); i < mSize; i++) {
                    UserEntity user = users.get(i);
                    if (i < 2) {
                        txtBuilder.append(user.first_name).append(" ").append(user.last_name);
                        if (users.size() > 2 && i < 1) {
                            txtBuilder.append(", ");
                        } else if (users.size() > 1 && i < 1) {
                            txtBuilder.append(view.getContext().getText(R.string.and));
                        }
                    } else {
                        break;
                    }
                }
                // With users Ann Lee, Bo Kim and Cy Poe the text so far is "Ann Lee, Bo Kim" and
                // the and-more string is formatted with 1; exactly two users get the plural verb
                // text, one or zero users the singular one.
                if (users.size() > 2) {
                    txtBuilder.append(String.format(view.getContext().getString(R.string.private_tag_text_and_more, users.size() - 2)));
                } else if (users.size() > 1) {
                    txtBuilder.append(view.getContext().getText(R.string.txt_were));
                } else {
                    txtBuilder.append(view.getContext().getText(R.string.txt_was));
                }
                // The success text is formatted with the number of picked tags, not the number of
                // users.
                txtBuilder.append(String.format(view.getContext().getString(R.string.private_tag_text_successfully), tagsSelected.size()));
                // Picked tags are found in the returned list by equals and marked checked there,
                // so the shown list keeps the current selection.
                for (Tags tg : tagsSelected) {
                    int index = tagsList.indexOf(tg);
                    if (index != -1) {
                        tg = tagsList.get(index);
                        tg.isChecked = true;
                        tagsList.set(index, tg);
                    }
                }
                if (view != null) {
                    view.showTextIntentUi(txtBuilder.toString());
                    view.showContentUi(filterPrivateTags(tagsList));
                }
            }
        }
    }

    /**
     * Keeps only entries whose type is "tag" and that have a tag_category; a null or empty input
     * gives an empty list.
     */
    private List<Tags> filterPrivateTags(List<Tags> tagsList) {
        List<Tags> tags = new ArrayList<>();
        if (tagsList != null && tagsList.size() > 0) {
            for (Tags tg : tagsList) {
                if (tg.type.equals("tag") && tg.tag_category != null) {
                    tags.add(tg);
                }
            }
        }
        return tags;
    }

    /**
     * Every tag is first unchecked and then rechecked if a picked tag has the same tagId, so marks
     * follow the selection even on tags the filter hides. Matching ignores case and looks for the
     * query anywhere in the title; an empty query keeps every tag.
     */
    public void searchTabs(CharSequence s) {
        List<Tags> filter = new ArrayList<>();
        if (tags != null && tags.size() > 0) {
            for (Tags t : tags) {
                t.isChecked = false;
                if (tagsSelected.size() > 0) {
                    for (Tags selected : tagsSelected) {
                        if (selected.tagId == t.tagId) {
                            t.isChecked = true;
                        }
                    }
                }
                if (t.title.toLowerCase().contains(s.toString().toLowerCase())) {
                    filter.add(t);
                }
            }
        }
        View view = view();
        if (view != null) {
            view.showContentUi(filter);
        }
    }

    /**
     * Returns the live list, so a caller that changes it changes the selection.
     */
    List<Tags> getTagsSelected() {
        return tagsSelected;
    }

    void addTagsSelected(Tags t) {
        tagsSelected.add(t);
    }

    /**
     * Removes one equal entry only; a tag added twice stays picked once.
     */
    void removeTagsSelected(Tags t) {
        if (tagsSelected.contains(t)) {
            tagsSelected.remove(t);
        }
    }

    /**
     * Read from the stored user record on each call.
     */
    private String getUserId() {
        return UserDBEntity.get().user_id;
    }

    interface View extends MvpView {

        void showTextIntentUi(@NonNull String text);

        void showContentUi(@NonNull List<Tags> metadataEntityList);

        void showLoadingUserUi();

        void showErrorUsersUi(@NonNull Throwable error);
    }
}
