/*
 * Adds one orderInfo string to the inherited status fields; the class neither builds nor parses
 * it.
 */
package cn.belretra.base.vo.client.pay;

import cn.belretra.base.vo.client.base.CBaseResult;

/**
 * An order string for the payment SDK.
 */
public class CAlipayOrderInfoResult extends CBaseResult {

    private static final long serialVersionUID = 1L;
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
