/*
 * Describes one recharge product by three ints: id, price and kubi.
 */
package cn.belretra.base.vo.client.pay;

import java.io.Serializable;

/**
 * A recharge product: its price and the kubi it buys.
 */
public class CRechargeProductVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    /**
     * price and kubi are independent ints; nothing here derives one from the other, and both
     * default to 0 when unset.
     */
    private int price;
    private int kubi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getKubi() {
        return kubi;
    }

    public void setKubi(int kubi) {
        this.kubi = kubi;
    }
}
