/*
 * Robolectric tests of the system-message list and of an area notice opened into a web detail
 * screen with a share sheet. Expected values come from the seed in the server's store. Messages
 * are compared row by row, including the paged load that brings in the eleventh message.
 * Announcements are listed by MainListFragment, which a bare FragmentActivity hosts here. The two
 * private helpers read one TextView from a list row, and open the share sheet and return its
 * dialog fragment or null.
 */
package com.allenex.app.lnsptatistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allenex.app.lnsptatistics.fragment.MainListFragment;
import com.allenex.lib.base_module.data.BaseSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The system messages (SystemMessgaeActivity) and the notice web detail with its share sheet (DetailsWebViewActivity). */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    /**
     * row is an index among the list's attached child views, not an adapter position; after
     * scrolling, child 0 may already show a later item.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void systemMessagesListNameContentAndDateAndTheirNextPage() {
        StandInServer server = StandIn.server();
        // A real login through LoginTest.logIn is done first, and the message screen is built only
        // after the login activity finishes.
        Activity login = LoginTest.logIn("陈明", "210102197806154519", "Abc12345");
        StandIn.await(login::isFinishing);
        SystemMessgaeActivity screen = Robolectric.buildActivity(SystemMessgaeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.base_rv_BasePageFragment);
        // The first page must hold exactly 10 items; each row's content view joins name and
        // content with a newline, and its time view shows showPublishDate from the seed.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        JSONObject first = server.store().seed.getJSONArray("messages").getJSONObject(0);
        assertEquals(first.getString("name") + "\n" + first.getString("content"), text(list, 0, R.id.app_tv_content_SystemMessageItem));
        assertEquals(first.getString("showPublishDate"), text(list, 0, R.id.app_tv_time_SystemMessageItem));

        // the eleventh, sent to this person alone, is on page 2
        list.scrollBy(0, 100000);
        // The first scroll past the end loads the next page, so the count goes from 10 to 11; the
        // second scroll and idle bring the new last row on screen, making the last attached child
        // the eleventh message.
        StandIn.await(() -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("审核结果通知\n您的信息登记已审核通过。", text(list, list.getChildCount() - 1, R.id.app_tv_content_SystemMessageItem));
    }

    /**
     * Idling after the click lets the dialog's fragment transaction commit, so the lookup by the
     * tag "BottomDialog" finds the sheet, or returns null when none was shown.
     */
    private static DialogFragment openShare(DetailsWebViewActivity details) {
        details.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("BottomDialog");
    }

    @Test
    public void anAreaNoticeOpensItsPageAndEachShareButtonClosesTheSheet() {
        StandInServer server = StandIn.server();
        // Area code 210102 is stored before the fragment is attached so the list it loads sees it;
        // the list must then show exactly two rows, row 1 being the second seeded announcement.
        BaseSp.getInstance().setAreaCode("210102");
        // MainListFragment has no host screen in the app; a bare activity holds it here
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MainListFragment.getInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.base_rv_BasePageFragment);
        StandIn.await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        JSONArray seeded = server.store().seed.getJSONArray("announcements");
        assertEquals(seeded.getJSONObject(1).getString("title"), text(list, 1, R.id.app_title_MainListAdapter));

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        DetailsWebViewActivity details = Robolectric.buildActivity(DetailsWebViewActivity.class, intent).setup().get();
        String path = intent.getStringExtra("path");
        assertEquals(path, shadowOf((android.webkit.WebView) details.findViewById(R.id.app_vv_DetailsWebViewActivity)).getLastLoadedUrl());
        assertTrue(path.startsWith("http://127.0.0.1:" + server.getPort() + "/lnPersonApi/files/")
                && server.store().files.containsKey(seeded.getJSONObject(1).getString("page")));

        // Each of the three buttons gets a freshly opened sheet because every click must dismiss
        // it; the two share buttons must start a chooser whose wrapped intent's text ends with the
        // page path, and cancel must start nothing.
        int[] buttons = {R.id.app_ll_wx_sharebottomdialogfragment, R.id.app_ll_circle_sharebottomdialogfragment,
                R.id.app_tv_cancle_sharebottomdialogfragment};
        for (int button : buttons) {
            DialogFragment sheet = openShare(details);
            sheet.getDialog().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(details.getSupportFragmentManager().findFragmentByTag("BottomDialog"));
            Intent shared = shadowOf(details).getNextStartedActivity();
            if (button == R.id.app_tv_cancle_sharebottomdialogfragment) {
                assertNull(shared);
            } else {
                assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
                assertTrue(((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(path));
            }
        }

        // A copy of the same intent with an empty path gives a detail screen whose share button
        // opens no sheet.
        DetailsWebViewActivity noPath = Robolectric.buildActivity(DetailsWebViewActivity.class,
                new Intent(intent).putExtra("path", "")).setup().get();
        assertNull(openShare(noPath));
    }
}
