package cn.belretra.singlebook.ui10383.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBConnectManager {

    /**
     * initDBConnector must run before the first getter, or DBHelper is constructed with a null
     * context.
     */
    private static Context mContext = null;

    private static DBHelper mDBHelper = null;

    private static SQLiteDatabase mDBWriter = null;

    private static SQLiteDatabase mDBReader = null;

    /**
     * 初始化DBConnectManager
     *
     * @param context
     */
    public static void initDBConnector(Context context) {
        mContext = context;
    }

    /**
     * synchronized
     *
     * @return mDBWriter instance
     */
    public synchronized static SQLiteDatabase getDBWriter() {
        // Only this getter is synchronized; getDBReader and getDBHelper create their instances
        // without a lock.
        if (mDBWriter == null) {
            // get writable db(changgeable)
            mDBWriter = getDBHelper().getWritableDatabase();
        }
        return mDBWriter;
    }

    /**
     * @return mDBReader instance
     */
    public static SQLiteDatabase getDBReader() {
        if (mDBReader == null) {
            // get readable db(unchanggeable)
            mDBReader = getDBHelper().getReadableDatabase();
        }
        return mDBReader;
    }

    /**
     * @return mDBHelper instance
     */
    public static DBHelper getDBHelper() {
        if (mDBHelper == null) {
            // get DBHelper
            mDBHelper = new DBHelper(mContext);
        }
        return mDBHelper;
    }

    /**
     * close
     */
    public static void closeDB() {
        // Each field is reset to null so the next getter builds a new helper and reopens
        // connections. It holds the DAOs' lock, so no DAO call loses its connection midway.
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
