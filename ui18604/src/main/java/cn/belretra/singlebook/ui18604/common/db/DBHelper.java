/*
 * Opens belretra2.db at schema version 9, creating the tables on first use and rebuilding them
 * when the stored version is older.
 */
package cn.belretra.singlebook.ui18604.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 
 * 数据库创建及更新
 * 
 * 
 * */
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
		// 建表
		TableFactory.createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// For example, a stored version of 8 opening at 9 drops every table and recreates it
		// empty, so all download records are lost.
		if (newVersion > oldVersion) {
			// 清空表
			TableFactory.dropTables(db);
			// 重新建表
			TableFactory.createTables(db);
		}
	}
}
