/*
 * Names a recharge product by recharge_product_id, an int that reads 0 when unset, and inherits
 * the client details from CBaseParam.
 */
package cn.belretra.base.vo.client.pay;

import cn.belretra.base.vo.client.base.CBaseParam;

/**
 * Asks for a payment of one recharge product.
 */
public class CThirdPayParam extends CBaseParam {

    private static final long serialVersionUID = 1L;
    private int recharge_product_id;

    public int getRecharge_product_id() {
        return recharge_product_id;
    }

    public void setRecharge_product_id(int recharge_product_id) {
        this.recharge_product_id = recharge_product_id;
    }
}
