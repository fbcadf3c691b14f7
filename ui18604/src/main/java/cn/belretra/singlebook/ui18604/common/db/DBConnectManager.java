/*
 * Holds one process-wide DBHelper and lazily opened writer and reader databases in static fields,
 * so every DAO and manager shares the same connections. initDBConnector must store a context
 * before the first database access, because getDBHelper builds the helper from it. closeDB clears
 * all three, so the next access reopens them from scratch.
 */
package cn.belretra.singlebook.ui18604.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 
 * 连接管理类，提供各DAO对象获取各自所需的DB
 * 
 * */
public class DBConnectManager {

	private static Context mContext = null;

	private static DBHelper mDBHelper = null;

	private static SQLiteDatabase mDBWriter = null;

	private static SQLiteDatabase mDBReader = null;

	/**
	 * 
	 * 在application的onCreate方法中调用
	 * 
	 * */
	public static void initDBConnector(Context context) {
		mContext = context;
	}

	/**
	 * Synchronized so that concurrent first calls open only one writer.
	 */
	public synchronized static SQLiteDatabase getDBWriter() {
		if (mDBWriter == null) {
			mDBWriter = getDBHelper().getWritableDatabase();
		}

		return mDBWriter;
	}

	public static SQLiteDatabase getDBReader() {
		if (mDBReader == null) {
			mDBReader = getDBHelper().getReadableDatabase();
		}

		return mDBReader;
	}

	public static DBHelper getDBHelper() {
		if (mDBHelper == null) {
			mDBHelper = new DBHelper(mContext);
		}

		return mDBHelper;
	}

	public static void closeDB() {
		// It holds the DAOs' lock, so no DAO call loses its connection midway.
		synchronized (BaseDao.class) {
			if (mDBWriter != null) {
				mDBWriter.close();
			}
			mDBWriter = null;

			if (mDBReader != null) {
				mDBReader.close();
			}
			mDBReader = null;

			if (mDBHelper != null) {
				mDBHelper.close();
			}
			mDBHelper = null;
		}
	}
}
