/*
 * Tests the work-unit change form under Robolectric. The first test fills the professional flag,
 * duty and unit name, and shows that both pictures are required. It checks that the filed kind-5
 * application stays pending without touching the person, that approval copies the values over, and
 * that reopening the form with no edits is refused. The second test gives the person a not-at-work
 * state with the professional flag set, and checks that the flag picker is disabled yet shows the
 * saved value.
 */
package com.allenex.app.lnsptatistics;

import android.view.View;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.messagechangeactivity.WorkChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.Store;

import static com.allenex.app.lnsptatistics.ChangeTests.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The work-unit change: its required pictures, the filed change and its approval. */
@RunWith(RobolectricTestRunner.class)
public class WorkChangeTest {
    /**
     * Save button id, tapped through toastOf.
     */
    private static final int SAVE = R.id.app_tv_save_WorkChangeActivity;

    @Test
    public void changedUnitWithBothPicturesIsFiledAndApproved() {
        StandInServer server = StandIn.server();
        Store.Person p = ChangeTests.logIn(server, "孙一", "210102199002021012", "13822220001");
        WorkChangeActivity form = ChangeTests.open(2, WorkChangeActivity.class, SAVE);
        ChangeTests.choose(form, R.id.app_hw_isDoAcwork_WorkChangeActivity, "是");
        ChangeTests.choose(form, R.id.app_hw_administrativeduty_WorkChangeActivity, "财务负责人");
        ChangeTests.edit(form, R.id.app_he_workunitname_WorkChangeActivity, "沈阳新单位有限公司");
        // Neither picture is picked yet, so saving is refused; picking the unit picture and the
        // business licence lets the next save file.
        assertEquals("请完善必填信息", toastOf(form, SAVE));
        ChangeTests.pick(form, R.id.app_ai_uploadImage_WorkChangeActivity);
        ChangeTests.pick(form, R.id.app_ai_uploadbusinessLicense_WorkChangeActivity);
        assertEquals("提交成功", toastOf(form, SAVE));

        // Until approve runs, the filed application is PENDING and the person still carries the
        // old unit name.
        Store.Application filed = server.store().latest(p.id, 5);
        assertEquals(Store.PENDING, filed.status);
        assertEquals("沈阳示例有限公司", p.info.getString("workunitname"));
        server.approve(filed.id);
        assertEquals("沈阳新单位有限公司", p.info.getString("workunitname"));
        assertEquals("财务负责人", p.info.getString("administrativedutyName"));
        // The 是 choice is stored as isacwork 1.
        assertEquals(1, p.info.getIntValue("isacwork"));

        // Reopening loads the approved values, so saving with no changes is refused.
        form = ChangeTests.open(2, WorkChangeActivity.class, SAVE);
        assertEquals("您没有做任何修改", toastOf(form, SAVE));
    }

    @Test
    public void notEmployedLocksTheUnitShowingTheSavedProfessionalFlag() {
        StandInServer server = StandIn.server();
        Store.Person p = ChangeTests.logIn(server, "孙六", "210102199002026012", "13822220006");
        // Both values are put into the person before the form opens, so the form loads someone not
        // at work but flagged as professional.
        p.info.put("isatwork", 0);
        p.info.put("isacwork", 1);
        WorkChangeActivity form = ChangeTests.open(2, WorkChangeActivity.class, SAVE);
        View professional = form.findViewById(R.id.app_hw_isDoAcwork_WorkChangeActivity);
        assertFalse(professional.isEnabled());
        // The picker's inner text view still shows 是 for the stored 1, even though the picker is
        // disabled.
        assertEquals("是", ((TextView) professional.findViewById(R.id.app_tv_checkText_ApplyMessageHaveWheel)).getText().toString());
    }
}
