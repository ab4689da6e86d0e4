/*
 * Walks one person's registration through its states and checks each tile of the 信息管理 hub. A tile
 * either shows a refusal toast or starts the right screen. The test changes state directly on the
 * server by filing, rejecting and approving, then taps tiles on the same hub, since the tiles
 * answer by the state at tap time. After approval the hub is reopened so the reply red dot shows.
 * openHub logs in first, while reopenHub only opens the hub from the home screen.
 */
package com.allenex.app.lnsptatistics;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allenex.app.lnsptatistics.messagechangeactivity.PersonTurnActivity;
import com.allenex.app.lnsptatistics.progress.ApplyProgressActivity;
import com.allenex.lib.other_module.NoticeReadActivity;
import com.allenex.lib.other_module.PersonInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 信息管理 hub: banner, reply red dot and each tile's gate by the registration state. */
@RunWith(RobolectricTestRunner.class)
public class InformationCollectionTest {
    /**
     * Used at the end to show that a refused tile started nothing.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Reassigned by reopenHub; toastOf and started both tap tiles on whichever hub this holds.
     */
    private InformationCollectionActivity hub;

    /** Logs in and opens the hub from the home screen's 信息登记 entry. */
    static InformationCollectionActivity openHub(String name, String id) {
        Activity login = LoginTest.logIn(name, id, "Abc12345");
        // The home screen can only be used once the login has finished.
        StandIn.await(login::isFinishing);
        return reopenHub();
    }

    static InformationCollectionActivity reopenHub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.app_rl_messageRegister_MainActivity).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InformationCollectionActivity.class.getName(), intent.getComponent().getClassName());
        // Clearing the started list means a later tile check sees only what that tile started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(InformationCollectionActivity.class, intent).setup().get();
    }

    private String toastOf(int tile) {
        return StandIn.toastOf(hub.findViewById(tile));
    }

    /**
     * Taps a tile and returns the intent it started, as reported by StandIn.nextStarted.
     */
    private Intent started(int tile) {
        hub.findViewById(tile).performClick();
        return StandIn.nextStarted();
    }

    @Test
    public void eachTileFollowsTheRegistrationState() {
        StandInServer server = StandIn.server();
        Store.Person person = server.person("210102199301010519");
        hub = openHub(person.name, person.idCard);
        ViewPager banner = hub.findViewById(R.id.app_vp_MainBannerView);
        // The banner is ready once its adapter has as many pages as the server's banners.
        StandIn.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == server.store().banners.size());
        assertEquals(View.GONE, hub.findViewById(R.id.app_view_redPoint_MainActivity).getVisibility());

        // nothing filed: the register tile leads to the notice before the wizard, the others refuse
        assertEquals("您还未完善信息，请进行信息登记。", toastOf(R.id.app_rl_myDangan_MainActivity));
        assertEquals(NoticeReadActivity.class.getName(), started(R.id.app_rl_messageRegister_MainActivity).getComponent().getClassName());

        // Filing straight into the store makes the registration pending, and the tiles reflect it
        // on their next tap without reopening the hub.
        Store.Application filed = server.store().addApplication(person.id, Store.REGISTRATION, "信息登记", new JSONObject());
        assertEquals("您的申报信息正在审核，通过后再查看", toastOf(R.id.app_rl_applyRecorder_MainActivity));
        Intent progress = started(R.id.app_rl_messageRegister_MainActivity);
        assertEquals(ApplyProgressActivity.class.getName(), progress.getComponent().getClassName());
        // Type 1 tells the progress screen the registration is under review.
        assertEquals(1, progress.getIntExtra("type", 0));
        ApplyProgressActivity shown = Robolectric.buildActivity(ApplyProgressActivity.class, progress).setup().get();
        assertEquals("您的信息登记正在审核中，请耐心等待", LoginTest.prompt(shown, R.id.app_tv_msg_ApplyProgressActivity));

        // After a rejection with no third argument, the register tile opens progress with type -1
        // and the reason as msg.
        server.reject(filed.id, "证件照片不清晰", null);
        assertEquals("您的申报信息被驳回，请进入信息登记查看", toastOf(R.id.app_rl_changeMessage_MainActivity));
        progress = started(R.id.app_rl_messageRegister_MainActivity);
        assertEquals(-1, progress.getIntExtra("type", 0));
        assertEquals("证件照片不清晰", progress.getStringExtra("msg"));

        // Rejecting again with a third argument changes the transfer tile's toast to one about
        // incomplete data.
        server.reject(filed.id, "学历信息有误", "3");
        assertEquals("您有部分数据未完善，请进行信息登记", toastOf(R.id.app_rl_personTransfer_MainActivity));

        server.approve(filed.id);
        // After approval the hub is reopened, and the red dot appears only once its data has
        // arrived.
        hub = reopenHub();
        StandIn.await(() -> hub.findViewById(R.id.app_view_redPoint_MainActivity).getVisibility() == View.VISIBLE);
        assertEquals("您已完成信息登记，如需修改，请点击信息变更。", toastOf(R.id.app_rl_messageRegister_MainActivity));
        Intent records = started(R.id.app_rl_applyRecorder_MainActivity);
        assertEquals(ApplyRecordActivity.class.getName(), records.getComponent().getClassName());
        // havePoint carries the red dot on to the records screen.
        assertTrue(records.getBooleanExtra("havePoint", false));
        assertEquals(PersonInfoActivity.class.getName(), started(R.id.app_rl_myDangan_MainActivity).getComponent().getClassName());
        assertEquals(MessageChangeActivity.class.getName(), started(R.id.app_rl_changeMessage_MainActivity).getComponent().getClassName());
        assertEquals(PersonTurnActivity.class.getName(), started(R.id.app_rl_personTransfer_MainActivity).getComponent().getClassName());

        // a pending information change holds the transfer back
        server.store().addApplication(person.id, 5, "工作单位变更", new JSONObject());
        // A pending change filed with kind 5 blocks the transfer tile, which shows a toast and
        // starts nothing.
        assertEquals("存在未审核的信息变更，暂时不能调转", toastOf(R.id.app_rl_personTransfer_MainActivity));
        assertFalse(app.peekNextStartedActivity() != null);
    }
}
