/*
 * Result counterpart of CDownLoadParam, with the same article list and book fields on a
 * CBaseResult base.
 */
package cn.belretra.singlebook.ui18604.download.vo;

import cn.belretra.base.vo.client.base.CBaseResult;

import java.util.List;

public class CDownLoadResult extends CBaseResult {

	private static final long serialVersionUID = 1053204661330919577L;
    private List<DownloadArticleVO> downloadArticleList;
    private DownloadBookVO downloadBookVO;
    
	/**
	 * Returns the stored list itself, so changes made through it show in this result.
	 */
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
