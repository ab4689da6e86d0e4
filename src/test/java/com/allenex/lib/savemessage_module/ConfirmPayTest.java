/*
 * Covers ConfiemBuyActivity and the screens after it: PayActivity, whose WebView shows the payment
 * page, and PayStatusActivity. A person is signed up through SaveFormTest.signUp. pay() sets the
 * exam type in BaseSp, builds the screen, waits for the pay button and taps it, and the dialog or
 * route that follows shows how the server's enrolment state is handled. The single test walks one
 * examinee from a pending audit and a rejected audit, through the subject-change route, to an
 * unpaid order whose page text is fetched over HTTP. BaseSp is cleared after each test so login
 * and exam values do not carry over.
 */
package com.allenex.lib.savemessage_module;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.StandIn;
import com.allenex.lib.base_module.data.BaseSp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import standin.server.Exams;
import standin.server.StandInServer;

import static com.allenex.app.lnsptatistics.StandIn.routeTarget;
import static com.allenex.lib.savemessage_module.SaveFormTest.nextStarted;
import static com.allenex.lib.savemessage_module.SaveFormTest.signUp;
import static com.allenex.lib.savemessage_module.SaveFormTest.tap;
import static com.allenex.lib.savemessage_module.SaveFormTest.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm and pay (ConfiemBuyActivity, /save/ConfiemBuyActivity), the payment page and its status. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPayTest {

    @After
    public void logOut() {
        // Clears every BaseSp value, including those signUp set, so the next test starts logged
        // out.
        BaseSp.getInstance().clearAll();
    }

    /** Opens the screen as the order and sign-up screens route to it, for the level, and taps pay. */
    private static ConfiemBuyActivity pay(String level) {
        // The exam type chosen here decides which of the examinee's enrolments the screen loads;
        // the test uses "1", "3" and "2" to reach a pending audit, a rejected one and a payable
        // one.
        BaseSp.getInstance().setExamType(level);
        ConfiemBuyActivity screen = Robolectric.buildActivity(ConfiemBuyActivity.class).setup().get();
        // The pay button becomes visible only once the screen has loaded its data, so tapping
        // earlier would act on nothing.
        StandIn.await(() -> screen.findViewById(R.id.savemessage_tv_pay_ConfirmActivity).getVisibility() == View.VISIBLE);
        tap(screen, R.id.savemessage_tv_pay_ConfirmActivity);
        return screen;
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String shown(ConfiemBuyActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderIsMadeUnpaidAndItsPageSaysSo() throws Exception {
        StandInServer server = StandIn.server();
        signUp("何缴", "210102199207101537", "1503", "2", "2");

        // Refused while the audit waits; a rejected audit goes to the qualification audit.
        pay("1");
        // The refusal comes as a dialog shown after the server answers, so the test waits until it
        // is showing.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("报名信息正在审核，审核通过后方可缴费", dialogText(R.id.save_tv_tip_sureaddress));
        // routeTarget gives the class name behind an ARouter path, which is compared with the
        // class name returned by nextStarted().
        String audit = routeTarget("/signup/AptitudeAuditActivity");
        pay("3");
        // A rejected audit sends the examinee to the qualification audit screen instead of paying.
        StandIn.await(() -> audit.equals(nextStarted()));

        ConfiemBuyActivity screen = pay("2");
        assertEquals("何缴", shown(screen, R.id.savemessage_tv_name_ConfirmActivity));
        assertEquals("中级", shown(screen, R.id.savemessage_tv_level_ConfirmActivity));
        assertEquals("中级会计实务、财务管理", shown(screen, R.id.savemessage_tv_class_ConfirmActivity));
        assertEquals("和平区财政局", shown(screen, R.id.savemessage_tv_place_ConfirmActivity));
        assertEquals("¥120.00", shown(screen, R.id.savemessage_tv_price_ConfirmActivity));
        assertEquals("未支付", shown(screen, R.id.savemessage_tv_state_ConfirmActivity));
        // The confirmation dialog appears after the screen's fields are filled; waiting for its
        // name view ensures it is the confirm dialog and not an earlier one.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.save_tv_name_surebm) != null);
        assertEquals("沈阳市", dialogText(R.id.save_tv_address_surebm));
        assertEquals("中级会计实务、财务管理", dialogText(R.id.save_tv_subject_surebm));

        // Changing the subjects goes to the order module's subject screen.
        String subjects = routeTarget("/order/SelectSubjectActivity");
        // Changing subjects finishes this screen and routes to the order module's subject screen.
        tapInDialog(R.id.save_tv_selsub_surebm);
        StandIn.await(screen::isFinishing);
        assertEquals(subjects, nextStarted());

        // Paying makes the order, unpaid, and opens its page.
        ConfiemBuyActivity again = pay("2");
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.save_tv_surepay_surebm) != null);
        tapInDialog(R.id.save_tv_surepay_surebm);
        StandIn.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent payment = shadowOf(again).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payment.getComponent().getClassName());
        // The order is found through the infoId of examinee 1503's level "2" enrolment; status 1
        // together with price 120.0 is what the test treats as unpaid.
        Exams.Order order = server.store().exams.order(server.store().exams.enrolment(1503, "2").infoId);
        assertEquals(1, order.status);
        assertEquals(120.0, order.price, 0);
        String url = payment.getStringExtra("url");
        // The URL given to PayActivity is fetched directly. The "\\A" delimiter makes Scanner
        // return the whole stream as one token, so the text check covers the entire page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("订单状态：未支付"));
        }

        PayActivity page = Robolectric.buildActivity(PayActivity.class, payment).setup().get();
        // The WebView must load exactly the URL passed in the intent.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.save_wv_pay)).getLastLoadedUrl());
        // Back on the payment page opens the status screen instead of only closing the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent status = shadowOf(page).getNextStartedActivity();
        assertEquals(PayStatusActivity.class.getName(), status.getComponent().getClassName());
        PayStatusActivity statusScreen = Robolectric.buildActivity(PayStatusActivity.class, status).setup().get();
        assertEquals("缴费状态", ((TextView) statusScreen.findViewById(com.allenex.lib.base_module.R.id.tv_toolbar_title)).getText().toString());
        tap(statusScreen, R.id.save_tv_back_paystatus);
        // The status screen's back control routes to the sign-up home screen.
        assertEquals(routeTarget("/signup/signupHomeActivity"), nextStarted());
    }
}
