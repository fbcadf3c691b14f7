/*
 * Adds two opaque strings, token and seckey, to the inherited status fields; both are stored and
 * returned exactly as given, with no format check.
 */
package cn.belretra.base.vo.client.pay;

import cn.belretra.base.vo.client.base.CBaseResult;

/**
 * A payment token and its key.
 */
public class CQiHupayOrderInfoResult extends CBaseResult {

    private static final long serialVersionUID = 1L;
    private String token;
    private String seckey;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSeckey() {
        return seckey;
    }

    public void setSeckey(String seckey) {
        this.seckey = seckey;
    }
}
