/*
 * Request carrying the articles to download plus their book; HttpDownloader.download iterates
 * getDownloadArticleList and queues each article by its book and section ids.
 */
package cn.belretra.singlebook.ui18604.download.vo;

import cn.belretra.base.vo.client.base.CBaseParam;

import java.util.List;

public class CDownLoadParam extends CBaseParam {

	private static final long serialVersionUID = 485948832488632673L;
	private List<DownloadArticleVO> downloadArticleList;
	private DownloadBookVO downloadBookVO;

	public DownloadBookVO getDownloadBookVO() {
		return downloadBookVO;
	}

	public void setDownloadBookVO(DownloadBookVO downloadBookVO) {
		this.downloadBookVO = downloadBookVO;
	}

	/**
	 * A null list makes HttpDownloader.download throw when it iterates.
	 */
	public List<DownloadArticleVO> getDownloadArticleList() {
		return downloadArticleList;
	}

	public void setDownloadArticleList(List<DownloadArticleVO> downloadArticleList) {
		this.downloadArticleList = downloadArticleList;
	}

}
