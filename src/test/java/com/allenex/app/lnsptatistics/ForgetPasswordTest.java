/*
 * Exercises the two-step password reset. The first screen checks a captcha, a name and an ID and
 * asks the server whether the person is registered, then passes phone and identity to the second
 * screen. That screen sends an SMS code and sets the new password. The helpers chain:
 * captchaFilled fills the first screen with a fresh captcha answer, nextScreen taps through to the
 * second screen, and captcha reads the answer from the server once the image has loaded.
 */
package com.allenex.app.lnsptatistics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static com.allenex.app.lnsptatistics.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a forgotten password: ForgetPasswordActivity (captcha, name, ID) then ForgetPasswordNextActivity (SMS code). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Test
    public void resetWithSmsCodeReplacesThePassword() {
        StandInServer server = StandIn.server();
        ForgetPasswordNextActivity next = nextScreen(server, "赵六", "210102199501013036");
        // The phone is shown with its first three and last four digits kept, so 13600000002
        // becomes 136****0002.
        assertEquals("136****0002", ((TextView) next.findViewById(R.id.app_tv_phoneNumber_ForgetPasswordNextActivity)).getText().toString());
        next.findViewById(R.id.app_tv_getCode_ForgetPasswordNextActivity).performClick();
        // Waits until the server holds a code for this phone under the kind argument "3", then
        // types that same code.
        StandIn.await(() -> server.lastSmsCode("13600000002", "3") != null);
        type(next, R.id.app_et_codeNumber_ForgetPasswordNextActivity, server.lastSmsCode("13600000002", "3"));
        type(next, R.id.app_et_newPassword_ForgetPasswordNextActivity, "New54321");
        type(next, R.id.app_et_newPassword2_ForgetPasswordNextActivity, "New54321");
        // Confirming sends the reset, and success closes the screen with a toast asking the user
        // to log in again.
        next.findViewById(R.id.app_tv_confirm_ForgetPasswordNextActivity).performClick();
        StandIn.await(next::isFinishing);
        assertEquals("您已成功设置密码，请重新登录。", ShadowToast.getTextOfLatestToast());

        // Back on the login screen, name and ID are filled in: the old password is refused, the new one logs in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView prompt = login.findViewById(R.id.app_tv_prompt_LoginActivity);
        // Only the password is typed here, so the test depends on the login screen filling in name
        // and ID by itself.
        type(login, R.id.app_et_password_LoginActivity, "Abc12345");
        login.findViewById(R.id.app_tv_login_LoginActivity).performClick();
        StandIn.await(() -> prompt.getText().toString().equals("密码错误"));
        type(login, R.id.app_et_password_LoginActivity, "New54321");
        login.findViewById(R.id.app_tv_login_LoginActivity).performClick();
        // Finishing and starting MainActivity together mark a successful login.
        StandIn.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void captchaIsCheckedBeforeAnythingIsSent() {
        StandInServer server = StandIn.server();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        TextView prompt = forget.findViewById(R.id.app_tv_prompt_ForgetPasswordActivity);
        String shown = captcha(server, forget, null);
        type(forget, R.id.app_et_name_ForgetActivity, "赵六");
        type(forget, R.id.app_et_cardID_ForgetActivity, "210102199501013036");
        forget.findViewById(R.id.app_tv_next_ForgetActivity).performClick();
        // An empty captcha is refused on the tap itself, with no wait, before any request is made.
        assertEquals("请输入验证码", prompt.getText().toString());

        // Whichever of AAAA and BBBB differs from the shown answer is used, so the wrong answer
        // can never match by chance.
        type(forget, R.id.app_et_VerificationCode_ForgetActivity, shown.equals("AAAA") ? "BBBB" : "AAAA");
        forget.findViewById(R.id.app_tv_next_ForgetActivity).performClick();
        assertEquals("请输入正确的验证码", prompt.getText().toString());
        ImageView image = forget.findViewById(R.id.app_iv_VerificationCode_ForgetActivity);
        // Passing the current drawable makes captcha wait for a different image, so the answer
        // read is the one now on screen.
        type(forget, R.id.app_et_VerificationCode_ForgetActivity, captcha(server, forget, image.getDrawable()));
        forget.findViewById(R.id.app_tv_next_ForgetActivity).performClick();
        StandIn.await(forget::isFinishing);
        // A correct captcha and a known person finish the screen and start the SMS step.
        assertEquals(ForgetPasswordNextActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownPersonIsRefusedByTheServer() {
        StandInServer server = StandIn.server();
        // This ID is not registered under this name, so the server's lookup fails. Its message
        // appears in the prompt and the screen stays open.
        ForgetPasswordActivity forget = captchaFilled(server, "赵六", "210102199203151019");
        forget.findViewById(R.id.app_tv_next_ForgetActivity).performClick();
        TextView prompt = forget.findViewById(R.id.app_tv_prompt_ForgetPasswordActivity);
        StandIn.await(() -> prompt.getText().toString().equals("未查询到您的注册信息，请先注册"));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void newPasswordChecksAndAWrongCodeKeepTheOldPassword() {
        StandInServer server = StandIn.server();
        // Builds the second screen directly with the extras the first screen passes; with isDalian
        // true, the prompt names the Dalian platform.
        Intent intent = new Intent().putExtra("phone", "13800000000").putExtra("idCard", "210102198503121239")
                .putExtra("userName", "张三").putExtra("isDalian", true);
        ForgetPasswordNextActivity next = Robolectric.buildActivity(ForgetPasswordNextActivity.class, intent).setup().get();
        TextView prompt = next.findViewById(R.id.app_tv_prompt_ForgetPasswordNextActivity);
        assertTrue(prompt.getText().toString().contains("“大连市会计人员信息管理平台”"));
        // The server log size is kept so the test can later show that the three local refusals
        // sent no request.
        int logged = server.log().size();
        next.findViewById(R.id.app_tv_confirm_ForgetPasswordNextActivity).performClick();
        // The checks run in order: an empty code, then a digits-only password, then a confirmation
        // that does not match.
        assertEquals("请输入验证码", prompt.getText().toString());
        type(next, R.id.app_et_codeNumber_ForgetPasswordNextActivity, "000000");
        type(next, R.id.app_et_newPassword_ForgetPasswordNextActivity, "12345678");
        next.findViewById(R.id.app_tv_confirm_ForgetPasswordNextActivity).performClick();
        assertEquals("密码须为6-16位字母和数字的组合", prompt.getText().toString());
        type(next, R.id.app_et_newPassword_ForgetPasswordNextActivity, "New54321");
        next.findViewById(R.id.app_tv_confirm_ForgetPasswordNextActivity).performClick();
        assertEquals("您两次输入的密码不一致，请确认", prompt.getText().toString());
        assertEquals(logged, server.log().size());

        // No code was sent to this phone for a reset, so any code is wrong.
        type(next, R.id.app_et_newPassword2_ForgetPasswordNextActivity, "New54321");
        next.findViewById(R.id.app_tv_confirm_ForgetPasswordNextActivity).performClick();
        // The request goes out once every field passes, and the server rejects the code, so the
        // stored password stays Abc12345.
        StandIn.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(next.isFinishing());
        assertEquals("Abc12345", server.person("210102198503121239").password);
    }

    /**
     * Fills name, ID and the current captcha answer without tapping next; null makes captcha
     * accept the first image that loads.
     */
    private static ForgetPasswordActivity captchaFilled(StandInServer server, String name, String id) {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.app_et_name_ForgetActivity, name);
        type(forget, R.id.app_et_cardID_ForgetActivity, id);
        type(forget, R.id.app_et_VerificationCode_ForgetActivity, captcha(server, forget, null));
        return forget;
    }

    /** Waits for a captcha other than the one shown and returns its answer, as a person reads it off the image. */
    static String captcha(StandInServer server, Activity screen, Drawable old) {
        ImageView image = screen.findViewById(screen instanceof OldLoginActivity
                ? R.id.app_iv_VerificationCode_OldLoginActivity : R.id.app_iv_VerificationCode_ForgetActivity);
        // The answer is the server's most recent captcha, so the image must have loaded before it
        // is read.
        StandIn.await(() -> image.getDrawable() != null && image.getDrawable() != old);
        return server.lastCaptchaCode();
    }

    /**
     * Taps next on a filled first screen and builds the SMS screen from the intent it starts,
     * carrying phone, ID and name across.
     */
    private static ForgetPasswordNextActivity nextScreen(StandInServer server, String name, String id) {
        ForgetPasswordActivity forget = captchaFilled(server, name, id);
        forget.findViewById(R.id.app_tv_next_ForgetActivity).performClick();
        StandIn.await(forget::isFinishing);
        return Robolectric.buildActivity(ForgetPasswordNextActivity.class, shadowOf(forget).getNextStartedActivity()).setup().get();
    }
}
