/*
 * Robolectric tests of the information-change flow: the hub list of change rows, the phone-number
 * change with an SMS code, the head-photo change and the basic-information form. Each test logs a
 * fresh person in with ChangeTests.logIn against the server from StandIn.server(). It opens
 * screens through the ChangeTests helpers or Robolectric, then reads toasts, started intents and
 * the server's Store. The phone change edits the person directly. The photo and basic-information
 * forms file applications of a numbered type, and those leave the person unchanged until
 * server.approve.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.allenex.app.lnsptatistics.messagechangeactivity.BaseMessageChangeActivity;
import com.allenex.app.lnsptatistics.messagechangeactivity.ImageChangeActivity;
import com.allenex.app.lnsptatistics.messagechangeactivity.IphoneChangeActivity;
import com.allenex.lib.base_module.data.BaseSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

import static com.allenex.app.lnsptatistics.ChangeTests.toastOf;
import static com.allenex.app.lnsptatistics.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 信息变更 hub, the phone and head-photo changes, and the basic information screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageChangeTest {
    @Test
    public void hubDisablesPendingRowsAndAPendingTransferBlocksRowsOneToFour() {
        StandInServer server = StandIn.server();
        Store.Person p = ChangeTests.logIn(server, "钱一", "210102199001011015", "13811110001");
        MessageChangeActivity hub = ChangeTests.hub();
        ListView rows = hub.findViewById(R.id.app_lv_MessageChangeActivity);
        // With no applications on file, all five rows start enabled.
        for (int row = 0; row < 5; row++) {
            assertTrue(rows.getChildAt(row).isEnabled());
        }
        // A type-5 application for this person disables row 2 and shows its pending label; the hub
        // is rebuilt after each store change so the new screen reads the new state.
        server.store().addApplication(p.id, 5, "工作单位变更", new JSONObject());
        hub = ChangeTests.hub();
        View work = ((ListView) hub.findViewById(R.id.app_lv_MessageChangeActivity)).getChildAt(2);
        assertFalse(work.isEnabled());
        assertEquals(View.VISIBLE, work.findViewById(R.id.app_tv_isPass_MessageChangeAdapter).getVisibility());

        // A pending type-8 application blocks by toast instead: tapping row 1 shows the refusal
        // and starts nothing, while row 0 still opens the phone-change form.
        server.store().addApplication(p.id, 8, "人员调转", new JSONObject());
        hub = ChangeTests.hub();
        ChangeTests.tapRow(hub, 1);
        assertEquals("人员调转申请处理中，暂时不能信息变更！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ChangeTests.tapRow(hub, 0);
        ChangeTests.next(IphoneChangeActivity.class);
    }

    @Test
    public void phoneChangeChecksTheNumberAndTheCode() {
        StandInServer server = StandIn.server();
        Store.Person p = ChangeTests.logIn(server, "钱二", "210102199001012015", "13811110002");
        IphoneChangeActivity form = ChangeTests.open(0, IphoneChangeActivity.class, R.id.app_tv_save_IphoneChangeActivity);
        int phone = R.id.app_ed_phone_IphoneChangeActivity, code = R.id.app_et_codeNumber_IphoneChangeActivity;
        int getCode = R.id.app_tv_getCode_IphoneChangeActivity, save = R.id.app_tv_save_IphoneChangeActivity;
        // The phone field's prompt must first show the person's current mobile, which loads
        // asynchronously; asking for a code with that unchanged number is refused.
        StandIn.await(() -> LoginTest.prompt(form, phone).equals(p.mobile));
        assertEquals("请修改手机号", toastOf(form, getCode));
        type(form, phone, "");
        assertEquals("请输入手机号", toastOf(form, getCode));
        // A seven-digit number only has to draw some non-empty toast; its exact text is not fixed
        // by this test.
        type(form, phone, "1381111");
        assertNotEquals("", toastOf(form, getCode));
        type(form, phone, "13811119999");
        assertEquals("验证码已发送", toastOf(form, getCode));
        // The code sent to the new number is read back with lastSmsCode (second argument "4"), and
        // the wrong code is 111111 or 000000, whichever differs, e.g. sent 000000 gives 111111;
        // that wrong code must leave p.mobile as it was.
        String sent = server.lastSmsCode("13811119999", "4");
        type(form, code, sent.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误或已失效", toastOf(form, save));
        assertEquals("13811110002", p.mobile);
        // The right code makes the save succeed: the form finishes, and both the store's person
        // and BaseSp hold the new number.
        type(form, code, sent);
        assertEquals("变更成功", toastOf(form, save));
        assertTrue(form.isFinishing());
        assertEquals("13811119999", p.mobile);
        assertEquals("13811119999", BaseSp.getInstance().getPhoneNumber());
    }

    @Test
    public void headPhotoUploadsAndIsFiledUntilApproved() {
        StandInServer server = StandIn.server();
        Store.Person p = ChangeTests.logIn(server, "钱三", "210102199001013015", "13811110003");
        String head = p.head;
        ImageChangeActivity form = ChangeTests.open(1, ImageChangeActivity.class, R.id.app_tv_save_ImageChangeActivity);
        // The form's own photo has loaded (the home screen also stores a head photo).
        StandIn.await(() -> org.robolectric.util.ReflectionHelpers.getField(form, "filePath") != null);
        // Saving with no change is refused; after pick sets a new image, save files a type-14
        // application that stays PENDING and leaves p.head as captured until approve replaces it.
        assertEquals("您没有做任何修改", toastOf(form, R.id.app_tv_save_ImageChangeActivity));
        ChangeTests.pick(form, R.id.app_headImage_ImageChangeActivity);
        assertEquals("提交成功，请等待审核", toastOf(form, R.id.app_tv_save_ImageChangeActivity));
        Store.Application filed = server.store().latest(p.id, 14);
        assertEquals(Store.PENDING, filed.status);
        assertEquals(head, p.head);
        server.approve(filed.id);
        assertNotEquals(head, p.head);
    }

    @Test
    public void basicInformationStartedByIntentFilesPhoneAndEmail() {
        StandInServer server = StandIn.server();
        Store.Person p = ChangeTests.logIn(server, "钱四", "210102199001014015", "13811110004");
        // Started with a bare intent to its class and no extras; the email prompt must show the
        // seeded address before the unchanged save is tried and refused.
        BaseMessageChangeActivity form = Robolectric.buildActivity(BaseMessageChangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseMessageChangeActivity.class)).setup().get();
        int phone = R.id.app_ed_phone_BaseMessageChangeActivity, email = R.id.app_ed_emil_BaseMessageChangeActivity;
        int save = R.id.app_tv_save_BaseMessageChangeActivity;
        StandIn.await(() -> LoginTest.prompt(form, email).equals("zhangsan@example.com"));
        assertEquals("您没有做任何修改", toastOf(form, save));
        type(form, phone, "13811118888");
        type(form, email, "qian4@example.com");
        assertEquals("提交成功", toastOf(form, save));
        // Approving the person's latest type-4 application must copy both the new mobile and the
        // new email into the stored person.
        server.approve(server.store().latest(p.id, 4).id);
        assertEquals("13811118888", p.mobile);
        assertEquals("qian4@example.com", p.info.getString("email"));
    }
}
