/*
 * Purchase dialog for a paid book. When the dialog is first created, it reads the logged-in user
 * from StaticConstant and the book set by setBookInfo. It then explains the free-audition range
 * and shows chapter-buy, whole-book-buy or both buttons, according to the book's kubitype. Each
 * buy click clears the message line, builds a CBuyBookParam and passes it to the
 * BuyBookController. The controller is built with this dialog, and onSuccess and onFailure are the
 * public ends for a buy's result. currentArticle is read only when a chapter buy is clicked.
 */
package cn.belretra.singlebook.ui10383.common.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belretra.base.vo.client.bookinfo.CBookArticleVO;
import cn.belretra.base.vo.client.bookinfo.CBookInfoVO;
import cn.belretra.base.vo.client.bookinfo.CBuyBookParam;
import cn.belretra.base.vo.client.userinfo.CUserInfoVO;
import cn.belretra.singlebook.ui10383.R;
import cn.belretra.singlebook.ui10383.book.BookInfoActivity;
import cn.belretra.singlebook.ui10383.book.controller.BuyBookController;
import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.common.constant.StaticConstant;
import cn.belretra.singlebook.ui10383.pay.OtherPaymentProductMoneyActivity;

public class PayToastDialog extends AlertDialog {
	private BookInfoActivity bookInfoActivity;
	private BaseActivity baseActivity;
	private CBookInfoVO bookInfo;
	private CUserInfoVO userInfo;
	private CBookArticleVO currentArticle;
	private TextView tv_toastcontext;
	private RelativeLayout ll_sectionbuy;
	private TextView tv_sectionbuy_price;
	private RelativeLayout ll_allbuy;
	private TextView tv_allbuy_price;
	private LinearLayout ll_autobuy;
	private CheckBox cb_autobuy;
	private TextView tv_nomoney_toast;
	private TextView tv_to_payment;
	private TextView tv_toastcontext_kubi;
	/**
	 * Created at the end of onCreate; the buy listeners that use it are also attached only in
	 * onCreate.
	 */
	private BuyBookController controller;

	public PayToastDialog(BookInfoActivity bookInfoActivity) {
		super(bookInfoActivity);
		this.bookInfoActivity = bookInfoActivity;
		this.baseActivity = bookInfoActivity;
		setProperty();
	}

	public PayToastDialog(BaseActivity baseActivity, int theme) {
		super(baseActivity, theme);
		this.baseActivity = baseActivity;
		setProperty();
	}

	public PayToastDialog(BaseActivity baseActivity, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(baseActivity, cancelable, cancelListener);
		this.baseActivity = baseActivity;
		setProperty();
	}

	public void setBookInfo(CBookInfoVO bookInfo) {
		this.bookInfo = bookInfo;
	}

	public void setCurrentArticle(CBookArticleVO currentArticle) {
		this.currentArticle = currentArticle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_buy);

		tv_toastcontext = (TextView) findViewById(R.id.tv_pay_toast_context);
		ll_sectionbuy = (RelativeLayout) findViewById(R.id.ll_pay_toast_sectionbuy);
		tv_sectionbuy_price = (TextView) findViewById(R.id.tv_pay_toast_sectionbuy_num);
		ll_allbuy = (RelativeLayout) findViewById(R.id.ll_pay_toast_allbuy);
		tv_allbuy_price = (TextView) findViewById(R.id.tv_pay_toast_allbuy_num);
		ll_autobuy = (LinearLayout) findViewById(R.id.ll_pay_toast_autobuy_toast);
		cb_autobuy = (CheckBox) findViewById(R.id.cb_item_bookarticle_downcheckbox);
		tv_nomoney_toast = (TextView) findViewById(R.id.tv_pay_toast_nomoney_toast);
		tv_to_payment = (TextView) findViewById(R.id.tv_pay_toast_topayment);
		tv_toastcontext_kubi = (TextView) findViewById(R.id.tv_pay_toast_context_kubi);

		// 为了清除上次未被清除的数据错误，这里清除一下
		tv_nomoney_toast.setText("");

		// 需要判断是否有登录用户，未登录用户购买按钮隐藏，并且提示登录
		if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
			// With no user, every purchase control and the recharge link are hidden and no
			// listener is attached, so the dialog shows only the login message.
			ll_sectionbuy.setVisibility(View.GONE);
			ll_allbuy.setVisibility(View.GONE);
			ll_sectionbuy.setVisibility(View.GONE);
			ll_autobuy.setVisibility(View.GONE);
			tv_to_payment.setVisibility(View.GONE);
			tv_nomoney_toast.setText("用户未登录！");
		} else {
			// The balance shown is the one held when the dialog is created; a later change to
			// StaticConstant does not update this dialog.
			this.userInfo = StaticConstant.getUserInfoResult().getUserInfo();
			tv_toastcontext.setText(Html.fromHtml(getToastcontext()));
			tv_toastcontext_kubi.setText(Html.fromHtml("您" + getUsername()
					+ "当前拥有<font color=#ff0000> " + userInfo.getKt_kubi()
					+ "</font>酷币"));
			tv_sectionbuy_price.setText(getKubi_article());
			tv_allbuy_price.setText(getAllbuyprice());

			// kubitype 1 shows the chapter buy and the auto-buy row, 2 the whole-book buy only, 3
			// both. Any other value, including 0 from a missing book or price scheme, keeps the
			// layout's own visibility and attaches no buy listener.
			if (getKubiType() == 1) {
				ll_sectionbuy.setVisibility(View.VISIBLE);
				ll_autobuy.setVisibility(View.VISIBLE);
				ll_allbuy.setVisibility(View.GONE);
				ll_sectionbuy.setOnClickListener(new SectionbuyListener());
			} else if (getKubiType() == 2) {
				ll_sectionbuy.setVisibility(View.GONE);
				ll_autobuy.setVisibility(View.GONE);
				ll_allbuy.setVisibility(View.VISIBLE);
				ll_allbuy.setOnClickListener(new AllbookBuyListener());
			} else if (getKubiType() == 3) {
				ll_sectionbuy.setVisibility(View.VISIBLE);
				ll_allbuy.setVisibility(View.VISIBLE);
				ll_sectionbuy.setVisibility(View.VISIBLE);
				ll_autobuy.setVisibility(View.VISIBLE);
				ll_sectionbuy.setOnClickListener(new SectionbuyListener());
				ll_allbuy.setOnClickListener(new AllbookBuyListener());
			}
			// The recharge link is attached for every logged-in user, whatever the kubitype.
			tv_to_payment.setOnClickListener(new ToPaymentListener());
		}
		controller = new BuyBookController(baseActivity, this);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Centres the window with no x or y offset; each constructor calls this, as a Dialog already
	 * has its window once constructed.
	 */
	private void setProperty() {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
	}

	/**
	 * With audition num n other than 0, chapters 1 to n-1 are called free: for n = 4 the text
	 * reads 第1-3章节为免费试听. Num 0, or no book, gives the all-paid sentence.
	 */
	private String getToastcontext() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("本作品为付费作品，");
		if (bookInfo != null) {
			if (bookInfo.getAuditionSchemeVO().getNum() != 0) {
				buffer.append("第1-");
				buffer.append(bookInfo.getAuditionSchemeVO().getNum() - 1);
				buffer.append("章节为免费试听，后续章节需购买收听/下载。");
			} else {
				buffer.append("所有章节需购买收听/下载。");
			}
		} else {
			buffer.append("所有章节需购买收听/下载。");
		}

		return buffer.toString();
	}

	/**
	 * Gives the name in parentheses, such as (游客2001), or an empty string when the user has no
	 * name. The balance line then reads 您(游客2001)当前拥有…酷币.
	 */
	private String getUsername() {
		String username = "";
		if (userInfo.getUsername() != null) {
			username = "(" + userInfo.getUsername() + ")";
		}

		return username;
	}

	/**
	 * Price text such as 5酷币 from kubi_article; empty when the book or its price scheme is
	 * missing. The whole-book price below is built the same way from kubi.
	 */
	public String getKubi_article() {
		String k = "";
		if (bookInfo != null && bookInfo.getPriceSchemeVO() != null) {
			k = bookInfo.getPriceSchemeVO().getKubi_article() + "酷币";
		}
		return k;
	}

	public String getAllbuyprice() {
		String k = "";
		if (bookInfo != null && bookInfo.getPriceSchemeVO() != null) {
			k = bookInfo.getPriceSchemeVO().getKubi() + "酷币";
		}
		return k;
	}

	/**
	 * Returns 0 when there is no book or price scheme; a kubitype that is null or not a number
	 * throws NumberFormatException out of onCreate.
	 */
	public int getKubiType() {
		int type = 0;
		if (bookInfo != null && bookInfo.getPriceSchemeVO() != null) {
			type = Integer.parseInt(bookInfo.getPriceSchemeVO().getKubitype());
		}
		return type;
	}

	/**
	 * Buys the chapter given by setCurrentArticle: section_ids carries its id as text, and
	 * entrance is set to 1.
	 */
	class SectionbuyListener implements View.OnClickListener {

		public void onClick(View v) {
			// 每次购买按钮被重新点击时候，都要初始化一下上次遗留尚未隐藏的提示消息
			tv_nomoney_toast.setVisibility(View.GONE);
			tv_nomoney_toast.setText("");

			CBuyBookParam buyBookParam = new CBuyBookParam();
			buyBookParam.setEntrance(1);
			buyBookParam.setBook_id(bookInfo.getBook_id());
			buyBookParam.setSection_ids(currentArticle.getId() + "");
			controller.buyBook(buyBookParam);
		}

	}

	/**
	 * Whole-book buy: section_ids "0" asks for the whole book, and entrance keeps its default.
	 */
	class AllbookBuyListener implements View.OnClickListener {

		public void onClick(View v) {
			// 每次购买按钮被重新点击时候，都要初始化一下上次遗留尚未隐藏的提示消息
			tv_nomoney_toast.setVisibility(View.GONE);
			tv_nomoney_toast.setText("");

			CBuyBookParam buyBookParam = new CBuyBookParam();
			buyBookParam.setBook_id(bookInfo.getBook_id());
			buyBookParam.setSection_ids("0");
			controller.buyBook(buyBookParam);
		}
	}

	class ToPaymentListener implements View.OnClickListener {
		public void onClick(View v) {
			// 每次购买按钮被重新点击时候，都要初始化一下上次遗留尚未隐藏的提示消息
			tv_nomoney_toast.setVisibility(View.GONE);
			tv_nomoney_toast.setText("");
			choosePaymentProductMoney();
		}

	}

	/**
	 * Shows the toast on the owning activity and cancels the dialog, so a cancel listener passed
	 * to the third constructor is also called.
	 */
	public void onSuccess() {
		baseActivity.showToast("购买成功！");
		cancel();
	}

	// 购买失败
	public void onFailure(String result) {
		// Shows the failure text in the message line that each click hid and cleared, so only the
		// latest failure is visible.
		tv_nomoney_toast.setVisibility(View.VISIBLE);
		tv_nomoney_toast.setText(result);
	}

	public void show() {
		super.show();
	}

	/**
	 * Opens the recharge product screen and dismisses, rather than cancels, the dialog, so a
	 * cancel listener is not called here.
	 */
	public void choosePaymentProductMoney() {
		Intent intent = new Intent();
		intent.setClass(baseActivity, OtherPaymentProductMoneyActivity.class);
		baseActivity.startActivity(intent);
		this.dismiss();
	}

}
