// Stand-in for ActiveAndroid's From clause (library not served). where() arguments are bound as
// SQLite parameters, never put into the SQL text.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Model;
import com.activeandroid.Rows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class From<T extends Model> {
    private final Class<T> type;
    private final boolean delete;
    private String where;
    private final List<String> arguments = new ArrayList<>();

    From(Class<T> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From<T> where(String clause, Object... args) {
        where = where == null ? "(" + clause + ")" : where + " AND (" + clause + ")";
        for (Object arg : args) {
            arguments.add(Rows.toSqlArgument(arg));
        }
        return this;
    }

    /** The matching rows; for a Delete, removes them and returns an empty list. */
    public List<T> execute() {
        return run(null);
    }

    public T executeSingle() {
        List<T> rows = run(1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<T> run(Integer limit) {
        SQLiteDatabase db = Rows.database(type);
        String table = Rows.quote(Rows.tableName(type));
        String[] args = arguments.toArray(new String[0]);
        List<T> rows = new ArrayList<>();
        if (delete) {
            db.delete(table, where, args);
            return rows;
        }
        String sql = "SELECT * FROM " + table + (where == null ? "" : " WHERE " + where)
                + (limit == null ? "" : " LIMIT " + limit);
        Map<String, Model> loaded = new HashMap<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(Rows.fromCursor(type, cursor, loaded));
            }
        }
        return rows;
    }
}
