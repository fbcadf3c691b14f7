/*
 * Gathers everything about one book into a mutable bean: descriptive strings, two tag lists, a
 * CPriceSchemeVO, a CAuditionSchemeVO and the list of CBookArticleVO chapters. Getters hand back
 * the stored lists and nested objects themselves, not copies, so changing a returned list or
 * scheme changes this book; a caller that needs a per-user variant, such as different buy flags,
 * must copy first. Every reference field stays null until set.
 */
package cn.belretra.base.vo.client.bookinfo;

import java.io.Serializable;
import java.util.List;

/**
 * A book: its texts, tags, price and audition schemes and its chapters.
 */
public class CBookInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private int book_id;
    private String book_name;
    private String book_img;
    private String book_author;
    private String anchor;
    private String book_outline;
    /**
     * book_status_str and public_time are plain strings; no date or status parsing happens here,
     * so their format is whatever the producer wrote.
     */
    private String book_status_str;
    private String public_time;
    /**
     * Two separate tag lists; either can be null or empty, and nothing prevents the same tag
     * appearing in both.
     */
    private List<String> channelTagList;
    private List<String> contentTagList;
    /**
     * Either scheme may be null when never set, so readers must check before calling getKubitype
     * or getNum.
     */
    private CPriceSchemeVO priceSchemeVO;
    private CAuditionSchemeVO auditionSchemeVO;
    /**
     * The list keeps whatever order it was given; nothing here sorts it by article_index or checks
     * for duplicate chapter ids.
     */
    private List<CBookArticleVO> articleList;

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_img() {
        return book_img;
    }

    public void setBook_img(String book_img) {
        this.book_img = book_img;
    }

    public String getBook_author() {
        return book_author;
    }

    public void setBook_author(String book_author) {
        this.book_author = book_author;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getBook_outline() {
        return book_outline;
    }

    public void setBook_outline(String book_outline) {
        this.book_outline = book_outline;
    }

    public String getBook_status_str() {
        return book_status_str;
    }

    public void setBook_status_str(String book_status_str) {
        this.book_status_str = book_status_str;
    }

    public String getPublic_time() {
        return public_time;
    }

    public void setPublic_time(String public_time) {
        this.public_time = public_time;
    }

    public List<String> getChannelTagList() {
        return channelTagList;
    }

    public void setChannelTagList(List<String> channelTagList) {
        this.channelTagList = channelTagList;
    }

    public List<String> getContentTagList() {
        return contentTagList;
    }

    public void setContentTagList(List<String> contentTagList) {
        this.contentTagList = contentTagList;
    }

    public CPriceSchemeVO getPriceSchemeVO() {
        return priceSchemeVO;
    }

    public void setPriceSchemeVO(CPriceSchemeVO priceSchemeVO) {
        this.priceSchemeVO = priceSchemeVO;
    }

    public CAuditionSchemeVO getAuditionSchemeVO() {
        return auditionSchemeVO;
    }

    public void setAuditionSchemeVO(CAuditionSchemeVO auditionSchemeVO) {
        this.auditionSchemeVO = auditionSchemeVO;
    }

    public List<CBookArticleVO> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<CBookArticleVO> articleList) {
        this.articleList = articleList;
    }
}
