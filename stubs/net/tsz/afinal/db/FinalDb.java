/* Stand-in for afinal's FinalDb ORM (net.tsz.afinal, not served): one SQLite database;
   each class is a table named after the class, its simple fields (String, numbers, boolean) are columns, and
   the field "id" (or "_id") is the key, numbered by the database when it is a number. Where and order
   clauses are SQL fragments, as callers give them. */
package net.tsz.afinal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps each entity class to one SQLite table in the given database, creating the table on first
 * use from the class's simple fields. Rows are read back by reflection, with each column's text
 * parsed into its field's type, and a numeric id left at 0 or null is filled with the row number
 * on save.
 */
public class FinalDb {

    private final SQLiteDatabase db;
    private final Set<String> tables = new HashSet<>();

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    public static FinalDb create(Context context, String dbName) {
        return new FinalDb(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public void save(Object entity) {
        ContentValues values = values(entity);
        Field id = idField(entity.getClass());
        if (id != null && isNumber(id) && isUnset(entity, id)) {
            values.remove(id.getName());
        }
        long row = db.insert(table(entity.getClass()), null, values);
        if (row != -1 && id != null && isNumber(id) && isUnset(entity, id)) {
            set(entity, id, String.valueOf(row));
        }
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null, null, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return findAllByWhere(clazz, strWhere, null, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
        return findAllByWhere(clazz, strWhere, null, orderBy);
    }

    /** The rows matching where, with "?" in where taking whereArgs. */
    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String[] whereArgs, String orderBy) {
        List<T> list = new ArrayList<>();
        try (Cursor c = db.query(table(clazz), null, strWhere, whereArgs, null, null, orderBy)) {
            while (c.moveToNext()) {
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field f : fields(clazz)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        set(entity, f, c.getString(i));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public void deleteByWhere(Class<?> clazz, String strWhere, String... whereArgs) {
        db.delete(table(clazz), strWhere, whereArgs.length == 0 ? null : whereArgs);
    }

    public void deleteAll(Class<?> clazz) {
        db.delete(table(clazz), null, null);
    }

    private String table(Class<?> clazz) {
        String name = clazz.getName().replace('.', '_').replace('$', '_');
        if (tables.add(name)) {
            Field id = idField(clazz);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            sql.append(id == null ? "_rowid_key INTEGER PRIMARY KEY AUTOINCREMENT"
                    : id.getName() + (isNumber(id) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY"));
            for (Field f : fields(clazz)) {
                if (id == null || !f.getName().equals(id.getName())) {
                    sql.append(", ").append(f.getName());
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()
                        && (t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class)) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Field idField(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals("id") || f.getName().equals("_id")) {
                return f;
            }
        }
        return null;
    }

    private static boolean isNumber(Field f) {
        Class<?> t = f.getType();
        return t == int.class || t == long.class || t == Integer.class || t == Long.class;
    }

    private static boolean isUnset(Object entity, Field id) {
        Object v = get(entity, id);
        return v == null || ((Number) v).longValue() == 0;
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        for (Field f : fields(entity.getClass())) {
            Object v = get(entity, f);
            if (v instanceof Boolean) {
                values.put(f.getName(), (Boolean) v ? 1 : 0);
            } else {
                values.put(f.getName(), v == null ? null : String.valueOf(v));
            }
        }
        return values;
    }

    private static Object get(Object entity, Field f) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object entity, Field f, String s) {
        Class<?> t = f.getType();
        Object v;
        try {
            if (t == String.class) {
                v = s;
            } else if (t == int.class || t == Integer.class) {
                v = Integer.valueOf(s);
            } else if (t == long.class || t == Long.class) {
                v = Long.valueOf(s);
            } else if (t == boolean.class || t == Boolean.class) {
                v = "1".equals(s) || "true".equals(s);
            } else if (t == double.class || t == Double.class) {
                v = Double.valueOf(s);
            } else if (t == float.class || t == Float.class) {
                v = Float.valueOf(s);
            } else if (t == short.class || t == Short.class) {
                v = Short.valueOf(s);
            } else if (t == byte.class || t == Byte.class) {
                v = Byte.valueOf(s);
            } else {
                v = s.isEmpty() ? ' ' : s.charAt(0);
            }
            f.set(entity, v);
        } catch (IllegalAccessException | NumberFormatException e) {
            throw new IllegalStateException(f.getName() + ": " + e);
        }
    }
}
