/*
 * Drives three screens of the other module through Robolectric the way a user reaches them: the
 * personal record list opened from the home drawer, the registration notice opened from the
 * information-collection hub, and the about screen opened by its ARouter path. Each test takes a
 * person from the server that StandIn.server() returns and logs in through home(). It then clicks
 * a control through started(), which captures the launched activity and checks its class. It then
 * builds that activity from the captured intent. Rows of the record list are read back through
 * row(), which renders an adapter position the way the list would show it.
 */
package com.allenex.lib.other_module;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.ApplyMessageActivity;
import com.allenex.app.lnsptatistics.InformationCollectionActivity;
import com.allenex.app.lnsptatistics.LoginTest;
import com.allenex.app.lnsptatistics.MainActivity;
import com.allenex.app.lnsptatistics.StandIn;
import com.allenex.lib.arouter_module.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的档案, the registration notice and 关于我们, reached as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * Shadow of the shared application; activities started through it are queued here, so home()
     * can clear them and the notice test can check that nothing was started.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private StandInServer server;

    @Before
    public void setUp() {
        // Each test gets its own server handle, from which the people used by the tests are looked
        // up.
        server = StandIn.server();
    }

    /** Logs the person in and opens the home screen; returns it with nothing left started. */
    private MainActivity home(Store.Person person) {
        // Logs in with the person's name and ID number and a fixed password; waiting until the
        // login screen finishes means the session exists before MainActivity is built.
        Activity login = LoginTest.logIn(person.name, person.idCard, "Abc12345");
        StandIn.await(login::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's setup may itself start activities, and without this clear, started()
        // could read one of those instead of the launch caused by its click.
        app.clearNextStartedActivities();
        return main;
    }

    /**
     * Clicks the view with this id, takes the next started activity from StandIn.nextStarted() and
     * asserts that its component is the expected class, so a wrong target fails here rather than
     * later.
     */
    private Intent started(Activity screen, int id, Class<?> expected) {
        screen.findViewById(id).performClick();
        Intent intent = StandIn.nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The row as shown: "label,value", or the label alone on a heading (value hidden). */
    private static String row(ListView list, int position) {
        // Passing null as the convertView makes the adapter inflate a fresh row, so the text
        // reflects this position's data and not a recycled view.
        View v = list.getAdapter().getView(position, null, list);
        TextView content = v.findViewById(R.id.contentName);
        String tag = ((TextView) v.findViewById(R.id.tagName)).getText().toString();
        // A visible value gives text such as "注册会计师,是"; a heading row, whose content view is
        // hidden, gives only its label, such as "全日制学历信息".
        return content.getVisibility() == View.VISIBLE ? tag + "," + content.getText() : tag;
    }

    @Test
    public void myFileFromTheDrawerShowsTheFourListsOfTheStoredRecord() {
        // The person is looked up by ID number, and their stored info supplies the expected values
        // below.
        Store.Person person = server.person("210102197806154519");
        MainActivity main = home(person);
        Intent intent = started(main, com.allenex.app.lnsptatistics.R.id.app_rl_file_MainMenuView, PersonInfoActivity.class);
        PersonInfoActivity screen = Robolectric.buildActivity(PersonInfoActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.other_lv_PersonInfoActivity);
        // The adapter is attached only after the record has loaded asynchronously, so the rows
        // cannot be read before this wait.
        StandIn.await(() -> list.getAdapter() != null);

        // The first tab shows 12 rows. Each tab click below refills the same list, which is why
        // the count becomes 14, 11 and then 12.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("姓名," + person.name, row(list, 0));
        assertEquals("民族," + person.info.getString("nationName"), row(list, 5));
        screen.findViewById(R.id.other_tv_study_PersonInfoActivity).performClick();
        assertEquals(14, list.getAdapter().getCount());
        // Positions 0 and 7 are section headings with their values hidden, so row() returns the
        // label alone.
        assertEquals("全日制学历信息", row(list, 0));
        assertEquals("非全日制学历信息", row(list, 7));
        assertEquals("最高学历," + person.info.getString("jobcultureName"), row(list, 8));
        screen.findViewById(R.id.other_tv_work_PersonInfoActivity).performClick();
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("单位名称," + person.info.getString("workunitname"), row(list, 1));
        screen.findViewById(R.id.other_tv_profess_PersonInfoActivity).performClick();
        assertEquals(12, list.getAdapter().getCount());
        // Only the first eight characters are compared, so anything after the label in this row's
        // text is ignored.
        assertEquals("会计职务聘任时间", row(list, 6).substring(0, 8));
        assertEquals("注册会计师,是", row(list, 9));
        assertEquals("注册税务师,否", row(list, 10));
    }

    @Test
    public void theNoticeBeforeRegistrationLetsTheWizardOpenOnlyAfterAgreeing() {
        Store.Person person = server.person("210103198209203029");
        // The same view id opens the hub from the home screen and then the notice from inside the
        // hub.
        Intent hubIntent = started(home(person), com.allenex.app.lnsptatistics.R.id.app_rl_messageRegister_MainActivity,
                InformationCollectionActivity.class);
        InformationCollectionActivity hub = Robolectric.buildActivity(InformationCollectionActivity.class, hubIntent).setup().get();
        Intent intent = started(hub, com.allenex.app.lnsptatistics.R.id.app_rl_messageRegister_MainActivity, NoticeReadActivity.class);
        NoticeReadActivity notice = Robolectric.buildActivity(NoticeReadActivity.class, intent).setup().get();

        // Before the agree control is tapped, 下一步 only shows a toast: nothing is started and the
        // notice stays open.
        notice.findViewById(R.id.other_tv_next_NoticeReadActivity).performClick();
        assertEquals("您必须阅读并同意此须知后方可点击进入下一步", ShadowToast.getTextOfLatestToast());
        assertNull(app.peekNextStartedActivity());
        assertFalse(notice.isFinishing());

        // After agreeing, the same 下一步 tap starts the form wizard and finishes the notice, so
        // going back does not return to it.
        notice.findViewById(R.id.other_iv_agree_NoticeReadActivity).performClick();
        started(notice, R.id.other_tv_next_NoticeReadActivity, ApplyMessageActivity.class);
        assertTrue(notice.isFinishing());
    }

    @Test
    public void theAboutRouteOpensItsScreen() {
        // greenChannel() skips ARouter's interceptors, so the path resolves straight to its
        // activity, which is started on the application and read from the shadow below.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/other/other_activity").greenChannel()
                .navigation(BaseApplication.getContext());
        Intent intent = app.getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), intent.getComponent().getClassName());
        TestActivity about = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        // The toolbar title lives in the base module's layout, hence that module's R class.
        assertEquals("关于我们", ((TextView) about.findViewById(com.allenex.lib.base_module.R.id.tv_toolbar_title)).getText().toString());
    }
}
