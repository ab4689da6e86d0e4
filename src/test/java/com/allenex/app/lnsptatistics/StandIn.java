package com.allenex.app.lnsptatistics;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allenex.lib.base_module.data.BaseSp;
import com.allenex.lib.base_module.http.OkHttpXmlUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Joins the app to the stand-in server for the tests and the start: one server for the whole run,
 * the app's server address pointed at it, and the outside feed host routed to it.
 */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    /**
     * Call first in each test. BaseSp keeps the first Application's preferences for the whole run,
     * so each test also starts with an empty store (logged out).
     */
    public static synchronized StandInServer server() {
        BaseSp.getInstance().clearAll();
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.server.host", "127.0.0.1:" + server.getPort());
            // The feed URLs name their own host; the app's XML client sends them to the stand-in.
            OkHttpXmlUtils.setOkHttpClient(OkHttpXmlUtils.getOkHttpClient(BaseSp.getInstance()).newBuilder()
                    .addInterceptor(chain -> {
                        HttpUrl url = chain.request().url().newBuilder()
                                .host("127.0.0.1").port(server.getPort()).build();
                        return chain.proceed(chain.request().newBuilder().url(url).build());
                    }).build());
        }
        return server;
    }

    /**
     * Runs the main looper, with its clock, until the condition holds (network answers arrive on
     * other threads).
     */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and waits for the toast it leads to; returns its text. */
    public static String toastOf(View view) {
        ShadowToast.reset();
        view.performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next activity the app starts and returns its Intent. */
    public static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** The screen a route's table names. */
    public static String routeTarget(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }
}
