/*
 * Exercises the order module's screens under Robolectric against the Exams state on the server
 * from StandIn.server(): my orders, order detail, enrolment status and history, the hotline and
 * subject selection. signIn, enrol and order write the session into BaseSp and put enrolments and
 * orders straight into the Exams lists. Screens are opened through RouterUtils, and the started
 * intent is then built with show, which lets the screen draw before any answer arrives. Each test
 * waits with StandIn.await for the asynchronous loads. It then checks view text and visibility,
 * toasts and started routes, and the Exams objects the screens changed.
 */
package com.allenex.lib.order_module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.StandIn;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.order_module.bean.HotlineItemBean;
import com.allenex.lib.order_module.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.server.Exams;
import standin.server.StandInServer;
import standin.server.Store.Person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order module's jobs from the sign-up home's tiles, against the stand-in's exam state. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private StandInServer server;
    private Exams exams;

    @Before
    public void setUp() {
        server = StandIn.server();
        // The tests seed and read this Exams instance directly, so changes made by the screens
        // show up on the same objects.
        exams = server.store().exams;
    }

    /** Signs the person in to the exam sign-up as SignUpActivity does: ID number and exam user id. */
    private Person signIn(int id) {
        // Looks the person up by numeric id; each test uses a different id, so its enrolments and
        // orders are its own.
        Person p = server.store().persons.get(id);
        BaseSp.getInstance().setIDNumber(p.idCard);
        // The exam user id is the person's numeric id written as text.
        BaseSp.getInstance().setExamUserId(String.valueOf(p.id));
        return p;
    }

    private Exams.Enrolment enrol(Person p, String level, String... subjects) {
        // Adds a current enrolment for the level, with the given subject codes, and marks it
        // submitted.
        Exams.Enrolment e = exams.addEnrolment(p.id, level);
        e.subjects.addAll(Arrays.asList(subjects));
        e.submitted = true;
        return e;
    }

    private Exams.Order order(Exams.Enrolment e, int status, double price) {
        Exams.Order o = new Exams.Order();
        // The order number joins "DD", the person id, "0" and the info id; for example, person
        // 1601 with info id 7 gives "DD160107".
        o.orderNumber = "DD" + e.personId + "0" + e.infoId;
        o.infoId = e.infoId;
        o.personId = e.personId;
        o.level = e.level;
        // The enrolment's subjects are copied as they are now; later changes to the enrolment do
        // not reach this order's list.
        o.subjects.addAll(e.subjects);
        o.price = price;
        // In the assertions below, status 1 appears as 待付款 (unpaid), 2 as a paid order, and 3 as
        // cancelled.
        o.status = status;
        // The expected date lines in the detail and history checks are formatted from this
        // timestamp.
        o.createTime = System.currentTimeMillis();
        exams.orders.add(o);
        return o;
    }

    /** Goes the way the caller goes and starts the screen it leads to. */
    private <T extends Activity> T open(Runnable go, Class<T> screen) {
        // Runs the route call, then requires the next started activity to be of the given class
        // before building it.
        go.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return show(screen, intent);
    }

    /** Starts the screen; the stand-in answers after its first frame, as a network does (its handlers hold the server's lock). */
    private <T extends Activity> T show(Class<T> screen, Intent intent) {
        synchronized (server) {
            // The screen is built and 100 ms of main looper time pass while the server's monitor
            // is held; it is released on return, so later waits see the answers.
            T shown = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown;
        }
    }

    private static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started, so a missing start fails as an assertion rather
        // than a null dereference.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView page(Activity screen, int pager, int position, int list) {
        ViewPager vp = screen.findViewById(pager);
        // Reaches a tab's list through the pager adapter's fragment at that position.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(position).getView().findViewById(list);
    }

    /** The content of the CenterDialog the screen shows (its confirm and cancel buttons). */
    private static View centerDialog(FragmentActivity screen) {
        StandIn.await(() -> {
            Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("CenterDialog");
            // The dialog counts as ready only when its fragment has a view that contains the
            // confirm button.
            return dialog != null && dialog.getView() != null && dialog.getView().findViewById(R.id.save_tv_sure_sureaddress) != null;
        });
        return screen.getSupportFragmentManager().findFragmentByTag("CenterDialog").getView();
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, which can be ahead of the rows laid out so far.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void myOrdersListByStatusPayGoesToConfirmAndCancelReloads() {
        Person p = signIn(1601);
        // An unpaid order of 112 with two subjects and a paid order of 60 with one.
        Exams.Order unpaid = order(enrol(p, "1", "101", "102"), 1, 112);
        order(enrol(p, "2", "201"), 2, 60);
        // Resolves the class behind the route, so started() can be compared with it.
        String pay = StandIn.routeTarget("/save/ConfiemBuyActivity");

        MyOrderActivity screen = open(RouterUtils::goMyOrder, MyOrderActivity.class);
        RecyclerView all = page(screen, R.id.app_vp_MyOrderActivity, 0, R.id.app_rv_MyOrderFragment);
        // Waits for both data and laid-out rows, because the rows are read by child index below.
        StandIn.await(() -> rows(all) == 2 && all.getChildCount() == 2);
        // The expected row count per order tab; tab 0 lists all and is already checked by the
        // wait, so the loop starts at tab 1.
        int[] perTab = {2, 1, 1, 0, 0};
        for (int tab = 1; tab < perTab.length; tab++) {
            assertEquals(perTab[tab], rows(page(screen, R.id.app_vp_MyOrderActivity, tab, R.id.app_rv_MyOrderFragment)));
        }
        // Child 1 is the unpaid order, so the paid order is listed first.
        View row = all.getChildAt(1);
        assertEquals(unpaid.orderNumber, text(row, R.id.app_tv_orderNumber_MyOrderList));
        assertEquals("待付款", text(row, R.id.app_tv_orderState_MyOrderList));
        assertEquals("初级会计技术资格考试", text(row, R.id.app_tv_orderType_MyOrderList));
        // The price is shown with two decimals: 112 becomes "112.00".
        assertEquals("112.00", text(row, R.id.app_tv_orderPrice_MyOrderList));
        // The paid row hides its pay button.
        assertEquals(View.GONE, all.getChildAt(0).findViewById(R.id.app_tv_payOrder_MyOrderList).getVisibility());

        row.findViewById(R.id.app_tv_payOrder_MyOrderList).performClick();
        assertEquals(pay, started());
        // Paying stores the order's level as the exam type before opening the confirm-buy route.
        assertEquals("1", BaseSp.getInstance().getExamType());

        row.findViewById(R.id.app_tv_cancleOrder_MyOrderList).performClick();
        // Cancelling reloads the tabs, and the order then appears in tab 3.
        StandIn.await(() -> rows(page(screen, R.id.app_vp_MyOrderActivity, 3, R.id.app_rv_MyOrderFragment)) == 1);
        assertEquals("订单" + unpaid.orderNumber + "已取消", ShadowToast.getTextOfLatestToast());
        // The cancel is written to the server's order object, which is now status 3.
        assertEquals(3, unpaid.status);
        assertEquals(0, rows(page(screen, R.id.app_vp_MyOrderActivity, 1, R.id.app_rv_MyOrderFragment)));
    }

    @Test
    public void orderDetailShowsAnUnpaidAndACancelledOrderWithTheirSubjects() {
        Person p = signIn(1602);
        Exams.Order unpaid = order(enrol(p, "1", "101", "102"), 1, 112);
        Exams.Order cancelled = order(enrol(p, "2", "201"), 3, 60);
        // The cancel time is set one minute after creation, and the cancelled detail shows it.
        cancelled.cancelTime = cancelled.createTime + 60000;
        MyOrderActivity orders = open(RouterUtils::goMyOrder, MyOrderActivity.class);
        RecyclerView all = page(orders, R.id.app_vp_MyOrderActivity, 0, R.id.app_rv_MyOrderFragment);
        StandIn.await(() -> all.getChildCount() == 2);

        all.getChildAt(1).performClick();
        // Opens the detail with the intent the row click queued.
        OrderDetailActivity detail = show(OrderDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView subjects = detail.findViewById(R.id.app_rv_OrderDetailActivity);
        StandIn.await(() -> subjects.getAdapter() != null && subjects.getChildCount() > 0);
        View screen = detail.getWindow().getDecorView();
        assertEquals("初级会计技术资格考试", text(screen, R.id.app_tv_examLevel_OrderDetail));
        assertEquals("待付款", text(screen, R.id.app_tv_examStatus_OrderDetail));
        assertEquals("创建时间 ：" + Utils.formatDateOfSubmit(unpaid.createTime), text(screen, R.id.app_tv_createTime_OrderDetail));
        // An unpaid order has no payment time, so that line is empty.
        assertEquals("", text(screen, R.id.app_tv_payTime_OrderDetail));
        assertEquals("订单号     ：" + unpaid.orderNumber, text(screen, R.id.app_tv_orderNumber_OrderDetail));
        assertEquals("112.00", text(screen, R.id.app_tv_orderPrice_MyOrderList));
        // The detail lists one row per subject of the order, here two.
        assertEquals(2, rows(subjects));
        assertEquals("初级会计实务", text(subjects.getChildAt(0), R.id.app_tv_examSubject_OrderDetailList));
        assertEquals("￥56.00", text(subjects.getChildAt(0), R.id.app_tv_examSubjectPrice_OrderDetailList));
        detail.findViewById(R.id.app_tv_confirm_EnrollStatus).performClick();
        // The confirm button closes the detail.
        assertTrue(detail.isFinishing());

        all.getChildAt(0).performClick();
        OrderDetailActivity other = show(OrderDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View shown = other.getWindow().getDecorView();
        // The second detail is read once its status shows as cancelled; its time line then carries
        // the cancel time instead of a payment time.
        StandIn.await(() -> text(shown, R.id.app_tv_examStatus_OrderDetail).equals("已取消"));
        assertEquals("中级会计技术资格考试", text(shown, R.id.app_tv_examLevel_OrderDetail));
        assertEquals("取消时间 ：" + Utils.formatDateOfSubmit(cancelled.cancelTime), text(shown, R.id.app_tv_payTime_OrderDetail));
        assertEquals("中级会计实务", text(((RecyclerView) other.findViewById(R.id.app_rv_OrderDetailActivity)).getChildAt(0),
                R.id.app_tv_examSubject_OrderDetailList));
    }

    @Test
    public void enrolmentStatusTabsPerLevelWithTheActionsOfEachAuditState() {
        Person p = signIn(1603);
        Exams.Enrolment passed = enrol(p, "1", "101", "102");
        // Audit status 3 is the passed enrolment and 4 the rejected one.
        passed.auditStatus = 3;
        Exams.Order unpaid = order(passed, 1, 112);
        Exams.Enrolment rejected = enrol(p, "2", "201");
        rejected.auditStatus = 4;
        // Rejection reasons are keyed by an integer field number; the screen lists one row per
        // entry.
        rejected.rejected.put(1, "头像不清晰");
        rejected.rejected.put(16, "学历照片模糊");
        String pay = StandIn.routeTarget("/save/ConfiemBuyActivity"), form = StandIn.routeTarget("/save/BKApplyMessageActivity");

        EnrollStatusActivity screen = open(RouterUtils::goEnrollStatus, EnrollStatusActivity.class);
        ViewPager pager = screen.findViewById(R.id.app_vp_EnrollStatusActivity);
        // One tab per level that has an enrolment; two levels here give two tabs, titled by level.
        StandIn.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("初级", pager.getAdapter().getPageTitle(0));
        assertEquals("中级", pager.getAdapter().getPageTitle(1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.app_tl_EnrollStatusActivity).getVisibility());
        // The pager is switched to the second tab so its fragment view gets created, and the test
        // waits for it.
        pager.setCurrentItem(1, false);
        StandIn.await(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView() != null);
        View first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        View second = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();

        assertEquals("考生姓名：卫三", text(first, R.id.app_tv_name_EnrollStatus));
        assertEquals("审核状态：审核通过", text(first, R.id.app_tv_photoStatus_EnrollStatus));
        assertEquals("缴费状态：待付款", text(first, R.id.app_tv_payStatus_EnrollStatus));
        // For the passed enrolment with an unpaid order, the button leads to the pay route and
        // stores its level as the exam type.
        first.findViewById(R.id.app_tv_reUpload_EnrollStatus).performClick();
        assertEquals(pay, started());
        assertEquals("1", BaseSp.getInstance().getExamType());

        RecyclerView errors = second.findViewById(R.id.app_rv_EnrollStatusActivity);
        // The two stored reasons give two rows; the first shows the reason stored under key 1.
        assertEquals(2, errors.getAdapter().getItemCount());
        StandIn.await(() -> errors.getChildCount() > 0);
        assertEquals("头像驳回", text(errors.getChildAt(0), R.id.app_tv_photoStatus_EnrollStatusList));
        assertEquals("头像不清晰", text(errors.getChildAt(0), R.id.app_tv_photoReject_EnrollStatusList));
        // The rejected enrolment hides the change button.
        assertEquals(View.GONE, second.findViewById(R.id.app_tv_change_EnrollStatus).getVisibility());
        // For the rejected enrolment, the same button opens the form route and stores level "2" as
        // the exam type.
        second.findViewById(R.id.app_tv_reUpload_EnrollStatus).performClick();
        assertEquals(form, started());
        assertEquals("2", BaseSp.getInstance().getExamType());

        // The right-hand title button opens the enrolment history.
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals(EnrollHistoryActivity.class.getName(), started());

        // 修改报名信息 asks first; confirming gives up the enrolment of the level (its order cancelled)
        first.findViewById(R.id.app_tv_change_EnrollStatus).performClick();
        // The CenterDialog's tip is the screen's R.string.signup text.
        View dialog = centerDialog(screen);
        assertEquals(screen.getString(R.string.signup), text(dialog, R.id.save_tv_tip_sureaddress));
        dialog.findViewById(R.id.save_tv_sure_sureaddress).performClick();
        // Confirming ends the screen after the server has dropped the level's enrolment.
        StandIn.await(screen::isFinishing);
        assertEquals("原报名信息已取消，请重新报名", ShadowToast.getTextOfLatestToast());
        assertNull(exams.enrolment(p.id, "1"));
        // The order tied to the dropped enrolment is now status 3, which means cancelled.
        assertEquals(3, unpaid.status);
    }

    @Test
    public void noCurrentEnrolmentToastsAndMoreListsTheHistory() {
        Person p = signIn(1605);
        Exams.Enrolment earlier = enrol(p, "1", "101", "102");
        // The enrolment is dated 2022, and its paid order finishes one second after creation.
        earlier.year = 2022;
        Exams.Order paid = order(earlier, 2, 112);
        paid.finishTime = paid.createTime + 1000;
        // Moving it from the current list to past leaves the person with no current enrolment,
        // only history.
        exams.enrolments.remove(earlier);
        exams.past.add(earlier);

        EnrollStatusActivity status = open(RouterUtils::goEnrollStatus, EnrollStatusActivity.class);
        // With nothing current, the status screen shows a toast and hides its tab layout.
        StandIn.await(() -> "您还没有报名信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, status.findViewById(R.id.app_tl_EnrollStatusActivity).getVisibility());

        status.findViewById(R.id.tv_right).performClick();
        // The history screen is opened from the status screen's right-hand button.
        EnrollHistoryActivity history = show(EnrollHistoryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView list = history.findViewById(R.id.order_rv_EnrollHistoryActivity);
        StandIn.await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("报考年度：2022", text(row, R.id.order_tv_year_historyadapter));
        assertEquals("报考级别：初级", text(row, R.id.order_tv_level_historyadapter));
        assertEquals("考生姓名：沈五", text(row, R.id.order_tv_name_historyadapter));
        // Subject names are joined with 、 in the order of the subject codes.
        assertEquals("报考科目：初级会计实务、经济法基础", text(row, R.id.order_tv_subject_historyadapter));
        assertEquals("订单号：" + paid.orderNumber, text(row, R.id.order_tv_ordernumber_historyadapter));
        // The paid amount is shown with a currency sign and two decimals: 112 becomes "¥112.00".
        assertEquals("付款金额：¥112.00", text(row, R.id.order_tv_price_historyadapter));
        // The finish time line is formatted from the order's finishTime.
        assertEquals("订单完成时间：" + Utils.formatDateOfSubmit(paid.finishTime), text(row, R.id.order_tv_time_historyadapter));
        assertEquals("报名成功", text(row, R.id.order_tv_status_historyadapter));
    }

    @Test
    public void hotlineFlattensTheAreaTree() {
        HotlineActivity screen = open(RouterUtils::goHotline, HotlineActivity.class);
        RecyclerView list = screen.findViewById(R.id.app_rv_HotlineActivity);
        StandIn.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Reads the flat list of header and entry beans the screen built from the area tree.
        List<HotlineItemBean> rows = ((BaseQuickAdapter<HotlineItemBean, ?>) list.getAdapter()).getData();
        StringBuilder shown = new StringBuilder();
        for (HotlineItemBean row : rows) {
            // Writes each row as type:name, and adds |phone only for entries of type 1.
            shown.append(row.getItemType()).append(':').append(row.getName()).append(row.getItemType() == 1 ? "|" + row.getPhone() : "").append(' ');
        }
        // Type 0 rows are area headers and type 1 rows are entries. The string includes an entry
        // with an empty name and one whose phone prints as null.
        assertEquals("0:省级咨询电话 1:辽宁省|024-22700000 0:沈阳市 1:和平区|024-23450001 1:|024-23450011 1:沈河区|null "
                + "0:大连市 1:中山区|0411-82650001 ", shown.toString());
        // Child 3 is the first entry under the city header at child 2, and it shows its address.
        assertEquals("和平区财政局 南京北街1号", text(list.getChildAt(3), R.id.app_tv_departmentAddress_DepartmentPhoneList));
        assertEquals("沈阳市", text(list.getChildAt(2), R.id.app_tv_departLocation_DepartmentPhoneListHead));
    }

    @Test
    public void selectSubjectsFromTheStatusPageAsksForAPassedOneTotalsAndSavesToPay() {
        Person p = signIn(1606);
        Exams.Enrolment e = enrol(p, "2", "201");
        e.auditStatus = 3;
        order(e, 1, 60);
        // Adds subject "202" to this person's passed list in the server's seed JSON, so the
        // selection screen marks it as passed.
        server.store().seed.getJSONObject("saveMessage").getJSONObject("passed").put(p.idCard, Arrays.asList("202"));
        String pay = StandIn.routeTarget("/save/ConfiemBuyActivity"), home = StandIn.routeTarget("/signup/signupHomeActivity");

        EnrollStatusActivity status = open(RouterUtils::goEnrollStatus, EnrollStatusActivity.class);
        ViewPager pager = status.findViewById(R.id.app_vp_EnrollStatusActivity);
        StandIn.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertEquals(View.GONE, status.findViewById(R.id.app_tl_EnrollStatusActivity).getVisibility());
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.app_tv_reUpload_EnrollStatus).performClick();
        assertTrue(status.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The selection screen receives the enrolment's infoId as a string extra.
        assertEquals(String.valueOf(e.infoId), next.getStringExtra("infoId"));
        SelectSubjectActivity screen = show(SelectSubjectActivity.class, next);
        // 下一步 before the subjects have loaded
        screen.findViewById(R.id.app_tv_right_ApplyMessageActivity).performClick();
        assertEquals("请选择报考科目", ShadowToast.getTextOfLatestToast());
        RecyclerView list = screen.findViewById(R.id.listView);
        TextView total = screen.findViewById(R.id.savemessage_tv_allPrice_SelectExamActivity);
        // Three subjects are shown, and the one already signed up for starts out checked.
        StandIn.await(() -> list.getChildCount() == 3);
        // The starting total is the signed-up subject alone, 60.
        assertEquals("¥60.00", total.getText().toString());
        // Row 1 is marked as passed, matching the seeded "202".
        assertEquals("是", text(list.getChildAt(1), R.id.savemessage_tv_ispass_adapter_SelectExamActivity));

        // the signed-up subject unchecked: nothing chosen
        list.getChildAt(0).findViewById(R.id.savemessage_tv_select_adapter_SelectExamActivity).performClick();
        assertEquals("¥0.00", total.getText().toString());
        screen.findViewById(R.id.app_tv_right_ApplyMessageActivity).performClick();
        assertEquals("请选择报考科目", ShadowToast.getTextOfLatestToast());
        // after a rebind the unchecked signed-up subject keeps the unchecked icon
        list.setItemAnimator(null);
        list.getAdapter().notifyItemChanged(0);
        StandIn.await(() -> !list.isLayoutRequested());
        // Drawables are compared by constant state, since each getDrawable call returns a new
        // object.
        assertEquals(screen.getResources().getDrawable(R.mipmap.ico_unchose).getConstantState(),
                list.getChildAt(0).findViewById(R.id.savemessage_tv_select_adapter_SelectExamActivity).getBackground().getConstantState());

        // a subject passed last year asks first
        list.getChildAt(1).findViewById(R.id.savemessage_tv_select_adapter_SelectExamActivity).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("财务管理去年已经通过，是否确定继续报考？", text(ask.getWindow().getDecorView(), R.id.save_tv_tip_examdialog));
        ask.findViewById(R.id.save_tv_sure_examdialog).performClick();
        // With rows 1 and 2 checked at 60 each, the total reads ¥120.00.
        list.getChildAt(2).findViewById(R.id.savemessage_tv_select_adapter_SelectExamActivity).performClick();
        assertEquals("¥120.00", total.getText().toString());

        // 中级会计实务 (not passed) left out: asked before saving
        screen.findViewById(R.id.app_tv_right_ApplyMessageActivity).performClick();
        View confirm = centerDialog(screen);
        assertEquals("中级会计实务还未报考，是否放弃报考？", text(confirm, R.id.save_tv_tip_sureaddress));
        // Confirming saves, ends the screen and opens the pay route.
        confirm.findViewById(R.id.save_tv_sure_sureaddress).performClick();
        StandIn.await(screen::isFinishing);
        assertEquals(pay, started());
        // The enrolment's subjects are replaced by the two now chosen, in row order.
        assertEquals(Arrays.asList("202", "203"), e.subjects);

        // Reopening with the same intent and pressing back leads to the sign-up home route rather
        // than the pay route.
        SelectSubjectActivity again = show(SelectSubjectActivity.class, next);
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home, started());
    }
}
