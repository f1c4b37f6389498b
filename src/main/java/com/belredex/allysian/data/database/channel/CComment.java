/*
 * ActiveAndroid model for comments in the "CComments" table, linked by foreign-key columns to a
 * CUser and a CPost, both declared with cascade on delete. Its natural ordering is by timestamp,
 * oldest first. Each timestamp is parsed first with a zoned pattern that has a 'T' separator, and
 * then with a plain local pattern if that fails.
 */
package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Table(name = "CComments")
public class CComment extends Model implements Comparable<CComment> {
    @Column(name = "comment_id")
    public String comment_id;
    @Column(name = "text")
    public String text;
    /**
     * Only compareTo reads this value here; it stays a string and is parsed again on every
     * comparison.
     */
    @Column(name = "timestamp")
    private String timestamp;
    @Column(name = "Cuser", onDelete = Column.ForeignKeyAction.CASCADE)
    public CUser CUser;
    @Column(name = "post", onDelete = Column.ForeignKeyAction.CASCADE)
    public CPost CPost;
    @Column(name = "hashkey")
    public String hashkey;

    public CComment() {
        super();
    }

    public static CComment getByCommentId(String comment_id) {
        return new Select().from(CComment.class).where("comment_id=?", comment_id).executeSingle();
    }

    public static List<CComment> getAll() {
        return new Select().from(CComment.class).execute();
    }

    /**
     * Returns the CUser rows whose "CComment" column references this comment's row id.
     */
    public List<CUser> users() {
        List<CUser> users = getMany(CUser.class, "CComment");
        return users;
    }

    /**
     * A null timestamp sorts after any non-null one, and two nulls are equal.
     */
    @Override
    public int compareTo(CComment comment) {
        if ((timestamp == null) && (comment.timestamp == null)) {
            return 0;
        }

        if (timestamp == null) {
            return 1;
        }

        if (comment.timestamp == null) {
            return -1;
        }

        SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z");
        SimpleDateFormat localFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date thisDate = null;
        Date otherDate = null;

        // A failure on the first pattern is swallowed on purpose, so that the local pattern gets a
        // try.
        try {
            thisDate = iso8601Format.parse(timestamp);
        } catch (Exception e) {
        }

        // We were not able to parse the timestamp into a type Date using ISO8601, so let's use the local format
        if (thisDate == null) {
            try {
                thisDate = localFormatter.parse(timestamp);
            } catch (Exception e) {
                // If both patterns fail, the date stays null and the comparison below falls back
                // to 0.
                e.printStackTrace();
            }
        }

        try {
            otherDate = iso8601Format.parse(comment.timestamp);
        } catch (Exception e) {
        }

        // We were not able to parse the timestamp into a type Date using ISO8601, so let's use the local format
        if (otherDate == null) {
            try {
                otherDate = localFormatter.parse(comment.timestamp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Higher Dates are newer that lower dates
        if ((thisDate != null) && (otherDate != null)) {
            return thisDate.compareTo(otherDate);
        } else {
            return 0;
        }
    }
}
