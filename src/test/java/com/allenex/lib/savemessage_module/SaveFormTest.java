/*
 * Drives the multi-page registration form ApplyMessageActivity as a user would: picking values
 * from wheel dialogs, typing into rows, tapping the bar's right button, and taking photos through
 * the image picker. signUp, nextStarted, tap and tapInDialog are package-private so ConfirmPayTest
 * can reuse them. Helpers that click also idle the main looper, so posted work such as dialogs,
 * toasts and page changes is done before the next assertion. The three tests cover a new
 * primary-level person from area choice to submission, an existing person whose saved form is
 * partly locked and who picks subjects, and a middle-level new person whose subject list first
 * fails to load. Saved results are read back from the server's store.
 */
package com.allenex.lib.savemessage_module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.LoginActivity;
import com.allenex.app.lnsptatistics.LoginTest;
import com.allenex.app.lnsptatistics.StandIn;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.savemessage_module.view.UploadImageView;
import com.contrarywind.view.WheelView;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.server.Exams;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The registration form wizard (ApplyMessageActivity, /save/BKApplyMessageActivity) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SaveFormTest {

    @After
    public void logOut() {
        // Runs after every test so that the login and exam values written by signUp do not leak
        // into the next test.
        BaseSp.getInstance().clearAll();
    }

    /** Logs in and leaves the state the sign-up pre-check (validUser, successLogin) gives for the level. */
    static void signUp(String name, String id, String userId, String level, String examExise) {
        // Logs in with a fixed password and waits for the login screen to finish, so the session
        // exists before the BaseSp values are written.
        LoginActivity login = LoginTest.logIn(name, id, "Abc12345");
        StandIn.await(login::isFinishing);
        BaseSp sp = BaseSp.getInstance();
        // Writes directly the values the pre-check would store: the examinee user id (the key the
        // server's enrolments are found by), the exam level, examExise, and IsDalian "0".
        sp.setExamUserId(userId);
        sp.setExamType(level);
        sp.setExamExise(examExise);
        sp.setIsDalian("0");
    }

    /**
     * Returns null when nothing was started, so callers can compare the result with a class name
     * or assert that nothing happened.
     */
    static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling after the click lets the handlers and any dialog or toast the click posted
        // complete before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapInDialog(int id) {
        // The first idle lets a dialog opened by the previous click appear so getLatestDialog()
        // finds it; the second processes the click inside the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every text row holds its input under the same view id, so the row's own view is searched,
     * not the screen.
     */
    private static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.app_et_value_ApplyMessageHaveEditText)).setText(text);
    }

    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens a picker row, moves its wheel down by rows and confirms. */
    private static void pick(Activity screen, int rowId, int rows) {
        // The wheel is either in a dialog or inline on the screen: a showing latest dialog has its
        // decor view searched, otherwise the screen's content view is.
        tap(screen, rowId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.findViewById(android.R.id.content);
        WheelView wheel = find(root, WheelView.class, null);
        // One row's height is taken as 18sp times 2.2, truncated to whole pixels; where one sp is
        // one pixel that gives 39.6, truncated to 39.
        float row = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, wheel.getResources().getDisplayMetrics()) * 2.2f);
        // rows 0 taps the middle of the wheel, where the current item sits; rows 1 taps one row
        // below it. For example, with a height of 200 and rows 1, y is 100 + 39 = 139.
        float y = wheel.getHeight() / 2f + rows * row;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap with no drag, so the wheel moves
        // to the tapped row instead of scrolling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        // The 确定 button is looked up in the same root as the wheel, so a button elsewhere on the
        // screen is not pressed.
        find(root, Button.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A depth-first search that returns the first shown view of the type, also matching its
        // text when text is not null. Because isShown() excludes hidden views, a null result for
        // ProgressBar means that none is visible. A non-null text needs a TextView type for the
        // cast.
        if (type.isInstance(view) && view.isShown() && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // The instanceof check in the loop condition makes leaf views end the search with no
        // children visited.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps 下一步 / 提交审核 of the wizard's bar and returns the latest toast. */
    private static String next(Activity screen) {
        // The right button is looked up inside the control bar. The toast returned may come from
        // an earlier step if this tap shows none, so callers compare it only where a new toast is
        // expected.
        screen.findViewById(R.id.app_ll_control_ApplyMessageActivity).findViewById(R.id.app_tv_right_ApplyMessageActivity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static int page(ApplyMessageActivity screen) {
        // The ViewPager index is zero-based: 0 is the area page, 2 education, 3 work, and 4 and 5
        // are the later pages.
        return ((android.support.v4.view.ViewPager) screen.findViewById(R.id.app_vp_ApplyMessageActivity)).getCurrentItem();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.app_tv_title_AppMessageActivity)).getText().toString();
    }

    private static ApplyMessageActivity openForm() {
        ApplyMessageActivity screen = Robolectric.buildActivity(ApplyMessageActivity.class).setup().get();
        // The control bar becomes visible only after the form's first load, which marks the screen
        // as ready for input.
        StandIn.await(() -> screen.findViewById(R.id.app_ll_control_ApplyMessageActivity).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Takes a photo for a slot with the picker's camera. */
    private static void upload(ApplyMessageActivity screen, View slot) {
        // The add-image control opens a bottom dialog whose take-photo entry starts the picker for
        // a result.
        slot.findViewById(R.id.app_iv_addImage_uploadImageView).performClick();
        tapInDialog(R.id.app_tv_takePhoto_noWheelBottomDialogFragment);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The picker activity is built from the requested intent, and its result code and intent
        // are fed back with receiveResult as if the camera had returned.
        ImageGridActivity camera = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
        shadowOf(screen).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private static void uploadAll(ApplyMessageActivity screen, ViewGroup grid) {
        // The grid has four slots; each upload is awaited before the next so that the slots do not
        // overlap.
        for (int i = 0; i < 4; i++) {
            UploadImageView slot = grid.getChildAt(i).findViewById(R.id.save_uv_uploadImage_ApplyMessageNo_6Adapter);
            upload(screen, slot);
            // Waits on the slot's own success flag rather than a toast, because the uploads finish
            // asynchronously.
            StandIn.await(slot::isUploadSuccess);
        }
    }

    /** The area confirmed in its dialog; on the basic page the phone and emergency contact typed. */
    private static void chooseAreaAndContacts(ApplyMessageActivity screen, String emergencyTel) {
        // rows 0 confirms the wheel's first entry, which the screen shows as 沈阳市.
        pick(screen, R.id.save_hw_area_ApplyMessageNo_1Fragment, 0);
        assertEquals("沈阳市", shown(screen, R.id.save_tv_examaddress_ApplyMessageNo_1Fragment));
        // On the first page, the right button opens a dialog echoing the chosen address;
        // confirming it moves to the basic-information page.
        next(screen);
        assertEquals("沈阳市", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.save_tv_address_sureaddress)).getText().toString());
        tapInDialog(R.id.save_tv_sure_sureaddress);
        assertEquals("填写报名信息--基础信息", title(screen));
        type(screen.findViewById(R.id.save_he_tel_ApplyMessageNo_2Fragment), "13500001501");
        type(screen.findViewById(R.id.save_he_save_emergencyContact_ApplyMessageNo_2Fragment), "陈父");
        type(screen.findViewById(R.id.save_he_save_emergencyTel_ApplyMessageNo_2Fragment), emergencyTel);
    }

    @Test
    public void newPersonFillsTheFormUploadsThePhotosAndSubmits() {
        StandInServer server = StandIn.server();
        signUp("陈新", "210102199003151516", "1501", "1", "1");
        String home = StandIn.routeTarget("/signup/signupHomeActivity");
        ApplyMessageActivity screen = openForm();

        assertEquals("选择所属管理部门", title(screen));
        // Basic information, filled from the registration: the rest typed, the emergency number wrong first.
        chooseAreaAndContacts(screen, "1390000");
        // The name comes prefilled from the registration.
        assertEquals("陈新", shown(screen.findViewById(R.id.save_he_name_ApplyMessageNo_2Fragment), R.id.app_et_value_ApplyMessageHaveEditText));
        assertEquals("请输入正确的手机号", next(screen));
        type(screen.findViewById(R.id.save_he_save_emergencyTel_ApplyMessageNo_2Fragment), "13900001111");
        next(screen);

        // Education: the primary level needs high school or above.
        assertEquals(2, page(screen));
        // rows 0 selects the first culture level, which a primary-level application refuses; rows
        // 1 selects the next one, which is saved as cultureCode "2".
        pick(screen, R.id.save_hw_culture_ApplyMessageNo_3Fragment, 0);
        assertEquals("初级考试报名须高中及以上学历", next(screen));
        pick(screen, R.id.save_hw_culture_ApplyMessageNo_3Fragment, 1);
        // After that choice the profession row shows 无.
        assertEquals("无", shown(screen.findViewById(R.id.save_hw_profession_ApplyMessageNo_3Fragment), R.id.app_tv_checkText_ApplyMessageHaveWheel));
        next(screen);

        // Work: a wrong zip code, then the form is saved.
        assertEquals(3, page(screen));
        // A four-digit zip code is refused; the six-digit one below passes.
        type(screen.findViewById(R.id.save_he_save_zipCode_ApplyMessageNo_4Fragment), "1100");
        assertEquals("请输入正确的邮政编码", next(screen));
        type(screen.findViewById(R.id.save_he_save_zipCode_ApplyMessageNo_4Fragment), "110001");
        next(screen);
        // Saving is asynchronous, so the test waits for the move to page 4 before reading the
        // draft.
        StandIn.await(() -> page(screen) == 4);
        // The draft is keyed by the examinee user id 1501 that signUp set.
        Exams.Enrolment draft = server.store().exams.drafts.get(1501);
        assertEquals("2", draft.info.getString("cultureCode"));
        assertEquals("210102", draft.info.getString("areaCode"));
        assertEquals("附件上传", title(screen));

        // The photos: one sent under another person's number is refused with its message; the four upload.
        ViewGroup grid = screen.findViewById(R.id.save_gv_ApplyMessageNo_6Fragment);
        StandIn.await(() -> grid.getChildCount() == 4);
        // With no photos uploaded, the right button shows the must_edit_text string.
        assertEquals(getString(R.string.must_edit_text), next(screen));
        BaseSp sp = BaseSp.getInstance();
        // Changing the stored ID number makes the next upload go under another person's number;
        // the server refuses it and the screen shows its failure toast. The correct number is
        // restored before the four real uploads.
        sp.setIDNumber("210103198805201521");
        upload(screen, grid.getChildAt(0));
        StandIn.await(() -> "上传个人1寸照片失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        sp.setIDNumber("210102199003151516");
        uploadAll(screen, grid);
        // The four slots are stored in the draft under file keys 1, 14, 15 and 16.
        assertEquals(Arrays.asList(1, 14, 15, 16), new ArrayList<>(draft.files.keySet()));

        next(screen);
        StandIn.await(() -> "报名信息已提交，等待资格审核".equals(ShadowToast.getTextOfLatestToast()));
        Exams.Enrolment enrolment = server.store().exams.enrolment(1501, "1");
        assertTrue(enrolment.submitted);
        assertEquals(4, enrolment.files.size());
        // A primary-level submission records subjects 101 and 102 without a subject page being
        // shown.
        assertEquals(Arrays.asList("101", "102"), enrolment.subjects);
        assertEquals(home, nextStarted());
        // After submission the stored uploadImageUrl1 value is empty again.
        assertEquals("", BaseSp.getInstance().getValueForKey("uploadImageUrl1"));
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void existingPersonKeepsTheSavedFormAndChoosesSubjects() {
        StandInServer server = StandIn.server();
        // Examinee 1502 already has a saved form, so the wizard opens prefilled.
        signUp("林旧", "210103198805201521", "1502", "2", "2");
        ApplyMessageActivity screen = openForm();

        // The form on file is shown and locked where the code locks it.
        assertEquals("沈阳市", shown(screen, R.id.save_tv_examaddress_ApplyMessageNo_1Fragment));
        // The area picker is disabled for a saved form, so the stored area cannot change.
        assertFalse(screen.findViewById(R.id.save_hw_area_ApplyMessageNo_1Fragment).isEnabled());
        next(screen);
        tapInDialog(R.id.save_tv_sure_sureaddress);
        View name = screen.findViewById(R.id.save_he_name_ApplyMessageNo_2Fragment);
        assertEquals("林旧", shown(name, R.id.app_et_value_ApplyMessageHaveEditText));
        // Name and sex stay locked while the phone row remains editable.
        assertFalse(name.findViewById(R.id.app_et_value_ApplyMessageHaveEditText).isEnabled());
        assertFalse(screen.findViewById(R.id.save_hw_sex_ApplyMessageNo_2Fragment).isEnabled());
        assertTrue(screen.findViewById(R.id.save_he_tel_ApplyMessageNo_2Fragment).findViewById(R.id.app_et_value_ApplyMessageHaveEditText).isEnabled());
        assertEquals("女", shown(screen.findViewById(R.id.save_hw_sex_ApplyMessageNo_2Fragment), R.id.app_tv_checkText_ApplyMessageHaveWheel));
        // Three taps move through the basic, education and work pages; the saved form passes their
        // checks unchanged.
        next(screen);
        next(screen);
        next(screen);

        // Saved for the level; the subjects follow with their fees.
        StandIn.await(() -> "选择考试科目".equals(title(screen)));
        RecyclerView list = screen.findViewById(R.id.listView);
        StandIn.await(() -> list.getChildCount() == 3);
        assertEquals("林旧", server.store().exams.enrolment(1502, "2").info.getString("name"));
        // The first subject costs ¥60.00 and is marked as passed last year. Nothing is selected at
        // first, so the total is ¥0.00.
        assertEquals("¥60.00", shown(list.getChildAt(0), R.id.savemessage_tv_price_adapter_SelectExamActivity));
        assertEquals("是", shown(list.getChildAt(0), R.id.savemessage_tv_ispass_adapter_SelectExamActivity));
        assertEquals("¥0.00", shown(screen, R.id.savemessage_tv_allPrice_SelectExamActivity));

        // Each tap toggles its own row, and the total follows.
        list.getChildAt(1).findViewById(R.id.savemessage_tv_select_adapter_SelectExamActivity).performClick();
        list.getChildAt(2).findViewById(R.id.savemessage_tv_select_adapter_SelectExamActivity).performClick();
        assertEquals("¥120.00", shown(screen, R.id.savemessage_tv_allPrice_SelectExamActivity));
        list.getChildAt(2).findViewById(R.id.savemessage_tv_select_adapter_SelectExamActivity).performClick();
        assertEquals("¥60.00", shown(screen, R.id.savemessage_tv_allPrice_SelectExamActivity));

        // A subject passed last year asks first.
        list.getChildAt(0).findViewById(R.id.savemessage_tv_select_adapter_SelectExamActivity).performClick();
        // Selecting the subject passed last year first asks for confirmation; confirming adds its
        // 60 for ¥120.00.
        assertEquals("中级会计实务去年已经通过，是否确定继续报考？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.save_tv_tip_examdialog)).getText().toString());
        tapInDialog(R.id.save_tv_sure_examdialog);
        assertEquals("¥120.00", shown(screen, R.id.savemessage_tv_allPrice_SelectExamActivity));

        // The subject left out is named before the choice is saved; then the confirm screen opens.
        next(screen);
        // The right button names the one subject left unselected (row 2) and asks before saving.
        assertEquals("经济法还未报考，是否放弃报考？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.save_tv_tip_sureaddress)).getText().toString());
        tapInDialog(R.id.save_tv_sure_sureaddress);
        StandIn.await(screen::isFinishing);
        // The saved choice holds the two selected subjects, 201 and 202.
        assertEquals(Arrays.asList("201", "202"), server.store().exams.enrolment(1502, "2").subjects);
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfiemBuyActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm screen is opened with a type extra of "1".
        assertEquals("1", confirm.getStringExtra("type"));
    }

    @Test
    public void middleLevelNewPersonChoosesSubjectsThenUploadsAndSubmits() {
        StandInServer server = StandIn.server();
        // An examinee number the server does not know: the subjects cannot load at first.
        signUp("黄中", "210102199106061548", "0", "2", "1");
        ApplyMessageActivity screen = openForm();
        chooseAreaAndContacts(screen, "13900001111");
        // Accepts the basic page; the following pick and typing fill the education and work pages.
        next(screen);
        pick(screen, R.id.save_hw_cultureLevel_ApplyMessageNo_3Fragment, 0);
        next(screen);
        type(screen.findViewById(R.id.save_he_workunitAddress_ApplyMessageNo_4Fragment), "和平区中山路9号");
        next(screen);
        StandIn.await(() -> page(screen) == 4);

        // The failed load leaves the loading state and shows the error.
        View content = screen.findViewById(android.R.id.content);
        // A failed load shows 暂无数据 and leaves no progress bar visible.
        StandIn.await(() -> find(content, TextView.class, "暂无数据") != null);
        assertNull(find(content, ProgressBar.class, null));
        // With nothing loaded, moving on is refused with 请选择报考科目.
        assertEquals("请选择报考科目", next(screen));
        // Setting a known examinee id, then going back a page and forward again, reloads the
        // subject list under that id.
        BaseSp.getInstance().setExamUserId("1504");
        screen.findViewById(R.id.app_ll_control_ApplyMessageActivity).findViewById(R.id.app_tv_left_ApplyMessageActivity).performClick();
        next(screen);
        RecyclerView list = screen.findViewById(R.id.listView);
        StandIn.await(() -> list.getChildCount() == 3);

        // 下一步 on the subjects goes on to the photos, whose 提交审核 submits.
        assertEquals("下一步", shown(screen.findViewById(R.id.app_ll_control_ApplyMessageActivity), R.id.app_tv_right_ApplyMessageActivity));
        list.getChildAt(1).findViewById(R.id.savemessage_tv_select_adapter_SelectExamActivity).performClick();
        next(screen);
        // The photos are on page 5 here, one page later than in the primary-level flow, because
        // the subject page comes first.
        assertEquals(5, page(screen));
        assertEquals("附件上传", title(screen));
        assertEquals("提交审核", shown(screen.findViewById(R.id.app_ll_control_ApplyMessageActivity), R.id.app_tv_right_ApplyMessageActivity));
        ViewGroup grid = screen.findViewById(R.id.save_gv_ApplyMessageNo_6Fragment);
        StandIn.await(() -> grid.getChildCount() == 4);
        uploadAll(screen, grid);
        next(screen);
        StandIn.await(() -> "报名信息已提交，等待资格审核".equals(ShadowToast.getTextOfLatestToast()));
        // Submission is recorded under the examinee id switched to above, 1504, not the id signUp
        // set.
        assertTrue(server.store().exams.enrolment(1504, "2").submitted);
    }
}
