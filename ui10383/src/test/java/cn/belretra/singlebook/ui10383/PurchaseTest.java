/*
 * Robolectric tests that open the book screen against the stub server and check the paid-chapter
 * flow. They cover the buy dialog's texts and kubi balance, buying through the dialog or the
 * section controllers, the offline prompt, recharge products, the Qihoo pay handoff, login and the
 * version check. setUp starts AppHost before each test, and each wait goes through AppHost.waitFor
 * with a condition that is polled. The helpers buyDialog and nextActivity read what the app showed
 * or started, and nextActivity consumes started intents in order.
 */
package cn.belretra.singlebook.ui10383;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.belretra.base.vo.client.bookinfo.CBookArticleVO;
import cn.belretra.base.vo.client.bookinfo.CBuyBookParam;
import cn.belretra.base.vo.client.init.CVersionResult;
import cn.belretra.singlebook.ui10383.book.BookInfoActivity;
import cn.belretra.singlebook.ui10383.book.controller.BookDownLoadController;
import cn.belretra.singlebook.ui10383.book.controller.BuyBookController;
import cn.belretra.singlebook.ui10383.book.controller.SectionController;
import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.common.constant.StaticConstant;
import cn.belretra.singlebook.ui10383.common.controller.ActionController;
import cn.belretra.singlebook.ui10383.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui10383.common.view.PayToastDialog;
import cn.belretra.singlebook.ui10383.main.manager.VersionInfoManager;
import cn.belretra.singlebook.ui10383.pay.OtherPaymentProductMoneyActivity;
import cn.belretra.singlebook.ui10383.pay.qihoo.download.StartPayActivity;
import cn.belretra.singlebook.ui10383.service.MusicService;
import cn.belretra.singlebook.ui10383.user.LoginActivity;
import cn.belretra.singlebook.ui10383.user.controller.LoginController;
import cn.belretra.singlebook.ui10383.uitl.UtilSPutil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class PurchaseTest {

    /**
     * Kept so tests can read, through its shadow, the activities and services the app started.
     */
    private Application app;

    @Before
    public void setUp() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Taps the chapter and waits for the buy dialog. */
    private static PayToastDialog buyDialog(BookInfoActivity book, int position) {
        // Clearing the dialog record first keeps the wait from matching a dialog left by an
        // earlier tap, such as the one dismissed before a second purchase.
        ShadowDialog.reset();
        // The click goes straight to the list's item listener, with no row view and id 0.
        AppHost.chapters(book).performItemClick(null, position, 0);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayToastDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (PayToastDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next started activity off the shadow's queue, so successive calls see
     * successive starts.
     */
    private Intent nextActivity() {
        final Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void buyingAChapterNeedsEnoughKubiAndThenItPlays() {
        final BookInfoActivity book = AppHost.openBook();
        int userId = StaticConstant.getUserInfoResult().getUserInfo().getId();
        final PayToastDialog poor = buyDialog(book, 3);
        // The stub book has chapters 1 and 2 free, a section price of 10 kubi and a whole-book
        // price of 100 kubi.
        assertEquals("本作品为付费作品，第1-2章节为免费试听，后续章节需购买收听/下载。", text(poor, R.id.tv_pay_toast_context));
        assertTrue(text(poor, R.id.tv_pay_toast_context_kubi).endsWith("当前拥有 0酷币"));
        assertEquals("10酷币", text(poor, R.id.tv_pay_toast_sectionbuy_num));
        assertEquals("100酷币", text(poor, R.id.tv_pay_toast_allbuy_num));
        // Buying with 0 kubi against a price of 10 only fills the shortage line inside the dialog,
        // and the dialog stays open.
        poor.findViewById(R.id.ll_pay_toast_sectionbuy).performClick();
        AppHost.waitFor(() -> "余额不足，请充值".equals(text(poor, R.id.tv_pay_toast_nomoney_toast)));
        assertTrue(poor.isShowing());
        poor.dismiss();

        // After crediting 15 kubi the same purchase succeeds: the toast shows, the dialog closes
        // and the balance drops to 15 − 10 = 5 once chapter 3 is marked bought.
        AppHost.server.credit(userId, 15);
        PayToastDialog dialog = buyDialog(book, 3);
        assertTrue(text(dialog, R.id.tv_pay_toast_context_kubi).endsWith("当前拥有 15酷币"));
        dialog.findViewById(R.id.ll_pay_toast_sectionbuy).performClick();
        AppHost.waitFor(() -> "购买成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        AppHost.waitFor(() -> ((CBookArticleVO) AppHost.chapters(book).getAdapter().getItem(3)).isBuy()
                && StaticConstant.getUserInfoResult().getUserInfo().getKt_kubi() == 5);

        // A bought chapter no longer opens the dialog; tapping it starts MusicService instead.
        AppHost.chapters(book).performItemClick(null, 3, 5004);
        final Intent[] play = new Intent[1];
        AppHost.waitFor(() -> (play[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(MusicService.class.getName(), play[0].getComponent().getClassName());

        // a user that is not logged in sees only the notice
        StaticConstant.setUserInfoResult(null);
        PayToastDialog notice = new PayToastDialog(book);
        notice.show();
        assertEquals(Arrays.asList("用户未登录！"), AppHost.texts(notice.getWindow().getDecorView()));
    }

    @Test
    public void aPurchaseThroughTheSectionControllersOpensThePayScreen() {
        BookInfoActivity book = AppHost.openBook();
        AppHost.server.credit(StaticConstant.getUserInfoResult().getUserInfo().getId(), 20);
        CBuyBookParam param = new CBuyBookParam();
        param.setBook_id(10383);
        param.setSection_ids("5004");
        new SectionController(book, null).buyBook(param);
        assertEquals(StartPayActivity.class.getName(), nextActivity().getComponent().getClassName());
        param.setSection_ids("5005");
        new BookDownLoadController(book, null).buyBook(param);
        assertEquals(StartPayActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheBuyFlowOffersTheWirelessSettings() {
        BookInfoActivity book = AppHost.openBook();
        // Clearing the active network makes the device read as offline, so the chapter tap raises
        // the network prompt instead of the buy dialog.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        AppHost.chapters(book).performItemClick(null, 3, 5004);
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "您目前没有开启网络连接，是否启用？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The prompt's positive button must start the system wireless settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextActivity().getAction());
    }

    @Test
    public void rechargeListsTheProductsAndPaysThroughAliPay() {
        BookInfoActivity book = AppHost.openBook();
        // The recharge link in the buy dialog opens the product screen, whose grid must load three
        // products from the stub server; the third cell reads 2 yuan for 200 kubi.
        buyDialog(book, 3).findViewById(R.id.tv_pay_toast_topayment).performClick();
        Intent intent = nextActivity();
        assertEquals(OtherPaymentProductMoneyActivity.class.getName(), intent.getComponent().getClassName());
        final OtherPaymentProductMoneyActivity pay = Robolectric.buildActivity(OtherPaymentProductMoneyActivity.class, intent).setup().get();
        final GridView grid = (GridView) pay.findViewById(R.id.chose_prodution_kubilayout);
        AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals(Arrays.asList("2", "元", "200\n 酷币"), AppHost.texts(cell));

        // Choosing that product hands off to AliPay and finishes the product screen.
        grid.performItemClick(cell, 2, 2);
        AppHost.waitFor(() -> pay.isFinishing());

        // Even when built without an intent, the screen still closes through its title bar's left
        // button.
        OtherPaymentProductMoneyActivity back = Robolectric.buildActivity(OtherPaymentProductMoneyActivity.class).setup().get();
        back.findViewById(R.id.fl_activity_title_left).performClick();
        assertTrue(back.isFinishing());

        // the dialog made with a theme opens the recharge screen too
        PayToastDialog themed = new PayToastDialog(book, 0);
        themed.show();
        themed.findViewById(R.id.tv_pay_toast_topayment).performClick();
        assertEquals(OtherPaymentProductMoneyActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void qihooPayHandsTheTokenToThePayAppOrEndsInTheInstallPath() {
        // BuyBookController.payQihoo with a null adapter starts StartPayActivity carrying a
        // non-empty token and a seckey.
        BookInfoActivity book = AppHost.openBook();
        new BuyBookController(book, null).payQihoo();
        Intent intent = nextActivity();
        assertEquals(StartPayActivity.class.getName(), intent.getComponent().getClassName());
        String token = intent.getStringExtra("token");
        assertTrue(token.length() > 0);

        // without the pay app: no bundled APK, the online check ends in its message
        Robolectric.buildActivity(StartPayActivity.class, intent).setup();
        AppHost.waitFor(() -> "下载的版本过低".equals(ShadowToast.getTextOfLatestToast()));

        // Registering the pay app's package in the shadow package manager makes StartPayActivity
        // pass the token and seckey on in a com.qihoopay.pay intent and finish itself.
        PackageInfo payApp = new PackageInfo();
        payApp.packageName = "com.qihoo360pp.qihoopay";
        shadowOf(app.getPackageManager()).installPackage(payApp);
        StartPayActivity start = Robolectric.buildActivity(StartPayActivity.class, intent).setup().get();
        Intent handed = nextActivity();
        assertEquals("com.qihoopay.pay", handed.getAction());
        assertEquals(token, handed.getStringExtra("token"));
        assertEquals(intent.getStringExtra("seckey"), handed.getStringExtra("seckey"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void loginKeepsTheUserAndAWrongPasswordShowsTheMessage() {
        // Creating the login screen alone logs in the stub's demo user. That user is then kept in
        // three places, all with id 1001: the static user info, the shared preference UserId and
        // the base info.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("demo_user", StaticConstant.getUserInfoResult().getUserInfo().getUsername());
        assertEquals(1001, UtilSPutil.getInstance(app).getInt("UserId"));
        assertEquals(1001, StaticConstant.getBaseInfo(app).getUser_id());

        // A password the stub rejects leads to the wrong-credentials toast.
        new LoginController(login).login("demo_user", "wrong%");
        AppHost.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void versionCheckHandsTheServersVersionOn() {
        // postData with VersionInfoManager and no parameter hands the server's CVersionResult to
        // the listener's onSuccess; the array carries it out of the anonymous class.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final Object[] result = new Object[1];
        ActionController.postData(activity, VersionInfoManager.class, null, new BaseResultListener(activity) {
            @Override
            public void onSuccess(Object obj) {
                result[0] = obj;
            }
        });
        AppHost.waitFor(() -> result[0] != null);
        assertEquals("2.1.0 修复了若干问题", ((CVersionResult) result[0]).getVersionInfo());
    }
}
