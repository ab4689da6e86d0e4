/*
 * Exercises registration and the password screen against StandInServer under Robolectric.
 * RegisterActivity is filled through fill. Then either the SMS code the server recorded or a
 * deliberately wrong one is typed, and the confirmation dialog is accepted. Results are read from
 * the server's person records, BaseSp, the latest toast and the next started activity. The
 * field-check test clicks register repeatedly, fixing one field per step and reading the prompt,
 * which proves both the order of the checks and that no request leaves. The last test seeds BaseSp
 * the way registration does and then submits SetPasswordActivity.
 */
package com.allenex.app.lnsptatistics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.allenex.lib.base_module.data.BaseSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

import static com.allenex.app.lnsptatistics.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering (RegisterActivity, its confirmation dialog) and setting the password after it (SetPasswordActivity). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerWithSmsCodeCreatesTheAccountAndLogsIn() {
        StandInServer server = StandIn.server();
        // setup() takes the activity through create, start and resume, so its views exist before
        // fill types into them.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(register, "王小明", "210102199203151019", "Abc12345", "Abc12345", "13700000001");
        register.findViewById(R.id.app_tv_getCode_RegisterActivity).performClick();
        // The code request is asynchronous; await runs the main looper until the server has
        // recorded a code for this phone under the second argument "1".
        StandIn.await(() -> server.lastSmsCode("13700000001", "1") != null);
        type(register, R.id.app_et_codeNumber_RegisterActivity, server.lastSmsCode("13700000001", "1"));

        register.findViewById(R.id.app_tv_register_RegisterActivity).performClick();
        // Reads the name and ID number back from the confirmation dialog before it is confirmed.
        Dialog dialog = confirmation(register);
        assertEquals("王小明", ((TextView) dialog.findViewById(R.id.app_tv_name_surebm)).getText().toString());
        assertEquals("210102199203151019", ((TextView) dialog.findViewById(R.id.app_tv_idnumber_surebm)).getText().toString());
        dialog.findViewById(R.id.app_confirm).performClick();

        // The reply comes back on another thread, so the server is read only after the activity
        // has finished.
        StandIn.await(register::isFinishing);
        Store.Person person = server.person("210102199203151019");
        assertEquals("Abc12345", person.password);
        assertEquals("13700000001", person.mobile);
        // A successful registration starts MainActivity and toasts. It also leaves BaseSp logged
        // in with the new user id and an access token that the server maps back to the same
        // person.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您已注册成功，请进行信息采集！", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseSp.getInstance().isLogin());
        assertEquals(person.id + "", BaseSp.getInstance().getUserId());
        // The cast unboxes the map value so that the numeric assertEquals overload is used.
        assertEquals(person.id, (int) server.store().accessTokens.get(BaseSp.getInstance().getAccessToken()));
    }

    @Test
    public void fieldChecksRunInOrderAndSendNothing() {
        StandInServer server = StandIn.server();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView prompt = register.findViewById(R.id.app_tv_prompt_RegisterActivity);
        // The log size before any click lets the last line prove that no request was sent.
        int logged = server.log().size();

        // Every field starts invalid: the ID number is refused, the password is too short, the
        // confirmation is empty and the phone has only seven digits.
        fill(register, "王小明", "210102199203151018", "abc", "", "1370000");
        assertEquals("请输入正确的证件号", click(register, prompt));
        // Only the ID card (type 1) has its format checked.
        BaseSp.getInstance().setCodeForKeyCode("idTypeCode", "3");
        // With the type no longer 1, the same ID number passes and the click stops at the password
        // rule instead.
        assertEquals("密码须为6-16位字母和数字的组合", click(register, prompt));
        type(register, R.id.app_et_setPassword_RegisterActivity, "Abc12345");
        assertEquals("请输入确认密码", click(register, prompt));
        type(register, R.id.app_et_setPassword2_RegisterActivity, "Abc12346");
        assertEquals("两次密码输入不一致，请重新输入！", click(register, prompt));
        type(register, R.id.app_et_setPassword2_RegisterActivity, "Abc12345");
        // Once both passwords match, the phone check comes next, and after a valid phone the empty
        // SMS code is reported.
        assertEquals("请输入正确的手机号", click(register, prompt));
        type(register, R.id.app_et_phoneNumber_RegisterActivity, "13700000009");
        assertEquals("请输入验证码", click(register, prompt));
        // No CenterDialog and an unchanged server log show that each failure stopped before any
        // request.
        assertNull(register.getSupportFragmentManager().findFragmentByTag("CenterDialog"));
        assertEquals(logged, server.log().size());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndNothingIsStored() {
        StandInServer server = StandIn.server();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(register, "周小红", "210102199106065055", "Abc12345", "Abc12345", "13700000002");
        register.findViewById(R.id.app_tv_getCode_RegisterActivity).performClick();
        StandIn.await(() -> server.lastSmsCode("13700000002", "1") != null);
        // Types a code that cannot match: 000000, or 111111 when 000000 happens to be the real
        // one.
        type(register, R.id.app_et_codeNumber_RegisterActivity, "000000".equals(server.lastSmsCode("13700000002", "1")) ? "111111" : "000000");
        register.findViewById(R.id.app_tv_register_RegisterActivity).performClick();
        confirmation(register).findViewById(R.id.app_confirm).performClick();

        TextView prompt = register.findViewById(R.id.app_tv_prompt_RegisterActivity);
        // The refusal shows up in the prompt text. No person is stored, the user id in BaseSp
        // stays empty and no activity is started.
        StandIn.await(() -> prompt.getText().toString().equals("验证码错误或已失效"));
        assertNull(server.person("210102199106065055"));
        assertEquals("", BaseSp.getInstance().getUserId());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void setPasswordAfterRegistrationStoresTheSessionToken() {
        StandInServer server = StandIn.server();
        // Looks up a person the server already holds by ID number; this test never registers
        // through the form.
        Store.Person person = server.person("210104198002024046");
        // What RegisterActivity stores once the account is registered.
        BaseSp.getInstance().setUserId(person.id + "");
        BaseSp.getInstance().setPhoneNumber(person.mobile);
        BaseSp.getInstance().setIDNumber(person.idCard);
        BaseSp.getInstance().setUserName(person.name);
        // The screen starts with an Intent carrying no extras.
        SetPasswordActivity screen = Robolectric.buildActivity(SetPasswordActivity.class, new Intent()).setup().get();
        type(screen, R.id.app_et_setPassword_SetPasswordActivity, "Xyz98765");
        type(screen, R.id.app_et_setPassword2_SetPasswordActivity, "Xyz98765");
        screen.findViewById(R.id.app_tv_confirm_SetPasswordActivity).performClick();

        StandIn.await(screen::isFinishing);
        assertEquals("Xyz98765", person.password);
        // After this screen the token is read with getToken, not getAccessToken as after
        // registration, and the server maps it to the same person id.
        assertEquals(person.id, (int) server.store().accessTokens.get(BaseSp.getInstance().getToken()));
        // This toast has no trailing full-width exclamation mark, unlike the one RegisterActivity
        // shows.
        assertEquals("您已注册成功，请进行信息采集", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Types the five registration fields in form order; an empty string leaves a field blank,
     * which the field-check test relies on.
     */
    private static void fill(Activity screen, String name, String id, String pwd, String pwd2, String phone) {
        type(screen, R.id.app_et_name_RegisterActivity, name);
        type(screen, R.id.app_et_cardID_RegisterActivity, id);
        type(screen, R.id.app_et_setPassword_RegisterActivity, pwd);
        type(screen, R.id.app_et_setPassword2_RegisterActivity, pwd2);
        type(screen, R.id.app_et_phoneNumber_RegisterActivity, phone);
    }

    /**
     * Returns the prompt text right after the click, without waiting, so it only suits checks that
     * answer before any request is made.
     */
    private static String click(RegisterActivity register, TextView prompt) {
        register.findViewById(R.id.app_tv_register_RegisterActivity).performClick();
        return prompt.getText().toString();
    }

    /**
     * Waits for the fragment tagged CenterDialog and returns its Dialog, so that tests can read
     * and tap the views inside it.
     */
    private static Dialog confirmation(RegisterActivity register) {
        StandIn.await(() -> register.getSupportFragmentManager().findFragmentByTag("CenterDialog") != null);
        return ((DialogFragment) register.getSupportFragmentManager().findFragmentByTag("CenterDialog")).getDialog();
    }
}
