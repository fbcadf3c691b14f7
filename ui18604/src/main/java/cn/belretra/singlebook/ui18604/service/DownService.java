/*
 * Runs chapter downloads in the background for the chapter list: onStartCommand reads a
 * CDownLoadParam and a command number from the intent and hands the chapters to the HttpDownloader
 * singleton to download or to pause. The downloader reports each chapter through a
 * BroadcastListener, which turns every callback into a broadcast limited to this app, carrying a
 * snapshot of the chapter's state. On completion the listener first releases the chapter's place
 * in the downloader and only then broadcasts. Receivers therefore hear of a finished chapter after
 * the downloader has already let go of it.
 */
package cn.belretra.singlebook.ui18604.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.belretra.singlebook.ui18604.download.HttpDownloader;
import cn.belretra.singlebook.ui18604.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui18604.download.vo.DownloadArticleVO;

/**
 * 下载服务: "MSG" 1 queues the "Param" chapters, 2 pauses them. Each report of a download goes
 * out as a broadcast (ACTION_DOWNLOAD, "type" and "vo") to the open chapter list, which stores it.
 */
public class DownService extends Service {

    public static final String ACTION_DOWNLOAD = "cn.belretra.singlebook.ui18604.download";

    /**
     * Values of the "type" extra in each ACTION_DOWNLOAD broadcast, telling a receiver which
     * callback produced it.
     */
    public static final int TYPE_FILESIZE = 1;
    public static final int TYPE_PROGRESS = 2;
    public static final int TYPE_COMPLETE = 3;

    /**
     * 下载进度回调, called on the download threads
     */
    public interface DownLoadListener {
        void onFileSize(DownloadArticleVO vo);

        void onProgress(DownloadArticleVO vo);

        void onComplete(DownloadArticleVO vo);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no command, so nothing is done; START_NOT_STICKY keeps the system
        // from restarting the service after it is killed.
        if (intent != null) {
            CDownLoadParam param = (CDownLoadParam) intent.getSerializableExtra("Param");
            // The listener wraps the application context rather than the service, so callbacks
            // from download threads do not hold this service instance.
            HttpDownloader downloader = HttpDownloader.getInstance(new BroadcastListener(getApplicationContext()));
            int msg = intent.getIntExtra("MSG", 0);
            if (msg == 1) {
                downloader.download(param);
            } else if (msg == 2) {
                downloader.pauseDownload(param.getDownloadArticleList());
            }
        }
        return START_NOT_STICKY;
    }

    private static class BroadcastListener implements DownLoadListener {
        private Context context;

        BroadcastListener(Context context) {
            this.context = context;
        }

        public void onFileSize(DownloadArticleVO vo) {
            send(TYPE_FILESIZE, vo);
        }

        public void onProgress(DownloadArticleVO vo) {
            send(TYPE_PROGRESS, vo);
        }

        public void onComplete(DownloadArticleVO vo) {
            // 释放下载位置
            HttpDownloader.getInstance(this).completeDownload(vo);
            send(TYPE_COMPLETE, vo);
        }

        private void send(int type, DownloadArticleVO vo) {
            Intent intent = new Intent(ACTION_DOWNLOAD);
            // setPackage limits delivery to receivers inside this app's own package.
            intent.setPackage(context.getPackageName());
            intent.putExtra("type", type);
            // A new object filled from six fields, so the broadcast does not carry the same object
            // the download threads keep changing.
            DownloadArticleVO copy = new DownloadArticleVO();
            copy.setBook_id(vo.getBook_id());
            copy.setSection_id(vo.getSection_id());
            copy.setFileSize(vo.getFileSize());
            copy.setCompleteSize(vo.getCompleteSize());
            copy.setStatus(vo.getStatus());
            copy.setMp3_name(vo.getMp3_name());
            intent.putExtra("vo", copy);
            context.sendBroadcast(intent);
        }
    }
}
