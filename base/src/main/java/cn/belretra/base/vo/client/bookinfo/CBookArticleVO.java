/*
 * Describes one chapter as a mutable bean: its identity and position, a name, its size and play
 * length, a URL and a per-user flag, each with a plain getter and setter.
 */
package cn.belretra.base.vo.client.bookinfo;

import java.io.Serializable;

/**
 * One chapter of a book; buy tells whether the asking user has bought it.
 */
public class CBookArticleVO implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * id and article_index are separate ints, so a chapter's identifier need not equal its
     * position; both default to 0 when unset.
     */
    private int id;
    private String article_name;
    private int article_index;
    /**
     * file_size is a long, so sizes beyond the int range still fit, while play_length stays an
     * int.
     */
    private long file_size;
    private int play_length;
    private String article_url;
    /**
     * Defaults to false, so a chapter whose flag was never set reads as not bought.
     */
    private boolean buy;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArticle_name() {
        return article_name;
    }

    public void setArticle_name(String article_name) {
        this.article_name = article_name;
    }

    public int getArticle_index() {
        return article_index;
    }

    public void setArticle_index(int article_index) {
        this.article_index = article_index;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public int getPlay_length() {
        return play_length;
    }

    public void setPlay_length(int play_length) {
        this.play_length = play_length;
    }

    public String getArticle_url() {
        return article_url;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }
}
