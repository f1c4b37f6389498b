package com.belredex.allysian.ui.tags;

import com.belredex.allysian.data.database.homedata.Tags;

import java.util.Comparator;

/**
 * Orders tags by their tag group: the group's order first, then its title.
 */
class TagsComparator implements Comparator<Tags> {

    @Override
    public int compare(Tags first, Tags second) {
        int byOrder = first.tag_group.compareTo(second.tag_group);
        return byOrder != 0 ? byOrder : first.tag_group.title.compareToIgnoreCase(second.tag_group.title);
    }
}
