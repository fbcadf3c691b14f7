/*
 * Adds the list of CRechargeChannelVO to the status fields; reaching one product means walking the
 * channels, then each channel's product list, and either list may be null.
 */
package cn.belretra.base.vo.client.pay;

import cn.belretra.base.vo.client.base.CBaseResult;
import java.util.List;

/**
 * The recharge channels.
 */
public class CRechargeProductResult extends CBaseResult {

    private static final long serialVersionUID = 1L;
    private List<CRechargeChannelVO> rechargeChannelList;

    public List<CRechargeChannelVO> getRechargeChannelList() {
        return rechargeChannelList;
    }

    public void setRechargeChannelList(List<CRechargeChannelVO> rechargeChannelList) {
        this.rechargeChannelList = rechargeChannelList;
    }
}
