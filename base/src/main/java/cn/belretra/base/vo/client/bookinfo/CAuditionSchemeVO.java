package cn.belretra.base.vo.client.bookinfo;

import java.io.Serializable;

/**
 * Free audition: chapters 1 to num-1 are free; 0 means none.
 */
public class CAuditionSchemeVO implements Serializable {

    private static final long serialVersionUID = 1L;
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
