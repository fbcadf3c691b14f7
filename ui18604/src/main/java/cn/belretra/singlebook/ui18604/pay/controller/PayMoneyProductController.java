/*
 * Connects the payment screen to two managers through ActionController. getProductList runs
 * PayMoneyProductManager and hands the result to updateMoneyProduct. getPayResult runs
 * PaymentAliGetParamManager with the chosen product id and, on success, passes the returned order
 * info to the activity's aliPay. Each listener is built over the same activity.
 */
package cn.belretra.singlebook.ui18604.pay.controller;

import cn.belretra.base.vo.client.pay.CAlipayOrderInfoResult;
import cn.belretra.base.vo.client.pay.CRechargeProductResult;
import cn.belretra.base.vo.client.pay.CThirdPayParam;
import cn.belretra.singlebook.ui18604.common.controller.ActionController;
import cn.belretra.singlebook.ui18604.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui18604.pay.OtherPaymentProductMoneyActivity;
import cn.belretra.singlebook.ui18604.pay.manager.PayMoneyProductManager;
import cn.belretra.singlebook.ui18604.pay.manager.PaymentAliGetParamManager;

public class PayMoneyProductController {
	private OtherPaymentProductMoneyActivity activity;
	public PayMoneyProductController(
			OtherPaymentProductMoneyActivity otherPaymentProductMoneyActivity) {
		activity=otherPaymentProductMoneyActivity;
	}

	public void getProductList() {
 
			ActionController.postData(activity,PayMoneyProductManager.class,
					null, new GetMoneyProductListener());
		
	}

	public void getPayResult(CThirdPayParam cThirdPayParam) {
		ActionController.postData(activity,PaymentAliGetParamManager.class,
				cThirdPayParam, new AliPayListener());
	}
	private class GetPayResultListener extends BaseResultListener {

		public GetPayResultListener() {
			super(activity);
		}

		

		@Override
		public void onSuccess(Object result) {
			
		}

		 

	}

	/**
	 * Shows a progress dialog from onStart and removes it in onSuccess and onFailure. A failure
	 * also shows the returned text as a toast.
	 */
	private class AliPayListener extends BaseResultListener {

		public AliPayListener() {
			super(activity);
		}

		@Override
		public void onStart() {
			activity.showProgressDialog(true);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			activity.removeProgressDialog();
			// The result is cast to CAlipayOrderInfoResult, so PaymentAliGetParamManager must
			// deliver that type.
			CAlipayOrderInfoResult alipayOrderInfoResult = (CAlipayOrderInfoResult) result;
			activity.aliPay(alipayOrderInfoResult.getOrderInfo());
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

	private class GetMoneyProductListener extends BaseResultListener {

		public GetMoneyProductListener() {
			super(activity);
		}

		@Override
		public void onSuccess(Object result) {
			// This cast expects PayMoneyProductManager to deliver a CRechargeProductResult.
			CRechargeProductResult productResult = (CRechargeProductResult) result;
			activity.updateMoneyProduct(productResult);
		}

	}

	

	
}
