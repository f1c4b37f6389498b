/*
 * Shows a list of tags in a RecyclerView, grouped by tag-group title and filtered by a
 * case-insensitive substring of the tag title. setTags stores the full list, and filterTags
 * narrows it. Both pass their input through filterTagList and hand the resulting groups to
 * TagsMenuAdapter.setDataSource. Tags may arrive before the view exists, so tagList keeps the
 * grouping and onViewCreated pushes it into the adapter once that adapter is created. Tag clicks
 * come back from the adapter and are forwarded to the listener set by setListener.
 */
package com.belredex.allysian.ui.tags;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TagsFragment extends NewBaseFragment implements TagsMenuAdapter.Listener {

    private TagsMenuAdapter tagsMenuAdapter;
    private TagsMenuAdapter.Listener listener;

    @BindView(R.id.recycler_Tags)
    public RecyclerView recycler_Tags;

    /**
     * Holds the last filter that was applied. filterTags compares against it to skip repeated
     * calls with the same text.
     */
    private String filterString = "";
    private List<Tags> tags;
    /**
     * Holds the groups currently handed to the adapter, one inner list per tag group.
     */
    private List<List<Tags>> tagList = new ArrayList<>();

    public static TagsFragment newInstance(Context context, Bundle bundle) {
        TagsFragment fragment = (TagsFragment) Fragment.instantiate(context, TagsFragment.class.getName());
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(TagsMenuAdapter.Listener listener) {
        this.listener = listener;
    }

    public List<Tags> getTags() {
        return tags;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
        // Regroups the whole new list first, so the adapter shows every tag even before the filter
        // is reapplied.
        tagList = filterTagList(this.tags);
        if (this.tagsMenuAdapter != null)
            this.tagsMenuAdapter.setDataSource(this.tagList);
        String filter = this.filterString;
        // Clears the remembered filter so that filterTags does not return early on an unchanged
        // string, and instead applies that filter to the new tags.
        this.filterString = "";
        filterTags(filter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.tagsMenuAdapter = new TagsMenuAdapter(getActivity().getLayoutInflater(), this);
        recycler_Tags.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        recycler_Tags.setAdapter(this.tagsMenuAdapter);
        // Pushes groups that were built while no adapter existed. The call is skipped when the
        // group count already matches the adapter's item count.
        if (this.tagList != null && this.tagList.size() != this.tagsMenuAdapter.getItemCount()) {
            this.tagsMenuAdapter.setDataSource(this.tagList);
        }
    }

    public void filterTags(String filter) {
        // Calling again with the same text does nothing, so the adapter is not rebuilt on every
        // repeated keystroke event.
        if (this.filterString.equals(filter)) {
            return;
        }

        // Before onViewCreated there is no adapter, so the call returns without recording the
        // filter.
        if (tagsMenuAdapter == null) {
            return;
        }

        List<Tags> filterTags = new ArrayList<>();

        // An empty filter restores the grouping of the full tag list.
        if (StringUtil.isEmptyString(filter)) {
            tagList = filterTagList(tags);
            if (tagsMenuAdapter != null) {
                tagsMenuAdapter.setDataSource(tagList);
            }
            this.filterString = filter;
            return;
        }

        if (tags != null && tags.size() > 0) {
            for (Tags tag : this.tags) {
                // Matching is by lower-cased substring: for example, the filter "MAR" matches the
                // titles "Marketing" and "summary".
                if (tag.title.toLowerCase().contains(filter.toLowerCase())) {
                    filterTags.add(tag);
                }
            }
        }
        tagList = filterTagList(filterTags);
        if (tagsMenuAdapter != null) {
            tagsMenuAdapter.setDataSource(tagList);
        }
        this.filterString = filter;
    }

    // Groups tags by tag group title; each group's tags are sorted by title.
    private List<List<Tags>> filterTagList(List<Tags> tags) {

        // Null input gives an empty list. When no tag has a group title, the whole input becomes
        // one unsorted group, so an empty input gives one empty group.
        List<List<Tags>> result = new ArrayList<>();

        if (tags == null) {
            return result;
        }

        // The map is used only as a set of group titles seen so far. It keeps the first tag met
        // for each group.
        HashMap<String, String> seenGroupTitles = new HashMap<>();
        List<Tags> firstTagPerGroup = new ArrayList<>();

        for (Tags tag : tags) {
            if (tag.tag_group != null && tag.tag_group.title != null && seenGroupTitles.get(tag.tag_group.title) == null) {
                seenGroupTitles.put(tag.tag_group.title, tag.tag_group.title);
                firstTagPerGroup.add(tag);
            }
        }
        // Groups are ordered by applying TagsComparator to each group's first-seen tag. For
        // example, [b in G2, a in G1, c in G2] gives the representatives [b, a], sorted by that
        // comparator.
        Collections.sort(firstTagPerGroup, new TagsComparator());

        if (seenGroupTitles.keySet().size() == 0) {
            result.add(tags);
        } else {
            // Once at least one group exists, tags that have no group or no group title go into no
            // group and are not shown.
            for (Tags tag : firstTagPerGroup) {
                String groupTitle = tag.tag_group.title;
                List<Tags> subList = new ArrayList<>();
                for (Tags tagItem : tags) {
                    if (tagItem.tag_group != null && tagItem.tag_group.title != null  && tagItem.tag_group.title.equals(groupTitle)) {
                        subList.add(tagItem);
                    }
                }
                if (subList.size() > 0) {
                    // Tags inside a group are sorted by title with String.compareTo, so the order
                    // is case-sensitive.
                    Collections.sort(subList, (o1, o2) -> o1.title.compareTo(o2.title));
                    result.add(subList);
                }
            }
        }
        return result;
    }


    /**
     * Passes the release on to the adapter, and does nothing if the view was never created.
     */
    public void release() {
        if (this.tagsMenuAdapter != null) {
            this.tagsMenuAdapter.release();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tags_layout;
    }

    @Override
    public void onTagClick(Tags tags) {
        // setListener must be called before any tag can be clicked, because this dereferences the
        // listener directly.
        this.listener.onTagClick(tags);
    }

}
