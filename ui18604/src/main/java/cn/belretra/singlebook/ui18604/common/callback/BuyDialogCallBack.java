package cn.belretra.singlebook.ui18604.common.callback;

/**购买操作的回调*/
public interface BuyDialogCallBack {

	//整本购买成功后的回调方法
	 public abstract void onBookBuyCallBack();
	 //分集购买完成后的回调方法
	 public abstract void onSectionBuyCallBack();
	 //充值完成后的回调
	 public abstract void onPaymentCallBack();
}
