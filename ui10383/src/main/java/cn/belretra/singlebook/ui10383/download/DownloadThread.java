/*
 * Streams one HTTP response body into a file on its own thread, updating the shared VO's status
 * and byte counts and passing that same VO to each listener callback. Any exception becomes a
 * paused status in the catch block, unless setPause was called first.
 */
package cn.belretra.singlebook.ui10383.download;

import cn.belretra.singlebook.ui10383.book.db.DownLoadDao;
import cn.belretra.singlebook.ui10383.download.vo.DownloadArticleVO;
import cn.belretra.singlebook.ui10383.service.DownService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one chapter's download_url into its book folder as mp3_name, and reports the file
 * size, the bytes done and the end to the listener. A paused thread stops and reports nothing
 * more; the next download starts the file again.
 */
public class DownloadThread extends Thread {

    private DownloadArticleVO downloadArticleVO;
    private File folder;
    private DownService.DownLoadListener listener;
    /**
     * Written by setPause from another thread and read by the copy loop on each pass; volatile
     * makes that write visible to the loop without a lock.
     */
    private volatile boolean pause = false;

    public DownloadThread(DownloadArticleVO vo, File folder, DownService.DownLoadListener listener) {
        this.downloadArticleVO = vo;
        this.folder = folder;
        this.listener = listener;
    }

    public void setPause() {
        pause = true;
    }

    @Override
    public void run() {
        DownloadArticleVO vo = downloadArticleVO;
        InputStream in = null;
        OutputStream out = null;
        try {
            folder.mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(vo.getDownload_url()).openConnection();
            // Both limits are in milliseconds, so a connect or a single read that stalls for more
            // than 6 s throws and ends in the catch block.
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            // Any code other than 200, such as 206 or 404, counts as a failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("code " + conn.getResponseCode());
            }
            vo.setStatus(DownLoadDao.DOWNLOADING);
            // getContentLength gives -1 when the server sends no length, so listeners may see a
            // size of -1.
            vo.setFileSize(conn.getContentLength());
            vo.setCompleteSize(0);
            listener.onFileSize(vo);
            in = conn.getInputStream();
            out = new FileOutputStream(new File(folder, vo.getMp3_name()));
            byte[] buffer = new byte[8192];
            int len;
            int done = 0;
            long lastReport = System.currentTimeMillis();
            // read runs before pause is tested, so a chunk read just after pausing is dropped and
            // not written.
            while ((len = in.read(buffer)) != -1 && !pause) {
                out.write(buffer, 0, len);
                done += len;
                vo.setCompleteSize(done);
                // 进度最多每半秒报告一次
                if (System.currentTimeMillis() - lastReport > 500) {
                    lastReport = System.currentTimeMillis();
                    listener.onProgress(vo);
                }
            }
            // The last chunks may fall inside the half-second window and never reach onProgress;
            // onComplete still carries the final completeSize.
            if (!pause) {
                vo.setStatus(DownLoadDao.DOWNLOADFINISH);
                listener.onComplete(vo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!pause) {
                // 下载失败: 标记为暂停，可重新开始
                vo.setStatus(DownLoadDao.DOWNLOADPAUSE);
                listener.onComplete(vo);
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
