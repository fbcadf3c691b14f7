/*
 * Carries one chapter's download data between the download queue, the download thread and the
 * listener. DownloadThread changes status, fileSize and completeSize on the same instance while it
 * runs.
 */
package cn.belretra.singlebook.ui18604.download.vo;

import java.io.Serializable;

/**
 * One chapter's download: where it comes from, its file name, sizes and status (DownLoadDao's
 * status constants). Rows of download_info_sections hold the same fields.
 */
public class DownloadArticleVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Together with section_id it forms the queue key in HttpDownloader; for example, book 12 and
	 * section 7 give "12_7".
	 */
	private int book_id;
	private int section_id;
	private String section_name;
	private int section_index;
	/**
	 * Opened directly by DownloadThread; a bad URL makes the download fail into the paused status.
	 */
	private String download_url;
	/**
	 * Taken from the response's content length, so it is -1 when the server sends none.
	 */
	private int fileSize;
	/**
	 * Bytes written so far; it is reset to 0 each time a download starts.
	 */
	private int completeSize;
	/**
	 * DownloadThread sets it to DOWNLOADING, DOWNLOADFINISH or DOWNLOADPAUSE.
	 */
	private int status;
	private int playlength;
	/**
	 * File name inside the book's folder, which is AppData.bookspath followed by book_id.
	 */
	private String mp3_name;
	private long ctime;

	public int getBook_id() {
		return book_id;
	}

	public void setBook_id(int book_id) {
		this.book_id = book_id;
	}

	public int getSection_id() {
		return section_id;
	}

	public void setSection_id(int section_id) {
		this.section_id = section_id;
	}

	public String getSection_name() {
		return section_name;
	}

	public void setSection_name(String section_name) {
		this.section_name = section_name;
	}

	public int getSection_index() {
		return section_index;
	}

	public void setSection_index(int section_index) {
		this.section_index = section_index;
	}

	public String getDownload_url() {
		return download_url;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public int getCompleteSize() {
		return completeSize;
	}

	public void setCompleteSize(int completeSize) {
		this.completeSize = completeSize;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPlaylength() {
		return playlength;
	}

	public void setPlaylength(int playlength) {
		this.playlength = playlength;
	}

	public String getMp3_name() {
		return mp3_name;
	}

	public void setMp3_name(String mp3_name) {
		this.mp3_name = mp3_name;
	}

	public long getCtime() {
		return ctime;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}
}
