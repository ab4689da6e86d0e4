/*
 * Robolectric tests of the legacy-account path. OldLoginActivity checks name, ID number and an
 * image captcha, then starts OldSetPasswordActivity, which sends an SMS code and sets a new
 * password. The captcha text comes from ForgetPasswordTest.captcha, and fields are filled through
 * LoginTest.type. Checks read toasts, the prompt TextViews, the started intent and the password
 * the server stores for the person.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.allenex.lib.base_module.data.BaseSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static com.allenex.app.lnsptatistics.ForgetPasswordTest.captcha;
import static com.allenex.app.lnsptatistics.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Legacy accounts: OldLoginActivity (captcha, name, ID) then OldSetPasswordActivity (SMS code, new password). */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {

    @Test
    public void legacyPersonSetsAPasswordWithSmsCode() {
        StandInServer server = StandIn.server();
        // Name and ID number arrive in the userName and idNumber extras, so only the captcha is
        // typed; the login screen finishing means the server accepted the legacy account.
        Intent start = new Intent().putExtra("userName", "王五").putExtra("idNumber", "21010319880808202X");
        OldLoginActivity login = Robolectric.buildActivity(OldLoginActivity.class, start).setup().get();
        type(login, R.id.app_et_VerificationCode_OldLoginActivity, captcha(server, login, null));
        login.findViewById(R.id.app_tv_login_OldLoginActivity).performClick();
        StandIn.await(login::isFinishing);

        // The intent the login screen started opens the set-password screen, whose phone field
        // must show the mobile the server holds for this person; the code is read only after
        // lastSmsCode (second argument "2") returns it.
        OldSetPasswordActivity setPassword = Robolectric.buildActivity(OldSetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("13500000003", ((TextView) setPassword.findViewById(R.id.app_et_phoneNumber_OldSetPasswordActivity)).getText().toString());
        setPassword.findViewById(R.id.app_tv_getCode_OldSetPasswordActivity).performClick();
        StandIn.await(() -> server.lastSmsCode("13500000003", "2") != null);
        type(setPassword, R.id.app_et_codeNumber_OldSetPasswordActivity, server.lastSmsCode("13500000003", "2"));
        type(setPassword, R.id.app_et_newPassword_OldSetPasswordActivity, "Old24680");
        type(setPassword, R.id.app_et_newPassword2_OldSetPasswordActivity, "Old24680");
        setPassword.findViewById(R.id.app_tv_confirm_OldSetPasswordActivity).performClick();

        // Success finishes the screen and shows its toast; the server stores the new password for
        // the person, and BaseSp holds the name and ID number.
        StandIn.await(setPassword::isFinishing);
        assertEquals("密码设置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("Old24680", server.person("21010319880808202X").password);
        assertEquals("王五", BaseSp.getInstance().getUserName());
        assertEquals("21010319880808202X", BaseSp.getInstance().getIDNumber());
    }

    @Test
    public void loginChecksCaptchaAndRefusesAnAccountWithAPassword() {
        StandInServer server = StandIn.server();
        OldLoginActivity login = Robolectric.buildActivity(OldLoginActivity.class, new Intent()).setup().get();
        String shown = captcha(server, login, null);
        // With the captcha fetched but every field empty, the checks run in a fixed order (name,
        // then ID number, then captcha), each giving its own toast.
        login.findViewById(R.id.app_tv_login_OldLoginActivity).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.app_et_userName_OldLoginActivity, "张三");
        login.findViewById(R.id.app_tv_login_OldLoginActivity).performClick();
        assertEquals("请输入证件号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.app_et_idCard_OldLoginActivity, "210102198503121239");
        login.findViewById(R.id.app_tv_login_OldLoginActivity).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // The wrong captcha is AAAA or BBBB, whichever differs from the shown one, e.g. shown AAAA
        // gives BBBB, and it must draw the wrong-captcha toast.
        type(login, R.id.app_et_VerificationCode_OldLoginActivity, shown.equals("AAAA") ? "BBBB" : "AAAA");
        login.findViewById(R.id.app_tv_login_OldLoginActivity).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        ImageView image = login.findViewById(R.id.app_iv_VerificationCode_OldLoginActivity);
        // The correct captcha is fetched again, this time passing the drawable now in the captcha
        // view; for this account, which already has a password, the server's answer sets the
        // prompt text and the screen stays open.
        type(login, R.id.app_et_VerificationCode_OldLoginActivity, captcha(server, login, image.getDrawable()));
        login.findViewById(R.id.app_tv_login_OldLoginActivity).performClick();
        TextView prompt = login.findViewById(R.id.app_tv_prompt_OldLoginActivity);
        StandIn.await(() -> prompt.getText().toString().equals("您已设置密码，请使用密码登录"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void setPasswordChecksAndAWrongCodeSetNothing() {
        StandInServer server = StandIn.server();
        Intent intent = new Intent().putExtra("userName", "李四").putExtra("idCard", "210103199007212343")
                .putExtra("mobile", "13900000000");
        // The extras here are userName, idCard and mobile, and no code is requested on this screen
        // in this test.
        OldSetPasswordActivity screen = Robolectric.buildActivity(OldSetPasswordActivity.class, intent).setup().get();
        TextView prompt = screen.findViewById(R.id.app_tv_prompt_OldSetPasswordActivity);
        // Confirm reports one problem at a time in the prompt view: empty password, empty
        // confirmation, then format (abcdefg is letters only), then mismatch (Old13579 against
        // abcdefg).
        screen.findViewById(R.id.app_tv_confirm_OldSetPasswordActivity).performClick();
        assertEquals("请输入密码", prompt.getText().toString());
        type(screen, R.id.app_et_newPassword_OldSetPasswordActivity, "abcdefg");
        screen.findViewById(R.id.app_tv_confirm_OldSetPasswordActivity).performClick();
        assertEquals("请输入确认密码", prompt.getText().toString());
        type(screen, R.id.app_et_newPassword2_OldSetPasswordActivity, "abcdefg");
        screen.findViewById(R.id.app_tv_confirm_OldSetPasswordActivity).performClick();
        assertEquals("密码须为6-16位字母和数字的组合", prompt.getText().toString());
        type(screen, R.id.app_et_newPassword_OldSetPasswordActivity, "Old13579");
        screen.findViewById(R.id.app_tv_confirm_OldSetPasswordActivity).performClick();
        assertEquals("您两次输入的密码不一致，请确认", prompt.getText().toString());

        // No code was sent: the server refuses and the password is not set.
        type(screen, R.id.app_et_newPassword2_OldSetPasswordActivity, "Old13579");
        type(screen, R.id.app_et_codeNumber_OldSetPasswordActivity, "000000");
        // The server's refusal comes back asynchronously, so its toast is awaited; afterwards the
        // screen stays open and the stored password is not Old13579.
        screen.findViewById(R.id.app_tv_confirm_OldSetPasswordActivity).performClick();
        StandIn.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNotEquals("Old13579", server.person("210103199007212343").password);
    }
}
