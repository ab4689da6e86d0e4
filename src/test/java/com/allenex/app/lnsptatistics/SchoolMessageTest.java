/*
 * Checks the education change form under Robolectric. The type picker switches between the
 * full-time and non-full-time sections. A full-time highest education of 无 is refused, and the
 * certificate picture is required. Approving the kind-6 application writes the chosen culture and
 * degree, and the upload path, into the person's info. All of this runs in one test, so each
 * choice builds on the form state left by the one before.
 */
package com.allenex.app.lnsptatistics;

import android.view.View;

import com.allenex.app.lnsptatistics.messagechangeactivity.SchoolMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.Store;

import static com.allenex.app.lnsptatistics.ChangeTests.choose;
import static com.allenex.app.lnsptatistics.ChangeTests.toastOf;
import static org.junit.Assert.assertEquals;

/** The education change: its two sections, the culture rules, the certificate and the filed change. */
@RunWith(RobolectricTestRunner.class)
public class SchoolMessageTest {
    /**
     * Save button id, tapped through toastOf.
     */
    private static final int SAVE = R.id.app_tv_save_SchoolMessageActivity;

    @Test
    public void higherDegreeNeedsItsCertificateAndIsFiled() {
        StandInServer server = StandIn.server();
        Store.Person p = ChangeTests.logIn(server, "孙二", "210102199002022012", "13822220002");
        SchoolMessageActivity form = ChangeTests.open(3, SchoolMessageActivity.class, SAVE);
        // 非全日制学历 shows the no section and hides the yes section; choosing 全日制学历 later brings the
        // yes section back.
        choose(form, R.id.app_hw_type_SchoolMessageActivity, "非全日制学历");
        assertEquals(View.VISIBLE, form.findViewById(R.id.app_ll_no_SchoolMessageActivity).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.app_ll_yes_SchoolMessageActivity).getVisibility());
        // A degree picked while no non-full-time culture is stored.
        choose(form, R.id.app_hw_jobdegree_SchoolMessageActivity, "学士");
        // The non-full-time degree picked above stays in the form through this switch, and the
        // final save still succeeds with it.
        choose(form, R.id.app_hw_type_SchoolMessageActivity, "全日制学历");
        assertEquals(View.VISIBLE, form.findViewById(R.id.app_ll_yes_SchoolMessageActivity).getVisibility());

        choose(form, R.id.app_hw_culture_SchoolMessageActivity, "无");
        // The culture rule runs before the required-field check, since the picture is still
        // missing here but this message comes first.
        assertEquals("全日制最高学历不能为无学历", toastOf(form, SAVE));
        choose(form, R.id.app_hw_culture_SchoolMessageActivity, "硕士研究生");
        choose(form, R.id.app_hw_degree_SchoolMessageActivity, "硕士");
        // Culture and degree are set, so only the missing certificate picture keeps the save from
        // going through.
        assertEquals("请完善必填信息", toastOf(form, SAVE));
        ChangeTests.pick(form, R.id.app_ai_uploadImage_SchoolMessageActivity);
        assertEquals("提交成功", toastOf(form, SAVE));

        // Approving the latest kind-6 application copies the culture and degree names into the
        // person's info.
        server.approve(server.store().latest(p.id, 6).id);
        assertEquals("硕士研究生", p.info.getString("cultureName"));
        assertEquals("硕士", p.info.getString("degreeName"));
        // The approved professionFilepath must equal the upload the server stored under 4.
        assertEquals(p.info.getString("professionFilepath"), p.uploads.get(4));
    }
}
