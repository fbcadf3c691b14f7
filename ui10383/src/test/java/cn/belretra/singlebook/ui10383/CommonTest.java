/*
 * Tests the app's shared plumbing, with a plain BaseActivity as the current screen. It covers the
 * connectivity receiver's dialog or toast, SettingInfo keeping values in storage, the database
 * upgrade that empties tables and deletes files, remind words taken first from the cache and then
 * from the server, and request errors reaching BaseResultListener. Singletons and static maps are
 * reset directly or by reflection so that each check sees a fresh state. AppHost.waitFor idles the
 * main looper while requests run on other threads.
 */
package cn.belretra.singlebook.ui10383;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import cn.belretra.base.vo.client.userinfo.CUserInfoResult;
import cn.belretra.base.vo.client.userinfo.CUserInfoVO;
import cn.belretra.singlebook.ui10383.book.db.DownLoadDao;
import cn.belretra.singlebook.ui10383.book.manager.BookArticleListManager;
import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.common.constant.AppData;
import cn.belretra.singlebook.ui10383.common.constant.SettingInfo;
import cn.belretra.singlebook.ui10383.common.constant.StaticConstant;
import cn.belretra.singlebook.ui10383.common.controller.ActionController;
import cn.belretra.singlebook.ui10383.common.db.DBConnectManager;
import cn.belretra.singlebook.ui10383.common.db.DBHelper;
import cn.belretra.singlebook.ui10383.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui10383.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui10383.download.vo.DownloadArticleVO;
import cn.belretra.singlebook.ui10383.download.vo.DownloadBookVO;
import cn.belretra.singlebook.ui10383.user.manager.GetUserInfoWebManager;
import cn.belretra.singlebook.ui10383.uitl.UtilFileManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class CommonTest {

    private Application app;
    private BaseActivity activity;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // The fully set up activity is the screen that the network dialog shows over; the first
        // test clears currActivity later to reach the toast path.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void lostNetworkShowsADialogOverTheScreenOrAToast() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // While the default network is still active, the broadcast shows no dialog.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.waitFor(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Clearing the active network makes the same broadcast show the disconnect message in an
        // alert dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("网络连接断开，请检查网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // With no current activity, the same message appears as a toast instead.
        BaseActivity.currActivity = null;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.waitFor(() -> "网络连接断开，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsKeepTheirValuesAcrossInstances() {
        // Clearing the singleton makes getInstance build a new object, so the second instance can
        // only see values that were stored; the defaults shown are accept push on and auto cache
        // off.
        ReflectionHelpers.setStaticField(SettingInfo.class, "instance", null);
        SettingInfo settings = SettingInfo.getInstance(app);
        assertTrue(settings.isAcceptPush());
        settings.setAutoBuy(true);
        settings.setAcceptPush(false);
        settings.setFirst(false);
        settings.setTimerStart(true);

        ReflectionHelpers.setStaticField(SettingInfo.class, "instance", null);
        SettingInfo again = SettingInfo.getInstance(app);
        assertTrue(again.isAutoBuy());
        assertFalse(again.isAcceptPush());
        assertFalse(again.isFirst());
        assertTrue(again.isTimerStart());
        assertFalse(again.isAutoCache());
    }

    @Test
    public void databaseUpgradeDropsTheTablesAndTheFiles() throws Exception {
        DBConnectManager.initDBConnector(app);
        DownloadArticleVO article = new DownloadArticleVO();
        article.setBook_id(10383);
        article.setSection_id(5001);
        article.setStatus(DownLoadDao.DOWNLOADFINISH);
        DownloadBookVO book = new DownloadBookVO();
        book.setBook_id(10383);
        CDownLoadParam param = new CDownLoadParam();
        param.setDownloadBookVO(book);
        param.setDownloadArticleList(new ArrayList<DownloadArticleVO>(Arrays.asList(article)));
        // downloadInfos returns the number of rows it added: 1 the first time and 0 for the same
        // chapter again.
        assertEquals(1, new DownLoadDao().downloadInfos(param));
        // another DAO finds the stored chapter and adds no second row
        assertEquals(0, new DownLoadDao().downloadInfos(param));
        assertEquals(1, new DownLoadDao().getCountComplete(10383));
        DBConnectManager.closeDB();
        // Creates a chapter file under bookspath so that the upgrade has files to remove.
        final File file = new File(AppData.bookspath + "10383/5001.mp3");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());

        // Opening the database at version 10 through DBHelper runs its version change; afterwards
        // the download table is empty, and the wait lets the removal of AppData.path finish.
        SQLiteDatabase db = new DBHelper(app, "belretra2.db", null, 10).getWritableDatabase();
        Cursor c = db.rawQuery("select count(*) from download_info_sections", null);
        c.moveToFirst();
        assertEquals(0, c.getInt(0));
        c.close();
        db.close();
        AppHost.waitFor(() -> !new File(AppData.path).exists());
    }

    @Test
    public void remindWordsComeFromTheCacheThenTheServer() {
        // Caches a one-word remind list for user 0; after the request, the server's list has
        // replaced it, with "听书" first and four words, and is saved under the registered user's
        // id.
        UtilFileManage.writeSDData(AppData.filePath + "0", "URL_REMIND_LIST",
                "{\"statusCode\":\"success\",\"remindList\":[\"cached\"]}");
        ActionController.postData(activity, BookArticleListManager.class, null, new BaseResultListener(activity));
        AppHost.waitFor(() -> "听书".equals(StaticConstant.getRemindWord()[0]));
        assertEquals(4, StaticConstant.getRemindWord().length);
        int userId = StaticConstant.getUserInfoResult().getUserInfo().getId();
        assertTrue(UtilFileManage.readSDData(AppData.filePath + userId, "URL_REMIND_LIST").contains("听书"));
    }

    @Test
    public void requestErrorsReachTheListener() {
        // a user the server does not know
        CUserInfoResult stranger = new CUserInfoResult();
        // An empty user with the unknown user id 987654 makes the server reply with the
        // expired-user error, which reaches the listener as a toast.
        stranger.setUserInfo(new CUserInfoVO());
        StaticConstant.setUserInfoResult(stranger);
        StaticConstant.getBaseInfo(activity).setUser_id(987654);
        ActionController.postData(activity, GetUserInfoWebManager.class, null, new BaseResultListener(activity));
        AppHost.waitFor(() -> "用户失效，重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // An empty address map gives the manager no URL, which shows the URL error toast.
        StaticConstant.UrlMap = new HashMap<String, String>();
        ActionController.postData(activity, GetUserInfoWebManager.class, null, new BaseResultListener(activity));
        AppHost.waitFor(() -> "访问地址url错误".equals(ShadowToast.getTextOfLatestToast()));

        // With no active network and no map, the request reaches onConnectionError; the array lets
        // the listener set a flag that the lambda can read.
        final boolean[] offline = new boolean[1];
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StaticConstant.UrlMap = null;
        ActionController.postData(activity, GetUserInfoWebManager.class, null, new BaseResultListener(activity) {
            @Override
            public void onConnectionError() {
                offline[0] = true;
            }
        });
        AppHost.waitFor(() -> offline[0]);
    }
}
