/*
 * Creates the app's three tables, and wipes the database by dropping every user table and then
 * deleting AppData.path on a background thread. DBHelper calls createTables when the database is
 * created, and calls both methods in that order on upgrade.
 */
package cn.belretra.singlebook.ui18604.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.belretra.singlebook.ui18604.common.constant.AppData;
import cn.belretra.singlebook.ui18604.uitl.UtilFileManage;

import java.io.File;

/**
 * DB创建、删除静态类
 * 
 * */
public class TableFactory {
	/**
	 * 创建所有数据表
	 * 
	 * @param db
	 */
	public final static void createTables(SQLiteDatabase db) {
		// 建表

		db.execSQL("create table if not exists downloads_info(_id integer PRIMARY KEY AUTOINCREMENT, bookName string,bookId Integer,bookImageUrl string,status Integer,r_rank integer,completenum integer,uncompletenum integer,performer string,ctime long)");
		db.execSQL("create table if not exists download_info_sections(_id integer PRIMARY KEY AUTOINCREMENT, fileSize integer, downloadUrl string, completeSize integer,bookId Integer,sectionId integer,sectionName string,sectionIndex string,status Integer,playLength string, mp3name string,performer string,ctime string)");
		// 统计url地址表
		db.execSQL("create table if not exists tongji_info(_id integer PRIMARY KEY AUTOINCREMENT,url string)");
	}

	/**
	 * 删除所有数据表
	 * 
	 * @param db
	 */
	public final static void dropTables(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction();

			// Lists the tables from sqlite_master; names starting with sqlite_, such as the
			// sqlite_sequence table that AUTOINCREMENT creates, are internal and skipped.
			cur = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
			while (cur.moveToNext()) {
				String name = cur.getString(0);
				if (!name.startsWith("sqlite_")) {
					db.execSQL("DROP TABLE IF EXISTS " + name);
				}
			}

			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			db.endTransaction();
		}
		
		// File deletion runs on its own thread and is not awaited, so it may finish after the
		// tables are recreated.
		new Thread(){
			@Override
			public void run() {
				
				UtilFileManage.delete(new File(AppData.path));
				super.run();
			}
		}.start();

	}
}
