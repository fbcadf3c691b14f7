/*
 * Declares no fields, so a reply holds only the inherited status fields.
 */
package cn.belretra.base.vo.client.userinfo;

import cn.belretra.base.vo.client.base.CBaseResult;

/**
 * Reply to a favourite.
 */
public class CUserFavoriteResult extends CBaseResult {

    private static final long serialVersionUID = 1L;
}
