package cn.belretra.singlebook.ui10383;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.belretra.singlebook.ui10383.book.BookInfoActivity;
import cn.belretra.singlebook.ui10383.common.constant.AppData;
import cn.belretra.singlebook.ui10383.common.constant.StaticConstant;
import cn.belretra.singlebook.ui10383.common.db.DBConnectManager;
import cn.belretra.singlebook.ui10383.download.HttpDownloader;
import cn.belretra.singlebook.ui10383.main.ParentActivity;
import cn.belretra.singlebook.ui10383.service.DownService;
import cn.belretra.singlebook.ui10383.uitl.UtilFileManage;
import cn.belretra.stubs.BookServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests and the launcher: one stub book server on a free port that the
 * app's server setting points at, a clean start for the app's static state and files, and a
 * main looper that is idled while the app works on its own threads.
 */
public class AppHost {

    public static BookServer server;

    /** Starts the server once and gives the app a fresh start: no cached map, user or files. */
    public static BookServer start() {
        if (server == null) {
            server = BookServer.start(0);
        }
        AppData.URL_MAP_WEB = server.addressMapUrl();
        AppData.URL_MAP_DEF = server.addressJson();
        StaticConstant.UrlMap = null;
        StaticConstant.userInfoResult = null;
        ReflectionHelpers.setStaticField(StaticConstant.class, "baseInfo", null);
        ReflectionHelpers.setStaticField(StaticConstant.class, "remind", null);
        ReflectionHelpers.setStaticField(HttpDownloader.class, "downloadWork", null);
        UtilFileManage.delete(new File(AppData.path));
        DBConnectManager.closeDB();
        return server;
    }

    /** Opens the book screen as WelcomeActivity does: ParentActivity with bookID and acrticleID. */
    public static BookInfoActivity openBook() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentActivity.class)
                .putExtra("bookID", 10383).putExtra("acrticleID", 0);
        ParentActivity parent = Robolectric.buildActivity(ParentActivity.class, intent).setup().get();
        final BookInfoActivity book = (BookInfoActivity) parent.getLocalActivityManager().getCurrentActivity();
        waitFor(() -> chapters(book).getCount() == 6);
        return book;
    }

    /** The chapter list, page 1 of the book screen's pager. */
    public static ListView chapters(BookInfoActivity book) {
        return (ListView) ((ViewPager) book.findViewById(R.id.vp_bookinfo)).getChildAt(1);
    }

    /** A chapter row as the list shows it. */
    public static View row(BookInfoActivity book, int position) {
        ListView list = chapters(book);
        return list.getAdapter().getView(position, null, list);
    }

    /** Runs each DownService command that the app has sent, as the system would. */
    public static void runDownServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(DownService.class.getName())) {
                Robolectric.buildService(DownService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts that the view's visible text views show, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewPager) {
            // only the page in front
            collect(((ViewPager) view).getChildAt(((ViewPager) view).getCurrentItem()), texts);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
