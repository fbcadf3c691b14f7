/*
 * Builds WelcomeActivity from a MAIN intent in the LAUNCHER category, follows the intent it starts
 * into ParentActivity, and waits until the book screen and its chapter list have filled before
 * printing. The test then taps the play mark, prints again, and at the end stops the server and
 * clears AppHost.server. It asserts nothing; the printed text is the output.
 */
package cn.belretra.singlebook.ui18604;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;


import cn.belretra.singlebook.ui18604.book.BookInfoActivity;
import cn.belretra.singlebook.ui18604.main.ParentActivity;
import cn.belretra.singlebook.ui18604.main.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher would, on the stub book server, and prints each screen that it
 * reaches. Run it with: ./start ui18604
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class Launcher {

    @Test
    public void launch() {
        // AppHost.start() returns the stub server, and its base URL is printed so the output shows
        // which address the app talked to.
        System.out.println("stub book server: " + AppHost.start().getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, WelcomeActivity.class.getName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        print("welcome", welcome);

        final Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        ParentActivity parent = Robolectric.buildActivity(ParentActivity.class, next[0]).setup().get();
        final BookInfoActivity book = (BookInfoActivity) parent.getLocalActivityManager().getCurrentActivity();
        // The wait needs the play mark to be present, some text in the parent window, and a
        // non-empty ListView as the pager's second child.
        AppHost.waitFor(() -> book.findViewById(R.id.iv_playview_infoscreen_play_mark) != null
                && !AppHost.texts(parent.getWindow().getDecorView()).isEmpty()
                && ((ListView) ((android.support.v4.view.ViewPager) book.findViewById(R.id.vp_bookinfo))
                .getChildAt(1)).getCount() > 0);
        print("book (info page)", parent);

        book.findViewById(R.id.iv_playview_infoscreen_play_mark).performClick();
        // The always-true wait only lets the click's work run before the screen is printed.
        AppHost.waitFor(() -> true);
        print("book (chapter list)", parent);
        // Stopping the server and clearing the field means no server keeps running after this
        // one-off run.
        AppHost.server.stop();
        AppHost.server = null;
    }

    private static void print(String name, Activity activity) {
        System.out.println("=== screen: " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
            // Newlines inside a view's text are replaced, so each text prints on one line.
            System.out.println("  " + text.replace("\n", " "));
        }
    }
}
