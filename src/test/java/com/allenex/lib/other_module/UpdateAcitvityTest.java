/*
 * Exercises the version update. The home screen's version check opens UpdateAcitvity, whose
 * buttons start DownLoadService to fetch the published file, after which the screen launches the
 * package installer. openFromTheStart publishes a newer version on the server only long enough for
 * MainActivity's check to open the update screen, then restores the current version. runDownload
 * runs the service the screen asked for, since Robolectric only records a started service. The
 * tests check the optional layout, the progress and install intent, the retry path when the file
 * is missing, and how back behaves on forced and optional updates.
 */
package com.allenex.lib.other_module;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.allenex.app.lnsptatistics.MainActivity;
import com.allenex.app.lnsptatistics.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.server.StandInServer;
import standin.server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The version update (UpdateAcitvity and DownLoadService) against the stand-in's published version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAcitvityTest {
    private StandInServer server;
    /**
     * Name of the file published for version entry "1". It is the key into the store's files map
     * and the name the downloaded apk is expected under in the external cache directory.
     */
    private String file;

    @Before
    public void setUp() {
        server = StandIn.server();
        file = server.store().versions.getJSONObject("1").getString("file");
    }

    /** The update screen as the home screen's version check opens it. */
    private UpdateAcitvity openFromTheStart(boolean force) {
        Application app = RuntimeEnvironment.getApplication();
        // Publishing 1.2.0 with the given force flag and notes makes MainActivity's version check
        // offer an update.
        server.setCurrentVersion("1.2.0", force, "1.修复已知问题\n2.优化体验");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        } finally {
            // Restored in finally, so later tests see 1.1.9 with no update even if the wait above
            // fails.
            server.setCurrentVersion("1.1.9", false, "当前为最新版本");
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateAcitvity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the screen receives the extras the version check put
        // on it (force flag, notes, URL).
        return Robolectric.buildActivity(UpdateAcitvity.class, intent).setup().get();
    }

    /** Runs the download the screen asked for, as Android would start the service. */
    private static void runDownload(UpdateAcitvity screen) {
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        // Mirrors what the system would do: create the service, then deliver the intent with flags
        // 0 and start id 1.
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
    }

    private static String text(UpdateAcitvity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void updateDownloadsThePublishedFileWithProgressAndEndsInTheInstall() throws Exception {
        UpdateAcitvity screen = openFromTheStart(false);
        assertEquals("1.修复已知问题\n2.优化体验", text(screen, R.id.update_intro));
        // An optional update shows the areabtm1 buttons and hides areabtm2; the forced case in the
        // next test expects areabtm2.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.areabtm1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.areabtm2).getVisibility());
        // Lets the shadow package manager report that package installs may be requested; it is set
        // before the download so that the install launch asserted below can follow.
        shadowOf(screen.getPackageManager()).setCanRequestPackageInstalls(true);

        screen.findViewById(R.id.btnUpdate).performClick();
        runDownload(screen);
        // areabtm3 is the progress area shown while the download runs.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.areabtm3).getVisibility());
        StandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The progress text changes to the install message just before the installer is launched.
        assertEquals("安装启动中,请稍后...", text(screen, R.id.progressTxt));
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed over as a content URI from the app's FileProvider authority, not as a
        // file URI.
        assertEquals("com.allenex.app.lnsptatistics.fileProvider", install.getData().getAuthority());
        File apk = new File(screen.getExternalCacheDir(), file);
        // Byte-for-byte equality shows that the whole published file was written to the cache
        // unchanged.
        assertArrayEquals(server.store().files.get(file).bytes, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aMissingFileOffersDownloadAgain() {
        // A forced update, so the screen shows the areabtm2 layout with the btnUpdate2 button.
        UpdateAcitvity screen = openFromTheStart(true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.areabtm2).getVisibility());
        // Removing the published file makes the download fail. The finally block puts it back so
        // that other tests still find it.
        Store.StoredFile published = server.store().files.remove(file);
        try {
            screen.findViewById(R.id.btnUpdate2).performClick();
            runDownload(screen);
            View again = screen.findViewById(R.id.areabtm4);
            // On failure the progress area is hidden, the download-again area appears, and no
            // installer is started.
            StandIn.await(() -> again.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.findViewById(R.id.areabtm3).getVisibility());
            assertNull(shadowOf(screen).peekNextStartedActivity());
        } finally {
            server.store().files.put(file, published);
        }
        screen.findViewById(R.id.downloadAgain).performClick();
        // Retrying only starts DownLoadService again; the service is not run, so its outcome is
        // not checked.
        assertEquals(DownLoadService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void backIsSwallowedOnAForcedUpdateAndClosesAnOptionalOne() {
        // Both cases run in one test. Each builds a new screen from an explicit intent carrying
        // the extras the screen reads, without going through the version check.
        for (boolean force : new boolean[]{true, false}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateAcitvity.class)
                    .putExtra("isForceUpdate", force).putExtra("updateContent", "新版本").putExtra("updateUrl", "");
            UpdateAcitvity screen = Robolectric.buildActivity(UpdateAcitvity.class, intent).setup().get();
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // Idling the main looper runs any finish posted by the back handling before
            // isFinishing is read.
            shadowOf(Looper.getMainLooper()).idle();
            // A forced update swallows back and stays open; an optional one finishes.
            assertEquals(!force, screen.isFinishing());
        }
    }
}
