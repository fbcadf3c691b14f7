/*
 * Adds a list of strings to the inherited status fields; the getter returns the stored list
 * itself, which may be null.
 */
package cn.belretra.base.vo.client.other;

import cn.belretra.base.vo.client.base.CBaseResult;
import java.util.List;

/**
 * Remind words.
 */
public class CRemindResult extends CBaseResult {

    private static final long serialVersionUID = 1L;
    private List<String> remindList;

    public List<String> getRemindList() {
        return remindList;
    }

    public void setRemindList(List<String> remindList) {
        this.remindList = remindList;
    }
}
