/*
 * Adapts a list of recharge products to grid cells, each showing the price with a yuan unit and
 * the product's kubi amount. Views are recycled through a KubiHold stored as the cell's tag, so
 * the findViewById lookups run only when a cell is first inflated.
 */
package cn.belretra.singlebook.ui10383.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belretra.base.vo.client.pay.CRechargeProductVO;
import cn.belretra.singlebook.ui10383.R;

import java.util.List;

public class KubiAdapter extends BaseAdapter {
	private List <CRechargeProductVO> kubiList;
	private LayoutInflater layoutInflater;
	private Context mContext;
	public KubiAdapter(Context mContext,List <CRechargeProductVO> kubiList) {
		this.mContext=mContext;
		this.kubiList=kubiList;
		layoutInflater=LayoutInflater.from(mContext);
	}
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells.
		return kubiList != null ? kubiList.size(): 0;
	}
	@Override
	public Object getItem(int position) {
		// Returns the position, not the product; the product is read from kubiList or from the tag
		// set on the cell's layout.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		KubiHold kubiHold=null;
		if(convertView==null){
			convertView=layoutInflater.inflate(R.layout.payment_gridview_item_ktgold,null);
			kubiHold=new KubiHold();
			kubiHold.payment_ktgold=(RelativeLayout)convertView.findViewById(R.id.ll_payment_ktgold);
			kubiHold.ktgold_number=(TextView)convertView.findViewById(R.id.tv_payment_ktgold_number);
			kubiHold.ktgold_type=(TextView)convertView.findViewById(R.id.tv_payment_ktgold_type);
			kubiHold.ktgold_product=(TextView)convertView.findViewById(R.id.tv_payment_ktgold_product);
			convertView.setTag(kubiHold);
		}else{
			kubiHold=(KubiHold)convertView.getTag();
		}
		// A null entry is skipped, so a recycled cell keeps whatever values it last showed.
		if(kubiList.get(position)!=null){
			kubiHold.payment_ktgold.setBackgroundColor(Color.parseColor("#ff4e18"));
			// The product is attached as the tag of the inner layout, while the holder stays on
			// convertView's own tag.
			kubiHold.payment_ktgold.setTag(kubiList.get(position));
			kubiHold.ktgold_number.setText(kubiList.get(position).getPrice()+"");
			kubiHold.ktgold_type.setText("元");
			kubiHold.ktgold_product.setText(kubiList.get(position).getKubi()+"\n 酷币");
		}
		return convertView;
	}
	// 封装某个产品
    private class KubiHold
    {
    	private RelativeLayout payment_ktgold;
    	private TextView ktgold_number;
    	private TextView ktgold_type;
    	private TextView ktgold_product;
    }
}
