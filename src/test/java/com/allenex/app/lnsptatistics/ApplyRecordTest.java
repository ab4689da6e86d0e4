/*
 * Checks the application records screen for a person who has unread replies. Opening it from the
 * hub while the red point shows must mark every one of the person's replies read on the server.
 * list brings up each tab's page, waits for rows and lays the list out, and the test compares each
 * tab's row count and newest title. A rejected work unit change is then opened in the details
 * screen, whose two pages, read through rows, show the values before and after the change.
 */
package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The application records: four tabs by status, a row's details, and the reply read. */
@RunWith(RobolectricTestRunner.class)
public class ApplyRecordTest {

    private static RecyclerView list(ViewPager pager, int tab) {
        // getItem is called on the adapter directly, so the awaits only end if it returns the
        // fragment the pager attached rather than a new, never-shown one.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        StandIn.await(() -> page.getView() != null);
        RecyclerView list = page.getView().findViewById(R.id.base_rv_BasePageFragment);
        StandIn.await(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
        // A RecyclerView makes no child rows until laid out; a fixed 1080 by 2000 frame makes the
        // first rows exist, so getChildAt(0) is the top row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /** The label → value rows of a details page. */
    private static Map<String, String> rows(ApplyRecorderDetailsActivity details, int page) {
        ViewPager pager = details.findViewById(R.id.app_vp_ApplyRecorderDetailsActivity);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        StandIn.await(() -> fragment.getView() != null);
        ListView listView = fragment.getView().findViewById(R.id.app_lv_ApplyRecorderDetailsActivity);
        ListAdapter adapter = listView.getAdapter();
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built from the adapter with no recycled view, so every row is read, not
            // only those on screen; LinkedHashMap keeps the list's order, and a repeated label
            // keeps its last value.
            View row = adapter.getView(i, null, listView);
            rows.put(((TextView) row.findViewById(R.id.app_tv_key_ApplyRecorderDetailsAdapter)).getText().toString(),
                    ((TextView) row.findViewById(R.id.app_tv_valuse_ApplyRecorderDetailsAdapter)).getText().toString());
        }
        return rows;
    }

    @Test
    public void theTabsListByStatusAndARowShowsBeforeAndAfter() {
        StandInServer server = StandIn.server();
        Store.Person person = server.person("210104199109090638");
        InformationCollectionActivity hub = InformationCollectionTest.openHub(person.name, person.idCard);
        // The red point must be showing before the tap, because the read marking checked below is
        // tied to opening the records with it.
        StandIn.await(() -> hub.findViewById(R.id.app_view_redPoint_MainActivity).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.app_rl_applyRecorder_MainActivity).performClick();
        Intent intent = StandIn.nextStarted();
        ApplyRecordActivity records = Robolectric.buildActivity(ApplyRecordActivity.class, intent).setup().get();
        // opened with the red point: the replies are read
        StandIn.await(() -> server.store().applications.stream().noneMatch(a -> a.personId == person.id && a.unread));

        ViewPager pager = records.findViewById(R.id.app_vp_ApplyRecorderActivity);
        // The arrays line up with tab indices 0 to 3, giving each tab's row count and the title of
        // its top row; tab 3, for example, holds one row titled 工作单位变更, the one opened below.
        int[] counts = {3, 1, 1, 1};
        String[] newest = {"工作单位变更", "手机号变更", "信息登记", "工作单位变更"};
        for (int tab = 0; tab < 4; tab++) {
            RecyclerView list = list(pager, tab);
            assertEquals(counts[tab], list.getAdapter().getItemCount());
            assertEquals(newest[tab], ((TextView) list.getChildAt(0).findViewById(R.id.app_tv_changeTitle_ApplyRecorderList)).getText().toString());
        }

        // the rejected work change: its reason, and before / after with each value under its label
        list(pager, 3).getChildAt(0).performClick();
        intent = shadowOf(records).getNextStartedActivity();
        // The tapped row passes its record type in the extra type; 0 is only the default used when
        // the extra is missing.
        assertEquals(5, intent.getIntExtra("type", 0));
        ApplyRecorderDetailsActivity details = Robolectric.buildActivity(ApplyRecorderDetailsActivity.class, intent).setup().get();
        ViewPager detailPages = details.findViewById(R.id.app_vp_ApplyRecorderDetailsActivity);
        StandIn.await(() -> detailPages.getAdapter() != null);
        assertEquals(2, ((TabLayout) details.findViewById(R.id.app_tl_ApplyRecorderDetailsActivity)).getTabCount());
        assertEquals("单位证照号码有误", LoginTest.prompt(details, R.id.app_tv_noPassMessage_ApplyRecorderDetailsActivity));
        // before comes from details page 0 and after from page 1; labels keep their asterisk as
        // shown, and post and duty values such as 3 and 99 appear as raw codes.
        Map<String, String> before = rows(details, 0), after = rows(details, 1);
        assertEquals("沈阳旧单位有限公司", before.get("单位名称*"));
        assertEquals("3", before.get("从事的会计岗位*"));
        assertEquals("99", before.get("会计行政职务*"));
        assertEquals("沈阳新单位有限公司", after.get("单位名称*"));
        assertEquals("2", after.get("从事的会计岗位*"));
        assertEquals("3", after.get("会计行政职务*"));
        assertFalse(after.get("入职时间*").isEmpty());
    }
}
