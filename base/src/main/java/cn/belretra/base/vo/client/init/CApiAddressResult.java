/*
 * Adds a list of CApiAddressVO pairs to the status fields; being a list, not a map, it allows
 * duplicate titles and is searched by scanning.
 */
package cn.belretra.base.vo.client.init;

import cn.belretra.base.vo.client.base.CBaseResult;
import java.util.List;

/**
 * The address map: title to URL.
 */
public class CApiAddressResult extends CBaseResult {

    private static final long serialVersionUID = 1L;
    private List<CApiAddressVO> apiAddressList;

    public List<CApiAddressVO> getApiAddressList() {
        return apiAddressList;
    }

    public void setApiAddressList(List<CApiAddressVO> apiAddressList) {
        this.apiAddressList = apiAddressList;
    }
}
