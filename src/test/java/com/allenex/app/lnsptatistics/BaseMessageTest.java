/*
 * Checks the basic information table screen: its WebView loads a page from the test's server, and
 * a save button that appears once the page finishes stores a picture of it. The test fetches the
 * loaded URL itself to check the table's cells, calls onPageFinished by hand, and gives the
 * WebView a size. It also routes RxJava's io scheduler to a TestScheduler, so the waiting dialog
 * can be seen before the picture work runs and gone after it.
 */
package com.allenex.app.lnsptatistics;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.BaseDialogFragment;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The basic information table (基本信息表) that step 6's type-17 link opens. */
@RunWith(RobolectricTestRunner.class)
public class BaseMessageTest {

    @Test
    public void theTableComesFromTheStandInAndSaveStoresItsPicture() throws Exception {
        StandInServer server = StandIn.server();
        Activity login = LoginTest.logIn(LoginTest.NAME, LoginTest.ID, "Abc12345");
        StandIn.await(login::isFinishing);
        BaseMessageActivity table = Robolectric.buildActivity(BaseMessageActivity.class).setup().get();
        WebView web = table.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.getPort() + "/lnPersonApi/api/personinfonet/infoNetOut?"));
        String page;
        try (InputStream in = new URL(url).openStream(); Scanner text = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // With \A as the delimiter, the Scanner returns the whole stream as one token.
            page = text.useDelimiter("\\A").next();
        }
        assertTrue(page, page.contains("<td>姓名</td><td>张三</td>") && page.contains("<td>工作单位</td><td>沈阳示例有限公司</td>"));

        View save = table.findViewById(R.id.save);
        assertEquals(View.GONE, save.getVisibility());
        // The shadow WebView does not finish a load by itself, so the client's onPageFinished is
        // called directly; save is expected to turn visible only then.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, save.getVisibility());
        // the host's WebView draws no page: it gets the size of one
        web.setMinimumWidth(600);
        web.setMinimumHeight(800);
        // the waiting dialog shows at the tap, on the main thread, before the picture is stored
        TestScheduler io = new TestScheduler();
        // Every request for the io scheduler now gets io, which runs nothing until triggerActions;
        // this holds the save work back so the dialog can be checked in between.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            save.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(table.getSupportFragmentManager().getFragments().get(0) instanceof BaseDialogFragment);
            // Toasts are cleared just before the held work runs, so the count awaited below only
            // sees toasts from the save.
            ShadowToast.reset();
            io.triggerActions();
        } finally {
            // Restoring RxJava's handlers in finally keeps the replaced io scheduler from leaking
            // into later tests, even when an assertion fails.
            RxJavaPlugins.reset();
        }
        StandIn.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(table.getSupportFragmentManager().getFragments().isEmpty());
        File[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles gives null when the directory does not exist, which the check covers before
        // requiring a non-empty first file.
        assertTrue(pictures != null && pictures.length > 0 && pictures[0].length() > 0);
    }
}
