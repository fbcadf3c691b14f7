/*
 * Opens the app's SQLite database file at schema version 9 and builds its tables through
 * TableFactory when the file is first created.
 */
package cn.belretra.singlebook.ui10383.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {


    private static final String DB_NAME = "belretra2.db";
    private static final int DB_VERSION = 9;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableFactory.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version rise, e.g. 8 to 9, drops every table and recreates them empty, so stored
        // download rows are not carried over.
        if (newVersion > oldVersion) {
            TableFactory.dropTables(db);
            TableFactory.createTables(db);
        }
    }
}
