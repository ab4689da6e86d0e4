/*
 * Walks a person who has filed nothing through all six pages of the registration wizard and checks
 * what reaches the server and the local preferences. The static helpers drive widgets as a user
 * would: fill types into a form field, pick drags a wheel dialog to an index, confirm accepts a
 * date or area picker, and takePhoto runs the image picker round trip. slots and uploadAll lay out
 * and fill an attachment grid. Other tests reuse these helpers and openWizard. The test goes page
 * by page, checking that bad or missing input keeps the pager in place and that valid input moves
 * it on.
 */
package com.allenex.app.lnsptatistics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.view.UploadImageView;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.contrarywind.view.WheelView;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The six-step registration wizard for a person who has filed nothing yet. */
@RunWith(RobolectricTestRunner.class)
public class ApplyMessageTest {

    private static void idle() {
        // Runs the tasks queued on the main looper, so a dialog or result posted by a tap is in
        // place before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a form field (the edit text inside an ApplyMessageHaveEditTextView) and leaves it. */
    public static void fill(Activity screen, int fieldId, String text) {
        // The field id names a wrapper view and the EditText is looked up inside it; focusing,
        // setting the text and then clearing focus means code that reacts to the field losing
        // focus sees the new value.
        EditText edit = screen.findViewById(fieldId).findViewById(R.id.app_et_value_ApplyMessageHaveEditText);
        edit.requestFocus();
        edit.setText(text);
        edit.clearFocus();
    }

    /** Opens a list wheel, turns it to the item and confirms. */
    public static void pick(Activity screen, int wheelId, int index) {
        screen.findViewById(wheelId).performClick();
        // The wheel dialog is shown through the looper, so it must be idled before getLatestDialog
        // can return it.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.app_wv_wheelBottomDialogFragment);
        // Measured without limits, the wheel reports its natural height, and the drag treats a
        // fifth of it as one row; for example current item 0, target 2 and height 500 give (0 - 2)
        // * 500 / 5 = -200, a drag of two rows upward.
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float drag = (wheel.getCurrentItem() - index) * wheel.getMeasuredHeight() / 5f;
        // When the wheel already shows the target, no touch is sent; otherwise down, move and up
        // share one timestamp and move to the same offset.
        if (drag != 0) {
            long now = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, drag, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, drag, 0));
        }
        // The yes button confirms whatever item the wheel now shows, and the idle lets the
        // dialog's result reach the form before the caller continues.
        dialog.findViewById(R.id.app_tv_yes_wheelBottomDialogFragment).performClick();
        idle();
    }

    /** Opens a date or area picker and confirms what it shows (today, or the first city and county). */
    public static void confirm(Activity screen, int wheelId) {
        screen.findViewById(wheelId).performClick();
        // The picker is taken to be the last child of the activity's content frame, and its first
        // Button reading 确定 is tapped without turning any wheel, so the default value is accepted.
        ViewGroup content = screen.findViewById(android.R.id.content);
        find(content.getChildAt(content.getChildCount() - 1),
                v -> v instanceof Button && ((Button) v).getText().toString().equals("确定")).performClick();
    }

    /** The first view of the tree that matches, depth first. */
    static View find(View view, Predicate<View> match) {
        // The view itself is tested before its children, so a matching parent wins over matching
        // descendants; the loop condition stops at once for a plain View, and null means nothing
        // in the tree matched.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a slot's add button, takes a photo through the picker and hands it back to the screen. */
    public static void takePhoto(Activity screen, View addButton) {
        // Tap add, choose take photo in the bottom dialog, and the screen must have started
        // ImageGridActivity for a result. The grid is only created, and whatever result code and
        // data it set are fed back to the screen through receiveResult, as if the picker had
        // returned.
        addButton.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.app_tv_takePhoto_noWheelBottomDialogFragment).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).create().get();
        shadowOf(screen).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    /** The upload slots of an attachment step, in the grid's order. */
    static List<UploadImageView> slots(Activity screen, int gridId) {
        // The grid creates one child per item only once it is measured and laid out; each child's
        // first UploadImageView in depth-first order is collected, so the list follows the grid's
        // order.
        GridView grid = screen.findViewById(gridId);
        // tall enough for every row, as the step's scrolling page gives it
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        List<UploadImageView> slots = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            slots.add((UploadImageView) find(grid.getChildAt(i), v -> v instanceof UploadImageView));
        }
        return slots;
    }

    static void uploadAll(Activity screen, List<UploadImageView> slots) {
        // Each slot must report a successful upload before the next tap, so every picker result
        // goes to the slot that asked for it.
        for (UploadImageView slot : slots) {
            takePhoto(screen, slot.findViewById(R.id.app_iv_addImage_uploadImageView));
            StandIn.await(slot::isUploadSuccess);
        }
    }

    /** The wizard as the notice screen opens it, by its route, once its dictionaries are loaded. */
    static ApplyMessageActivity openWizard() {
        // The route starts the wizard from the application context, so its Intent is read from the
        // application's shadow rather than from an activity; the pager's adapter being set is what
        // makes the pages' views exist for callers.
        RouterUtils.goApplyMessage();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ApplyMessageActivity wizard = Robolectric.buildActivity(ApplyMessageActivity.class, intent).setup().get();
        ViewPager pager = wizard.findViewById(R.id.app_vp_ApplyMessageActivity);
        StandIn.await(() -> pager.getAdapter() != null);
        return wizard;
    }

    @Test
    public void aNewPersonFillsTheStepsSavesAndSubmits() {
        StandInServer server = StandIn.server();
        // The ID card number selects a person the server already holds; their name and ID card log
        // in through the hub.
        Store.Person person = server.person("210102199203150315");
        InformationCollectionActivity hub = InformationCollectionTest.openHub(person.name, person.idCard);
        hub.findViewById(R.id.app_rl_messageRegister_MainActivity).performClick();
        // Waiting here consumes the hub's own started Intent, and openWizard then starts the
        // wizard by its route and builds from that new Intent.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        ApplyMessageActivity wizard = openWizard();
        ViewPager pager = wizard.findViewById(R.id.app_vp_ApplyMessageActivity);
        TextView title = wizard.findViewById(R.id.app_tv_title_AppMessageActivity);
        // The title bar's right-hand button is the only control that advances or saves; every step
        // below goes through it.
        View next = wizard.findViewById(R.id.app_tv_right_ApplyMessageActivity);

        // step 1: name, ID type, sex and birthday come from the account; a malformed email stops it
        assertEquals("申报信息-个人信息", title.getText().toString());
        pick(wizard, R.id.app_hw_nation_ApplyMessageNo_1Fragment, 0);
        pick(wizard, R.id.app_hw_country_ApplyMessageNo_1Fragment, 0);
        pick(wizard, R.id.app_hw_politicalface_ApplyMessageNo_1Fragment, 2);
        fill(wizard, R.id.app_he_email_ApplyMessageNo_1Fragment, "qianjiu@");
        // With an email that has no domain, tapping next yields the email toast and the pager
        // stays on page 0.
        assertEquals("请输入正确的邮箱", StandIn.toastOf(next));
        assertEquals(0, pager.getCurrentItem());
        fill(wizard, R.id.app_he_email_ApplyMessageNo_1Fragment, "qianjiu@example.com");
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        // the back key pages back as the on-screen back does
        wizard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pager.getCurrentItem());
        next.performClick();

        // step 2: at work
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.app_tv_tip_ApplyMessageNo_2Fragment).getVisibility());
        pick(wizard, R.id.app_hw_isatwork_ApplyMessageNo_2Fragment, 0);
        confirm(wizard, R.id.app_hw_accountstartdate_ApplyMessageNo_2Fragment);
        confirm(wizard, R.id.app_hw_CompanyAddress_ApplyMessageNo_2Fragment);
        pick(wizard, R.id.app_hw_workuniteconomytype_ApplyMessageNo_2Fragment, 2);
        pick(wizard, R.id.app_hw_area2_ApplyMessageNo_2Fragment, 0);
        fill(wizard, R.id.app_he_workunitcode_ApplyMessageNo_2Fragment, "91210102MA0000009X");
        fill(wizard, R.id.app_he_workunitname_ApplyMessageNo_2Fragment, "沈阳钱氏会计服务有限公司");
        fill(wizard, R.id.app_he_workAddress_ApplyMessageNo_2Fragment, "和平区太原街9号");
        fill(wizard, R.id.app_he_phone_ApplyMessageNo_2Fragment, "024-23456789");
        pick(wizard, R.id.app_hw_accountpost_ApplyMessageNo_2Fragment, 1);
        pick(wizard, R.id.app_hw_administrativeduty_ApplyMessageNo_2Fragment, 3);
        confirm(wizard, R.id.app_hw_hireDate_ApplyMessageNo_2Fragment);
        next.performClick();
        assertEquals(2, pager.getCurrentItem());

        // step 3: a bachelor's degree, full time
        pick(wizard, R.id.app_hw_culture_ApplyMessageNo_3Fragment, 4);
        pick(wizard, R.id.app_hw_degree_ApplyMessageNo_3Fragment, 0);
        confirm(wizard, R.id.app_hw_graduatedate_ApplyMessageNo_3Fragment);
        fill(wizard, R.id.app_he_educertno_ApplyMessageNo_3Fragment, "101401201406000789");
        pick(wizard, R.id.app_hw_profession_ApplyMessageNo_3Fragment, 0);
        fill(wizard, R.id.app_he_school_ApplyMessageNo_3Fragment, "东北财经大学");
        next.performClick();
        assertEquals(3, pager.getCurrentItem());

        // step 4: no qualification, no abacus level
        pick(wizard, R.id.app_hw_qualificationslevel_ApplyMessageNo_4Fragment, 4);
        pick(wizard, R.id.app_hw_pAbacuslevel_ApplyMessageNo_4Fragment, 3);
        pick(wizard, R.id.app_hw_iscpa_ApplyMessageNo_4Fragment, 1);
        pick(wizard, R.id.app_hw_iscta_ApplyMessageNo_4Fragment, 1);
        pick(wizard, R.id.app_hw_iscpv_ApplyMessageNo_4Fragment, 1);
        next.performClick();
        assertEquals(4, pager.getCurrentItem());

        // step 5: the three photos, then 下一步 saves the form
        List<UploadImageView> photos = slots(wizard, R.id.app_gv_ApplyMessageNo_5Fragment);
        // Before any photo is uploaded, tapping next gives the must-edit toast and leaves the
        // pager on page 4.
        assertEquals(wizard.getString(R.string.must_edit_text), StandIn.toastOf(next));
        uploadAll(wizard, photos);
        next.performClick();
        // Page 5 is only reached once the form is saved, so after this wait the saved fields can
        // be read from person.info.
        StandIn.await(() -> pager.getCurrentItem() == 5);
        assertEquals("沈阳钱氏会计服务有限公司", person.info.getString("workunitname"));
        assertEquals("有限责任公司", person.info.getString("workuniteconomytypeName"));
        assertEquals("和平区财政局", person.info.getString("areaName"));
        assertEquals("大学本科", person.info.getString("cultureName"));
        assertEquals("qianjiu@example.com", person.info.getString("email"));
        assertNotNull(person.head);

        // step 6: the slots follow the answers (degree, at work in a company, no qualification)
        List<Integer> types = new ArrayList<>();
        List<UploadImageView> slots = slots(wizard, R.id.app_gv_ApplyMessageNo_6Fragment);
        for (UploadImageView slot : slots) {
            types.add(slot.getType());
        }
        // The slot types are expected in this order for these answers; changing the picks on pages
        // 2 to 4 changes the list.
        assertEquals(Arrays.asList(17, 4, 6, 16), types);
        slots.get(0).findViewById(R.id.app_tv_title2_uploadImageView).performClick();
        // The first slot's second title opens BaseMessageActivity instead of a picker.
        assertEquals(BaseMessageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        uploadAll(wizard, slots);
        // With every page-6 slot uploaded, next submits. A pending registration follows, with the
        // work unit file path under /lnPersonApi/files/, along with the area name and phone kept
        // in BaseSp and a start of MainActivity.
        assertEquals("提交成功，请等待审核", StandIn.toastOf(next));
        assertEquals(Store.PENDING, server.store().latest(person.id, Store.REGISTRATION).status);
        assertTrue(server.store().latest(person.id, Store.REGISTRATION).detail.getJSONObject("detail").getString("workunitFilepath").contains("/lnPersonApi/files/"));
        assertEquals("和平区财政局", BaseSp.getInstance().getAreaName());
        assertEquals("024-23450001", BaseSp.getInstance().getAraePhone());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
