package com.igexin.push.a;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the Getui push SDK (not served by Maven Central): a database task. Whoever runs it
 * may hand it the database in {@link #d_3} first, then calls {@link #a_()}.
 */
public abstract class d {

    protected SQLiteDatabase d_3;

    public d() {
    }

    public abstract void a_() throws Exception;
}
