/*
 * Holds a user's id, username and kt_kubi balance as a mutable bean.
 */
package cn.belretra.base.vo.client.userinfo;

import java.io.Serializable;

/**
 * A user and the kubi balance.
 */
public class CUserInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String username;
    /**
     * The balance is an int and setKt_kubi accepts any value, negative included; callers that add
     * to it must keep the sum within int range.
     */
    private int kt_kubi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getKt_kubi() {
        return kt_kubi;
    }

    public void setKt_kubi(int kt_kubi) {
        this.kt_kubi = kt_kubi;
    }
}
