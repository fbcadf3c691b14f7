/*
 * Carries bid, type and status as ints, plus the inherited client details; the class gives type
 * and status no fixed values, checks none of them, and each defaults to 0 when unset.
 */
package cn.belretra.base.vo.client.userinfo;

import cn.belretra.base.vo.client.base.CBaseParam;

/**
 * Adds a book to the user's favourites.
 */
public class CUserAddFavoriteParam extends CBaseParam {

    private static final long serialVersionUID = 1L;
    private int bid;
    private int type;
    private int status;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
