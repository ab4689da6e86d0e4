/*
 * Files a leading-talent report from the home screen for a person set up by ChangeTests.logIn. The
 * test sets each wheel, attaches a photo and saves, then checks that the home entry refuses while
 * the report is under review. Once the server approves, the person's info holds the chosen period
 * and graduation year.
 */
package com.allenex.app.lnsptatistics;

import android.view.View;

import com.allenex.app.lnsptatistics.messagechangeactivity.LeadReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.Store;

import static com.allenex.app.lnsptatistics.ChangeTests.choose;
import static com.allenex.app.lnsptatistics.ChangeTests.toastOf;
import static org.junit.Assert.assertEquals;

/** The leading-talent report from the home screen: the choices, the attachment and the review gate. */
@RunWith(RobolectricTestRunner.class)
public class LeadReportTest {
    private static final int SAVE = R.id.app_tv_save_LeadReportActivity;

    /**
     * A fresh home screen each time, so its entry answers by the current review state.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void reportIsFiledAndWaitsForReview() {
        StandInServer server = StandIn.server();
        Store.Person p = ChangeTests.logIn(server, "孙四", "210102199002024012", "13822220004");
        home().findViewById(R.id.app_rl_leadReport_MainActivity).performClick();
        LeadReportActivity form = ChangeTests.next(LeadReportActivity.class);
        View slot = form.findViewById(R.id.app_ai_uploadImage_LeadReportActivity);
        // Waits until the add-image button has a click listener, the sign that the form has
        // loaded.
        StandIn.await(() -> slot.findViewById(R.id.app_iv_addImage_AloneUploadImageView).hasOnClickListeners());
        choose(form, R.id.app_lead_type_LeadReportActivity, "学术类");
        choose(form, R.id.app_lead_level_LeadReportActivity, "省级");
        choose(form, R.id.app_train_state_LeadReportActivity, "已毕业");
        // Choosing the graduated state shows the graduation-date wheel, which is then set below.
        assertEquals(View.VISIBLE, form.findViewById(R.id.app_lead_graduatedate_LeadReportActivity).getVisibility());
        choose(form, R.id.app_select_year_LeadReportActivity, "2019");
        choose(form, R.id.app_period_LeadReportActivity, "第二期");
        choose(form, R.id.app_lead_graduatedate_LeadReportActivity, "2022");
        // All wheels are set but nothing is attached, so saving is refused.
        assertEquals("请完善必填信息", toastOf(form, SAVE));
        ChangeTests.pick(form, R.id.app_ai_uploadImage_LeadReportActivity);
        assertEquals("申报成功，请等待审核", toastOf(form, SAVE));

        assertEquals("您的领军人才信息正在审核，通过后再查看", toastOf(home(), R.id.app_rl_leadReport_MainActivity));
        // Approves the person's newest application of kind 11, which is the one just filed.
        server.approve(server.store().latest(p.id, 11).id);
        // The option 第二期 is stored as periodId 2.
        assertEquals(2, p.info.getJSONObject("leadingTalent").getIntValue("periodId"));
        assertEquals("2022", p.info.getJSONObject("leadingTalent").getString("graduateYear"));
    }
}
