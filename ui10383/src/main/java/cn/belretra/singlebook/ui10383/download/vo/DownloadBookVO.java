/*
 * Serializable bean for one book held for download: its id, display fields, a status, two
 * counters, a long time value, a rank and its sections. Every accessor sets or returns its field
 * as is, with no checks or defaults beyond Java's zero and null.
 */
package cn.belretra.singlebook.ui10383.download.vo;

import java.io.Serializable;
import java.util.List;

public class DownloadBookVO implements Serializable{
	
	private int book_id;
	private String book_name;
	private String book_imageurl;
	private String performer;
	private int status;
	private int completenum;
	private int uncompletenum;
	private long ctime;
	private int r_rank;
	/**
	 * The same section type that HttpDownloader queues. The getter hands back this list itself, so
	 * a caller's changes to it are seen by this object.
	 */
	private List<DownloadArticleVO> articleList;

	public List<DownloadArticleVO> getArticleList() {
		return articleList;
	}
	public void setArticleList(List<DownloadArticleVO> articleList) {
		this.articleList = articleList;
	}
	public String getBook_name() {
		return book_name;
	}
	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}
	public String getBook_imageurl() {
		return book_imageurl;
	}
	public void setBook_imageurl(String book_imageurl) {
		this.book_imageurl = book_imageurl;
	}
	public String getPerformer() {
		return performer;
	}
	public void setPerformer(String performer) {
		this.performer = performer;
	}
	public int getBook_id() {
		return book_id;
	}
	public void setBook_id(int book_id) {
		this.book_id = book_id;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getCompletenum() {
		return completenum;
	}
	public void setCompletenum(int completenum) {
		this.completenum = completenum;
	}
	public int getUncompletenum() {
		return uncompletenum;
	}
	public void setUncompletenum(int uncompletenum) {
		this.uncompletenum = uncompletenum;
	}
	public long getCtime() {
		return ctime;
	}
	public void setCtime(long ctime) {
		this.ctime = ctime;
	}
	public int getR_rank() {
		return r_rank;
	}
	public void setR_rank(int r_rank) {
		this.r_rank = r_rank;
	}
}
