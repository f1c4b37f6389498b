package com.belredex.allysian.data.database.training;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A tier of a training level ("level" column); its posts point at it through their "tier" column.
 */
@Table(name = "Tiers")
public class Tier extends Model {
    @Column(name = "level", onDelete = Column.ForeignKeyAction.CASCADE)
    public TLevel TLevel;
    @Column(name = "tier_id")
    public String tier_id;
    @Column(name = "hashkey")
    public String hashkey;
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
    @Column(name = "totalComments")
    public String totalComments;
    @Column(name = "totalLikes")
    public String totalLikes;
    @Column(name = "completedPostsCount")
    public int completedPostsCount;
    @Column(name = "totalPostsCount")
    public int totalPostsCount;
    @Column(name = "isPublished")
    public boolean isPublished;
    /**
     * The authors as a JSON array text.
     */
    @Column(name = "authors")
    public String authors;

    public Tier() {
        super();
    }

    public static Tier getByHasKey(String hashkey) {
        return new Select().from(Tier.class).where("hashkey=?", hashkey).executeSingle();
    }

    public List<TPost> posts() {
        return getMany(TPost.class, "tier");
    }

    public List<Author> getAuthors() {
        return Author.parse(authors);
    }
}
