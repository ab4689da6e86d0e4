/*
 * Drives the exam sign-up flow end to end under Robolectric: each test builds real activities,
 * clicks their views and checks the screens started, dialogs, toasts and WebView content against
 * what the test server serves from its store. Helpers and screens share state through the BaseSp
 * singleton: logIn writes the session fields that the home screen's pre-check and later screens
 * read, and some tests write exam fields directly to start mid-flow. Navigation is observed
 * through the application's queue of started intents, so each check consumes the next intent in
 * order. StandIn.await polls until asynchronous answers land, and tests change the server's seed
 * before a screen is created or resumed so that the change is fetched.
 */
package com.allenex.lib.signup_module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allenex.app.lnsptatistics.LoginActivity;
import com.allenex.app.lnsptatistics.MainActivity;
import com.allenex.app.lnsptatistics.StandIn;
import com.allenex.lib.arouter_module.RouterUtils;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.signup_module.view.ScrollTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.server.Exams;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exam sign-up module from its entries, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /** Seeded for these tests: 卫明 (本科, at work since 2012), 蒋华 (中专, since 2023), 沈丽 (the same, in Dalian). */
    private static final String WEI = "210102199001011915", JIANG = "210103199502021923", SHEN = "210202199603031935";

    /**
     * Server from setUp; tests add to its seed and exams stores before a screen asks for them.
     */
    private StandInServer server;
    /**
     * Shared preferences singleton; it carries the login and the exam answers between screens and
     * this test.
     */
    private BaseSp sp;
    /**
     * Controller of the home screen last built by home(), kept so a test can pause and resume it
     * to make it load again.
     */
    private ActivityController<SignUpActivity> homeScreen;

    @Before
    public void setUp() {
        server = StandIn.server();
        sp = BaseSp.getInstance();
    }

    private void logIn(int id, String name, String idCard) {
        // The numeric id is stored as text, so 1901 becomes "1901", the form later compared with
        // getExamUserId.
        sp.setUserId(id + "");
        sp.setUserName(name);
        sp.setIDNumber(idCard);
    }

    /** The screen the app started last, created as Android would. */
    private static <T extends Activity> T next(Class<T> type) {
        // Consumes the next started intent, so two calls check two separate starts.
        return started(type).get();
    }

    private static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // getNextStartedActivity removes the intent it returns; if nothing was started it returns
        // null and getComponent throws, failing the test.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands its extras to the new activity, and setup runs
        // it through to resumed and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The screen started is the one the route's table names. */
    private static void assertRouted(String path) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Routed screens are checked against StandIn's table for the path, not against a class
        // named here.
        assertEquals(StandIn.routeTarget(path), intent.getComponent().getClassName());
    }

    /** The sign-up home, from the home screen's 考试报名 entry. */
    private SignUpActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click only queues an intent; started then checks it and builds the sign-up home from
        // it.
        main.findViewById(com.allenex.app.lnsptatistics.R.id.app_rl_signup_MainActivity).performClick();
        homeScreen = started(SignUpActivity.class);
        SignUpActivity home = homeScreen.get();
        if (sp.isLogin()) {
            // Logged in, the home is ready once the exam user id in sp matches the user id; logged
            // out, no wait is made.
            StandIn.await(() -> sp.getExamUserId().equals(sp.getUserId()));
        }
        return home;
    }

    private static String tip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so assertNull(tip()) proves the tip was closed.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(R.id.signup_tv_tipmsg)).getText().toString();
    }

    /** Taps an exam level tile and waits for the pre-check's answer. */
    private void preCheck(SignUpActivity home, int tile) {
        // Cleared first so the wait below ends on this tap's answer rather than on one left by an
        // earlier pre-check.
        sp.setExamExise("");
        home.findViewById(tile).performClick();
        StandIn.await(() -> !sp.getExamExise().isEmpty());
    }

    /** The HTML the screen's WebView shows once its notice came. */
    private static String html(WebView web) {
        // Polls until loadDataWithBaseURL has been called, then returns the data argument of that
        // call.
        StandIn.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static JSONObject notice(int id, String type, String title) {
        // Content wraps the title in a paragraph; noticeType "1" is the value the list test counts
        // as published.
        return new JSONObject().fluentPut("id", id).fluentPut("noticeType", type).fluentPut("level", "")
                .fluentPut("noticeTitle", title).fluentPut("noticeContent", "<p>" + title + "</p>");
    }

    @Test
    public void homeShowsBannerFloatTextAndNoticesPageByPage() {
        JSONArray notices = server.store().seed.getJSONArray("notices");
        // Guarded on id 901 so the eleven notices 901 to 911 are added to the seed only once.
        if (notices.stream().noneMatch(n -> ((JSONObject) n).getIntValue("id") == 901)) {
            for (int i = 1; i <= 11; i++) {
                notices.add(notice(900 + i, "1", "报名通知" + i));
            }
        }
        // Counts every published notice, seeded ones included, which is the size the list must
        // reach after paging.
        long published = notices.stream().filter(n -> ((JSONObject) n).getString("noticeType").equals("1")).count();
        JSONObject floatWindow = server.store().seed.getJSONObject("floatWindow");
        // The entity is expected to show as a plain space, as checked below.
        floatWindow.put("plainContent", "报名&nbsp;开始");
        SignUpActivity home = home();

        RecyclerView list = home.findViewById(R.id.base_rv_BasePageFragment);
        // The first page holds 10 rows, with the highest-numbered notice, 报名通知11, on top.
        StandIn.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("报名通知11", ((TextView) list.getChildAt(0).findViewById(R.id.signup_title_MainListAdapter)).getText().toString());
        // Scrolling far past the end makes the list fetch further pages until it holds all
        // published notices.
        list.scrollBy(0, 100000);
        StandIn.await(() -> list.getAdapter().getItemCount() == published);

        ScrollTextView scroll = home.findViewById(R.id.scroll);
        StandIn.await(() -> home.findViewById(R.id.signup_ll_baywindow_SignUpActivity).getVisibility() == View.VISIBLE);
        assertEquals("报名 开始", scroll.getText().toString());
        // Short text is shown as static text and leaves the field scrollText empty; the long text
        // below takes the other path, filling scrollText and emptying the text.
        assertEquals("", ReflectionHelpers.getField(scroll, "scrollText"));
        String longText = "2024年度全国会计专业技术资格考试报名将于三月一日开始，请考生提前完成会计人员信息登记并准备好照片";
        floatWindow.put("plainContent", longText);
        // Pause and resume make the home fetch the float window again with the new text.
        homeScreen.pause().resume();
        StandIn.await(() -> longText.equals(ReflectionHelpers.getField(scroll, "scrollText")));
        assertEquals("", scroll.getText().toString());
        // Status 0 hides the float window; it is set back to 1 afterwards.
        floatWindow.put("status", 0);
        homeScreen.pause().resume();
        StandIn.await(() -> home.findViewById(R.id.signup_ll_baywindow_SignUpActivity).getVisibility() == View.GONE);
        floatWindow.put("status", 1);

        // The banner's first child is its ViewPager, expected to hold 2 pages.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.signup_banner_SignUpActivity)).getChildAt(0);
        StandIn.await(() -> banner.getAdapter().getCount() == 2 && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        // Read from the home activity's own queue of started intents.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailsWebViewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2024年度会计专业技术资格考试报名通知", details.getStringExtra("title"));

        // logged out, a tile asks for the login that comes back here
        home.findViewById(R.id.signup_rl_myorder_SignUpActivity).performClick();
        // Logged out, the order tile starts LoginActivity with type "1" rather than the order
        // screen.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("type"));
    }

    @Test
    public void aNoticeOpensItsPageAndEachShareButtonClosesTheSheet() {
        SignUpActivity home = home();
        RecyclerView list = home.findViewById(R.id.base_rv_BasePageFragment);
        StandIn.await(() -> list.getChildCount() > 0);
        // Opens the last visible notice row; the details page loads a notice URL on the local
        // server's port.
        list.getChildAt(list.getChildCount() - 1).performClick();
        DetailsWebViewActivity details = next(DetailsWebViewActivity.class);
        String page = shadowOf((WebView) details.findViewById(R.id.app_vv_DetailsWebViewActivity)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://127.0.0.1:" + server.getPort() + "/lnPersonApi/files/notice"));

        // Each pass reopens the share sheet from the title bar's right button and taps one of its
        // three buttons.
        for (int button : new int[]{R.id.app_ll_wx_sharebottomdialogfragment, R.id.app_ll_circle_sharebottomdialogfragment,
                R.id.app_tv_cancle_sharebottomdialogfragment}) {
            details.findViewById(R.id.iv_right).performClick();
            StandIn.await(() -> details.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null);
            DialogFragment sheet = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("BottomDialog");
            // The sheet's content is a child fragment, and its view exists only after it attaches,
            // hence the two waits.
            StandIn.await(() -> !sheet.getChildFragmentManager().getFragments().isEmpty());
            Fragment share = sheet.getChildFragmentManager().getFragments().get(0);
            StandIn.await(() -> share.getView() != null);
            share.getView().findViewById(button).performClick();
            StandIn.await(() -> details.getSupportFragmentManager().findFragmentByTag("BottomDialog") == null);
            Intent sent = shadowOf(details).getNextStartedActivity();
            // Both share buttons start a chooser intent; cancel starts nothing, which is compared
            // as a null action.
            assertEquals(button == R.id.app_tv_cancle_sharebottomdialogfragment ? null : Intent.ACTION_CHOOSER,
                    sent == null ? null : sent.getAction());
        }
    }

    @Test
    public void thePreCheckFollowsEachAnswer() {
        logIn(1901, "卫明", WEI);
        SignUpActivity home = home();

        // The high level tile answers with a closed-level tip; its confirm button dismisses it.
        preCheck(home, R.id.signup_rl_highapply_SignUpActivity);
        assertEquals("高级会计专业技术资格考试暂未开放报名", tip());
        ShadowDialog.getLatestDialog().findViewById(R.id.signup_tv_sure).performClick();
        assertNull(tip());

        home.findViewById(R.id.signup_rl_primaryapply_SignUpActivity).performClick();
        // peek leaves the intent queued so that next can still check and consume it.
        StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        next(ApplyNoticeActivity.class);
        // The primary tile's answer stores exise "1" and, for this applicant, isDalian "0".
        assertEquals("1", sp.getExamExise());
        assertEquals("0", sp.getIsDalian());

        // A submitted level-2 enrolment sends the pre-check to the confirm-and-pay route.
        Exams.Enrolment enrolment = server.store().exams.addEnrolment(1901, "2");
        enrolment.submitted = true;
        preCheck(home, R.id.signup_rl_middleapply_SignUpActivity);
        assertRouted("/save/ConfiemBuyActivity");
        Exams.Order paid = new Exams.Order();
        paid.infoId = enrolment.infoId;
        paid.status = 2;
        server.store().exams.orders.add(paid);
        // Once a paid order (status 2) exists for that enrolment, the same tile routes to the
        // enrolment status screen instead, with no tip.
        preCheck(home, R.id.signup_rl_middleapply_SignUpActivity);
        assertRouted("/order/enrollStatusActivity");
        assertNull(tip());

        logIn(1902, "蒋华", JIANG);
        SignUpActivity refused = home();
        // This applicant fails the middle level's conditions: a tip shows and no screen is
        // started.
        refused.findViewById(R.id.signup_rl_middleapply_SignUpActivity).performClick();
        StandIn.await(() -> tip() != null);
        assertEquals("您的学历或从事会计工作年限不符合中级会计专业技术资格考试报名条件", tip());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    @Test
    public void theApplicantNoticeNeedsAgreement() {
        // none published for 中级: the screen shows its empty state instead of the text
        sp.setExamType("2");
        ApplyNoticeActivity none = Robolectric.buildActivity(ApplyNoticeActivity.class).setup().get();
        // Child 2 of the empty container is the text view used as the empty state.
        View empty = ((ViewGroup) none.findViewById(R.id.empty)).getChildAt(2);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) empty).getText().toString());

        sp.setExamType("1");
        ApplyNoticeActivity notice = Robolectric.buildActivity(ApplyNoticeActivity.class).setup().get();
        assertEquals("<p>请如实填写报名信息。</p>", html(notice.findViewById(R.id.signup_web_ApplyNoticeActivity)));

        notice.findViewById(R.id.signup_tv_next_ApplyNoticeActivity).performClick();
        // Without agreement the next button only shows a toast and starts nothing.
        assertEquals("您必须阅读并遵守此报名须知后方可点击进入下一步", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notice).getNextStartedActivity());
        View agree = notice.findViewById(R.id.signup_iv_agree_ApplyNoticeActivity);
        agree.performClick();
        // Agreeing swaps the tick's background to ico_chose.
        assertEquals(R.mipmap.ico_chose, shadowOf(agree.getBackground()).getCreatedFromResId());
        notice.findViewById(R.id.signup_tv_next_ApplyNoticeActivity).performClick();
        // With agreement, next finishes this screen and starts the promise book.
        assertTrue(notice.isFinishing());
        next(PromiseBookActivity.class);
    }

    @Test
    public void thePromiseBookLeadsToTheFormOrToTheAudit() {
        logIn(1901, "卫明", WEI);
        sp.setExamUserId("1901");
        sp.setExamType("1");
        PromiseBookActivity book = Robolectric.buildActivity(PromiseBookActivity.class).setup().get();
        WebView web = book.findViewById(R.id.signup_web_PromiseBookActivity);
        assertEquals("<p>本人承诺所填信息真实有效。</p>", html(web));
        book.findViewById(R.id.signup_tv_next_PromiseBookActivity).performClick();
        assertEquals("请阅读并遵守此个人承诺书后方可点击进入下一步", ShadowToast.getTextOfLatestToast());

        book.findViewById(R.id.signup_iv_agree_PromiseBookActivity).performClick();
        book.findViewById(R.id.signup_tv_next_PromiseBookActivity).performClick();
        // The WebView is hidden while the check runs and shown again once it answers.
        assertFalse(web.isShown());
        StandIn.await(web::isShown);
        assertRouted("/save/BKApplyMessageActivity");
        // On the accepted path the promise book routes to the form and stays open.
        assertFalse(book.isFinishing());

        // the answer changed since the home's pre-check: the level's rules now refuse
        sp.setExamUserId("1902");
        sp.setExamType("2");
        book.findViewById(R.id.signup_tv_next_PromiseBookActivity).performClick();
        StandIn.await(() -> shadowOf(book).peekNextStartedActivity() != null);
        next(AptitudeAuditActivity.class);
    }

    @Test
    public void theAuditShowsWhatIsOnFileAndTheLevelsConditions() {
        logIn(1902, "蒋华", JIANG);
        sp.setExamUserId("1902");
        sp.setExamType("2");
        AptitudeAuditActivity audit = Robolectric.buildActivity(AptitudeAuditActivity.class).setup().get();
        RecyclerView rows = audit.findViewById(R.id.signup_rv_errorinfo_AutitActivity);
        // The audit lists six rows of what is on file: education, start of accounting work and
        // four qualification fields.
        StandIn.await(() -> rows.getAdapter() != null && rows.getChildCount() == 6);
        String[][] expected = {{"学历", "中专"}, {"从事会计工作时间", "2023-07-01"}, {"专业资格级别", "无"},
                {"专业资格类型", "无"}, {"资格取得方式", "无"}, {"资格取得时间", ""}};
        for (int i = 0; i < 6; i++) {
            assertEquals(expected[i][0], ((TextView) rows.getChildAt(i).findViewById(R.id.signup_tv_infoname)).getText().toString());
            assertEquals(expected[i][1], ((TextView) rows.getChildAt(i).findViewById(R.id.signup_tv_infovalue)).getText().toString());
        }
        assertEquals("中级会计技术资格考试报名条件", ((TextView) audit.findViewById(R.id.signup_tv_typename_AuditActivity)).getText().toString());
        // The conditions text is the string resource for the middle level.
        assertEquals(audit.getString(R.string.middlesignup), ((TextView) audit.findViewById(R.id.signup_tv_request_AutitActivity)).getText().toString());
        audit.findViewById(R.id.signup_tv_updateinfo_AutitActivity).performClick();
        assertRouted("/app/messagechangeActivity");

        // Dalian: isDalian comes with the home's pre-check; the audit is the route ConfiemBuy takes
        logIn(1903, "沈丽", SHEN);
        SignUpActivity home = home();
        home.findViewById(R.id.signup_rl_middleapply_SignUpActivity).performClick();
        StandIn.await(() -> tip() != null);
        // The middle tile's pre-check stores isDalian "1" for this applicant even though it ends
        // in a tip.
        assertEquals("1", sp.getIsDalian());
        sp.setExamType("3");
        // Opens the audit through the router, as the confirm-buy route does.
        RouterUtils.goAptitude();
        AptitudeAuditActivity dalian = next(AptitudeAuditActivity.class);
        assertEquals(dalian.getString(R.string.dalian_errortip), ((TextView) dalian.findViewById(R.id.sign_tv_topmsg_AuditActivity)).getText().toString());
        // For Dalian the top message is the Dalian tip and the update-info button is hidden; level
        // "3" gives the high level's title.
        assertEquals(View.GONE, dalian.findViewById(R.id.signup_tv_updateinfo_AutitActivity).getVisibility());
        assertEquals("高级会计技术资格考试报名条件", ((TextView) dalian.findViewById(R.id.signup_tv_typename_AuditActivity)).getText().toString());
    }
}
