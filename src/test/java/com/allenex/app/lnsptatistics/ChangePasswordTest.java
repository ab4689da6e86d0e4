/*
 * Drives the change-password screen under Robolectric in two tests. The first logs a person in,
 * reaches the change screen from the home menu and changes the password. It then checks that the
 * stored session is cleared and that the new password logs in. The second walks the screen's field
 * checks in order and ends with a wrong old password. Both tests start and end with BaseSp
 * cleared, and they wait with StandIn.await wherever a reply arrives asynchronously.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.view.View;

import com.allenex.lib.base_module.data.BaseSp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.allenex.app.lnsptatistics.LoginTest.logIn;
import static com.allenex.app.lnsptatistics.LoginTest.prompt;
import static com.allenex.app.lnsptatistics.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the password while logged in (ChangePasswordActivity), as 周八, a person of its own. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    /**
     * The person's name and ID; the second test writes the same ID into BaseSp directly instead of
     * logging in.
     */
    private static final String NAME = "周八", ID = "21010419870101789X";

    @Before
    public void setUp() {
        StandIn.server();
        // Clearing the preferences here means every test begins logged out, whatever an earlier
        // test left behind.
        BaseSp.getInstance().clearAll();
    }

    @After
    public void logOut() {
        BaseSp.getInstance().clearAll();
    }

    /**
     * Types all three fields and taps confirm in one call, then returns the same screen.
     * Validation runs on the tap itself, so a caller can read the prompt as soon as this returns.
     */
    private static ChangePasswordActivity fill(ChangePasswordActivity screen, String old, String pwd, String again) {
        type(screen, R.id.app_et_oldPassword_ChangePasswordActivity, old);
        type(screen, R.id.app_et_newPassword_ChangePasswordActivity, pwd);
        type(screen, R.id.app_et_newPassword2_ChangePasswordActivity, again);
        screen.findViewById(R.id.app_tv_confirm_ChangePasswordActivity).performClick();
        return screen;
    }

    @Test
    public void changedPasswordClearsTheUserAndLogsInAfterwards() {
        LoginActivity login = logIn(NAME, ID, "Abc12345");
        // The login reply is asynchronous, and the home screen's intent is only there once the
        // login screen is finishing.
        StandIn.await(login::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The menu's password row starts the change screen, and its intent is replayed into a
        // built activity so the screen gets the same extras.
        main.findViewById(R.id.app_rl_password_MainMenuView).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ChangePasswordActivity screen = fill(Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get(),
                "Abc12345", "New12345", "New12345");
        StandIn.await(screen::isFinishing);

        // A successful change logs the user out: a toast, home started again, isLogin false and an
        // empty access token.
        assertEquals("您已成功设置密码，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(BaseSp.getInstance().isLogin());
        assertEquals("", BaseSp.getInstance().getAccessToken());

        // The new password must now log in, storing user id 1201.
        LoginActivity again = logIn(NAME, ID, "New12345");
        StandIn.await(again::isFinishing);
        assertEquals("1201", BaseSp.getInstance().getUserId());
    }

    @Test
    public void fieldsAreCheckedInOrderAndAWrongOldPasswordIsRefused() {
        // This is all the login state the test sets up, yet the final assertion still expects
        // isLogin to be true.
        BaseSp.getInstance().setIDNumber(ID);
        BaseSp.getInstance().setUserId("1201");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Each row holds the old, new and confirm values and the expected prompt. Rows fill one
        // more field at a time, so each check is reached only once the earlier ones pass: empty
        // old, empty new, empty confirm, a mismatch, then a digits-only password that breaks the
        // letters-and-digits rule.
        String[][] steps = {{"", "", "", "请输入原密码"}, {"Abc12345", "", "", "请输入新密码"},
                {"Abc12345", "New12345", "", "请输入确认密码"}, {"Abc12345", "New12345", "New54321", "两次密码输入不一致，请重新输入！"},
                {"Abc12345", "12345678", "12345678", "密码须为6-16位字母和数字的组合"}};
        for (String[] step : steps) {
            fill(screen, step[0], step[1], step[2]);
            assertEquals(step[3], prompt(screen, R.id.app_tv_prompt_ChangePasswordActivity));
            // Every one of these failures shows the prompt row.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.app_rl4_ChangePasswordActivity).getVisibility());
        }

        // With all fields valid a request is sent, and the wrong old password comes back as a
        // toast, so the test waits for it.
        fill(screen, "Wrong999", "New12345", "New12345");
        StandIn.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(BaseSp.getInstance().isLogin());
    }
}
