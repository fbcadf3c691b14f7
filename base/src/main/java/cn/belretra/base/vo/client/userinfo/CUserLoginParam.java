/*
 * Carries username and password as plain strings alongside the inherited client details; the class
 * checks neither, so null or empty values pass through.
 */
package cn.belretra.base.vo.client.userinfo;

import cn.belretra.base.vo.client.base.CBaseParam;

/**
 * Logs a user in.
 */
public class CUserLoginParam extends CBaseParam {

    private static final long serialVersionUID = 1L;
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
