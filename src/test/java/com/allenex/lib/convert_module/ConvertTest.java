/*
 * Drives the credit conversion screens under Robolectric against the server from StandIn.server().
 * ConvertRoutes is used to read, approve and reject the person's credit applications directly.
 * Each test signs a person in, builds a screen, and acts through view clicks and typed text. It
 * then waits with StandIn.await for asynchronous answers before checking views, toasts and the
 * records on the server. The helpers below locate form rows, bottom dialogs and buttons by their
 * text. They also run the image picker round trip and pull the next started intent of a given
 * class out of the application's queue.
 */
package com.allenex.lib.convert_module;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.LoginActivity;
import com.allenex.app.lnsptatistics.LoginTest;
import com.allenex.app.lnsptatistics.MainActivity;
import com.allenex.app.lnsptatistics.StandIn;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.convert_module.fragment.ConvertRecordFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.ConvertRoutes;
import standin.server.ConvertRoutes.CreditApply;
import standin.server.StandInServer;
import standin.server.Store.Person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit conversion: hub, apply, records with delete, and detail, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    /**
     * Each test works as its own person, so applies(p) returns only the applications that test
     * filed or seeded.
     */
    private static final String APPLICANT = "210102198801011812", RECORDS = "210103198902021821", DETAILS = "21010219900303183X";
    private StandInServer server;
    private ConvertRoutes credits;

    @Before
    public void setUp() {
        server = StandIn.server();
        // Gives direct access to the credit applications on the same server, used both to seed
        // review states and to check what the screens filed.
        credits = ConvertRoutes.of(server);
    }

    @Test
    public void homeEntryOpensTheHubWithItsBannerAndStudentIdAndTheHubOpensTheApply() {
        Person p = server.person(APPLICANT);
        // The home tile test goes through the real login screen; the other tests write the session
        // into BaseSp instead.
        LoginActivity login = LoginTest.logIn(p.name, p.idCard, "Abc12345");
        // MainActivity is built only after login finishes, so it sees the stored session.
        StandIn.await(login::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.app_rl_convert_MainActivity).performClick();

        // nextStarted drops any intents queued before the hub's, such as those started by the
        // login and home screens.
        ContinueStudyActivity hub = Robolectric.buildActivity(ContinueStudyActivity.class, nextStarted(ContinueStudyActivity.class)).setup().get();
        ViewPager banner = hub.findViewById(R.id.convert_vp_banner_ContinueStudyActivity);
        // The banner pages and the student id arrive separately, so the wait covers both before
        // either is asserted.
        StandIn.await(() -> banner.getAdapter().getCount() == 2 && !BaseSp.getInstance().getStudentId().isEmpty());
        // The stored student id must equal the server's id for this person, compared as text.
        assertEquals(String.valueOf(credits.studentId(p)), BaseSp.getInstance().getStudentId());
        hub.findViewById(R.id.convert_tv_apply_ContinueStudyActivity).performClick();
        assertEquals(ConvertApplyActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyChecksEachFieldInItsOwnRowUploadsAndDeletesImagesAndSavesEachFieldsValue() {
        Person p = signIn(APPLICANT);
        ConvertApplyActivity screen = Robolectric.buildActivity(ConvertApplyActivity.class).setup().get();
        View year = screen.findViewById(R.id.convert_hw_year_ConvertActivity), way = screen.findViewById(R.id.convert_hw_way_ConvertActivity);
        View save = screen.findViewById(R.id.convert_tv_save_ConvertActivity);
        // pick() can only open a wheel once the dropdowns have listeners, so the test waits for
        // both first.
        StandIn.await(() -> year.hasOnClickListeners() && way.hasOnClickListeners());
        assertEquals("历史记录", ((TextView) screen.findViewById(R.id.tv_right)).getText().toString());
        // Each save with a field missing shows one prompt, for the first missing field in order:
        // year, then way.
        assertPrompt(save, "请选择折算年度");
        pick(screen, year);
        assertPrompt(save, "请选择折算方式");
        pick(screen, way);
        RecyclerView form = screen.findViewById(R.id.convert_rcv_ConvertApplyActivity);
        // Choosing the way loads its form; this way's form has six rows.
        StandIn.await(() -> form.getChildCount() == 6 && save.isShown());

        // The attachment field is moved to the end: text, dropdown, date, text, number, attachment.
        type(row(form, 0), "会计继续教育");
        // The worked value: 4 typed into the number row shows 8 as the credit hour, and the saved
        // record below repeats that 8.
        type(row(form, 4), "4");
        assertEquals("8", ((TextView) screen.findViewById(R.id.convert_btv_creditHour_ConvertActivity)).getText().toString());
        // Row 1 is the dropdown, so its first option is confirmed; row 2 is the date, confirmed
        // with the 确定 button found under the content view.
        pick(screen, row(form, 1));
        row(form, 2).performClick();
        click(screen.findViewById(android.R.id.content), "确定");
        // With the first three rows filled, the next prompt is for the organizer row.
        assertPrompt(save, "请输入主办单位");
        type(row(form, 3), "省会计学会");
        assertPrompt(save, "请添加相关附件照片");

        // The image grid lives inside the attachment row at position 5.
        GridView grid = row(form, 5).findViewById(R.id.convert_mgv_ConvertActivity);
        upload(screen, grid);
        upload(screen, grid);
        form.getAdapter().notifyItemChanged(5);
        StandIn.await(() -> true);
        // Two uploaded images plus the trailing add slot give three cells.
        assertEquals("two images and one add slot", 3, grid.getAdapter().getCount());
        // The first uploaded file's key is read before deleting, so the test can check it is gone
        // from the server afterwards.
        String firstFile = uploadedFiles().get(0);
        grid.getChildAt(0).findViewById(R.id.app_iv_delete_AloneUploadImageView).performClick();
        StandIn.await(() -> grid.getAdapter().getCount() == 2);
        // Deleting an image in the grid also removes its file from the server store.
        assertFalse(server.store().files.containsKey(firstFile));

        save.performClick();
        StandIn.await(screen::isFinishing);
        assertEquals("折算申请提交成功,等待审核", ShadowToast.getTextOfLatestToast());
        // The last matching application is taken as the one just filed.
        CreditApply filed = applies(p).get(applies(p).size() - 1);
        assertEquals("2019", filed.year);
        assertEquals(8, filed.creditHour);
        // The values JSON lists every field of this way in form order. The certificate stays empty
        // while its image is counted in fileIds. trainDate is copied from the record because it
        // depends on the day the test runs.
        assertEquals("{\"trainName\":\"会计继续教育\",\"trainMode\":\"面授\",\"trainDate\":\"" + filed.values.getString("trainDate")
                + "\",\"organizer\":\"省会计学会\",\"hours\":\"4\",\"certificate\":\"\"}", filed.values.toJSONString());
        assertTrue(filed.values.getString("trainDate").matches("\\d{4}-\\d{2}-\\d{2}"));
        // Two uploads minus one deletion leave one file id.
        assertEquals(1, filed.fileIds.size());
    }

    @Test
    public void anotherWayFilesOnlyItsOwnFields() {
        Person p = signIn(APPLICANT);
        ConvertApplyActivity screen = Robolectric.buildActivity(ConvertApplyActivity.class).setup().get();
        View year = screen.findViewById(R.id.convert_hw_year_ConvertActivity), way = screen.findViewById(R.id.convert_hw_way_ConvertActivity);
        View save = screen.findViewById(R.id.convert_tv_save_ConvertActivity);
        StandIn.await(() -> year.hasOnClickListeners() && way.hasOnClickListeners());
        pick(screen, year);
        pick(screen, way);
        RecyclerView form = screen.findViewById(R.id.convert_rcv_ConvertApplyActivity);
        StandIn.await(() -> form.getChildCount() == 6 && save.isShown());
        type(row(form, 0), "会计继续教育");
        // Filling only row 0 and saving prompts for the dropdown in row 1.
        assertPrompt(save, "请选择培训形式");

        // The second way: title, count and the attachment.
        way.performClick();
        // A tap at the wheel's foot picks the last way.
        View wheel = bottomDialog(screen).findViewById(R.id.app_wv_wheelBottomDialogFragment);
        // A synthetic press and release one pixel above the wheel's bottom edge picks the last
        // option, whereas pick() keeps the first.
        long now = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, wheel.getHeight() - 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, wheel.getHeight() - 1, 0));
        click(bottomDialog(screen), "确定");
        // The second way's form has three rows, and the text, count and attachment rows are then
        // filled in order.
        StandIn.await(() -> form.getChildCount() == 3 && save.isShown());
        type(row(form, 0), "浅谈成本控制");
        type(row(form, 1), "1");
        upload(screen, row(form, 2).findViewById(R.id.convert_mgv_ConvertActivity));
        save.performClick();
        StandIn.await(screen::isFinishing);
        CreditApply filed = applies(p).get(applies(p).size() - 1);
        // Only the three fields of the second way are saved, and the image leaves paper empty in
        // the JSON.
        assertEquals("{\"title\":\"浅谈成本控制\",\"count\":\"1\",\"paper\":\"\"}", filed.values.toJSONString());
    }

    @Test
    public void recordsShowEachStatusInItsTabAndAPendingOneIsDeletedAfterAsking() {
        Person p = signIn(RECORDS);
        List<CreditApply> mine = applies(p);
        // The applications are left in three states: the first approved, the second rejected with
        // a reason, and the third still pending.
        credits.approve(mine.get(0).id);
        credits.reject(mine.get(1).id, "论文未公开发表");
        ConvertRecordActivity screen = Robolectric.buildActivity(ConvertRecordActivity.class).setup().get();
        List<RecyclerView> tabs = tabs(screen);
        // Tab 0 lists all three; the other tabs are filled from the same load and are read once
        // tab 0 is complete.
        StandIn.await(() -> data(tabs.get(0)).size() == 3);
        int[] counts = {data(tabs.get(1)).size(), data(tabs.get(2)).size(), data(tabs.get(3)).size()};
        // Tabs 1 to 3 each hold one application, one per state.
        assertEquals("[1, 1, 1]", java.util.Arrays.toString(counts));
        // Rows must be laid out before their child views can be read.
        StandIn.await(() -> tabs.get(2).getChildCount() == 1 && tabs.get(1).getChildCount() == 1);
        // The delete control is hidden on tab 2's row; tab 1's row, which holds the pending
        // application, has one that is clicked below.
        assertFalse(tabs.get(2).getChildAt(0).findViewById(R.id.app_tv_delete_ConvertRecorderList).isShown());

        tabs.get(1).getChildAt(0).findViewById(R.id.app_tv_delete_ConvertRecorderList).performClick();
        // Deleting asks first through an AlertDialog, and its positive button confirms.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the delete, tab 0 drops to two rows and tab 1 is empty.
        StandIn.await(() -> data(tabs.get(0)).size() == 2 && data(tabs.get(1)).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The pending application, the third in mine, is removed on the server.
        assertFalse(credits.applies.containsKey(mine.get(2).id));
    }

    @Test
    public void detailShowsApprovedPendingAndRejectedWithItsAuditMessages() {
        Person p = signIn(DETAILS);
        List<CreditApply> mine = applies(p);
        credits.approve(mine.get(0).id);
        // The rejection carries two messages; the detail screen shows them joined with a
        // semicolon.
        credits.reject(mine.get(1).id, "证明材料不清晰", "学时超出上限");
        ConvertRecordActivity records = Robolectric.buildActivity(ConvertRecordActivity.class).setup().get();
        RecyclerView all = tabs(records).get(0);
        StandIn.await(() -> data(all).size() == 3);
        // Titles are indexed by position in mine: 0 approved, 1 rejected, 2 pending.
        String[] expected = {"已通过", "已驳回", "待审核"};
        for (int i = 0; i < 3; i++) {
            int row = i;
            // The row may be off screen, so the list scrolls to it and waits for its view holder
            // before clicking.
            all.scrollToPosition(row);
            StandIn.await(() -> all.findViewHolderForAdapterPosition(row) != null);
            all.findViewHolderForAdapterPosition(row).itemView.performClick();
            Intent intent = nextStarted(ConvertRecordDetailActivity.class);
            // The list order need not match mine, so the clicked application is found through the
            // creditApplyId extra, and which indexes the expected values.
            int which = mine.indexOf(credits.applies.get(intent.getLongExtra("creditApplyId", 0)));
            ConvertRecordDetailActivity detail = Robolectric.buildActivity(ConvertRecordDetailActivity.class, intent).setup().get();
            TextView title = detail.findViewById(R.id.app_tv_title_ConvertRecorderDetailsActivity);
            StandIn.await(() -> title.getText().length() > 0);
            assertEquals(expected[which], title.getText().toString());
            // The rejection message block is shown only for the rejected application, which is
            // index 1.
            assertEquals(which == 1, detail.findViewById(R.id.app_ll_noPassMessage_ConvertRecorderDetailsActivity).isShown());
            // The score shows the application's creditHour as text.
            assertEquals(mine.get(which).creditHour + "", text(detail, R.id.app_tv_score_ConvertRecorderDetailsActivity));
            if (which == 1) {
                assertEquals("证明材料不清晰;学时超出上限", text(detail, R.id.app_tv_noPassMessage_ConvertRecorderDetailsActivity));
            }
        }
    }

    // ---- helpers ----

    private Person signIn(String idCard) {
        // Writes the ID number and name straight into BaseSp, skipping the login screen.
        Person p = server.person(idCard);
        BaseSp.getInstance().setIDNumber(p.idCard);
        BaseSp.getInstance().setUserName(p.name);
        return p;
    }

    /**
     * Collects the person's applications by personId, in the order credits.applies yields its
     * values.
     */
    private List<CreditApply> applies(Person p) {
        List<CreditApply> mine = new ArrayList<>();
        for (CreditApply a : credits.applies.values()) {
            if (a.personId == p.id) {
                mine.add(a);
            }
        }
        return mine;
    }

    /**
     * Uploaded credit images are the store keys that start with "credit/".
     */
    private List<String> uploadedFiles() {
        List<String> files = new ArrayList<>();
        for (String name : server.store().files.keySet()) {
            if (name.startsWith("credit/")) {
                files.add(name);
            }
        }
        return files;
    }

    /** Waits for the next started activity of this class, skipping the others started before it. */
    private static Intent nextStarted(Class<?> screen) {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-slot array lets the lambda keep the found intent across repeated calls of the
        // wait.
        Intent[] found = new Intent[1];
        StandIn.await(() -> {
            // Each call drains the queue until a match turns up; intents of other classes are
            // consumed and discarded.
            for (Intent next; found[0] == null && (next = app.getNextStartedActivity()) != null; ) {
                found[0] = screen.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static List<RecyclerView> tabs(ConvertRecordActivity screen) {
        ViewPager pager = screen.findViewById(R.id.app_vp_ConvertRecordActivity);
        // Waits until the fourth tab's fragment has a view before reading all four tab lists.
        StandIn.await(() -> ((ConvertRecordActivity.ThisAdapter) pager.getAdapter()).getItem(3).getView() != null);
        List<RecyclerView> tabs = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ConvertRecordFragment tab = (ConvertRecordFragment) ((ConvertRecordActivity.ThisAdapter) pager.getAdapter()).getItem(i);
            tabs.add(tab.getView().findViewById(R.id.app_rv_ConvertRecordFragment));
        }
        return tabs;
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static View row(RecyclerView form, int position) {
        // Returns null for a position that is not laid out, so callers wait on child counts first.
        return form.getLayoutManager().findViewByPosition(position);
    }

    private static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.app_et_value_ApplyMessageHaveEditText)).setText(text);
        // Each edit is followed by a wait, so values derived from the text, such as the credit
        // hour, are updated before the next assertion.
        StandIn.await(() -> true);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void assertPrompt(View save, String prompt) {
        // Relies on save showing exactly one toast for the first missing field; the latest toast
        // is compared.
        save.performClick();
        assertEquals(prompt, ShadowToast.getTextOfLatestToast());
    }

    /** Opens a dropdown and confirms its first option. */
    private static void pick(AppCompatActivity screen, View wheel) {
        // The wheel opens the bottom dialog tagged "BottomDialog", and 确定 keeps the option
        // selected on opening.
        wheel.performClick();
        click(bottomDialog(screen), "确定");
    }

    /** Takes a photo into the grid's add slot through the picker and waits for its upload. */
    private static void upload(AppCompatActivity screen, GridView grid) {
        // The add slot is always the grid's last cell, at index count minus 1.
        int slots = grid.getAdapter().getCount();
        grid.getChildAt(slots - 1).findViewById(R.id.app_rl_addLayout_AloneUploadImageView).performClick();
        // The 拍照 choice starts the picker for a result.
        click(bottomDialog(screen), "拍照");
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is built from the requested intent, and its result code and intent are fed
        // back to the screen as the answer.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, asked.intent).setup().get();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Both the adapter count and the laid-out children must grow by one before the upload
        // counts as done.
        StandIn.await(() -> grid.getAdapter().getCount() == slots + 1 && grid.getChildCount() == slots + 1);
    }

    private static View bottomDialog(AppCompatActivity screen) {
        StandIn.await(() -> screen.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null);
        // Returns the dialog's decor view, so click() can search its buttons by text.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BottomDialog")).getDialog().getWindow().getDecorView();
    }

    /** Clicks the last shown view under root whose text is this. */
    private static void click(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        assertFalse("no " + text, found.isEmpty());
        // When several shown views carry the text, the last one in depth-first order is clicked.
        found.get(found.size() - 1).performClick();
        // Gives the click's effects a pass through StandIn.await before the caller continues.
        StandIn.await(() -> true);
    }

    private static void find(View view, String text, List<View> found) {
        // Matches only shown TextViews, which include buttons, whose full text equals the given
        // text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            found.add(view);
        }
        // Recurses depth first into every child of a ViewGroup; other views end the branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), text, found);
        }
    }
}
