/*
 * A FlowLayout that inflates layout_tags into itself and fills its lnContent container with
 * SegmentTagLayout sections, each built from item_segment_tag. showTagListUi splits tags into one
 * titled section per group title, with the sections ordered by their group's order value.
 * showSearchTag puts all given tags into a single section. Every section reports clicks back to
 * this layout, which forwards them to the Listener set through setListener.
 */
package com.belredex.allysian.ui.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class TagsLayout extends FlowLayout implements SegmentTagLayout.Listener {

    private Listener listener;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.lnContent)
    LinearLayout lnContent;

    public interface Listener {
        void onTagClick(Tags tags);
    }

    public TagsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagsLayout(Context context) {
        super(context);
        init();
    }

    @Override
    public void onTagClick(Tags tags){
        // setListener must be called before any section can report a click, because this
        // dereferences the listener directly.
        this.listener.onTagClick(tags);
    }

    private void init() {
        // Inflates the layout into this view before binding, so that ButterKnife can find
        // scrollview and lnContent among its children. Every show method relies on lnContent
        // having been bound here.
        inflate(getContext(),R.layout.layout_tags, this);
        ButterKnife.bind(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showSearchTag(List<Tags> result) {
        // Replaces any sections shown before with one section holding all the results, and sets no
        // title on it.
        lnContent.removeAllViews();

        View segmentView = inflate(getContext(), R.layout.item_segment_tag, null);
        SegmentTagLayout segment = (SegmentTagLayout) ButterKnife.findById(segmentView, R.id.segmentLayout);
        segment.showTagUI(result);
        segment.setListener(this);
        lnContent.addView(segmentView);
    }

    // Bubble sort in place by tag group order.
    private List<Tags> sortList(List<Tags> list){
        // Pairs where either tag has a null group are never swapped. Swaps happen only on a
        // strictly greater order, so equal orders keep their input order. For example, orders
        // [3,1,2] become [1,3,2] in the first pass and [1,2,3] in the second.
        int size = list.size();
        for (int i = 1; i < size; i++){
            for (int j = size-1; j >= i; j--){
                if (list.get(j-1).tag_group != null && list.get(j).tag_group != null) {
                    if ((list.get(j - 1).tag_group.order) > (list.get(j).tag_group.order)) {
                        Tags previous = list.get(j - 1);
                        list.set(j - 1, list.get(j));
                        list.set(j, previous);
                    }
                }
            }
        }
        return list;
    }

    public void showTagListUi(List<Tags> result) {
        if (result == null) {
            return;
        }

        HashMap<String, String> seenGroupTitles = new HashMap<>();
        List<Tags> firstTagPerGroup = new ArrayList<>();

        for (Tags tag : result) {
            if (tag.tag_group != null && tag.tag_group.title != null && seenGroupTitles.get(tag.tag_group.title) == null) {
                seenGroupTitles.put(tag.tag_group.title, tag.tag_group.title);
                firstTagPerGroup.add(tag);
            }
        }

        // sortList sorts firstTagPerGroup in place and returns that same list.
        List<Tags> sortTagsList = sortList(firstTagPerGroup );

        lnContent.removeAllViews();

        // When no tag has a group title, every tag goes into one untitled section. An empty result
        // gives one empty section and no spacer.
        if (seenGroupTitles.keySet().size() == 0) {
            View segmentView = inflate(getContext(), R.layout.item_segment_tag, null);
            SegmentTagLayout segment = (SegmentTagLayout) ButterKnife.findById(segmentView, R.id.segmentLayout);
            segment.showTagUI(result);
            segment.setTagTitle(null);
            segment.setListener(this);
            lnContent.addView(segmentView);
        } else {

            for (Tags tag : sortTagsList) {
                String group = tag.tag_group.title;
                List<Tags> subList = new ArrayList<>();

                // Tags without a group title are left out once at least one group exists.
                for (Tags tagItem : result) {
                    if (tagItem.tag_group != null && tagItem.tag_group.title != null) {
                        if (tagItem.tag_group.title.equals(group))
                            subList.add(tagItem);
                    }

                }

                View segmentView = inflate(getContext(), R.layout.item_segment_tag, null);
                SegmentTagLayout segment = (SegmentTagLayout) ButterKnife.findById(segmentView, R.id.segmentLayout);
                // The list is never empty here, because the group's own first-seen tag always
                // matches its title.
                segment.setTagTitle(subList.get(0).tag_group.title);
                segment.showTagUI(subList);
                segment.setListener(this);
                lnContent.addView(segmentView);
            }
        }
        // The height 120 is in pixels, since LinearLayout.LayoutParams takes raw pixel sizes. The
        // spacer is added only when there is at least one tag.
        if (result.size() > 0) {
            // Bottom spacer
            View emptyView = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120);
            lnContent.addView(emptyView, layoutParams);
        }
    }
}
