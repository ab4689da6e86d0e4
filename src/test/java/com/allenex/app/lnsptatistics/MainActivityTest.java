/*
 * Robolectric tests of the home screen, MainActivity, against the local server that setUp takes
 * from StandIn.server(). Each test builds the activity, drains the main looper, then waits with
 * StandIn.await for asynchronous loads. It then compares list text, adapter counts, view
 * visibility and started intents with what the server's store holds, so no expected value is
 * hard-coded except the version data. Some tests change server or preference state before starting
 * the screen, such as the current version, the logged-in user or an unread reply. The version test
 * puts the server's version back in a finally block.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.other_module.UpdateAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The feed behind each tab, in the tabs' order. */
    private static final String[] FEEDS = {"kjw_tztg", "zcfb", "kjw_gszq", "kjw_czjks", "kjw_gskp",
            "kjw_xxhzq", "kjw_zcfg_114454", "swsbszy", "kjw_hyzx", "kjw_wtjd"};

    /**
     * Assigned anew in setUp before every test; assertions read expected titles, sizes and banners
     * from its store, so they follow whatever this server serves.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.server();
    }

    /**
     * setup() runs the activity through create, start and resume, and idling the main looper then
     * runs tasks that setup posted; answers that come back later still need StandIn.await in the
     * callers.
     */
    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void eachTabListsItsFeedAndAnItemOpensItsDetails() {
        MainActivity main = start();
        ViewPager pager = main.findViewById(R.id.app_vp_MainActivity);
        // For each tab index from 0 to 9 the pager switches without animation, and the page must
        // have a view and a non-empty list before checks run, so FEEDS must stay in the same order
        // as the adapter's pages.
        for (int tab = 0; tab < FEEDS.length; tab++) {
            pager.setCurrentItem(tab, false);
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            StandIn.await(() -> page.getView() != null);
            RecyclerView list = page.getView().findViewById(R.id.app_rv_AnnouncementFragment);
            StandIn.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
            // The feed's first item must be the list's first row, and the adapter count must equal
            // the feed size, e.g. a feed of 20 items must give getItemCount() 20.
            String title = server.store().feeds.get(FEEDS[tab]).get(0).getString("title");
            assertEquals(title, ((TextView) list.getChildAt(0).findViewById(R.id.app_title_AnnouncementListAdapter)).getText().toString());
            assertEquals(server.store().feeds.get(FEEDS[tab]).size(), list.getAdapter().getItemCount());
        }

        // The click's intent is only recorded by the shadow, not run, so the details activity is
        // built by hand from it to check that the intent carries what it needs to show the first
        // kjw_tztg item's title and time.
        pager.setCurrentItem(0, false);
        RecyclerView first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.app_rv_AnnouncementFragment);
        first.getChildAt(0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(AnnouncementDetailsActivity.class.getName(), details.getComponent().getClassName());
        AnnouncementDetailsActivity shown = Robolectric.buildActivity(AnnouncementDetailsActivity.class, details).setup().get();
        assertEquals(server.store().feeds.get("kjw_tztg").get(0).getString("title"),
                ((TextView) shown.findViewById(R.id.app_tv_title_AnnouncementDetailsActivity)).getText().toString());
        assertEquals(server.store().feeds.get("kjw_tztg").get(0).getString("time"),
                ((TextView) shown.findViewById(R.id.app_tv_time_AnnouncementDetailsActivity)).getText().toString());
    }

    @Test
    public void aRecreatedHomeScreenListsItsFeedInTheRestoredTab() {
        // recreate() destroys and rebuilds the activity as on a configuration change; the page is
        // found by the tag FragmentPagerAdapter gives its fragments, "android:switcher:" plus
        // pager id plus position, so this is the restored fragment rather than a fresh getItem
        // result.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.app_vp_MainActivity + ":0");
        RecyclerView list = page.getView().findViewById(R.id.app_rv_AnnouncementFragment);
        StandIn.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(server.store().feeds.get(FEEDS[0]).get(0).getString("title"),
                ((TextView) list.getChildAt(0).findViewById(R.id.app_title_AnnouncementListAdapter)).getText().toString());
    }

    @Test
    public void bannerShowsTheServersPhotos() {
        MainActivity main = start();
        ViewPager banner = main.findViewById(R.id.app_vp_MainBannerView);
        // Passes once the banner pager's adapter holds exactly one page per banner in the store.
        StandIn.await(() -> banner.getAdapter().getCount() == server.store().banners.size());
    }

    @Test
    public void newerVersionRoutesToTheUpdateScreenAndTheSameVersionDoesNot() {
        // Started activities are read from the application's shadow, so starts made by any
        // MainActivity built in this test are seen here.
        ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        ViewPager banner = start().findViewById(R.id.app_vp_MainBannerView);
        // The version is asked together with the banner; give its answer time to arrive too.
        StandIn.await(() -> banner.getAdapter().getCount() > 0);
        // With the server's default version no screen may start; the extra half second after the
        // banner loads gives a late version answer time to start something before the null check.
        long end = System.currentTimeMillis() + 500;
        StandIn.await(() -> System.currentTimeMillis() > end);
        assertNull(app.getNextStartedActivity());

        // Raising the server's version to 1.2.0, forced, makes a newly started home screen open
        // UpdateAcitvity with the force flag, content and a URL as extras; the finally block
        // restores 1.1.9, not forced, whether or not the assertions pass.
        server.setCurrentVersion("1.2.0", true, "修复问题");
        try {
            start();
            Intent update = StandIn.nextStarted();
            assertEquals(UpdateAcitvity.class.getName(), update.getComponent().getClassName());
            assertTrue(update.getBooleanExtra("isForceUpdate", false));
            assertEquals("修复问题", update.getStringExtra("updateContent"));
            assertNotNull(update.getStringExtra("updateUrl"));
        } finally {
            server.setCurrentVersion("1.1.9", false, "当前为最新版本");
        }
    }

    @Test
    public void loggedOutTheGatedRowsAndTilesLeadToLogin() {
        MainActivity main = start();
        // Each of these seven views must lead to LoginActivity while nobody is logged in;
        // getNextStartedActivity removes the intent it returns, so every iteration checks only its
        // own click.
        int[] gated = {R.id.app_rl_record_MainMenuView, R.id.app_rl_file_MainMenuView, R.id.app_rl_change_MainMenuView,
                R.id.app_rl_register_MainMenuView, R.id.app_rl_messageRegister_MainActivity,
                R.id.app_rl_leadReport_MainActivity, R.id.app_rl_convert_MainActivity};
        for (int id : gated) {
            main.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(View.GONE, main.findViewById(R.id.app_rl_logout_MainMenuView).getVisibility());
    }

    @Test
    public void loggedInTheDrawerShowsTheUserAndTheReplyDotAndLogsOut() throws Exception {
        // The login state is written into BaseSp before start(), so the screen built afterwards
        // finds a user: the id, the name and a file URL to the person's head photo, decoded from
        // the store's Base64 with default flags into the cache directory.
        Store.Person person = server.person("210102198503121239");
        File head = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        java.nio.file.Files.write(head.toPath(), android.util.Base64.decode(person.head, 0));
        BaseSp.getInstance().setUserId(String.valueOf(person.id));
        BaseSp.getInstance().setUserName(person.name);
        BaseSp.getInstance().setUserHeadImage("file://" + head.getPath());
        // One unread reply on the server must turn the red dot visible once the screen's request
        // answers, which is why the dot is awaited rather than checked at once.
        server.markReplyUnread(1);

        MainActivity main = start();
        View dot = main.findViewById(R.id.app_view_redPoint_MainActivity);
        StandIn.await(() -> dot.getVisibility() == View.VISIBLE);
        TextView name = main.findViewById(R.id.app_tv_name_MainMenuView);
        assertEquals(person.name, name.getText().toString());
        ImageView image = main.findViewById(R.id.app_headImage_MainMenuView);
        StandIn.await(() -> image.getDrawable() != null);

        // The logout click takes effect at once: right after it BaseSp reports no login, the name
        // text is empty and the logout row is hidden, as in the logged-out test.
        main.findViewById(R.id.app_rl_logout_MainMenuView).performClick();
        assertFalse(BaseSp.getInstance().isLogin());
        assertEquals("", name.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.app_rl_logout_MainMenuView).getVisibility());
    }
}
