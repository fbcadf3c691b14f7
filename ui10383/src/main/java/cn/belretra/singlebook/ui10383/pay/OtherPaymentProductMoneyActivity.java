/*
 * Shows a grid of recharge products and starts an Alipay payment for the product that is tapped.
 * onCreate asks the controller for the product list, and updateMoneyProduct fills the grid from
 * the second recharge channel. A tap sends the product's id to the controller's getPayResult.
 * aliPay runs the payment on a worker thread, posts the result to handler and closes the screen.
 */
package cn.belretra.singlebook.ui10383.pay;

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
import cn.belretra.singlebook.ui10383.R;
import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.pay.adapter.KubiAdapter;
import cn.belretra.singlebook.ui10383.pay.controller.PayMoneyProductController;

import com.alipay.android.app.sdk.AliPay;

import java.util.List;

public class OtherPaymentProductMoneyActivity extends BaseActivity {
	private GridView kubiGrid;
	private List <CRechargeProductVO> kubiList;
	private PayMoneyProductController controller;
	private FrameLayout left_back;

	
	private Handler handler= new Handler(){
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_alipay);
		// initLayout must run before initListener, because the listeners are attached to the views
		// that initLayout looks up.
		initLayout();
		controller=new PayMoneyProductController(this);
		initListener();
		getData();
	}
	private void initListener() {
		left_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OtherPaymentProductMoneyActivity.this.finish();
				
			}
		});
		kubiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// position indexes kubiList, the same list the grid's adapter was built from, so
				// the tapped cell maps to its product.
				CRechargeProductVO tempProductVO=kubiList.get(position);
				CThirdPayParam thirdPayParam=new CThirdPayParam();
				thirdPayParam.setRecharge_product_id(tempProductVO.getId());
				controller.getPayResult(thirdPayParam);
			}
		});
	}
	private void getData() {
		controller.getProductList();
	}
	protected void initLayout() {
		kubiGrid=(GridView)this.findViewById(R.id.chose_prodution_kubilayout);
		left_back=(FrameLayout)findViewById(R.id.fl_activity_title_left);
	}
	public void updateMoneyProduct(CRechargeProductResult productResult) {
		// Index 1 is the second channel, so the result must hold at least two channels or get
		// throws.
		kubiList=productResult.getRechargeChannelList().get(1).getRechargeProductList();
		KubiAdapter kubiAdapter=new KubiAdapter(this,kubiList);
		kubiGrid.setAdapter(kubiAdapter);
	}
	public void aliPay(final String orderInfo) {
		new Thread(){
			@Override
			public void run() {
				// The payment runs on this worker thread. Its result string goes to handler as a
				// message with what 1001, stored in the bundle under "result".
				AliPay alipay = new AliPay(OtherPaymentProductMoneyActivity.this,handler);
				String result = alipay.pay(orderInfo);
				System.out.println(result);
				Message aliMessage=new Message();
				Bundle bundle=new Bundle();
				bundle.putString("result", result);
				aliMessage.setData(bundle);
				aliMessage.what=1001;
				handler.sendMessage(aliMessage);
				finish();
			}
		}.start();
	}
}
