/*
 * Drives chapter downloads from end to end. Rows of an opened BookInfoActivity are tapped, the
 * download services are run through AppHost, and the results are checked in three places: the row
 * texts, the files under AppData.bookspath, and the rows that DownLoadDao stores. One test calls
 * HttpDownloader directly to check that queued chapters start one at a time. Some tests raise the
 * stub server's chunk delay to keep a download in progress long enough to pause it, and tearDown
 * sets it back to 20 ms so later tests are not slowed.
 */
package cn.belretra.singlebook.ui18604;

import android.app.Application;
import android.content.Intent;

import cn.belretra.singlebook.ui18604.book.BookInfoActivity;
import cn.belretra.singlebook.ui18604.book.db.DownLoadDao;
import cn.belretra.singlebook.ui18604.common.constant.AppData;
import cn.belretra.singlebook.ui18604.common.db.DBConnectManager;
import cn.belretra.singlebook.ui18604.download.HttpDownloader;
import cn.belretra.singlebook.ui18604.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui18604.download.vo.DownloadArticleVO;
import cn.belretra.singlebook.ui18604.service.DownService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class DownloadTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Undoes the larger or zero chunk delays that some tests set.
        AppHost.server.setChunkDelayMillis(20);
    }

    /**
     * Presses the download button in the row at that list position; the same button starts, pauses
     * and resumes a chapter.
     */
    private static void tapDownload(BookInfoActivity book, int position) {
        AppHost.row(book, position).findViewById(R.id.btn_item_bookarticle_down).performClick();
    }

    /**
     * Runs the download services before reading the row, so the row can change between polls; it
     * is meant to be called inside waitFor.
     */
    private static boolean rowShows(BookInfoActivity book, int position, String text) {
        AppHost.runDownServices();
        return AppHost.texts(AppHost.row(book, position)).contains(text);
    }

    /** The stored row of the chapter, once it has the status. */
    private DownloadArticleVO storedRow(final int chapterId, final int status) {
        final DownloadArticleVO[] row = new DownloadArticleVO[1];
        // Each poll opens the connector, reads the book's rows and closes the connector again, so
        // no connection stays open between polls; if several rows match both id and status, the
        // last one is kept.
        AppHost.waitFor(() -> {
            DBConnectManager.initDBConnector(app);
            List<DownloadArticleVO> rows = new DownLoadDao().getDownLoadingSectionById(18604);
            DBConnectManager.closeDB();
            for (DownloadArticleVO vo : rows) {
                if (vo.getSection_id() == chapterId && vo.getStatus() == status) {
                    row[0] = vo;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void twoChaptersDownloadAndStayDoneWhenTheBookReopens() {
        final BookInfoActivity book = AppHost.openBook();
        tapDownload(book, 0);
        tapDownload(book, 1);
        AppHost.waitFor(() -> rowShows(book, 0, "已下载") && rowShows(book, 1, "已下载"));
        // These are the byte lengths the stub server serves for chapters 6001 and 6002; the file
        // size stored in each row must equal the file on disk.
        assertEquals(48000, new File(AppData.bookspath + "18604/6001.mp3").length());
        assertEquals(64000, new File(AppData.bookspath + "18604/6002.mp3").length());
        assertEquals(48000, storedRow(6001, DownLoadDao.DOWNLOADFINISH).getFileSize());
        assertEquals(64000, storedRow(6002, DownLoadDao.DOWNLOADFINISH).getFileSize());

        // A second opening builds the list again from stored state, so the first two rows still
        // show done and the third, never tapped, shows exactly 下载.
        final BookInfoActivity again = AppHost.openBook();
        AppHost.waitFor(() -> rowShows(again, 0, "已下载") && rowShows(again, 1, "已下载") && rowShows(again, 2, "下载"));
    }

    /**
     * Builds a request for book 18604 with one entry per chapter id, each pointing at that
     * chapter's mp3 on the stub server; the book VO is left unset.
     */
    private static CDownLoadParam chapters(int... chapterIds) {
        CDownLoadParam param = new CDownLoadParam();
        param.setDownloadArticleList(new ArrayList<DownloadArticleVO>());
        for (int chapterId : chapterIds) {
            DownloadArticleVO vo = new DownloadArticleVO();
            vo.setBook_id(18604);
            vo.setSection_id(chapterId);
            vo.setDownload_url(AppHost.server.getBaseUrl() + "/audio/18604/" + chapterId + ".mp3");
            vo.setMp3_name(chapterId + ".mp3");
            param.getDownloadArticleList().add(vo);
        }
        return param;
    }

    @Test
    public void quickDownloadCallsStartOneChapterAtATime() throws Exception {
        // A Vector, because onFileSize runs on download threads while the test thread reads the
        // list.
        final List<Integer> started = new Vector<Integer>();
        // The array lets the listener reach the downloader it is passed to, so onComplete can hand
        // each finished chapter back to completeDownload.
        final HttpDownloader[] downloader = new HttpDownloader[1];
        downloader[0] = new HttpDownloader(new DownService.DownLoadListener() {
            public void onFileSize(DownloadArticleVO vo) {
                started.add(vo.getSection_id());
            }

            public void onProgress(DownloadArticleVO vo) {
            }

            public void onComplete(DownloadArticleVO vo) {
                downloader[0].completeDownload(vo);
            }
        });
        downloader[0].download(chapters(6001));
        downloader[0].download(chapters(6002));
        downloader[0].download(chapters(6003));
        // the next chapter starts two seconds after the first
        AppHost.waitFor(() -> !started.isEmpty());
        // After 300 ms, well inside the two-second gap, only chapter 6001 may have reported its
        // size.
        Thread.sleep(300);
        assertEquals(Arrays.asList(6001), started);
        downloader[0].pauseDownload(chapters(6002, 6003).getDownloadArticleList());
    }

    @Test
    public void aDownloadPausesAndResumes() throws Exception {
        // A 300 ms delay per chunk keeps chapter 6002 in progress long enough to tap pause.
        AppHost.server.setChunkDelayMillis(300);
        final BookInfoActivity book = AppHost.openBook();
        tapDownload(book, 1);
        // The row shows the pause label only while the chapter is downloading, and the file must
        // already hold some bytes.
        AppHost.waitFor(() -> rowShows(book, 1, "暂停") && new File(AppData.bookspath + "18604/6002.mp3").length() > 0);

        // The second tap pauses the chapter: the row then offers to continue, and the stored row's
        // status becomes DOWNLOADPAUSE.
        tapDownload(book, 1);
        AppHost.waitFor(() -> rowShows(book, 1, "继续"));
        storedRow(6002, DownLoadDao.DOWNLOADPAUSE);
        // a progress report that the paused thread sent late does not undo the pause
        DownloadArticleVO late = new DownloadArticleVO();
        late.setBook_id(18604);
        late.setSection_id(6002);
        late.setStatus(DownLoadDao.DOWNLOADING);
        app.sendBroadcast(new Intent(DownService.ACTION_DOWNLOAD).putExtra("type", DownService.TYPE_PROGRESS).putExtra("vo", late));
        AppHost.waitFor(() -> true);
        assertTrue(rowShows(book, 1, "继续"));
        // The file length must stay the same for a full second after the pause, so the download
        // thread has stopped writing, and it must be short of the full 64000 bytes.
        File file = new File(AppData.bookspath + "18604/6002.mp3");
        long paused = file.length();
        Thread.sleep(1000);
        assertEquals(paused, file.length());
        assertTrue(paused < 64000);

        // With no chunk delay, the third tap lets the chapter finish quickly; the file ends at
        // 64000 bytes and the stored row reaches DOWNLOADFINISH.
        AppHost.server.setChunkDelayMillis(0);
        tapDownload(book, 1);
        AppHost.waitFor(() -> rowShows(book, 1, "已下载"));
        assertEquals(64000, file.length());
        storedRow(6002, DownLoadDao.DOWNLOADFINISH);
    }
}
