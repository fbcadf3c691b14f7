/*
 * Lists recharge products in a grid and starts an Alipay payment for the one tapped. onCreate
 * binds the views, creates the PayMoneyProductController, wires the listeners and asks the
 * controller for the product list. The controller calls back updateMoneyProduct to fill the grid.
 * After an item tap it fetches order info and calls aliPay.
 */
package cn.belretra.singlebook.ui18604.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import cn.belretra.base.vo.client.pay.CRechargeProductResult;
import cn.belretra.base.vo.client.pay.CRechargeProductVO;
import cn.belretra.base.vo.client.pay.CThirdPayParam;
import cn.belretra.singlebook.ui18604.R;
import cn.belretra.singlebook.ui18604.common.activity.BaseActivity;
import cn.belretra.singlebook.ui18604.pay.adapter.KubiAdapter;
import cn.belretra.singlebook.ui18604.pay.controller.PayMoneyProductController;

import com.alipay.android.app.sdk.AliPay;

import java.util.List;

public class OtherPaymentProductMoneyActivity extends BaseActivity {

	private GridView kubiGrid;
	
	private PayMoneyProductController controller;
	private List<CRechargeProductVO> kubiList;
	private FrameLayout left_back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_alipay);
		// initLayout must run before initListener, because the listeners are set on the views it
		// looks up.
		initLayout();
		controller = new PayMoneyProductController(this);
		initListener();
		getData();
	}

	/**
	 * 执行监听
	 */
	private void initListener() {
		left_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		kubiGrid
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// kubiList is filled only in updateMoneyProduct, so the position indexes
						// the same list the adapter was built from.
						CRechargeProductVO tempProductVO = kubiList
								.get(position);
						CThirdPayParam cThirdPayParam = new CThirdPayParam();
						cThirdPayParam.setRecharge_product_id(tempProductVO
								.getId());
						controller.getPayResult(cThirdPayParam);
					}
				});
	}

	private void getData() {
			controller.getProductList();
	}

	/**
	 * 初始化布局
	 */
	protected void initLayout() {
		kubiGrid = (GridView) findViewById(R.id.chose_prodution_kubilayout);
		left_back = (FrameLayout) findViewById(R.id.fl_activity_title_left);
	}

	/**
	 * Reads the product list of the second recharge channel (index 1), so the result must hold at
	 * least two channels.
	 */
	public void updateMoneyProduct(CRechargeProductResult productResult) {
		
			kubiList = productResult.getRechargeChannelList()
					.get(1).getRechargeProductList();
	
		kubiGrid.setAdapter(new KubiAdapter(this, kubiList));
	}

	private Handler handler=new Handler(){};
	/**
	 * The pay call runs on its own thread. Its result string is posted to handler as message 1001
	 * under the key "result", and then the screen is closed.
	 */
	public void aliPay(final String orderInfo) {
		new Thread() {
			public void run() {
				AliPay alipay = new AliPay(OtherPaymentProductMoneyActivity.this, handler);
				String result = alipay.pay(orderInfo);
				System.out.println(result);
				Message aliMessage = new Message();
				Bundle data = new Bundle();
				data.putString("result", result);
				aliMessage.setData(data);
				aliMessage.what = 1001;
				handler.sendMessage(aliMessage);
				OtherPaymentProductMoneyActivity.this.finish();
			};
		}.start();
	}
}
