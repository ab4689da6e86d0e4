/*
 * Drives the personnel-transfer path end to end under Robolectric against StandInServer. A
 * logged-in person who has an unreviewed kind-7 application is refused at the hub. Once the server
 * rejects that application, the same hub row opens PersonTurnActivity. There the cascaded area
 * pickers, the three required pictures and the same-unit rule are checked in turn. Approving the
 * kind-8 application that the save filed then moves the person's area code and area name. The
 * order matters: the reject must come before the second click.
 */
package com.allenex.app.lnsptatistics;

import com.alibaba.fastjson.JSONObject;
import com.allenex.app.lnsptatistics.messagechangeactivity.PersonTurnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.Store;

import static com.allenex.app.lnsptatistics.ChangeTests.choose;
import static com.allenex.app.lnsptatistics.ChangeTests.toastOf;
import static org.junit.Assert.assertEquals;

/** The transfer from the 信息管理 hub: blocked while a change is pending, the cascade, the three uploads. */
@RunWith(RobolectricTestRunner.class)
public class PersonTurnTest {
    /**
     * Every toastOf call below taps this save button.
     */
    private static final int SAVE = R.id.app_tv_save_PersonTurnActivity;

    @Test
    public void transferIsBlockedWhileAChangeIsPendingThenFiled() {
        StandInServer server = StandIn.server();
        Store.Person p = ChangeTests.logIn(server, "孙五", "210102199002025012", "13822220005");
        // An unreviewed application of kind 7, with an empty payload, is enough for the hub to
        // refuse the transfer.
        Store.Application pending = server.store().addApplication(p.id, 7, "专业资格变更", new JSONObject());
        InformationCollectionActivity hub = InformationCollectionTest.reopenHub();
        assertEquals("存在未审核的信息变更，暂时不能调转", toastOf(hub, R.id.app_rl_personTransfer_MainActivity));
        // Rejecting it lifts the block, so the same hub row now opens the form instead of
        // toasting.
        server.reject(pending.id, "材料不全", null);

        hub.findViewById(R.id.app_rl_personTransfer_MainActivity).performClick();
        PersonTurnActivity form = ChangeTests.next(PersonTurnActivity.class);
        // Waiting for the save button to be visible keeps the choices below from running before
        // the form has loaded.
        StandIn.await(() -> form.findViewById(SAVE).getVisibility() == android.view.View.VISIBLE);
        choose(form, R.id.app_hw_areaProvinceCode_PersonTurnActivity, "辽宁省");
        choose(form, R.id.app_hw_areacityCode_PersonTurnActivity, "沈阳市");
        choose(form, R.id.app_hw_areacountyCode_PersonTurnActivity, "和平区");
        choose(form, R.id.app_hw_migrtinCode_PersonTurnActivity, "和平区财政局");
        // The area and unit are chosen but none of the three pictures is picked, so saving is
        // refused as incomplete.
        assertEquals("请完善必填信息", toastOf(form, SAVE));
        ChangeTests.pick(form, R.id.app_paperHoldImgFilePath_uploadImage_PersonTurnActivity);
        ChangeTests.pick(form, R.id.app_paperHoldImgFilePathBm_uploadImage_PersonTurnActivity);
        ChangeTests.pick(form, R.id.app_workunitChangeFilePath_uploadImage_PersonTurnActivity);
        // With all three pictures picked, the completeness check passes and the next rule refuses
        // a unit matching the person's current one.
        assertEquals("您已属于该管理部门", toastOf(form, SAVE));
        choose(form, R.id.app_hw_areacountyCode_PersonTurnActivity, "沈河区");
        choose(form, R.id.app_hw_migrtinCode_PersonTurnActivity, "沈河区财政局");
        assertEquals("您已成功提交人员调转申请!", toastOf(form, SAVE));

        // latest(p.id, 8) finds the application the successful save just filed; approving it
        // writes the new area into the person that the assertions read.
        server.approve(server.store().latest(p.id, 8).id);
        assertEquals("210103", p.areaCode);
        assertEquals("沈河区财政局", p.info.getString("areaName"));
    }
}
