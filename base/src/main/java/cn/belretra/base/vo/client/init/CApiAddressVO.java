/*
 * Pairs a title with a path as two free strings; nothing here checks that path is well formed or
 * that title is unique.
 */
package cn.belretra.base.vo.client.init;

import java.io.Serializable;

/**
 * One entry of the address map.
 */
public class CApiAddressVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
