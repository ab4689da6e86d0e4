/*
 * Tests password login and SMS-code login against the server returned by StandIn.server(). It also
 * provides type, prompt and logIn helpers that other tests import. Each test starts and ends with
 * BaseSp cleared. Replies come back asynchronously, so outcomes are awaited through the prompt
 * text, a toast or the screen finishing. Local field checks are read right after the tap.
 */
package com.allenex.app.lnsptatistics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.signup_module.SignUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login (LoginActivity) and SMS-code login (PhoneCodeLoginActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The registered person; a successful login stores user id 1001 for them.
     */
    public static final String NAME = "张三", ID = "210102198503121239", PHONE = "13800000000";
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
        // BaseSp keeps the preferences of the first Application of the run: start and end logged out
        BaseSp.getInstance().clearAll();
    }

    @After
    public void logOut() {
        BaseSp.getInstance().clearAll();
    }

    /**
     * Builds and shows the login screen with the given intent; an empty intent gives the plain
     * login.
     */
    public static LoginActivity loginScreen(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Sets the text without moving focus, so checks that run when a field is left do not fire
     * here.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String prompt(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Fills the password login and taps it; returns the screen. */
    public static LoginActivity logIn(String name, String id, String password) {
        // Fills all three fields and taps login without waiting, leaving the caller to await the
        // outcome.
        LoginActivity screen = loginScreen(new Intent());
        type(screen, R.id.app_et_userName_LoginActivity, name);
        type(screen, R.id.app_et_idCard_LoginActivity, id);
        type(screen, R.id.app_et_password_LoginActivity, password);
        screen.findViewById(R.id.app_tv_login_LoginActivity).performClick();
        return screen;
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensHome() {
        LoginActivity screen = logIn(NAME, ID, "Abc12345");
        StandIn.await(screen::isFinishing);

        BaseSp sp = BaseSp.getInstance();
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Every field BaseSp keeps for the session comes from the server's reply for user 1001.
        assertEquals("1001", sp.getUserId());
        assertEquals("1", sp.getPersoninfoType());
        assertEquals(PHONE, sp.getPhoneNumber());
        assertEquals(ID, sp.getIDNumber());
        assertEquals(NAME, sp.getUserName());
        // The head image is stored as a file URI, and the downloaded file must not be empty.
        assertTrue(new File(URI.create(sp.getUserHeadImage())).length() > 0);
        // Both tokens the app stored must be ones the server issued for user 1001.
        assertEquals(Integer.valueOf(1001), server.store().accessTokens.get(sp.getAccessToken()));
        assertEquals(Integer.valueOf(1001), server.store().refreshTokens.get(sp.getRefreshToken()));
    }

    @Test
    public void emptyFieldsPromptInOrderAndSendNothing() {
        LoginActivity screen = loginScreen(new Intent());
        View login = screen.findViewById(R.id.app_tv_login_LoginActivity);
        // The fields are checked in order, name then ID then password, each on the tap itself.
        login.performClick();
        assertEquals("请输入姓名", prompt(screen, R.id.app_tv_prompt_LoginActivity));
        type(screen, R.id.app_et_userName_LoginActivity, NAME);
        login.performClick();
        assertEquals("请输入证件号码", prompt(screen, R.id.app_tv_prompt_LoginActivity));
        type(screen, R.id.app_et_idCard_LoginActivity, ID);
        login.performClick();
        assertEquals("请输入密码", prompt(screen, R.id.app_tv_prompt_LoginActivity));
        // a request would have answered 密码错误 in the prompt by now
        long end = System.currentTimeMillis() + 500;
        // A clock-based wait gives any stray request 500 ms to answer before the prompt is checked
        // again.
        StandIn.await(() -> System.currentTimeMillis() > end);
        assertEquals("请输入密码", prompt(screen, R.id.app_tv_prompt_LoginActivity));
        assertFalse(BaseSp.getInstance().isLogin());
    }

    @Test
    public void wrongPasswordShowsTheServersDescription() {
        LoginActivity screen = logIn(NAME, ID, "Wrong123");
        // The server's error text appears in the prompt row, and nothing is started.
        StandIn.await(() -> prompt(screen, R.id.app_tv_prompt_LoginActivity).equals("密码错误"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.app_rl4_LoginActivity).getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(BaseSp.getInstance().isLogin());
    }

    @Test
    public void startedWithTypeOneGoesToSignUp() {
        // With type "1", a successful login goes to SignUpActivity instead of home, and the user
        // stays logged in.
        LoginActivity screen = loginScreen(new Intent().putExtra("type", "1"));
        type(screen, R.id.app_et_userName_LoginActivity, NAME);
        type(screen, R.id.app_et_idCard_LoginActivity, ID);
        type(screen, R.id.app_et_password_LoginActivity, "Abc12345");
        screen.findViewById(R.id.app_tv_login_LoginActivity).performClick();
        StandIn.await(screen::isFinishing);

        // Read from the application's started list, not the screen's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(BaseSp.getInstance().isLogin());
    }

    @Test
    public void leavingNameOrIdChecksIsDalian() {
        LoginActivity screen = loginScreen(new Intent());
        EditText name = screen.findViewById(R.id.app_et_userName_LoginActivity);
        EditText id = screen.findViewById(R.id.app_et_idCard_LoginActivity);
        View promptRow = screen.findViewById(R.id.app_rl4_LoginActivity);
        // Moving focus from the name to the ID checks the ID as well; 17 digits are refused at
        // once.
        name.requestFocus();
        name.setText("王大连");
        id.setText("21020219880506123");
        id.requestFocus();
        assertEquals("请输入正确的证件号码", prompt(screen, R.id.app_tv_prompt_LoginActivity));

        // Leaving the ID field with 18 characters starts a server check, whose answer about the
        // Dalian platform arrives asynchronously.
        id.setText("210202198805061230");
        screen.findViewById(R.id.app_et_password_LoginActivity).requestFocus();
        StandIn.await(() -> prompt(screen, R.id.app_tv_prompt_LoginActivity).startsWith("大连市会计人员"));
        assertEquals(View.VISIBLE, promptRow.getVisibility());
    }

    /** Opens the SMS-code login from the password login's link, with the name and ID typed there. */
    private PhoneCodeLoginActivity codeScreen(String name, String id) {
        // The link carries the typed name and ID to the SMS screen in its intent.
        LoginActivity login = loginScreen(new Intent());
        type(login, R.id.app_et_userName_LoginActivity, name);
        type(login, R.id.app_et_idCard_LoginActivity, id);
        login.findViewById(R.id.app_tv_setPassword_LoginActivity).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(PhoneCodeLoginActivity.class, next).setup().get();
    }

    @Test
    public void smsCodeLoginFindsThePhoneAndLogsInWithTheRightCode() {
        PhoneCodeLoginActivity screen = codeScreen(NAME, ID);
        View login = screen.findViewById(R.id.app_tv_login_OldLoginActivity);
        // The first tap, with no code typed, looks up the phone, and view3 shows once it is found.
        login.performClick();
        StandIn.await(() -> screen.findViewById(R.id.view3).getVisibility() == View.VISIBLE);
        // The phone is masked to its first three and last four digits.
        assertEquals("138****0000", prompt(screen, R.id.app_tv_PhoneNumber_PhoneCodeLoginActivity));
        login.performClick();
        assertEquals("请输入验证码", prompt(screen, R.id.app_tv_prompt_OldLoginActivity));

        screen.findViewById(R.id.app_tv_getCode_PhoneCodeLoginActivity).performClick();
        StandIn.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads back the code the server sent to this phone under kind "2".
        String code = server.lastSmsCode(PHONE, "2");
        assertNotNull(code);

        // Picks whichever of two codes differs from the real one, so it is always wrong.
        type(screen, R.id.app_et_VerificationCode_PhoneCodeLoginActivity, code.equals("000000") ? "111111" : "000000");
        login.performClick();
        StandIn.await(() -> prompt(screen, R.id.app_tv_prompt_OldLoginActivity).equals("验证码错误或已失效"));
        assertFalse(BaseSp.getInstance().isLogin());

        // The right code logs in and stores the same user and token as a password login.
        type(screen, R.id.app_et_VerificationCode_PhoneCodeLoginActivity, code);
        login.performClick();
        StandIn.await(screen::isFinishing);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", BaseSp.getInstance().getUserId());
        assertEquals(Integer.valueOf(1001), server.store().accessTokens.get(BaseSp.getInstance().getAccessToken()));
    }

    @Test
    public void smsLoginChecksNameAndIdInOrderAndRefusesAnUnknownPerson() {
        // An empty intent leaves the name and ID fields empty.
        PhoneCodeLoginActivity screen = Robolectric.buildActivity(PhoneCodeLoginActivity.class, new Intent()).setup().get();
        View login = screen.findViewById(R.id.app_tv_login_OldLoginActivity);
        // The checks run in order: an empty name, a name of Latin letters, an empty ID, then a
        // 17-digit ID.
        String[][] steps = {{"", "", "请输入姓名"}, {"Zhang", "", "请输入正确的姓名"}, {NAME, "", "请输入证件号码"},
                {NAME, "21010219850312123", "请输入正确的证件号码"}};
        for (String[] step : steps) {
            type(screen, R.id.app_et_userName_PhoneCodeLoginActivity, step[0]);
            type(screen, R.id.app_et_idCard_PhoneCodeLoginActivity, step[1]);
            login.performClick();
            assertEquals(step[2], prompt(screen, R.id.app_tv_prompt_OldLoginActivity));
        }
        // This ID has a valid format but no registration, so the server refuses it and view3 stays
        // hidden.
        type(screen, R.id.app_et_idCard_PhoneCodeLoginActivity, "210102199208154569");
        login.performClick();
        StandIn.await(() -> prompt(screen, R.id.app_tv_prompt_OldLoginActivity).equals("未查询到您的注册信息，请先注册"));
        assertEquals(View.GONE, screen.findViewById(R.id.view3).getVisibility());
    }
}
