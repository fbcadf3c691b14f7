/*
 * Records downloads in SQLite: downloads_info holds one row per book and download_info_sections
 * one row per section, linked by bookId, with status taking the four constants below.
 * downloadInfos registers a book and its sections; updateDownload, updateDownFileSize and
 * updateDownCompleteSize then change status and sizes as a download proceeds;
 * getDownLoadingSectionById and getCountComplete read the section rows back. Every database access
 * runs inside a lock on BaseDao.class, and each one catches and drops its exceptions. A failed
 * write therefore leaves no trace, and a failed read yields an empty list, zero or false.
 */
package cn.belretra.singlebook.ui10383.book.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.belretra.singlebook.ui10383.common.db.BaseDao;
import cn.belretra.singlebook.ui10383.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui10383.download.vo.DownloadArticleVO;
import cn.belretra.singlebook.ui10383.download.vo.DownloadBookVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownLoadDao extends BaseDao {

    // Saved sections, keyed by "bookId_sectionId"; loaded from the table on first use
    private Map<String, String> sectionMap;

    /**
     * Status codes written to the status column of both tables. getDownLoadingSectionById sorts by
     * this value ascending, so sections are listed in the order downloading 0, init 1, pause 2,
     * finished 3.
     */
    public static final int DOWNLOADING = 0;

    public static final int DOWNLOADINIT = 1;

    public static final int DOWNLOADPAUSE = 2;

    public static final int DOWNLOADFINISH = 3;

    /**
     * Returns every saved section of the book, each row mapped by initSectionVO; with rows of
     * status 3, 0 and 2 the list comes back ordered 0, 2, 3. The list is empty if the book has no
     * sections or the query throws.
     */
    public List<DownloadArticleVO> getDownLoadingSectionById(int bookId) {
        Cursor cursor = null;
        // The lock is on the BaseDao class object, so it serializes this call with every other
        // method here that takes it, across all DAO instances.
        synchronized (BaseDao.class) {
            SQLiteDatabase db = getDBReader();
            List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
            try {
                cursor = db
                        .rawQuery(
                                "select * from download_info_sections where bookId=? order by status asc",
                                new String[] { String.valueOf(bookId) });
                while (cursor.moveToNext()) {
                    DownloadArticleVO downloadArticleVO = initSectionVO(cursor);
                    list.add(downloadArticleVO);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        }
    }

    /**
     * Counts the book's sections whose status equals DOWNLOADFINISH; for five sections of which
     * two are finished it returns 2, and it returns 0 when there are no such rows or the query
     * throws.
     */
    public int getCountComplete(int bookId) {
        Cursor cursor = null;
        synchronized (BaseDao.class) {
            SQLiteDatabase db = getDBReader();
            int ret = 0;
            try {
                cursor = db
                        .rawQuery(
                                "select sectionId from download_info_sections where bookId=? and status=?",
                                new String[] { String.valueOf(bookId),
                                        String.valueOf(DOWNLOADFINISH) });
                if (cursor.getCount() > 0) {
                    ret = cursor.getCount();
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return ret;
        }
    }

    /**
     * Inserts the book row if none exists yet for that bookId, then inserts each listed section
     * not already known; returns 1 if at least one section was inserted and 0 otherwise.
     */
    public int downloadInfos(CDownLoadParam downloadParam) {
        DownloadBookVO downloadBookVO = downloadParam.getDownloadBookVO();
        List<DownloadArticleVO> downloadSections = downloadParam
                .getDownloadArticleList();

        boolean isInitOrPause = false;

        // An existing book row is left untouched, so fields such as status or the counts in the
        // passed book are not written on later calls.
        if (!isBookExist(downloadBookVO.getBook_id())) {
            saveDownloadInfos(downloadBookVO);
        }
        for (DownloadArticleVO downloadArticleVO : downloadSections) {
            // isSectionExist must run before saveDownloadSections: it creates sectionMap on first
            // use, and saveDownloadSections writes into that map.
            if (!isSectionExist(downloadArticleVO.getBook_id(),
                    downloadArticleVO.getSection_id())) {
                saveDownloadSections(downloadArticleVO);
                isInitOrPause = true;
            }
        }
        // For sections 5 and 6 where 5 is already stored, only 6 is inserted and the result is 1;
        // if both were already stored the result is 0.
        return isInitOrPause ? 1 : 0;
    }

    /**
     * With a section list, updates each listed section's status by bookId and sectionId. Only when
     * the list is null does it apply the book's status to the book row and to all of that book's
     * section rows.
     */
    public void updateDownload(CDownLoadParam downloadParam) {
        List<DownloadArticleVO> downloadArticleList = downloadParam
                .getDownloadArticleList();
        // A non-null but empty list updates nothing and does not fall back to the book.
        if (downloadArticleList != null) {
            for (DownloadArticleVO downloadArticleVO : downloadArticleList) {
                updateDownStatusBySectionId(downloadArticleVO);
            }
        } else {
            DownloadBookVO downloadBook = downloadParam.getDownloadBookVO();
            if (downloadBook != null) {
                updateDownStatusByBid(downloadBook);
            }
        }
    }

    /**
     * Inserts one downloads_info row from the book's fields; a failing insert is silently dropped.
     */
    private void saveDownloadInfos(DownloadBookVO downloadInfo) {
        synchronized (BaseDao.class) {
            SQLiteDatabase db = getDBWriter();
            try {
                String strSql = "insert into downloads_info(bookId,"
                        + "bookName,bookImageUrl,performer,"
                        + "r_rank,status,completenum,"
                        + "uncompletenum,ctime) values (?,?,?,?,?,?,?,?,?)";
                Object[] args = new Object[] { downloadInfo.getBook_id(),
                        downloadInfo.getBook_name(),
                        downloadInfo.getBook_imageurl(),
                        downloadInfo.getPerformer(), downloadInfo.getR_rank(),
                        downloadInfo.getStatus(), downloadInfo.getCompletenum(),
                        downloadInfo.getUncompletenum(),
                        downloadInfo.getCtime() };
                db.execSQL(strSql, args);
            } catch (Exception e) {
            }
        }
    }

    private void saveDownloadSections(DownloadArticleVO downloadInfo) {
        synchronized (BaseDao.class) {
            SQLiteDatabase db = getDBWriter();
            try {
                String sqlsections = "insert into download_info_sections(bookId,"
                        + "sectionId,sectionName,sectionIndex,"
                        + "downloadUrl,fileSize,completeSize,status,"
                        + "playLength,mp3name,ctime) values (?,?,?,?,?,?,?,?,?,?,?)";
                Object[] sectionsArgs = new Object[] {
                        downloadInfo.getBook_id(), downloadInfo.getSection_id(),
                        downloadInfo.getSection_name(),
                        downloadInfo.getSection_index(),
                        downloadInfo.getDownload_url(),
                        downloadInfo.getFileSize(),
                        downloadInfo.getCompleteSize(), downloadInfo.getStatus(),
                        downloadInfo.getPlaylength(), downloadInfo.getMp3_name(),
                        downloadInfo.getCtime() };

                db.execSQL(sqlsections, sectionsArgs);
                // The key is added only after the insert returns, so a failed insert leaves the
                // section unknown and a later downloadInfos call tries it again.
                sectionMap.put(downloadInfo.getBook_id() + "_"
                        + downloadInfo.getSection_id(), "true");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Changes only the status column; fileSize and completeSize stay as they were.
     */
    private void updateDownStatusBySectionId(DownloadArticleVO downloadInfo) {
        synchronized (BaseDao.class) {
            SQLiteDatabase db = getDBWriter();
            try {
                String sqlsections = "update download_info_sections set status=? "
                        + " where bookId=? and sectionId=?";
                Object[] sectionsArgs = new Object[] { downloadInfo.getStatus(),
                        downloadInfo.getBook_id(), downloadInfo.getSection_id() };

                db.execSQL(sqlsections, sectionsArgs);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets the same status on every section of the book first, then on the book row; an exception
     * in the first statement skips the second.
     */
    private void updateDownStatusByBid(DownloadBookVO downloadInfo) {
        synchronized (BaseDao.class) {
            SQLiteDatabase db = getDBWriter();
            try {
                String sqlsections = "update download_info_sections set status=? "
                        + " where bookId=?";
                Object[] sectionsArgs = new Object[] { downloadInfo.getStatus(),
                        downloadInfo.getBook_id() };

                db.execSQL(sqlsections, sectionsArgs);

                sqlsections = "update downloads_info set status=? "
                        + " where bookId=?";
                sectionsArgs = new Object[] { downloadInfo.getStatus(),
                        downloadInfo.getBook_id() };

                db.execSQL(sqlsections, sectionsArgs);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores a section's total file size together with its status, leaving completeSize unchanged.
     */
    public void updateDownFileSize(DownloadArticleVO downloadInfo) {
        synchronized (BaseDao.class) {
            SQLiteDatabase db = getDBWriter();
            try {
                String sqlsections = "update download_info_sections set fileSize=?, "
                        + "status=?  where bookId=? and sectionId=?";
                Object[] sectionsArgs = new Object[] { downloadInfo.getFileSize(),
                        downloadInfo.getStatus(), downloadInfo.getBook_id(),
                        downloadInfo.getSection_id() };

                db.execSQL(sqlsections, sectionsArgs);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores only how much of the section has been downloaded; status and fileSize are not
     * changed.
     */
    public void updateDownCompleteSize(DownloadArticleVO downloadInfo) {
        synchronized (BaseDao.class) {
            SQLiteDatabase db = getDBWriter();
            try {
                String sqlsections = "update download_info_sections set completeSize=? "
                        + "where bookId=? and sectionId=?";
                Object[] sectionsArgs = new Object[] {
                        downloadInfo.getCompleteSize(), downloadInfo.getBook_id(),
                        downloadInfo.getSection_id() };

                db.execSQL(sqlsections, sectionsArgs);
            } catch (Exception e) {
            }
        }
    }

    private void updateDownArticle(DownloadArticleVO downloadInfo) {
        synchronized (BaseDao.class) {
            SQLiteDatabase db = getDBWriter();
            try {
                String fileSize = "";
                if (downloadInfo.getFileSize() > 0) {
                    fileSize = " fileSize=" + downloadInfo.getFileSize() + ", ";
                }
                String completeSize = "";
                if (downloadInfo.getCompleteSize() > 0) {
                    completeSize = " completeSize=" + downloadInfo.getCompleteSize()
                            + ", ";
                }
                String sqlsections = "update download_info_sections set "
                        + fileSize + completeSize
                        + "status=? where bookId=? and sectionId=?";
                Object[] sectionsArgs = new Object[] { downloadInfo.getStatus(),
                        downloadInfo.getBook_id(), downloadInfo.getSection_id() };

                db.execSQL(sqlsections, sectionsArgs);
            } catch (Exception e) {

            }
        }
    }

    /**
     * True when downloads_info has at least one row for the bookId; false when it has none or the
     * query throws.
     */
    private boolean isBookExist(int bookId) {
        Cursor cursor = null;
        synchronized (BaseDao.class) {
            SQLiteDatabase db = getDBReader();
            try {
                cursor = db.rawQuery(
                        "select status from downloads_info where bookId=?",
                        new String[] { String.valueOf(bookId) });
                if (cursor.getCount() > 0) {
                    return true;
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        }
    }

    /**
     * Answers from sectionMap using the key bookId_sectionId, for example 12_7 for section 7 of
     * book 12.
     */
    private boolean isSectionExist(int bookId, int sectionId) {
        Cursor cursor = null;
        String key = bookId + "_" + sectionId;
        // The map is filled from the table only while it is still null, with the section ids of
        // the book passed on that first call. After that, no further reads happen, and the map
        // changes only through saveDownloadSections.
        if (sectionMap == null) {
            sectionMap = new HashMap<String, String>();
            synchronized (BaseDao.class) {
                SQLiteDatabase db = getDBReader();
                try {
                    cursor = db.rawQuery(
                            "select sectionId from download_info_sections where bookId=?",
                            new String[] { String.valueOf(bookId) });
                    while (cursor.moveToNext()) {
                        sectionMap.put(bookId + "_" + cursor.getInt(0), "true");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return sectionMap.get(key) != null;
    }

    private DownloadBookVO getBookById(int bookId) {
        Cursor cursor = null;
        synchronized (BaseDao.class) {
            SQLiteDatabase db = getDBReader();
            DownloadBookVO downloadBookVO = new DownloadBookVO();
            try {
                cursor = db.rawQuery(
                        "select * from downloads_info where bookId=?",
                        new String[] { String.valueOf(bookId) });
                if (cursor.moveToNext()) {
                    downloadBookVO = initBookVO(cursor);
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return downloadBookVO;
        }
    }

    private DownloadBookVO initBookVO(Cursor cursor) {
        DownloadBookVO downloadBookVO = new DownloadBookVO();
        downloadBookVO.setBook_id(cursor.getInt(cursor.getColumnIndex("bookId")));
        downloadBookVO.setBook_name(cursor.getString(cursor
                .getColumnIndex("bookName")));
        downloadBookVO.setBook_imageurl(cursor.getString(cursor
                .getColumnIndex("bookImageUrl")));
        downloadBookVO.setCompletenum(cursor.getInt(cursor
                .getColumnIndex("completenum")));
        downloadBookVO.setCtime(cursor.getLong(cursor.getColumnIndex("ctime")));
        downloadBookVO.setPerformer(cursor.getString(cursor
                .getColumnIndex("performer")));
        downloadBookVO.setR_rank(cursor.getInt(cursor.getColumnIndex("r_rank")));
        downloadBookVO.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        downloadBookVO.setUncompletenum(cursor.getInt(cursor
                .getColumnIndex("uncompletenum")));
        return downloadBookVO;
    }

    /**
     * Copies one section row into a DownloadArticleVO by column name, so the cursor must come from
     * a query that selects all these columns, as the select * in getDownLoadingSectionById does.
     */
    private DownloadArticleVO initSectionVO(Cursor cursor) {
        DownloadArticleVO downloadArticleVO = new DownloadArticleVO();
        downloadArticleVO.setBook_id(cursor.getInt(cursor
                .getColumnIndex("bookId")));
        downloadArticleVO.setCompleteSize(cursor.getInt(cursor
                .getColumnIndex("completeSize")));
        downloadArticleVO.setCtime(cursor.getInt(cursor.getColumnIndex("ctime")));
        downloadArticleVO.setDownload_url(cursor.getString(cursor
                .getColumnIndex("downloadUrl")));
        downloadArticleVO.setFileSize(cursor.getInt(cursor
                .getColumnIndex("fileSize")));
        downloadArticleVO.setMp3_name(cursor.getString(cursor
                .getColumnIndex("mp3name")));
        downloadArticleVO.setPlaylength(cursor.getInt(cursor
                .getColumnIndex("playLength")));
        downloadArticleVO.setSection_id(cursor.getInt(cursor
                .getColumnIndex("sectionId")));
        downloadArticleVO.setSection_index(cursor.getInt(cursor
                .getColumnIndex("sectionIndex")));
        downloadArticleVO.setSection_name(cursor.getString(cursor
                .getColumnIndex("sectionName")));
        downloadArticleVO
                .setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        return downloadArticleVO;
    }
}
