/*
 * Adds one free-text versionInfo string to the inherited status fields; its format is neither
 * parsed nor checked here.
 */
package cn.belretra.base.vo.client.init;

import cn.belretra.base.vo.client.base.CBaseResult;

/**
 * The newest client version.
 */
public class CVersionResult extends CBaseResult {

    private static final long serialVersionUID = 1L;
    private String versionInfo;

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }
}
