package com.belredex.allysian.data.database.training;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A training level; its tiers point at it through their "level" column. Sorted by order.
 */
@Table(name = "TLevels")
public class TLevel extends Model implements Comparable<TLevel> {
    @Column(name = "level_id")
    public String level_id;
    @Column(name = "title")
    public String title;
    @Column(name = "image_path")
    public String image_path;
    @Column(name = "image_name")
    public String image_name;
    @Column(name = "image_name_med")
    public String image_name_med;
    @Column(name = "image_vrad")
    public String image_vrad;
    @Column(name = "Lorder")
    public int order;
    /** The level's tiers as the server sends them (not a column: DataMapper stores them as Tier rows). */
    public List<Tier> tiers;

    public TLevel() {
        super();
    }

    public static List<TLevel> all() {
        return new Select().from(TLevel.class).execute();
    }

    public List<Tier> tiers() {
        return getMany(Tier.class, "level");
    }

    @Override
    public int compareTo(TLevel another) {
        return Integer.compare(order, another.order);
    }
}
