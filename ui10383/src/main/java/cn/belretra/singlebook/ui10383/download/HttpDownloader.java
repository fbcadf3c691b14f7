/*
 * Downloads book sections in the background, at most three at a time. download queues each
 * section's key and, if no scheduler is running, starts one scheduler thread. Every two seconds
 * that thread starts a DownloadThread for the next unstarted key while fewer than three run.
 * completeDownload removes a key from all four collections and frees its slot, and pauseDownload
 * pauses the key's thread first. The scheduler stops once the waiting list is empty, and the next
 * download call starts a new one.
 */
package cn.belretra.singlebook.ui10383.download;

import cn.belretra.singlebook.ui10383.common.constant.AppData;
import cn.belretra.singlebook.ui10383.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui10383.download.vo.DownloadArticleVO;
import cn.belretra.singlebook.ui10383.service.DownService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Queues book sections for download and runs at most three DownloadThreads at once. Every map and
 * list here uses the key "bookId_sectionId" and is read and changed under this object's lock.
 */
public class HttpDownloader { 
    
    /**
     * Shared instance created by getInstance; the listener given on the first call is kept, and
     * later arguments are ignored.
     */
    private static HttpDownloader downloadWork = null;
    
    private Map<String,DownloadArticleVO> downloadMap = new HashMap<String,DownloadArticleVO>();
    
    private Map<String,DownloadThread> downLoadThreadMap = new HashMap<String,DownloadThread>();
    
    private List<String> threadlist = new Vector<String>();
    
    /**
     * Keys in arrival order. A key stays here while its thread runs, so the running keys are the
     * first entries until completeDownload drops them.
     */
    private List<String> waitingList = new Vector<String>();
    
    private boolean loading = false;
    
    private DownService.DownLoadListener downLoadListener;
    
    public HttpDownloader(DownService.DownLoadListener downLoadListener) {
        super();
        this.downLoadListener = downLoadListener;
    }
    
    public static HttpDownloader getInstance(DownService.DownLoadListener downLoadListener) {
        if(downloadWork == null){
            downloadWork = new HttpDownloader(downLoadListener);
        }
        return downloadWork;
    }

    /**
     * Runs under the download lock. A key queued again gets its VO replaced in downloadMap but
     * keeps its place and is not added twice.
     */
    private void setDownloadWaitingList(List<DownloadArticleVO> downloadInfoVos){
        for(DownloadArticleVO vo:downloadInfoVos){
            String keyString = vo.getBook_id()+"_"+vo.getSection_id();
            downloadMap.put(keyString, vo);
            if(!waitingList.contains(keyString)){
                waitingList.add(keyString);
            }
        }
    }
    
    /**
     * 多线程同时下载书籍的各个章节
     * @param param
     */
    public synchronized void download(CDownLoadParam param) {
        List<DownloadArticleVO> downloadInfoVos = param.getDownloadArticleList();
        setDownloadWaitingList(downloadInfoVos);
        // Only one scheduler thread is started while loading is true; it is set before the thread
        // starts. Later calls just add keys, and the running loop picks them up.
        if(!loading){
            loading = true;
            new Thread(){
                public void run() {
                    try{
                        while(isWaiting()){
                            synchronized (HttpDownloader.this) {
                                int threadsize = threadlist.size();
                                int listsize = waitingList.size();
                                // Starts at most one thread per pass. The first threadsize entries
                                // of waitingList are taken as running, so the next key sits at
                                // that index: with waiting [a,b,c,d] and running [a,b], c is
                                // started. The check threadsize < listsize keeps the index in
                                // range.
                                if(threadsize<3&&threadsize<listsize){
                                    String key = waitingList.get(threadsize);
                                    if(!threadlist.contains(key)){
                                        threadlist.add(key);
                                        DownloadArticleVO vo = downloadMap.get(key);
                                        File file = new File(AppData.bookspath+vo.getBook_id());
                                        DownloadThread downThreads = new DownloadThread(vo,file,downLoadListener);
                                        downThreads.start();
                                        downLoadThreadMap.put(key, downThreads);
                                    }
                                }
                            }
                            // The sleep is outside the lock so download and completeDownload can
                            // run between passes; with two-second passes the third slot fills
                            // about four seconds after the first.
                            sleep(2000);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        // Lets the next download call start a fresh scheduler after this one
                        // fails.
                        loading = false;
                    }
                };
            }.start();
        }
    }

    /**
     * Clears loading when nothing waits, under the same lock as download, so a key queued as the
     * loop ends still gets a scheduler.
     */
    private synchronized boolean isWaiting() {
        loading = waitingList.size() > 0;
        return loading;
    }
    
    public synchronized void pauseDownload(List<DownloadArticleVO> downloadInfoVos){
        for(DownloadArticleVO vo:downloadInfoVos){
            String keyString = vo.getBook_id()+"_"+vo.getSection_id();
            DownloadThread t = downLoadThreadMap.get(keyString);
            if(t!=null){
                t.setPause();
            }
            // Pausing also drops all bookkeeping for the key, so a paused section leaves the queue
            // and needs a new download call to resume; a key not yet started is simply removed.
            completeDownload(vo);
        }
    }
    
    public synchronized void completeDownload(DownloadArticleVO vo){
        String keyString = vo.getBook_id()+"_"+vo.getSection_id();
        if(threadlist.contains(keyString)){
            threadlist.remove(keyString);
        }
        if(waitingList.contains(keyString)){
            waitingList.remove(keyString);
        }
        downloadMap.remove(keyString);
        downLoadThreadMap.remove(keyString);
    }
}
