/*
 * Names the wanted book by book_id and carries entrance and special_id with it, plus the client
 * details inherited from CBaseParam.
 */
package cn.belretra.base.vo.client.bookinfo;

import cn.belretra.base.vo.client.base.CBaseParam;

/**
 * Asks for one book.
 */
public class CBookInfoParam extends CBaseParam {

    private static final long serialVersionUID = 1L;
    /**
     * All three are ints defaulting to 0 when unset, so 0 cannot be told from a missing value.
     */
    private int book_id;
    private int entrance;
    private int special_id;

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getEntrance() {
        return entrance;
    }

    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    public int getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(int special_id) {
        this.special_id = special_id;
    }
}
