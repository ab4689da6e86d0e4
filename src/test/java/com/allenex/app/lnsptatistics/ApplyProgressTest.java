/*
 * Covers a registration the server has rejected. Opening the registration entry leads to the
 * progress screen, which shows the rejection and its reason. Tapping edit marks the server record
 * reopened and starts the wizard holding only the pages the rejection names. The test then rejects
 * the same record again for page 2 through the server, reopens the hub, and checks that the wizard
 * now opens on the work unit page with that page's tip visible.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.fragment.ApplyMessageNo_5Fragment;
import com.allenex.app.lnsptatistics.fragment.ApplyMessageNo_6Fragment;
import com.allenex.app.lnsptatistics.progress.ApplyProgressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A rejected registration: the progress screen, 修改, and the wizard with the pages sent back. */
@RunWith(RobolectricTestRunner.class)
public class ApplyProgressTest {

    @Test
    public void aRejectionReopensOnlyThePagesSentBack() {
        StandInServer server = StandIn.server();
        Store.Person person = server.person("210103198906050427");
        InformationCollectionActivity hub = InformationCollectionTest.openHub(person.name, person.idCard);
        hub.findViewById(R.id.app_rl_messageRegister_MainActivity).performClick();
        // For this person the registration entry starts ApplyProgressActivity rather than the
        // wizard, which the class name check confirms.
        Intent intent = StandIn.nextStarted();
        assertEquals(ApplyProgressActivity.class.getName(), intent.getComponent().getClassName());
        ApplyProgressActivity progress = Robolectric.buildActivity(ApplyProgressActivity.class, intent).setup().get();
        assertEquals("您的申报信息已被驳回", LoginTest.prompt(progress, R.id.app_tv_status_ApplyProgressActivity));
        assertEquals("驳回原因：户籍证明照片不清晰", LoginTest.prompt(progress, R.id.app_tv_msg_ApplyProgressActivity));

        progress.findViewById(R.id.app_tv_edit_ApplyProgressActivity).performClick();
        // The screen finishes only after the edit tap is handled, so the reopened flag is checked
        // on the server's latest registration right after.
        StandIn.await(progress::isFinishing);
        assertTrue(server.store().latest(person.id, Store.REGISTRATION).reopened);
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ApplyMessageActivity wizard = Robolectric.buildActivity(ApplyMessageActivity.class, intent).setup().get();
        ViewPager pager = wizard.findViewById(R.id.app_vp_ApplyMessageActivity);
        StandIn.await(() -> pager.getAdapter() != null);

        // rejectNo "6" gives the photos step and step 6 once each; the first page shows its slots
        // and does not save without them
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((ApplyMessageActivity.ApplyMessageAdapter) pager.getAdapter()).getItem(0) instanceof ApplyMessageNo_5Fragment);
        assertTrue(((ApplyMessageActivity.ApplyMessageAdapter) pager.getAdapter()).getItem(1) instanceof ApplyMessageNo_6Fragment);
        assertEquals("申报信息-附件上传", ((TextView) wizard.findViewById(R.id.app_tv_title_AppMessageActivity)).getText().toString());
        // Even as the first page, the photo step lays out its three slots; with none uploaded,
        // next gives the must-edit toast and the pager stays on page 0.
        assertEquals(3, ApplyMessageTest.slots(wizard, R.id.app_gv_ApplyMessageNo_5Fragment).size());
        assertEquals(wizard.getString(R.string.must_edit_text),
                StandIn.toastOf(wizard.findViewById(R.id.app_tv_right_ApplyMessageActivity)));
        assertEquals(0, pager.getCurrentItem());

        // sent back for step 2 instead: the step-2 tip follows step 2 to the first page
        server.reject(server.store().latest(person.id, Store.REGISTRATION).id, "单位信息有误", "2");
        InformationCollectionTest.reopenHub().findViewById(R.id.app_rl_messageRegister_MainActivity).performClick();
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        wizard = ApplyMessageTest.openWizard();
        // Three pages here against two above shows the page list is worked out from each
        // rejection, and the title confirms the work unit page comes first.
        assertEquals(3, ((ViewPager) wizard.findViewById(R.id.app_vp_ApplyMessageActivity)).getAdapter().getCount());
        assertEquals("申报信息-工作单位", ((TextView) wizard.findViewById(R.id.app_tv_title_AppMessageActivity)).getText().toString());
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.app_tv_tip_ApplyMessageNo_2Fragment).getVisibility());
    }
}
