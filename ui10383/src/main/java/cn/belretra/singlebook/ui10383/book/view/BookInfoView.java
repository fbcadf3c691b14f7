/*
 * Shows a book's detail page: cover, name, anchor, author, outline, status, price and update time.
 * The constructor inflates the layout into this view and caches its child views.
 * updateBookInfoScreen then fills those views from a book VO and stores the ViewPager that the
 * play mark uses to switch to page 1. The cover image is loaded through the owning activity's
 * imageLoader.
 */
package cn.belretra.singlebook.ui10383.book.view;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belretra.base.vo.client.bookinfo.CBookInfoVO;
import cn.belretra.singlebook.ui10383.R;
import cn.belretra.singlebook.ui10383.book.BookInfoActivity;

/**
 * 书籍详情-界面
 * 
 */
public class BookInfoView extends LinearLayout {

	private BookInfoActivity bookInfoActivity = null;
	/**
	 * Holds the last VO passed to updateBookInfoScreen, and is kept even when that VO was null.
	 */
	private CBookInfoVO bookInfo;

    private LayoutInflater inflater;
    private View bookinfoScreen;
    private ImageView iv_bookinfo_bookimage,book_info_play;
	private TextView tv_bookinfo_bookname;
    private TextView tv_bookinfo_bookanchor;
    private TextView tv_bookinfo_bookauthor;
    private TextView tv_bookinfo_introduction;//简介
    private TextView tv_bookinfo_bookstatus;
    private TextView tv_bookinfo_price;
    private TextView tv_bookinfo_priceOne;
    private TextView tv_bookinfo_publictime;//最后更新时间
    private ViewPager viewPager;



    /**
     * 构造方法
     * @param context
     */
	public BookInfoView(BookInfoActivity context) {
		super(context);
		bookInfoActivity = context;
		inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this view and returns this. So
        // bookinfoScreen is the view itself, and lookups on either one find the same children.
        bookinfoScreen = inflater.inflate(R.layout.book_viewpage_info, this);
        initBookInfoScreen();
	}

    /**
     * 初始化info界面内容
     */
	private void initBookInfoScreen() {
		// All child views are looked up once here and reused by every update.
		iv_bookinfo_bookimage = (ImageView) bookinfoScreen.findViewById(R.id.iv_playview_infoscreen_bookimage);
		tv_bookinfo_bookname = (TextView) bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_bookname);
        tv_bookinfo_bookanchor = (TextView) bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_bookanchor);
        tv_bookinfo_bookauthor = (TextView) bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_bookauthor);
        tv_bookinfo_introduction = (TextView) bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_introduction);
        tv_bookinfo_bookstatus = (TextView)bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_bookstatus);
        tv_bookinfo_price = (TextView)bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_price);
        tv_bookinfo_priceOne = (TextView)findViewById(R.id.tv_playview_infoscreen_priceOne);
        tv_bookinfo_publictime = (TextView)bookinfoScreen.findViewById(R.id.tv_playview_infoscreen_publictime);
        book_info_play = (ImageView)findViewById(R.id.iv_playview_infoscreen_play_mark);
        //点击此处,跳入播放界面
        book_info_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewPager is set only by updateBookInfoScreen with a non-null book. A click
                // before that does nothing.
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
	}

    /**
     * 更新info界面内容
     * @param bookInfo
     * @param viewPager
     */
	public void updateBookInfoScreen(CBookInfoVO bookInfo,ViewPager viewPager) {
        this.bookInfo = bookInfo;
        if(bookInfo != null){
            // The pager is only taken when the book is non-null. A null book leaves all views and
            // the previous pager as they were.
            this.viewPager = viewPager;
            //bookimg
            bookInfoActivity.imageLoader.displayImage(bookInfo.getBook_img(),iv_bookinfo_bookimage);
            //bookname
            tv_bookinfo_bookname.setText(bookInfo.getBook_name());
            //anchor
            tv_bookinfo_bookanchor.setText(bookInfo.getAnchor());
            //author
            tv_bookinfo_bookauthor.setText(bookInfo.getBook_author());
            //tag
            if(bookInfo.getChannelTagList() != null){
                if(bookInfo.getContentTagList() != null){
                    // Appends the content tags to the channel tag list owned by bookInfo, which
                    // changes the VO itself. Calling again with the same VO appends them again.
                    bookInfo.getChannelTagList().addAll(bookInfo.getContentTagList());
                }
            }
                //outline
                tv_bookinfo_introduction.setText(bookInfo.getBook_outline());
                //bookstatus
                tv_bookinfo_bookstatus.setText(bookInfo.getBook_status_str());
                //price
                if(bookInfo.getPriceSchemeVO() != null){
                    // Price text by kubitype: "1" shows the per-chapter price, "2" the whole-book
                    // price, and "3" both, with the per-chapter price in the second view. Other
                    // values leave the price views untouched, and types 1 and 2 keep whatever the
                    // second view showed before. A null kubitype throws here.
                    if(bookInfo.getPriceSchemeVO().getKubitype().equals("1")){
                        tv_bookinfo_price.setText(bookInfo.getPriceSchemeVO().getKubi_article() + "酷币/章节");
                    }else if(bookInfo.getPriceSchemeVO().getKubitype().equals("2")){
                        tv_bookinfo_price.setText(bookInfo.getPriceSchemeVO().getKubi() + "酷币/全本   ");
                    }else if(bookInfo.getPriceSchemeVO().getKubitype().equals("3")){
                        tv_bookinfo_price.setText(bookInfo.getPriceSchemeVO().getKubi() + "酷币/全本   ");
                        tv_bookinfo_priceOne.setText(bookInfo.getPriceSchemeVO().getKubi_article() + "酷币/章节");
                    }
                }
                //publictime
                String time = bookInfo.getPublic_time().substring(0, 10);
                tv_bookinfo_publictime.setText(time);
		}
	}
}
