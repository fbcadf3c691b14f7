/*
 * Request bean for a download: the sections to fetch and the book they belong to.
 * HttpDownloader.download reads only the section list and keys each entry as bookId_sectionId.
 */
package cn.belretra.singlebook.ui10383.download.vo;

import cn.belretra.base.vo.client.base.CBaseParam;

import java.util.List;

public class CDownLoadParam extends CBaseParam{
	private static final long serialVersionUID = 485948832488632673L;
	private List<DownloadArticleVO> downloadArticleList;
	private DownloadBookVO downloadBookVO;
	public DownloadBookVO getDownloadBookVO() {
		return downloadBookVO;
	}
	public void setDownloadBookVO(DownloadBookVO downloadBookVO) {
		this.downloadBookVO = downloadBookVO;
	}
	public List<DownloadArticleVO> getDownloadArticleList() {
		return downloadArticleList;
	}
	public void setDownloadArticleList(List<DownloadArticleVO> downloadArticleList) {
		this.downloadArticleList = downloadArticleList;
	}
}
