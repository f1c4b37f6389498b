package com.belredex.allysian.data.database.training;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A training post of a tier ("tier" column).
 */
@Table(name = "TPosts")
public class TPost extends Model {
    @Column(name = "tier", onDelete = Column.ForeignKeyAction.CASCADE)
    public Tier tier;
    @Column(name = "post_id")
    public String post_id;
    @Column(name = "title")
    public String title;
    @Column(name = "summary")
    public String summary;
    @Column(name = "image_path")
    public String image_path;
    @Column(name = "image_name")
    public String image_name;
    @Column(name = "image_name_med")
    public String image_name_med;
    @Column(name = "image_vrad")
    public String image_vrad;
    @Column(name = "price")
    public String price;
    @Column(name = "isLocked")
    public boolean isLocked;
    @Column(name = "isCompleted")
    public boolean isCompleted;
    @Column(name = "isOpened")
    public boolean isOpened;
    @Column(name = "isPublished")
    public boolean isPublished;
    @Column(name = "isLiked")
    public boolean isLiked;
    @Column(name = "noOfLike")
    public int noOfLike;
    @Column(name = "noofcomment")
    public Integer noofcomment;
    /**
     * The comments as a JSON array text.
     */
    @Column(name = "comments")
    public String comments;
    /**
     * The authors as a JSON array text.
     */
    @Column(name = "authors")
    public String authors;

    public TPost() {
        super();
    }

    /**
     * The price as a number; missing or non-numeric text gives 0.
     */
    public double getPrice() {
        try {
            return Double.parseDouble(price);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The stored comments, or null when there are none or the text is not a JSON array.
     */
    public List<JSONObject> comments() {
        if (comments == null || comments.isEmpty()) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(comments);
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    public List<Author> getAuthors() {
        return Author.parse(authors);
    }
}
