/*
 * Shows a book's details on one ViewPager page: cover, name, anchor, author, outline, status,
 * price and shelving time. The constructor inflates the layout into this view and looks up its
 * widgets once. updateBookInfoScreen then fills them from a CBookInfoVO and keeps the pager, which
 * the play mark button uses to switch pages. The cover loads through the activity's image loader.
 */
package cn.belretra.singlebook.ui18604.book.view;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belretra.base.vo.client.bookinfo.CBookInfoVO;
import cn.belretra.singlebook.ui18604.R;
import cn.belretra.singlebook.ui18604.book.BookInfoActivity;

/**
 * 显示书籍的相关信息
 * 
 * 
 */
public class BookInfoView extends LinearLayout {
	private BookInfoActivity bookInfoActivity;
	private LayoutInflater inflater;

	/**
	 * 书籍信息如下：
	 * 书籍名称、作者、支持主播、书籍简介、书籍价格、书籍状态及上架时间等
	 */
	private View bookinfoScreen;
	private ImageView iv_bookinfo_bookimage; // 书籍图片
	private TextView tv_bookinfo_bookname; // 书籍名称
	private TextView tv_bookinfo_bookanchor; // 书籍播音
	private TextView tv_bookinfo_bookauthor;// 作者
	private TextView tv_bookinfo_introduction; // 书籍简介
	private TextView tv_bookinfo_price; // 书籍价格
	/**
	 * Per-chapter price, shown only for price type "3", next to the whole-book price.
	 */
	private TextView tv_bookinfo_priceOne;
	private TextView tv_bookinfo_bookstatus; // 书籍状态

	private TextView tv_bookinfo_publictime; // 上架时间

	private ImageView book_info_play; // 跳转播放列表

	private CBookInfoVO bookInfo;
	private ViewPager viewPager;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public BookInfoView(BookInfoActivity context) {
		super(context);
		this.bookInfoActivity = context;
		this.inflater = LayoutInflater.from(context);
		// Because this is passed as root, the layout is attached to this view and inflate returns
		// this view. Lookups through bookinfoScreen and through findViewById therefore reach the
		// same widgets.
		bookinfoScreen = inflater.inflate(R.layout.book_viewpage_info, this);

		initBookInfoScreen();
	}

	/**
	 * 书籍信息如下： 书籍名称、作者、支持主播、书籍简介、书籍价格、书籍状态及上架时间等
	 */
	private void initBookInfoScreen() {
		iv_bookinfo_bookimage = (ImageView) bookinfoScreen.findViewById(R.id.iv_playview_infoscreen_bookimage);
		tv_bookinfo_bookname = (TextView) bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_bookname);
		tv_bookinfo_bookanchor = (TextView) bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_bookanchor);
		tv_bookinfo_bookauthor = (TextView) bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_bookauthor);
		tv_bookinfo_introduction = (TextView) bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_introduction);
		tv_bookinfo_bookstatus = (TextView) bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_bookstatus);
		tv_bookinfo_price = (TextView) bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_price);
		tv_bookinfo_priceOne = (TextView) findViewById(R.id.tv_playview_infoscreen_priceOne);
		tv_bookinfo_publictime = (TextView) bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_publictime);
		book_info_play = (ImageView) findViewById(R.id.iv_playview_infoscreen_play_mark);
		book_info_play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Page 1 is the play list page. Before updateBookInfoScreen has stored the pager,
				// the only place it is set, a tap does nothing.
				if (viewPager != null) {
					viewPager.setCurrentItem(1);
				}
			}
		});
	}

	/**
	 * A null bookInfo is stored, but it leaves every widget and the pager unchanged.
	 */
	public void updateBookInfoScreen(CBookInfoVO bookInfo, ViewPager viewPager) {
		this.bookInfo = bookInfo;
		if (bookInfo != null) {
			this.viewPager = viewPager;
			bookInfoActivity.imageLoader.displayImage(bookInfo.getBook_img(), iv_bookinfo_bookimage);
			tv_bookinfo_bookname.setText(bookInfo.getBook_name());
			tv_bookinfo_bookanchor.setText(bookInfo.getAnchor());
			tv_bookinfo_bookauthor.setText(bookInfo.getBook_author());
			if(bookInfo.getChannelTagList() != null)
			{
				if(bookInfo.getContentTagList()!= null)
				{
					// Appends the content tags to the channel tag list inside the passed object
					// itself. No widget in this view shows the tags.
					bookInfo.getChannelTagList().addAll(bookInfo.getContentTagList());
				}
			}
				tv_bookinfo_introduction.setText(bookInfo.getBook_outline());
				tv_bookinfo_bookstatus.setText(bookInfo.getBook_status_str());

				// Type "1" shows the per-chapter price, "2" the whole-book price, and "3" both.
				// For example, kubi 30 and kubi_article 2 under type "3" give "30酷币/全本" and
				// "2酷币/章节". Any other type leaves the price text as it was.
				if(bookInfo.getPriceSchemeVO() != null){
					if (bookInfo.getPriceSchemeVO().getKubitype().equals("1")) {
						tv_bookinfo_price.setText(bookInfo.getPriceSchemeVO().getKubi_article() + "酷币/章节");
					} else if (bookInfo.getPriceSchemeVO().getKubitype().equals("2")) {
						tv_bookinfo_price.setText(bookInfo.getPriceSchemeVO().getKubi() + "酷币/全本   ");
					} else if (bookInfo.getPriceSchemeVO().getKubitype().equals("3")) {
						tv_bookinfo_price.setText(bookInfo.getPriceSchemeVO().getKubi() + "酷币/全本   ");
						tv_bookinfo_priceOne.setText(bookInfo.getPriceSchemeVO().getKubi_article() + "酷币/章节");
	
					}
				}
				
				// Keeps the first ten characters, which is the date part of a time string in
				// yyyy-MM-dd form. A string shorter than ten characters would throw here.
				String time = bookInfo.getPublic_time().substring(0, 10);
				tv_bookinfo_publictime.setText(time);
		}
	}

}
