/* Stand-in for the Getui push SDK (not served): a database task. Whoever runs it
   may hand it the database in d_3 first, then calls a_(). */
package com.igexin.push.a;

import android.database.sqlite.SQLiteDatabase;

public abstract class d {

    protected SQLiteDatabase d_3;

    public d() {
    }

    public abstract void a_() throws Exception;
}
