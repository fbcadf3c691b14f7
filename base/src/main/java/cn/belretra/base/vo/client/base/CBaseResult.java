/*
 * Holds the status fields that every reply subclass here inherits: a status code, its text and a
 * time stamp.
 */
package cn.belretra.base.vo.client.base;

import java.io.Serializable;

/**
 * Base of every reply: statusCode is success, failure, userInvalid, sys_error and so on.
 */
public class CBaseResult implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Free text: the class accepts any string, or null, and does not restrict the code to a fixed
     * set.
     */
    private String statusCode;
    private String statusCodeInfo;
    private long systemTime;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusCodeInfo() {
        return statusCodeInfo;
    }

    public void setStatusCodeInfo(String statusCodeInfo) {
        this.statusCodeInfo = statusCodeInfo;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
