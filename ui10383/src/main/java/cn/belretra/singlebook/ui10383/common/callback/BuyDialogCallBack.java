package cn.belretra.singlebook.ui10383.common.callback;

/**
 * 购买对话框回调接口
 */
public interface BuyDialogCallBack {

    /**
     * 购买图书回调
     */
    void onBookBuyCallBack();

    /**
     * 购买章节回调
     */
    void onSectionBuyCallBack();
    
    /**
     * 充值回调
     */
    void onPaymentCallBack();
}
