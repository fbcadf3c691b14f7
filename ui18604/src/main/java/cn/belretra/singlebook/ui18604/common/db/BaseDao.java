/*
 * Gives DAO subclasses the shared writer and reader databases and a close call, all delegated to
 * DBConnectManager's static connections.
 */
package cn.belretra.singlebook.ui18604.common.db;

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
