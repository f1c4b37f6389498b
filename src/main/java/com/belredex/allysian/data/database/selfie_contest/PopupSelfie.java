package com.belredex.allysian.data.database.selfie_contest;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/**
 * Whether the how-to-win popup of a selfie contest is still to be shown to a user.
 */
@Table(name = "PopupSelfie")
public class PopupSelfie extends Model {
    @Column(name = "contest_id")
    public String contest_id;
    @Column(name = "user_id")
    public String user_id;
    @Column(name = "isShow")
    public boolean isShow;

    public PopupSelfie() {
        super();
    }

    public static PopupSelfie getRow(String contestId, String userId) {
        return new Select().from(PopupSelfie.class).where("contest_id=? AND user_id=?", contestId, userId).executeSingle();
    }

    public static void deleteAll() {
        new Delete().from(PopupSelfie.class).execute();
    }
}
