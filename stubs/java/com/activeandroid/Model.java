// Stand-in for ActiveAndroid's Model (library not served): a row of the class's @Table, with its
// @Column fields (Rows does the mapping).
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.query.Select;

import java.util.List;

public abstract class Model {
    // transient: Gson (which builds some models from server JSON) leaves it alone.
    private transient Long mId;

    public Model() {
    }

    public Long getId() {
        return mId;
    }

    /** Inserts the row, or updates it by Id once it has one; returns the Id (null if the insert failed). */
    public Long save() {
        SQLiteDatabase db = Rows.database(getClass());
        String table = Rows.quote(Rows.tableName(getClass()));
        ContentValues values = Rows.values(this);
        if (mId != null && db.update(table, values, Rows.ID + "=?", new String[]{mId.toString()}) > 0) {
            return mId;
        }
        if (mId != null) {
            values.put(Rows.ID, mId);
        }
        long id = db.insert(table, null, values);
        mId = id == -1 ? null : id;
        return mId;
    }

    public void delete() {
        if (mId != null) {
            Rows.database(getClass()).delete(Rows.quote(Rows.tableName(getClass())), Rows.ID + "=?",
                    new String[]{mId.toString()});
        }
    }

    /** Rows of {@code type} whose {@code foreignKey} column holds this row's Id. */
    protected <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where(Rows.quote(foreignKey) + "=?", getId()).execute();
    }

    static void setId(Model model, long id) {
        model.mId = id;
    }
}
