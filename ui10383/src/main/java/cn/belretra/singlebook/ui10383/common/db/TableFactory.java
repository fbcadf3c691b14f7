/*
 * Builds and resets the schema. createTables adds the downloaded-book, per-section download and
 * tongji_info tables, each only if absent. dropTables removes every user table in one transaction,
 * then deletes the AppData.path directory on a background thread. DBHelper calls createTables on
 * first creation, and dropTables followed by createTables on upgrade.
 */
package cn.belretra.singlebook.ui10383.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.belretra.singlebook.ui10383.common.constant.AppData;
import cn.belretra.singlebook.ui10383.uitl.UtilFileManage;

import java.io.File;

public class TableFactory {

    public final static void createTables(SQLiteDatabase db) {
        //音频下载书籍状态
        db.execSQL("create table if not exists downloads_info(_id integer PRIMARY KEY AUTOINCREMENT, "
                + "bookName string,bookId Integer,bookImageUrl string,status Integer,r_rank integer,completenum integer,uncompletenum integer,performer string,ctime long)");
        //下载音频书籍各个章节信息
        db.execSQL("create table if not exists download_info_sections(_id integer PRIMARY KEY AUTOINCREMENT, "
                + "fileSize integer, downloadUrl string, completeSize integer,bookId Integer,sectionId integer,sectionName string,sectionIndex string,status Integer,playLength string, mp3name string,performer string,ctime string)");
        db.execSQL("create table if not exists tongji_info(_id integer PRIMARY KEY AUTOINCREMENT,"
                + "url string)");
    }

    public final static void dropTables(SQLiteDatabase db) {

        Cursor cursor = null;
        try {
            db.beginTransaction();

            // sqlite_master lists every table; names starting with sqlite_ belong to SQLite itself
            // and cannot be dropped, so they are skipped.
            cursor = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
            while (cursor.moveToNext()) {
                String tableName = cursor.getString(0);
                if (tableName.startsWith("sqlite_"))
                    continue;
                String sql = "DROP TABLE IF EXISTS " + tableName;
                db.execSQL(sql);
            }
            // If any drop throws, the exception is only printed and the transaction ends unmarked,
            // which rolls back all drops in this call.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
        }

        // The file deletion starts after the transaction ends and runs independently, so it is not
        // ordered with the createTables that follows.
        new Thread() {
            @Override
            public void run() {
                UtilFileManage.delete(new File(AppData.path));
                super.run();
            }
        }.start();

    }

}
