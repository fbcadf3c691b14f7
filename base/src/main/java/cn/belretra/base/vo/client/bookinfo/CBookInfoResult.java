/*
 * Adds one CBookInfoVO to the inherited status fields; bookInfo stays null unless setBookInfo is
 * called.
 */
package cn.belretra.base.vo.client.bookinfo;

import cn.belretra.base.vo.client.base.CBaseResult;

/**
 * A book with its chapters.
 */
public class CBookInfoResult extends CBaseResult {

    private static final long serialVersionUID = 1L;
    private CBookInfoVO bookInfo;

    public CBookInfoVO getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(CBookInfoVO bookInfo) {
        this.bookInfo = bookInfo;
    }
}
