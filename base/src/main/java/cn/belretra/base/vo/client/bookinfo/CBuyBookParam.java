/*
 * Names the book by book_id and the chapter choice by section_ids, with entrance and the inherited
 * client details.
 */
package cn.belretra.base.vo.client.bookinfo;

import cn.belretra.base.vo.client.base.CBaseParam;

/**
 * Buys chapters: section_ids a chapter id, or 0 for the whole book.
 */
public class CBuyBookParam extends CBaseParam {

    private static final long serialVersionUID = 1L;
    private int book_id;
    /**
     * Held as text, not a number: the class neither parses nor checks it, so a reader must parse
     * it and handle non-numeric input.
     */
    private String section_ids;
    private int entrance;

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getSection_ids() {
        return section_ids;
    }

    public void setSection_ids(String section_ids) {
        this.section_ids = section_ids;
    }

    public int getEntrance() {
        return entrance;
    }

    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }
}
