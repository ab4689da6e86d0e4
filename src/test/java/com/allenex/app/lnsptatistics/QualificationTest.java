/*
 * Checks the professional-qualification change form under Robolectric. It shows how the level,
 * duty and abacus pickers show or hide the fields that depend on them, and that the certificate
 * picture becomes required once a real level is set. It also checks that approving the filed
 * kind-7 application copies the chosen values into the person's info. The single test steps
 * through the pickers in order, and each assertion reads visibility right after the choice that
 * should change it.
 */
package com.allenex.app.lnsptatistics;

import android.view.View;

import com.allenex.app.lnsptatistics.messagechangeactivity.ProfessionalQualificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.Store;

import static com.allenex.app.lnsptatistics.ChangeTests.choose;
import static com.allenex.app.lnsptatistics.ChangeTests.toastOf;
import static org.junit.Assert.assertEquals;

/** The qualification change: the level, duty and abacus rules, the certificate and the filed change. */
@RunWith(RobolectricTestRunner.class)
public class QualificationTest {
    /**
     * Save button id, tapped through toastOf.
     */
    private static final int SAVE = R.id.app_tv_save_ProfessionalQualificationActivity;

    /**
     * Returns the raw visibility constant, so callers compare it with View.VISIBLE or View.GONE.
     */
    private static int shown(ProfessionalQualificationActivity form, int id) {
        return form.findViewById(id).getVisibility();
    }

    @Test
    public void levelDutyAndAbacusRulesThenTheCertificateIsFiled() {
        StandInServer server = StandIn.server();
        Store.Person p = ChangeTests.logIn(server, "孙三", "210102199002023012", "13822220003");
        ProfessionalQualificationActivity form = ChangeTests.open(4, ProfessionalQualificationActivity.class, SAVE);
        int hireDate = R.id.app_hw_technicaldutyhiredate_ProfessionalQualificationActivity;
        // Level 无 hides both the level block and the certificate picture row.
        choose(form, R.id.app_hw_qualificationslevel_ProfessionalQualificationActivity, "无");
        assertEquals(View.GONE, shown(form, R.id.app_ll_qualificationslevel_ProfessionalQualificationActivity));
        assertEquals(View.GONE, shown(form, R.id.app_rl_image_ProfessionalQualificationActivity));
        // A real level brings the picture row back, which is why the first save below is refused
        // until a picture is picked.
        choose(form, R.id.app_hw_qualificationslevel_ProfessionalQualificationActivity, "中级");
        assertEquals(View.VISIBLE, shown(form, R.id.app_rl_image_ProfessionalQualificationActivity));
        // the duty is still 无职务: the hire date stays hidden and optional
        assertEquals(View.GONE, shown(form, hireDate));
        // Any duty other than 无职务 shows the hire date, and going back to 无职务 hides it again, as
        // the next two steps show.
        choose(form, R.id.app_hw_technicalduty_ProfessionalQualificationActivity, "会计师");
        assertEquals(View.VISIBLE, shown(form, hireDate));
        choose(form, R.id.app_hw_technicalduty_ProfessionalQualificationActivity, "无职务");
        assertEquals(View.GONE, shown(form, hireDate));

        // Choosing an abacus level shows the certificate number field, which is filled next.
        choose(form, R.id.app_hw_pAbacuslevel_ProfessionalQualificationActivity, "二级");
        assertEquals(View.VISIBLE, shown(form, R.id.app_he_abacusno_ProfessionalQualificationActivity));
        ChangeTests.edit(form, R.id.app_he_abacusno_ProfessionalQualificationActivity, "ZS2020001");
        // Everything except the certificate picture is set, so saving reports missing required
        // info; picking it lets the next save succeed.
        assertEquals("请完善必填信息", toastOf(form, SAVE));
        ChangeTests.pick(form, R.id.app_ai_uploadImage_ProfessionalQualificationActivity);
        assertEquals("提交成功", toastOf(form, SAVE));

        // Approving the latest kind-7 application writes the level name, abacus level name and
        // number into the person's info.
        server.approve(server.store().latest(p.id, 7).id);
        assertEquals("中级", p.info.getString("qualificationslevelName"));
        assertEquals("二级", p.info.getString("pAbacuslevelName"));
        assertEquals("ZS2020001", p.info.getString("abacusno"));
    }
}
