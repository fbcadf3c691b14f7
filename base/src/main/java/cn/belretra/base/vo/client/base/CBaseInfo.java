/*
 * Carries the client-side details that requests pass along through CBaseParam, which each request
 * class here extends: nine String fields and three int fields. It is a plain mutable bean with one
 * getter and one setter per field and no validation, so null strings and zero numbers pass through
 * exactly as given.
 */
package cn.belretra.base.vo.client.base;

import java.io.Serializable;

/**
 * The client's environment, sent with every request.
 */
public class CBaseInfo implements Serializable {

    /**
     * Fixed at 1L, so Java serialization still reads streams written before a field was added, and
     * gives that field null or 0.
     */
    private static final long serialVersionUID = 1L;
    private String imei;
    private String changshang;
    private String version;
    private String model;
    /**
     * Width and height are independent ints that default to 0; nothing here checks that they are
     * positive or related.
     */
    private int imageWidth;
    private int imageHeight;
    private String client;
    private String source;
    private String qudao;
    private String product;
    private String packageName;
    /**
     * An int, so a request that never sets it reads 0, which cannot be told apart from an explicit
     * 0.
     */
    private int user_id;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getChangshang() {
        return changshang;
    }

    public void setChangshang(String changshang) {
        this.changshang = changshang;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getQudao() {
        return qudao;
    }

    public void setQudao(String qudao) {
        this.qudao = qudao;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
