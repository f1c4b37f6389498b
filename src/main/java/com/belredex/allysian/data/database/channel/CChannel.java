/*
 * ActiveAndroid model stored in the "Channels2" table, with static helpers to list every channel,
 * list followed ones, look one up by its channelId column and delete all rows. getAll sorts by
 * rank in memory after loading. posts() loads the CPost rows whose "hunt" column points at this
 * channel and sorts them by their order string, with nulls last. List-like data such as authors,
 * categories, posts, permissions and tag ids is kept in plain String columns.
 */
package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Table(name = "Channels2")
public class CChannel extends Model {
    /**
     * This is separate from the row id that ActiveAndroid assigns; getByID and getByChannelId both
     * match on this "channelId" column.
     */
    @Column(name = "channelId")
    public String id;
    @Column(name = "access_filter_operator")
    public String access_filter_operator;
    @Column(name = "access_locked")
    public boolean access_locked;
    @Column(name = "access_tag_ids")
    public String access_tag_ids;
    @Column(name = "active")
    public boolean active;
    @Column(name = "authors")
    public String authors;
    @Column(name = "categories")
    public String categories;
    @Column(name = "comment_count")
    public int comment_count;
    @Column(name = "experience")
    public int experience;
    @Column(name = "featured")
    public boolean featured;
    @Column(name = "follower_count")
    public int follower_count;
    @Column(name = "image_name")
    public String image_name;
    @Column(name = "image_name_large")
    public String image_name_large;
    @Column(name = "image_name_med")
    public String image_name_med;
    @Column(name = "image_name_small")
    public String image_name_small;
    @Column(name = "image_offset")
    public String image_offset;
    @Column(name = "image_path")
    public String image_path;
    @Column(name = "image_vrad")
    public String image_vrad;
    @Column(name = "is_dark")
    public boolean is_dark;
    @Column(name = "is_published")
    public boolean is_published;
    @Column(name = "like_count")
    public int like_count;
    @Column(name = "locked")
    public boolean locked;
    @Column(name = "permissions")
    public String permissions;
    @Column(name = "posts")
    public String posts;
    @Column(name = "price")
    public String price;
    @Column(name = "rank")
    public int rank;
    @Column(name = "rating")
    public int rating;
    @Column(name = "recently_added")
    public boolean recently_added;
    @Column(name = "summary")
    public String summary;
    @Column(name = "title")
    public String title;
    @Column(name = "user")
    public String user;
    @Column(name = "visibility_filter_operator")
    public String visibility_filter_operator;
    @Column(name = "visibility_show")
    public boolean visibility_show;
    @Column(name = "visibility_tag_ids")
    public String visibility_tag_ids;
    /**
     * Defaults to true for an instance built in code before any value is set.
     */
    @Column(name = "opened")
    public boolean opened = true;
    /**
     * getFollowing selects rows on this flag.
     */
    @Column(name = "followed")
    public boolean followed;

    public CChannel() {
        super();
    }

    /**
     * Loads every row, then sorts the list in place by rank, ascending; ranks 3, 1, 2 come back as
     * 1, 2, 3. Collections.sort is stable, so equal ranks keep the order the query returned.
     */
    public static List<CChannel> getAll() {
        List<CChannel> channels = new Select().from(CChannel.class).execute();
        Collections.sort(channels, new Comparator<CChannel>() {
            public int compare(CChannel channel1, CChannel channel2) {
                // ## Ascending order
                return channel1.rank - channel2.rank;
            }
        });
        return channels;
    }

    /**
     * Returns followed channels in query order, without the rank sort that getAll applies.
     */
    public static List<CChannel> getFollowing() {
        return new Select().from(CChannel.class).where("followed=?", true).execute();
    }

    /**
     * executeSingle yields the first matching row, or null when no channel has this id;
     * getByChannelId runs the same query.
     */
    public static CChannel getByID(String id) {
        return new Select().from(CChannel.class).where("channelId=?", id).executeSingle();
    }

    /**
     * getMany returns the CPost rows whose "hunt" column holds this channel's row id. The
     * comparator puts posts with a null order after all others and compares the rest as strings,
     * so "10" sorts before "9".
     */
    public List<CPost> posts() {
        List<CPost> posts = getMany(CPost.class, "hunt");
        Collections.sort(posts, new Comparator<CPost>() {
            public int compare(CPost post1, CPost post2) {
                if ((post1.order == null) && (post2.order == null)) {
                    return 0;
                }

                if (post1.order == null) {
                    return 1;
                }

                if (post2.order == null) {
                    return -1;
                }

                return post1.order.compareTo(post2.order);
            }
        });
        return posts;
    }

    public static CChannel getByChannelId(String channelId) {
        return new Select().from(CChannel.class).where("channelId=?", channelId).executeSingle();
    }

    /**
     * Removes every channel row in one delete statement.
     */
    public static void deleteAll() {
        new Delete().from(CChannel.class).execute();
    }
}
