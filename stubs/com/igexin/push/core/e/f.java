/* Stand-in for the Getui push SDK (not served): its settings store. Plain: it keeps
   each value the tasks write, by id. */
package com.igexin.push.core.e;

import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class f {

    private static final f INSTANCE = new f();
    static final Map<Integer, byte[]> values = new HashMap<>();

    public static f a() {
        return INSTANCE;
    }

    public static void a(SQLiteDatabase db, int id, byte[] value) {
        values.put(id, value);
    }

    public static byte[] access$13000(String value) {
        return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
    }
}
