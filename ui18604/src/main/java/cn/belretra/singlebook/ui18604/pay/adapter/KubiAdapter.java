/*
 * Grid adapter that shows each recharge product as a cell with its price in yuan and its coin
 * amount. Cells are inflated once and reused through convertView. A KubiHold holder is stored as
 * the view's tag, so the findViewById lookups run only for new cells.
 */
package cn.belretra.singlebook.ui18604.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belretra.base.vo.client.pay.CRechargeProductVO;
import cn.belretra.singlebook.ui18604.R;

import java.util.List;

public class KubiAdapter extends BaseAdapter {
	private Context mContext;
	private List<CRechargeProductVO> kubiList;
	private LayoutInflater layoutInflater;
	public KubiAdapter(Context mContext,
			List<CRechargeProductVO> kubiList) {
		this.mContext = mContext;
		this.kubiList = kubiList;
		layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of failing.
		return kubiList != null ? kubiList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		KubiHold kubiHold;
		if (convertView == null) {
			view = layoutInflater.inflate(R.layout.payment_gridview_item_ktgold, null);
			kubiHold = new KubiHold();
			kubiHold.payment_ktgold = (RelativeLayout) view.findViewById(R.id.ll_payment_ktgold);
			kubiHold.ktgold_number = (TextView) view.findViewById(R.id.tv_payment_ktgold_number);
			kubiHold.ktgold_type = (TextView) view.findViewById(R.id.tv_payment_ktgold_type);
			kubiHold.ktgold_product = (TextView) view.findViewById(R.id.tv_payment_ktgold_product);
			view.setTag(kubiHold);
		}else{
			view = convertView;
			kubiHold=(KubiHold) view.getTag();
		}
			
		//判断KUBI了
		if (kubiList.get(position) != null) {
			kubiHold.payment_ktgold.setBackgroundColor(Color.parseColor("#ff4e18"));
			// The product itself is kept as the inner layout's tag, separate from the holder tag
			// on the root view.
			kubiHold.payment_ktgold.setTag(kubiList.get(position));
			kubiHold.ktgold_number.setText(""+kubiList.get(position).getPrice());
			kubiHold.ktgold_type.setText("元");
			// For example, a price of 10 with a kubi of 100 shows "10" beside "元", and "100" with
			// "酷币" on the line below.
			kubiHold.ktgold_product.setText(kubiList.get(position).getKubi()+"\n 酷币");
		}

		return view;
	}
	private class KubiHold{
		private RelativeLayout payment_ktgold;
		private TextView ktgold_number;
		private TextView ktgold_type;
		private TextView ktgold_product;
	}
}
