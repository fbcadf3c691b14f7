/*
 * Wraps a single CBaseInfo that each request subclass inherits; baseInfo stays null until
 * setBaseInfo is called, so readers must allow for null.
 */
package cn.belretra.base.vo.client.base;

import java.io.Serializable;

/**
 * Base of every request: the client's environment.
 */
public class CBaseParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private CBaseInfo baseInfo;

    public CBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(CBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }
}
