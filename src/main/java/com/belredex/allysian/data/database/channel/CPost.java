/*
 * ActiveAndroid model for posts in the "CPosts" table, each tied to a CChannel through the "hunt"
 * column, which is declared with cascade on delete. content() and comments() fetch the CContent
 * and CComment rows that point back through their "post" column. getAll sorts every post by its
 * order string with nulls last, the same rule CChannel.posts() uses. Authors are stored as a JSON
 * array string, and getAuthors turns them into Author objects on demand.
 */
package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.belredex.allysian.data.database.training.Author;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Table(name = "CPosts")
public class CPost extends Model {
    @Column(name = "liked")
    private Boolean isLiked = false;
    @Column(name = "noOfLikes")
    private int noOfLikes = 0;
    @Column(name = "opened")
    public Boolean opened;
    @Column(name = "isPublished")
    public boolean isPublished;
    /**
     * CChannel.posts() queries on this column name, so renaming it breaks that lookup.
     */
    @Column(name = "hunt", onDelete = Column.ForeignKeyAction.CASCADE)
    public CChannel CChannel;
    @Column(name = "hashkey")
    public String hashkey;
    @Column(name = "authors")
    private String authors;
    /**
     * This raw string column is separate from comments(), which reads the related CComment rows.
     */
    @Column(name = "comments")
    public String comments;
    @Column(name = "contents")
    public String contents;
    @Column(name = "image_name")
    public String image_name;
    @Column(name = "image_name_large")
    public String image_name_large;
    @Column(name = "image_name_med")
    public String image_name_med;
    @Column(name = "image_name_small")
    public String image_name_small;
    @Column(name = "image_path")
    public String image_path;
    @Column(name = "rating")
    public String rating;
    @Column(name = "price")
    public String price;
    @Column(name = "summary")
    public String summary;
    @Column(name = "title")
    public String title;
    @Column(name = "post_id")
    public String post_id;
    @Column(name = "timestamp")
    public String timestamp;
    /**
     * Stored under the column "Corder" and compared as text, not as a number.
     */
    @Column(name = "Corder")
    public String order;

    public CPost() {
        super();
    }

    /**
     * Returns the CContent rows whose "post" column holds this post's row id.
     */
    public List<CContent> content() {
        List<CContent> content = getMany(CContent.class, "post");
        return content;
    }

    public List<CComment> comments() {
        List<CComment> comments = getMany(CComment.class, "post");
        return comments;
    }

    /**
     * Loads all posts, then sorts them: a null order goes last and the rest compare
     * lexicographically, so orders "2", "10", null become "10", "2", null.
     */
    public static List<CPost> getAll() {
        List<CPost> posts = new Select().from(CPost.class).execute();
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

    public static void deleteAll() {
        new Delete().from(CPost.class).execute();
    }

    /**
     * Returns null when no row has this hashkey.
     */
    public static CPost getByHashKey(String hashkey) {
        return new Select().from(CPost.class).where("hashkey=?", hashkey).executeSingle();
    }

    /**
     * Returns null when no row has this post_id.
     */
    public static CPost getByPostId(String postId) {
        return new Select().from(CPost.class).where("post_id=?", postId).executeSingle();
    }

    /**
     * Returns an empty list when authors is null, empty or not a JSON array. If an element fails
     * to parse partway through, the exception is swallowed and the authors already built are
     * returned.
     */
    public List<Author> getAuthors() {
        List<Author> listAuthors = new ArrayList<>();

        if (authors != null) {
            if (!authors.isEmpty()) {
                try {
                    JSONArray authorsJSON = new JSONArray(authors);

                    if (authorsJSON.length() > 0) {
                        for (int i = 0; i < authorsJSON.length(); i++) {
                            JSONObject author = authorsJSON.getJSONObject(i);
                            Author authorObject = new Author(author);

                            listAuthors.add(authorObject);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        return listAuthors;
    }
}
