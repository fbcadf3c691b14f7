package cn.belretra.singlebook.ui18604.download;

import cn.belretra.singlebook.ui18604.common.constant.AppData;
import cn.belretra.singlebook.ui18604.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui18604.download.vo.DownloadArticleVO;
import cn.belretra.singlebook.ui18604.service.DownService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Queues article downloads under the key "bookId_sectionId" and runs at most three DownloadThreads
 * at a time. A single dispatcher thread checks the waiting list every two seconds. The maps and
 * lists are read and changed under this object's lock.
 */
public class HttpDownloader {
	private static HttpDownloader downloadWork = null;
	private Map<String, DownloadArticleVO> downloadMap = new HashMap<String, DownloadArticleVO>(); // 用于存放下载的文章数据
	private Map<String, DownloadThread> downLoadThreadMap=new HashMap<String, DownloadThread>();//用于控制暂停和开始以及删除或者完成时的停止下载线程
	private List<String> threadlist = new Vector<String>();
	private List<String> waitingList = new Vector<String>();
	private boolean loading;
	private DownService.DownLoadListener downLoadListener;
	
	public HttpDownloader(DownService.DownLoadListener downLoadListener) {
		loading = false;
		this.downLoadListener = downLoadListener;
	}

	/**
	 * Only the first call creates the instance, so a listener passed on any later call is ignored.
	 */
	public static HttpDownloader getInstance(DownService.DownLoadListener downLoadListener) {
		if (downloadWork == null) {
			downloadWork = new HttpDownloader(downLoadListener);
		}
		return downloadWork;
	}

	/**
	 * Queuing a key again replaces its stored article but keeps its existing place in the waiting
	 * list.
	 */
	private void setDownloadWaitingList(List<DownloadArticleVO> downloadInfoVos) {
		for (DownloadArticleVO vo : downloadInfoVos) {
			String keyString = vo.getBook_id() + "_" + vo.getSection_id();
			downloadMap.put(keyString, vo);
			if (!waitingList.contains(keyString)) {
				waitingList.add(keyString);
			}
		}
	}

	public synchronized void download(CDownLoadParam param) {
		List<DownloadArticleVO> downloadInfoVos = param.getDownloadArticleList();
		setDownloadWaitingList(downloadInfoVos);
		// Only one dispatcher runs at a time; loading is set before it starts. While one is
		// running, newly queued keys are picked up on its next check.
		if (!loading) {
			loading = true;
			new Thread() {
				@Override
				public void run() {
					try {
						while (true) {
							synchronized (HttpDownloader.this) {
								int waitingSize = waitingList.size();
								if (waitingSize <= 0) {
									// Cleared under the lock that download holds, so a key queued
									// now starts a new dispatcher.
									loading = false;
									break;
								}
								int threadlistSize = threadlist.size();
								// Started keys stay at the front of waitingList until completeDownload
								// removes them. So index threadlistSize is the next key not yet
								// started. For example, with 2 running and 5 waiting, waitingList[2]
								// starts next.
								if (threadlistSize < 3&&threadlistSize < waitingSize) {
									String key = waitingList.get(threadlistSize);
									if (!threadlist.contains(key)) {
										threadlist.add(key);
										DownloadArticleVO vo = downloadMap.get(key);
										File file = new File(AppData.bookspath + vo.getBook_id());
										DownloadThread downThreads = new DownloadThread(vo, file, downLoadListener);
										downThreads.start();
										downLoadThreadMap.put(key,downThreads);
									}
								}
							}
							Thread.sleep(2000);
						}
					} catch (Exception e) {
						e.printStackTrace();
						loading = false;
					}
				}
			}.start();
		}
	}
	
	public synchronized void pauseDownload(List<DownloadArticleVO> downloadInfoVos){
		for (DownloadArticleVO vo : downloadInfoVos) {
			String keyString = vo.getBook_id() + "_" + vo.getSection_id();
			//对应线程置为暂停
			DownloadThread t=downLoadThreadMap.get(keyString);
			if(t!=null){
				t.setPause();
			}
			// Pausing also removes the key from every queue, so resuming needs another download
			// call.
			completeDownload(vo);
		}
	}
	
	public synchronized void completeDownload(DownloadArticleVO vo){
		String keyString = vo.getBook_id() + "_" + vo.getSection_id();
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
