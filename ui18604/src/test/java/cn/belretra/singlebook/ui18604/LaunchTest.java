/*
 * Tests the start-up path and the parent screen. WelcomeActivity registers a user, loads the
 * address map and the remind words, and then starts ParentActivity for book 18604. The trial limit
 * is kept in shared preferences. ParentActivity keeps a stack of child screens and asks before it
 * exits. launch() builds WelcomeActivity and returns the intent it starts, and each test relies on
 * AppHost.start() having set up state first.
 */
package cn.belretra.singlebook.ui18604;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.belretra.singlebook.ui18604.book.BookInfoActivity;
import cn.belretra.singlebook.ui18604.common.constant.AppData;
import cn.belretra.singlebook.ui18604.common.constant.MsgConstant;
import cn.belretra.singlebook.ui18604.common.constant.StaticConstant;
import cn.belretra.singlebook.ui18604.main.ParentActivity;
import cn.belretra.singlebook.ui18604.main.WelcomeActivity;
import cn.belretra.singlebook.ui18604.pay.OtherPaymentProductMoneyActivity;
import cn.belretra.singlebook.ui18604.uitl.UtilFileManage;
import cn.belretra.singlebook.ui18604.uitl.UtilSPutil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class LaunchTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The welcome screen starts its next activity after its requests finish, so the intent is
     * awaited; the assignment inside the condition keeps the intent that the poll found.
     */
    private Intent launch() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        final Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void launchRegistersLoadsRemindWordsAndOpensTheBook() {
        Intent next = launch();
        assertEquals(ParentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(18604, next.getIntExtra("bookID", -1));
        assertEquals(0, next.getIntExtra("acrticleID", -1));
        int userId = StaticConstant.getUserInfoResult().getUserInfo().getId();
        // Registration gives the new user a positive id, which is also saved under UserId.
        assertTrue(userId > 0);
        assertEquals(userId, UtilSPutil.getInstance(app).getInt("UserId"));
        // The remind words start as MsgConstant.REMIND_WORD and are replaced by a new array once
        // loaded, so a reference comparison is enough to detect the load.
        AppHost.waitFor(() -> StaticConstant.getRemindWord() != MsgConstant.REMIND_WORD);
        assertEquals("听书", StaticConstant.getRemindWord()[0]);
        assertEquals("singlebook", AppData.UMENG_CHANNEL);

        // ParentActivity hosts the book screen as a child through its LocalActivityManager, so the
        // book is read as that manager's current activity.
        ParentActivity parent = Robolectric.buildActivity(ParentActivity.class, next).setup().get();
        BookInfoActivity book = (BookInfoActivity) parent.getLocalActivityManager().getCurrentActivity();
        assertEquals(18604, book.bookID);
        assertEquals(0, book.getIntent().getIntExtra("acrticleID", -1));
    }

    @Test
    public void addressMapFallsBackToTheCachedCopyThenTheBuiltInMap() {
        // Keeps the real map address so it can be restored for the second launch.
        String server = AppData.URL_MAP_WEB;
        // A request to port 1 on localhost is expected to fail, so the map must come from the
        // cache or the built-in default; both contain URL_BOOK_INFO.
        AppData.URL_MAP_WEB = "http://localhost:1/none";
        launch();
        assertTrue(StaticConstant.UrlMap.containsKey("URL_BOOK_INFO"));

        // a map from the server is cached, and the cached copy wins over the built-in one
        AppHost.start();
        AppData.URL_MAP_WEB = server;
        launch();
        AppHost.start();
        AppData.URL_MAP_WEB = "http://localhost:1/none";
        // The built-in map now holds an empty list and the cache holds the stub server's address
        // JSON, so URL_AUTO_REGISGER can come only from the cached copy.
        AppData.URL_MAP_DEF = "{\"statusCode\":\"success\",\"apiAddressList\":[]}";
        UtilFileManage.writeSDData(AppData.filePath, "getApiAddress", AppHost.server.addressJson());
        launch();
        assertTrue(StaticConstant.UrlMap.containsKey("URL_AUTO_REGISGER"));
    }

    @Test
    public void trialIsLimitedTwoDaysAfterTheFirstLaunch() {
        launch();
        UtilSPutil sp = UtilSPutil.getInstance(app);
        // The first launch sets isFirst, stores the start time and leaves the trial unlimited.
        assertTrue(sp.getBoolean("isFirst"));
        assertFalse(sp.getBoolean("isLimit"));
        String first = sp.getString("time");

        // A later launch keeps the first start time instead of overwriting it.
        launch();
        assertEquals(first, sp.getString("time"));
        assertFalse(sp.getBoolean("isLimit"));

        // Moves the stored time back three days, past the two-day trial. The hh field is 12-hour,
        // so a time such as 15:00 is written as 03 and reads back 12 hours earlier; that only
        // pushes it further into the past.
        long threeDays = 3L * 24 * 60 * 60 * 1000;
        sp.setString("time", new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date(System.currentTimeMillis() - threeDays)));
        launch();
        assertTrue(sp.getBoolean("isLimit"));
    }

    /** Records the exit instead of ending the test's process. */
    public static class ExitRecordingParent extends ParentActivity {
        /**
         * Set by myExit so the test can tell whether a dialog choice would have ended the app.
         */
        boolean exited;

        @Override
        public void myExit() {
            exited = true;
        }
    }

    @Test
    public void backStackAndExitDialog() {
        Intent intent = new Intent(app, ExitRecordingParent.class).putExtra("bookID", 18604).putExtra("acrticleID", 0);
        ExitRecordingParent parent = Robolectric.buildActivity(ExitRecordingParent.class, intent).setup().get();
        BookInfoActivity book = (BookInfoActivity) parent.getLocalActivityManager().getCurrentActivity();
        LinearLayout body = (LinearLayout) parent.findViewById(R.id.parent_body);

        // Opening the payment screen as a child makes it current, and the body still holds exactly
        // one child view.
        parent.mStartActivity(OtherPaymentProductMoneyActivity.class, true, null);
        assertTrue(parent.getLocalActivityManager().getCurrentActivity() instanceof OtherPaymentProductMoneyActivity);
        assertEquals(1, body.getChildCount());

        // Going back destroys the payment screen, so the manager no longer has it, and puts the
        // book's decor view back as the body's only content.
        parent.backLaterScreen();
        assertNull(parent.getLocalActivityManager().getActivity(OtherPaymentProductMoneyActivity.class.getName()));
        assertSame(book, parent.getLocalActivityManager().getCurrentActivity());
        assertSame(book.getWindow().getDecorView(), body.getChildAt(0));

        // a child screen hides and shows the group's footer
        parent.hideFooterLayout();
        assertEquals(View.GONE, parent.findViewById(R.id.parent_footer).getVisibility());
        parent.showFooterLayout();
        assertEquals(View.VISIBLE, parent.findViewById(R.id.parent_footer).getVisibility());

        // the last screen: back asks whether to exit
        parent.backLaterScreen();
        final android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        // The negative button only closes the dialog; myExit is not called.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.waitFor(() -> !dialog.isShowing());
        assertFalse(parent.exited);

        // The neutral button sends the app to the home screen with a HOME-category intent, not by
        // exiting.
        parent.showupDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        final Intent[] home = new Intent[1];
        AppHost.waitFor(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(home[0].hasCategory(Intent.CATEGORY_HOME));

        // The positive button calls myExit, which here only sets exited.
        parent.showupDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> parent.exited);
    }
}
