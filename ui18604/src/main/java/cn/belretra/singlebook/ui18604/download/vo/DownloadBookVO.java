/*
 * Holds one book's display data (name, image url, performer), its article list and its counters;
 * every field is set and read only through plain setters and getters.
 */
package cn.belretra.singlebook.ui18604.download.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes articleList, so the article objects must be serializable
 * as well.
 */
public class DownloadBookVO implements Serializable{
	private List<DownloadArticleVO> articleList;
	private String book_name;  
    private String book_imageurl;
    private String performer;
    /**
     * An int, while HttpDownloader builds download keys and folders from each article's own book
     * id, not from this field.
     */
    private int book_id;
    private int status;

	/**
	 * Stored as given; nothing here derives completenum or uncompletenum from articleList, so
	 * callers keep them consistent.
	 */
	private int completenum;
	private int uncompletenum;
	private long ctime; //创建时间加入时间

	private int r_rank;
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
