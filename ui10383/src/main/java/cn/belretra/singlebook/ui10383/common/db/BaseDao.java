/*
 * Gives DAO subclasses the static SQLite connections shared through DBConnectManager; closeDB
 * closes them for every caller, not just this DAO.
 */
package cn.belretra.singlebook.ui10383.common.db;

import android.database.sqlite.SQLiteDatabase;

public class BaseDao {

    public SQLiteDatabase getDBWriter() {
        return DBConnectManager.getDBWriter();
    }

    public SQLiteDatabase getDBReader() {
        return DBConnectManager.getDBReader();
    }

    public void closeDB() {
        DBConnectManager.closeDB();
    }

}
