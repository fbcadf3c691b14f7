/*
 * Holds a book's sale type and its two prices as a plain bean.
 */
package cn.belretra.base.vo.client.bookinfo;

import java.io.Serializable;

/**
 * How a book is sold: kubitype 1 by chapter (kubi_article), 2 whole (kubi), 3 both.
 */
public class CPriceSchemeVO implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A String, so the type codes must be compared as text, as in "1".equals(kubitype), not
     * numerically.
     */
    private String kubitype;
    /**
     * Both prices are ints that default to 0 when never set.
     */
    private int kubi;
    private int kubi_article;

    public String getKubitype() {
        return kubitype;
    }

    public void setKubitype(String kubitype) {
        this.kubitype = kubitype;
    }

    public int getKubi() {
        return kubi;
    }

    public void setKubi(int kubi) {
        this.kubi = kubi;
    }

    public int getKubi_article() {
        return kubi_article;
    }

    public void setKubi_article(int kubi_article) {
        this.kubi_article = kubi_article;
    }
}
