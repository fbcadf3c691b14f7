/*
 * Wraps one list of CRechargeProductVO; it holds no channel name or id of its own, so a channel is
 * known only by its position in CRechargeProductResult's list.
 */
package cn.belretra.base.vo.client.pay;

import java.io.Serializable;
import java.util.List;

/**
 * A recharge channel and its products.
 */
public class CRechargeChannelVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<CRechargeProductVO> rechargeProductList;

    public List<CRechargeProductVO> getRechargeProductList() {
        return rechargeProductList;
    }

    public void setRechargeProductList(List<CRechargeProductVO> rechargeProductList) {
        this.rechargeProductList = rechargeProductList;
    }
}
