// Part of the ActiveAndroid stand-in (library not served): the table/column mapping of Model classes,
// read by reflection. Model references are stored as the referenced row's Id, booleans as 1/0,
// dates as epoch millis, enums by name.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Rows {
    static final String ID = "Id";
    private static final Set<Class<?>> createdTables = Collections.synchronizedSet(new HashSet<>());
    private static final Map<Class<?>, List<Field>> columnCache = new HashMap<>();

    private Rows() {
    }

    public static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    public static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** The database, with the table of {@code type} created if this process has not used it yet. */
    public static SQLiteDatabase database(Class<? extends Model> type) {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (!createdTables.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName(type)))
                    .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                sql.append(", ").append(quote(columnName(field))).append(' ').append(sqlType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                if (Model.class.isAssignableFrom(field.getType()) && column.onDelete() == Column.ForeignKeyAction.CASCADE) {
                    sql.append(" REFERENCES ").append(quote(tableName(field.getType()))).append('(').append(ID)
                            .append(") ON DELETE CASCADE");
                }
            }
            String create = sql.append(')').toString();
            ActiveAndroid.log(create);
            db.execSQL(create);
            createdTables.add(type);
        }
        return db;
    }

    /** Turns a where-argument into the text SQLite compares with the column (booleans as 1/0, models as Id). */
    public static String toSqlArgument(Object value) {
        Object stored = toStored(value);
        return stored == null ? null : String.valueOf(stored);
    }

    /** Builds the rows of a cursor; {@code loaded} keeps one object per row so reference cycles end. */
    public static <T extends Model> T fromCursor(Class<T> type, Cursor cursor, Map<String, Model> loaded) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
        String key = type.getName() + '#' + id;
        Model known = loaded.get(key);
        if (known != null) {
            return type.cast(known);
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            Model.setId(model, id);
            loaded.put(key, model);
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndex(columnName(field));
                if (index < 0 || (cursor.isNull(index) && field.getType().isPrimitive())) {
                    continue;
                }
                field.set(model, cursor.isNull(index) ? null : readValue(field.getType(), cursor, index, loaded));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + type.getName(), e);
        }
    }

    static void forgetTables() {
        createdTables.clear();
    }

    private static List<Field> columns(Class<?> type) {
        synchronized (columnCache) {
            List<Field> fields = columnCache.get(type);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                columnCache.put(type, fields);
            }
            return fields;
        }
    }

    private static String columnName(Field field) {
        String name = field.getAnnotation(Column.class).name();
        return name.isEmpty() ? field.getName() : name;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type.isEnum()) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
                || type == Date.class || Model.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        throw new IllegalArgumentException("Unsupported column type " + type.getName());
    }

    private static Object toStored(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Model) {
            return ((Model) value).getId();
        }
        return value;
    }

    static ContentValues values(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                putValue(values, quote(columnName(field)), field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void putValue(ContentValues values, String column, Object value) {
        Object stored = toStored(value);
        if (stored == null) {
            values.putNull(column);
        } else if (stored instanceof String) {
            values.put(column, (String) stored);
        } else if (stored instanceof Float || stored instanceof Double) {
            values.put(column, ((Number) stored).doubleValue());
        } else if (stored instanceof Number) {
            values.put(column, ((Number) stored).longValue());
        } else {
            throw new IllegalArgumentException("Unsupported column value " + stored.getClass().getName());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readValue(Class<?> type, Cursor cursor, int index, Map<String, Model> loaded) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class) type, cursor.getString(index));
        }
        if (Model.class.isAssignableFrom(type)) {
            Class<? extends Model> refType = (Class<? extends Model>) type;
            long refId = cursor.getLong(index);
            Model known = loaded.get(refType.getName() + '#' + refId);
            if (known != null) {
                return known;
            }
            try (Cursor ref = database(refType).query(quote(tableName(refType)), null, ID + "=?",
                    new String[]{String.valueOf(refId)}, null, null, null)) {
                return ref.moveToFirst() ? fromCursor(refType, ref, loaded) : null;
            }
        }
        throw new IllegalArgumentException("Unsupported column type " + type.getName());
    }
}
