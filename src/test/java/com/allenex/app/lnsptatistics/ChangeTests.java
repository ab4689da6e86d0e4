package com.allenex.app.lnsptatistics;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.allenex.lib.base_module.data.BaseSp;
import com.contrarywind.view.WheelView;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The information-change tests' person and their steps through the app's screens. */
final class ChangeTests {
    private ChangeTests() {
    }

    /** A person with an approved registration (张三's record under a new name, ID and phone), logged in. */
    static Store.Person logIn(StandInServer server, String name, String idCard, String mobile) {
        Store store = server.store();
        Store.Person p;
        synchronized (server) {
            Store.Person model = server.person(LoginTest.ID);
            p = store.addPerson(name, idCard, "1", mobile, "Abc12345");
            p.areaCode = model.areaCode;
            p.head = model.head;
            p.info = new JSONObject(new HashMap<>(model.info));
            p.info.put("name", name);
            p.info.put("credentialsno", idCard);
            p.info.put("mobile", mobile);
            store.addApplication(p.id, Store.REGISTRATION, "信息登记", new JSONObject()).status = Store.APPROVED;
        }
        BaseSp sp = BaseSp.getInstance();
        String token = store.issueTokens(p)[0];
        sp.setUserId(String.valueOf(p.id));
        sp.setPersoninfoType("1");
        sp.setToken(token);
        sp.setAccessToken(token);
        sp.setIDNumber(idCard);
        sp.setPhoneNumber(mobile);
        sp.setUserName(name);
        return p;
    }

    /** The activity the app starts next (waiting for it), built and shown. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = StandIn.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the 信息变更 hub from the home drawer and waits for its five rows. */
    static MessageChangeActivity hub() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.app_rl_change_MainMenuView).performClick();
        MessageChangeActivity hub = next(MessageChangeActivity.class);
        ListView rows = hub.findViewById(R.id.app_lv_MessageChangeActivity);
        StandIn.await(() -> rows.getChildCount() == 5);
        return hub;
    }

    /** Taps a row of the hub. */
    static void tapRow(MessageChangeActivity hub, int row) {
        ListView rows = hub.findViewById(R.id.app_lv_MessageChangeActivity);
        rows.performItemClick(rows.getChildAt(row), row, 0);
    }

    /** Opens a change form from its row of the hub and waits for its data. */
    static <T extends Activity> T open(int row, Class<T> type, int saveId) {
        tapRow(hub(), row);
        T form = next(type);
        StandIn.await(() -> form.findViewById(saveId).getVisibility() == View.VISIBLE);
        return form;
    }

    /** Taps a button and waits for the toast it leads to. */
    static String toastOf(Activity screen, int id) {
        return StandIn.toastOf(screen.findViewById(id));
    }

    /** Types into a form's text field as the user does: focus, text, leaving the field. */
    static void edit(Activity screen, int fieldId, String text) {
        EditText value = screen.findViewById(fieldId).findViewById(R.id.app_et_value_ApplyMessageHaveEditText);
        value.requestFocus();
        value.setText(text);
        value.clearFocus();
    }

    /** Picks a photo into an upload slot as the user does (its add button, 拍照) and waits for the upload. */
    static void pick(AppCompatActivity screen, int slotId) {
        View slot = screen.findViewById(slotId);
        slot.findViewById(R.id.app_iv_addImage_AloneUploadImageView).performClick();
        StandIn.await(() -> innerView(screen, R.id.app_tv_takePhoto_noWheelBottomDialogFragment) != null);
        innerView(screen, R.id.app_tv_takePhoto_noWheelBottomDialogFragment).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity grid = Robolectric.buildActivity(ImageGridActivity.class, picker).setup().get();
        shadowOf(screen).receiveResult(picker, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        View spinner = slot.findViewById(R.id.app_rl_uploadLayout_AloneUploadImageView);
        StandIn.await(() -> spinner.getVisibility() != View.VISIBLE);
    }

    /** Chooses the option with this name in a list wheel, as a drag of the wheel and 确定. */
    static void choose(AppCompatActivity screen, int wheelId, String name) {
        screen.findViewById(wheelId).performClick();
        StandIn.await(() -> innerView(screen, R.id.app_wv_wheelBottomDialogFragment) != null);
        WheelView wheel = (WheelView) innerView(screen, R.id.app_wv_wheelBottomDialogFragment);
        int target = 0;
        while (!name.equals(String.valueOf(wheel.getAdapter().getItem(target)))) {
            target++;
        }
        float row = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                screen.getResources().getDisplayMetrics()) * 2.2f);
        float to = (wheel.getCurrentItem() - target) * row;
        long now = SystemClock.uptimeMillis();
        if (target != wheel.getCurrentItem()) {
            wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, to, 0));
            wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, to, 0));
        }
        innerView(screen, R.id.app_tv_yes_wheelBottomDialogFragment).performClick();
        StandIn.await(() -> innerView(screen, R.id.app_wv_wheelBottomDialogFragment) == null);
    }

    /** A view of a dialog fragment's child fragment (the bottom dialogs), or null while none shows it. */
    private static View innerView(AppCompatActivity screen, int id) {
        for (Fragment dialog : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment inner : dialog.getChildFragmentManager().getFragments()) {
                View view = inner.getView() == null ? null : inner.getView().findViewById(id);
                if (view != null && dialog.isAdded()) {
                    return view;
                }
            }
        }
        return null;
    }
}
