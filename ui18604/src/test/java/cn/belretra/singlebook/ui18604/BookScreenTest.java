/*
 * Robolectric tests of the book screen, run against the stub book server from AppHost. Each test
 * starts from a cleared app and opens book 18604 as the launcher does. It then checks what the
 * screen shows and which services, dialogs, toasts and server records its taps produce.
 * storeDownload seeds the download table before the screen opens, and nextService waits for the
 * next service start while idling the main looper.
 */
package cn.belretra.singlebook.ui18604;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import cn.belretra.base.vo.client.bookinfo.CBookInfoVO;
import cn.belretra.base.vo.client.bookinfo.CPriceSchemeVO;
import cn.belretra.singlebook.ui18604.book.BookInfoActivity;
import cn.belretra.singlebook.ui18604.book.db.DownLoadDao;
import cn.belretra.singlebook.ui18604.book.view.BookInfoView;
import cn.belretra.singlebook.ui18604.common.constant.AppData;
import cn.belretra.singlebook.ui18604.common.constant.StaticConstant;
import cn.belretra.singlebook.ui18604.common.db.DBConnectManager;
import cn.belretra.singlebook.ui18604.common.view.PayToastDialog;
import cn.belretra.singlebook.ui18604.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui18604.download.vo.DownloadArticleVO;
import cn.belretra.singlebook.ui18604.download.vo.DownloadBookVO;
import cn.belretra.singlebook.ui18604.main.ParentActivity;
import cn.belretra.singlebook.ui18604.service.MusicService;
import cn.belretra.singlebook.ui18604.uitl.UtilSPutil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class BookScreenTest {

    private Application app;

    /**
     * AppHost.start runs before each test, so no user, url map, downloader or saved file carries
     * over from the previous test.
     */
    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Writes one chapter record for book 18604 through DownLoadDao, with file name id.mp3 and the
     * given status, then closes the connection again; storeDownload(6002, DOWNLOADFINISH) makes
     * chapter 6002 count as downloaded.
     */
    private void storeDownload(int chapterId, int status) {
        DBConnectManager.initDBConnector(app);
        DownloadArticleVO article = new DownloadArticleVO();
        article.setBook_id(18604);
        article.setSection_id(chapterId);
        article.setMp3_name(chapterId + ".mp3");
        article.setStatus(status);
        DownloadBookVO book = new DownloadBookVO();
        book.setBook_id(18604);
        CDownLoadParam param = new CDownLoadParam();
        param.setDownloadBookVO(book);
        param.setDownloadArticleList(new ArrayList<DownloadArticleVO>(Arrays.asList(article)));
        new DownLoadDao().downloadInfos(param);
        DBConnectManager.closeDB();
    }

    private Intent nextService() {
        // A one-element array lets the lambda hand back the intent it polled, since a lambda
        // cannot assign a local variable; waitFor fails after ten seconds without one.
        final Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = shadowOf(app).getNextStartedService()) != null);
        return next[0];
    }

    @Test
    public void bookScreenShowsTheBookItsChaptersAndTheirStoredState() {
        storeDownload(6002, DownLoadDao.DOWNLOADFINISH);
        final BookInfoActivity book = AppHost.openBook();
        // openBook only waits for the six chapters, so this waits until row 1, chapter 6002, shows
        // its stored downloaded state.
        AppHost.waitFor(() -> AppHost.texts(AppHost.row(book, 1)).contains("已下载"));
        List<String> texts = AppHost.texts(book.getWindow().getDecorView());
        assertEquals(Arrays.asList("收藏", "海边的灯塔", "王琳", "陈远", "连载中", "5酷币/章节",
                "2014-03-08", "灯塔看守人的女儿在一本旧航海日志里找到了祖父留下的线索。"), texts);
        // Row 0 has no stored record, so it still offers 下载.
        assertEquals(Arrays.asList("第一章 旧日志", "下载"), AppHost.texts(AppHost.row(book, 0)));

        ViewPager pager = (ViewPager) book.findViewById(R.id.vp_bookinfo);
        // The play mark switches the pager to page 1, the chapter list.
        book.findViewById(R.id.iv_playview_infoscreen_play_mark).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void priceFollowsTheKubiType() {
        BookInfoActivity book = AppHost.openBook();
        // A separate BookInfoView is fed a hand-built CBookInfoVO, so the price rules are tested
        // without the server's book.
        BookInfoView view = new BookInfoView(book);
        // a tap on the play mark before the book has loaded does nothing
        view.findViewById(R.id.iv_playview_infoscreen_play_mark).performClick();
        CBookInfoVO vo = new CBookInfoVO();
        vo.setChannelTagList(new ArrayList<String>());
        vo.setPublic_time("2020-01-02 03:04:05");
        vo.setPriceSchemeVO(new CPriceSchemeVO());
        vo.getPriceSchemeVO().setKubi(80);
        vo.getPriceSchemeVO().setKubi_article(8);
        vo.getPriceSchemeVO().setKubitype("2");
        view.updateBookInfoScreen(vo, null);
        TextView price = (TextView) view.findViewById(R.id.tv_playview_infoscreen_price);
        TextView priceOne = (TextView) view.findViewById(R.id.tv_playview_infoscreen_priceOne);
        // Kubitype 2 shows only the whole-book price, 80 here, with three trailing spaces, and
        // leaves the per-chapter field empty.
        assertEquals("80酷币/全本   ", price.getText().toString());
        assertEquals("", priceOne.getText().toString());
        vo.getPriceSchemeVO().setKubitype("3");
        view.updateBookInfoScreen(vo, null);
        assertEquals("80酷币/全本   ", price.getText().toString());
        // Kubitype 3 fills both fields.
        assertEquals("8酷币/章节", priceOne.getText().toString());
        // a book without channel tags still shows its price
        vo.setChannelTagList(null);
        vo.getPriceSchemeVO().setKubitype("1");
        view.updateBookInfoScreen(vo, null);
        // Kubitype 1 puts the per-chapter price, 8, in the main field, and the publish time keeps
        // only its date part.
        assertEquals("8酷币/章节", price.getText().toString());
        assertEquals("2020-01-02", ((TextView) view.findViewById(R.id.tv_playview_infoscreen_publictime)).getText().toString());
    }

    @Test
    public void favouriteIsRecordedOnTheServer() {
        BookInfoActivity book = AppHost.openBook();
        book.findViewById(R.id.btn_bookinfo_favorite).performClick();
        // The toast signals that the server call has returned, so the server check follows it.
        AppHost.waitFor(() -> "set favorite success".equals(ShadowToast.getTextOfLatestToast()));
        int userId = StaticConstant.getUserInfoResult().getUserInfo().getId();
        assertTrue(AppHost.server.isFavorite(userId, 18604));
    }

    @Test
    public void freeChaptersPlayAndPaidOnesOpenTheBuyDialog() {
        storeDownload(6002, DownLoadDao.DOWNLOADFINISH);
        final BookInfoActivity book = AppHost.openBook();
        AppHost.waitFor(() -> AppHost.texts(AppHost.row(book, 1)).contains("已下载"));
        ListView list = AppHost.chapters(book);

        // performItemClick takes the view, the position and the id; chapter 6001 has no download,
        // so it plays from the server's audio url.
        list.performItemClick(null, 0, 6001);
        Intent play = nextService();
        assertEquals(MusicService.class.getName(), play.getComponent().getClassName());
        assertEquals(AppHost.server.getBaseUrl() + "/audio/18604/6001.mp3", play.getStringExtra("url"));

        list.performItemClick(null, 1, 6002);
        // Downloaded chapter 6002 plays its local file under AppData.bookspath instead.
        assertEquals(AppData.bookspath + "18604/6002.mp3", nextService().getStringExtra("url"));

        // chapter 4 is past the free audition (num 4: chapters 1 to 3)
        list.performItemClick(null, 3, 6004);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayToastDialog);
        // No service start means the paid chapter was not played.
        assertNull(shadowOf(app).getNextStartedService());

        // once the trial is limited, no chapter is free
        ShadowDialog.getLatestDialog().dismiss();
        // Resetting the shadow dialogs makes the next wait see a new PayToastDialog rather than
        // the one just dismissed.
        ShadowDialog.reset();
        UtilSPutil.getInstance(app).setBoolean("isLimit", true);
        list.performItemClick(null, 0, 6001);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayToastDialog);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void musicServicePlaysAndTheSleepTimerStopsIt() {
        String url = AppHost.server.getBaseUrl() + "/audio/18604/6001.mp3";
        // The shadow player needs media info for the url: 300000 ms of audio and no preparation
        // delay, so preparation completes when the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300000, 0));
        Intent play = new Intent(app, MusicService.class).putExtra("msg", 1).putExtra("url", url);
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, play).create().startCommand(0, 1);
        // One idle of the main looper delivers the prepared callback, which starts the player.
        AppHost.waitFor(() -> true);
        // player is private, so it is read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "player");
        assertTrue(player.isPlaying());

        Intent intent = new Intent(app, ParentActivity.class).putExtra("bookID", 18604).putExtra("acrticleID", 0);
        ParentActivity parent = Robolectric.buildActivity(ParentActivity.class, intent).setup().get();
        // Starting the sleep timer at 0 leads the activity to send MusicService msg 3 and a
        // broadcast whose time extra is 0, as the assertions below check.
        parent.startCloseTime(0);
        Intent stop;
        // Other services the activity starts are skipped until the MusicService intent arrives.
        while (!(stop = nextService()).getComponent().getClassName().equals(MusicService.class.getName())) {
        }
        assertEquals(3, stop.getIntExtra("msg", 0));
        assertEquals(0, shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getIntExtra("time", -1));
        // The stop intent is delivered to the same service instance with a new start id, so
        // stopSelf is called on it.
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // destroy runs onDestroy, which releases the player.
        assertFalse(player.isPlaying());
    }
}
