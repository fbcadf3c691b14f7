/*
 * Drives the recharge screen's two server requests through ActionController. getProductList
 * fetches the product list and hands it to the activity's updateMoneyProduct. getPayResult sends a
 * CThirdPayParam and passes the returned order info string to activity.aliPay. Each request gets
 * its own listener built on BaseResultListener with the same activity, so the result arrives as an
 * Object that the listener casts to the type its paired manager returns.
 */
package cn.belretra.singlebook.ui10383.pay.controller;

import cn.belretra.base.vo.client.pay.CAlipayOrderInfoResult;
import cn.belretra.base.vo.client.pay.CRechargeProductResult;
import cn.belretra.base.vo.client.pay.CThirdPayParam;
import cn.belretra.singlebook.ui10383.common.controller.ActionController;
import cn.belretra.singlebook.ui10383.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui10383.pay.OtherPaymentProductMoneyActivity;
import cn.belretra.singlebook.ui10383.pay.manager.PayMoneyProductManager;
import cn.belretra.singlebook.ui10383.pay.manager.PaymentAliGetParamManager;

public class PayMoneyProductController {
	/**
	 * The screen that every listener reports to; it is also the context passed to ActionController
	 * and to each BaseResultListener.
	 */
	private OtherPaymentProductMoneyActivity activity;

	public PayMoneyProductController(OtherPaymentProductMoneyActivity otherPaymentProductMoneyActivity) {
		this.activity = otherPaymentProductMoneyActivity;
	}
	public void getProductList() {
		// The product list needs no request parameter, so null is posted.
		ActionController.postData(activity, PayMoneyProductManager.class, null, new GetMoneyProductListener());
	}
	private class GetMoneyProductListener extends BaseResultListener {

		public GetMoneyProductListener() {
			super(activity);
		}


		@Override
		public void onSuccess(Object result) {
			// This cast holds only because PayMoneyProductManager yields a CRechargeProductResult;
			// pairing another manager with this listener would fail here.
			CRechargeProductResult productResult = (CRechargeProductResult) result;
			activity.updateMoneyProduct(productResult);
		}
	}
	

	/**
	 * Requests the payment order info for one product, then AliPayListener starts the payment.
	 */
	public void getPayResult(CThirdPayParam thirdPayParam) {
		ActionController.postData(activity, PaymentAliGetParamManager.class, thirdPayParam, new AliPayListener());
	}

	private class GetPayResultListener extends BaseResultListener {
		public GetPayResultListener() {
			super(activity);
		}
		@Override
		public void onSuccess(Object result) {

		}
	}
	private class AliPayListener extends BaseResultListener {
		public AliPayListener() {
			super(activity);
		}
		@Override
		public void onStart() {
			// The progress dialog is shown while the order info is requested and removed on
			// success or failure.
			activity.showProgressDialog(true);
			super.onStart();
		}
		@Override
		public void onSuccess(Object result) {
			// The dialog is removed before the payment thread starts.
			activity.removeProgressDialog();
			// PaymentAliGetParamManager's result is a CAlipayOrderInfoResult, and only its order
			// info string is passed on to the activity.
			CAlipayOrderInfoResult alipayOrderInfoResult=(CAlipayOrderInfoResult)result;
			String orderInfo= alipayOrderInfoResult.getOrderInfo();
			activity.aliPay(orderInfo);
			super.onSuccess(result);
		}
		@Override
		public void onFailure(String result) {
			activity.removeProgressDialog();
			activity.showToast(result);
			super.onFailure(result);
		}
		@Override
		public void onConnectionError() {
			super.onConnectionError();
		}
	}
}
