/*
 * Keeps the tag list passed in the launching intent under "arg_tag_obj" and answers two queries on
 * it. searchTabs sends the view every tag whose title contains the text, ignoring case.
 * getTagsListSearch returns the tags whose title equals the text exactly, ignoring case, which the
 * screen uses to reject duplicate names. Before the list is set, both return empty lists.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

class NewTagPresenter extends Presenter<NewTagPresenter.View> {

    private List<Tags> tagsList;

    interface View extends MvpView {
        void showContentTagsUi(@NonNull List<Tags> tags);
    }

    public void getIntentTags(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("arg_tag_obj")) {
                tagsList = Parcels.unwrap(extras.getParcelable("arg_tag_obj"));
            }
        }
    }

    public void searchTabs(CharSequence text) {
        List<Tags> tagsList = getTagsList(text);
        //search tags
        View view = view();
        if (view != null) {
            view.showContentTagsUi(tagsList);
        }
    }

    private List<Tags> getTagsList(CharSequence text) {
        List<Tags> search = new ArrayList<>();
        if (tagsList != null && tagsList.size() > 0) {
            for (Tags tag : tagsList) {
                // Empty text matches every tag, so clearing the field shows all chips again; each
                // tag title must be non-null.
                if (tag.title.toLowerCase().contains(text.toString().toLowerCase()))
                    search.add(tag);
            }
        }
        return search;
    }

    public List<Tags> getTagsList() {
        return tagsList;
    }

    public List<Tags> getTagsListSearch(CharSequence text) {
        List<Tags> search = new ArrayList<>();
        if (tagsList != null && tagsList.size() > 0) {
            for (Tags tag : tagsList) {
                // For example, "work" matches a tag titled "Work" but not one titled "Workout".
                if (tag.title.toLowerCase().equals(text.toString().toLowerCase()))
                    search.add(tag);
            }
        }
        return search;
    }
}
