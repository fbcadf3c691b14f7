/*
 * Result bean holding the same two values as CDownLoadParam, a list of sections and their book.
 * Both are set and returned by reference with no checks.
 */
package cn.belretra.singlebook.ui10383.download.vo;

import cn.belretra.base.vo.client.base.CBaseResult;

import java.util.List;

public class CDownLoadResult extends CBaseResult{
	private static final long serialVersionUID = 1053204661330919577L;
	private List<DownloadArticleVO> downloadArticleList;
	private DownloadBookVO downloadBookVO;
	public List<DownloadArticleVO> getDownloadArticleList() {
		return downloadArticleList;
	}
	public void setDownloadArticleList(List<DownloadArticleVO> downloadArticleList) {
		this.downloadArticleList = downloadArticleList;
	}
	public DownloadBookVO getDownloadBookVO() {
		return downloadBookVO;
	}
	public void setDownloadBookVO(DownloadBookVO downloadBookVO) {
		this.downloadBookVO = downloadBookVO;
	}
}
