/*
 * Adds one CUserInfoVO to the inherited status fields; getUserInfo returns that object itself, not
 * a copy.
 */
package cn.belretra.base.vo.client.userinfo;

import cn.belretra.base.vo.client.base.CBaseResult;

/**
 * A user.
 */
public class CUserInfoResult extends CBaseResult {

    private static final long serialVersionUID = 1L;
    private CUserInfoVO userInfo;

    public CUserInfoVO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(CUserInfoVO userInfo) {
        this.userInfo = userInfo;
    }
}
