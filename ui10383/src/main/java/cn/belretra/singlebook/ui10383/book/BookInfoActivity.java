/*
 * Shows one book in a two-page pager: page 0 holds the info view and page 1 the chapter list.
 * onCreate reads the book id, builds both pages and asks BookInfoController for the book's details
 * and SectionController for its stored download states; the details come back through
 * showBookInfoData and the states go straight into the adapter. Tapping a chapter goes to
 * playArticle, and a row's download button goes to downLoadArticle, which starts, pauses or
 * resumes a download. DownLoadReceiver takes DownService's reports, forwards sizes and completion
 * to SectionController and refreshes the row. The receiver is registered in onCreate and
 * unregistered in onDestroy, so each onCreate must be matched by one onDestroy.
 */
package cn.belretra.singlebook.ui10383.book;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.belretra.base.vo.client.bookinfo.CBookArticleVO;
import cn.belretra.base.vo.client.bookinfo.CBookInfoResult;
import cn.belretra.base.vo.client.bookinfo.CBookInfoVO;
import cn.belretra.singlebook.ui10383.R;
import cn.belretra.singlebook.ui10383.book.adapter.BookArticlesAdapter;
import cn.belretra.singlebook.ui10383.book.controller.BookInfoController;
import cn.belretra.singlebook.ui10383.book.controller.SectionController;
import cn.belretra.singlebook.ui10383.book.controller.SetFavoriteController;
import cn.belretra.singlebook.ui10383.book.controller.SuccessBuyController;
import cn.belretra.singlebook.ui10383.book.db.DownLoadDao;
import cn.belretra.singlebook.ui10383.book.view.BookInfoView;
import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.common.constant.AppData;
import cn.belretra.singlebook.ui10383.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui10383.download.vo.DownloadArticleVO;
import cn.belretra.singlebook.ui10383.download.vo.DownloadBookVO;
import cn.belretra.singlebook.ui10383.service.DownService;
import cn.belretra.singlebook.ui10383.service.MusicService;
import cn.belretra.singlebook.ui10383.uitl.UtilSPutil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情: page 0 of the pager is the book's info, page 1 its chapter list.
 */
public class BookInfoActivity extends BaseActivity {

	public int bookID;
	public int entrance;
	private int articleID;
	public ImageLoader imageLoader;
	private CBookInfoVO bookInfo;
	private ViewPager viewPager;
	private BookInfoView bookInfoView;
	private ListView sectionListView;
	private BookArticlesAdapter articlesAdapter;
	private BookInfoController controller;
	private SectionController sectionController;
	private SuccessBuyController successBuyController;
	private DownLoadReceiver downLoadReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_info);
		// When the extra is absent, bookID is -1 and the requests below are sent with that value.
		bookID = getIntent().getIntExtra("bookID", -1);
		// articleID is used only by showBookInfoData; -1 or 0 keeps the pager on the info page.
		articleID = getIntent().getIntExtra("acrticleID", -1);
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, so a second activity skips init instead of
		// configuring it again.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		// Must run before SectionController is built, because it creates articlesAdapter; swapping
		// the two lines would hand the controller null.
		initLayout();
		controller = new BookInfoController(this);
		sectionController = new SectionController(this, articlesAdapter);
		successBuyController = new SuccessBuyController(this);
		downLoadReceiver = new DownLoadReceiver();
		registerReceiver(downLoadReceiver, new IntentFilter(DownService.ACTION_DOWNLOAD));
		controller.getBookInfoData(bookID, entrance);
		sectionController.getDownLoading(bookID);
	}

	private void initLayout() {
		viewPager = (ViewPager) findViewById(R.id.vp_bookinfo);
		bookInfoView = new BookInfoView(this);
		articlesAdapter = new BookArticlesAdapter(this);
		sectionListView = new ListView(this);
		sectionListView.setAdapter(articlesAdapter);
		sectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				playArticle(articlesAdapter.getItem(position));
			}
		});
		// Both pages are created once; the pager only adds and removes these two views and never
		// builds new ones.
		final View[] pages = new View[] { bookInfoView, sectionListView };
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page view serves as its own key object, which instantiateItem returns.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		findViewById(R.id.btn_bookinfo_favorite).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SetFavoriteController(BookInfoActivity.this).setFavoriteBook(bookID);
			}
		});
	}

	public void showBookInfoData(CBookInfoResult bookInfoResult) {
		setBookInfo(bookInfoResult.getBookInfo());
		bookInfoView.updateBookInfoScreen(bookInfo, viewPager);
		updateSectionListView(bookInfo);
		// Any positive chapter id from the intent opens the chapter list (page 1) once the data
		// has arrived.
		if (articleID > 0) {
			viewPager.setCurrentItem(1);
		}
	}

	public void setBookInfo(CBookInfoVO bookInfo) {
		this.bookInfo = bookInfo;
	}

	public void updateSectionListView(CBookInfoVO bookInfo) {
		if (bookInfo != null) {
			articlesAdapter.setArticleList(bookInfo.getArticleList());
		}
	}

	/**
	 * 可收听: bought, or inside the free audition (chapters 1 to num-1) while the trial is not
	 * limited.
	 */
	private boolean isListenable(CBookArticleVO article) {
		if (article.isBuy()) {
			return true;
		}
		// Reads bookInfo, so it relies on showBookInfoData having run. Example: with num = 3,
		// chapters with index 0, 1 and 2 pass while "isLimit" is false; with no audition scheme
		// num is 0 and only bought chapters pass.
		int num = bookInfo.getAuditionSchemeVO() == null ? 0 : bookInfo.getAuditionSchemeVO().getNum();
		return !UtilSPutil.getInstance(this).getBoolean("isLimit") && article.getArticle_index() < num;
	}

	/**
	 * 播放章节: the downloaded file when it is complete, else its URL; a chapter that may not be
	 * heard opens the buy dialog.
	 */
	public void playArticle(CBookArticleVO article) {
		if (!isListenable(article)) {
			successBuyController.getData(bookInfo, article);
			return;
		}
		String url = article.getArticle_url();
		DownloadArticleVO vo = articlesAdapter.getDownStatus(article.getId());
		if (vo != null && vo.getStatus() == DownLoadDao.DOWNLOADFINISH) {
			// The local path joins bookspath, the book id and the file name from downLoadArticle;
			// for book 12 and chapter 345 it ends in "12/345.mp3".
			url = AppData.bookspath + bookID + "/" + vo.getMp3_name();
		}
		Intent intent = new Intent(this, MusicService.class);
		intent.putExtra("msg", MusicService.MSG_PLAY);
		intent.putExtra("url", url);
		startService(intent);
	}

	/**
	 * 下载控制: starts a chapter that may be heard, pauses it while it loads, resumes it when
	 * paused.
	 */
	public void downLoadArticle(CBookArticleVO article) {
		DownloadArticleVO vo = articlesAdapter.getDownStatus(article.getId());
		// No entry in the adapter's map means the chapter has never been queued, so only this
		// branch checks whether it may be heard.
		if (vo == null) {
			if (!isListenable(article)) {
				successBuyController.getData(bookInfo, article);
				return;
			}
			DownloadBookVO bookVO = new DownloadBookVO();
			bookVO.setBook_id(bookID);
			bookVO.setBook_name(bookInfo.getBook_name());
			bookVO.setBook_imageurl(bookInfo.getBook_img());
			bookVO.setPerformer(bookInfo.getAnchor());
			bookVO.setCtime(System.currentTimeMillis());
			vo = new DownloadArticleVO();
			vo.setBook_id(bookID);
			vo.setSection_id(article.getId());
			vo.setSection_name(article.getArticle_name());
			vo.setSection_index(article.getArticle_index());
			vo.setDownload_url(article.getArticle_url());
			vo.setPlaylength(article.getPlay_length());
			// Named by chapter id so playArticle can find the finished file again.
			vo.setMp3_name(article.getId() + ".mp3");
			vo.setStatus(DownLoadDao.DOWNLOADINIT);
			vo.setCtime(System.currentTimeMillis());
			List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
			list.add(vo);
			CDownLoadParam param = new CDownLoadParam();
			param.setDownloadBookVO(bookVO);
			param.setDownloadArticleList(list);
			sectionController.downLoad(param);
		} else if (vo.getStatus() == DownLoadDao.DOWNLOADING || vo.getStatus() == DownLoadDao.DOWNLOADINIT) {
			// vo is the adapter's own entry here, so this change shows in the row before the
			// controller is even called.
			vo.setStatus(DownLoadDao.DOWNLOADPAUSE);
			sectionController.pauseDown(vo);
		} else if (vo.getStatus() == DownLoadDao.DOWNLOADPAUSE) {
			vo.setStatus(DownLoadDao.DOWNLOADINIT);
			sectionController.waitDown(vo);
		}
		// A new entry is added to the map; an existing one is the same object and is put again. A
		// finished download changes nothing and only refreshes the rows.
		articlesAdapter.updateDownStatus(vo);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(downLoadReceiver);
		super.onDestroy();
	}

	/**
	 * Stores what DownService reports and shows it in the chapter list.
	 */
	private class DownLoadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			DownloadArticleVO vo = (DownloadArticleVO) intent.getSerializableExtra("vo");
			// Reports for other books are ignored, since only this book's chapters are shown.
			if (vo.getBook_id() != bookID) {
				return;
			}
			int type = intent.getIntExtra("type", 0);
			DownloadArticleVO shown = articlesAdapter.getDownStatus(vo.getSection_id());
			// Example: after pause the row's entry is DOWNLOADPAUSE, so a progress report arriving
			// later is dropped and the row stays paused; a completion report still goes through.
			if (type != DownService.TYPE_COMPLETE && shown != null && shown.getStatus() == DownLoadDao.DOWNLOADPAUSE) {
				// a late report of a download that has been paused
				return;
			}
			if (type == DownService.TYPE_FILESIZE) {
				sectionController.updateFileSize(vo);
			} else if (type == DownService.TYPE_PROGRESS) {
				sectionController.updateCompleteSize(vo);
			} else if (type == DownService.TYPE_COMPLETE) {
				sectionController.completeDown(vo);
			}
			// Runs for every report that got past the checks above, including a type that matches
			// none of the three branches.
			articlesAdapter.updateDownStatus(vo);
		}
	}
}
