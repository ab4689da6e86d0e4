/*
 * Checks that the faith declaration screen's single image slot starts out invalid, becomes valid
 * after a photo is picked, and that the upload reached the server's file store. It logs in first,
 * opens the screen by an explicit Intent, and reuses ApplyMessageTest.takePhoto for the picker
 * round trip. Finally it takes the path recorded for the person and looks up its file name among
 * the stored files.
 */
package com.allenex.app.lnsptatistics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allenex.app.lnsptatistics.view.AloneUploadImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 守信申报: started by Intent, a picked image is uploaded and shown in the slot. */
@RunWith(RobolectricTestRunner.class)
public class ApplyFaithTest {

    @Test
    public void aPickedImageIsUploadedAndShown() {
        StandInServer server = StandIn.server();
        Activity login = LoginTest.logIn(LoginTest.NAME, LoginTest.ID, "Abc12345");
        StandIn.await(login::isFinishing);
        ApplyFaithActivity faith = Robolectric.buildActivity(ApplyFaithActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyFaithActivity.class)).setup().get();
        AloneUploadImageView slot = faith.findViewById(R.id.app_ai_uploadImage_ApplyFaithActivity);
        // check on an empty slot must be false; the same call is expected to turn true only after
        // the uploaded image is shown.
        assertFalse(slot.check());

        ApplyMessageTest.takePhoto(faith, slot.findViewById(R.id.app_iv_addImage_AloneUploadImageView));
        StandIn.await(() -> slot.findViewById(R.id.app_rl_showLayout_AloneUploadImageView).getVisibility() == View.VISIBLE);
        assertTrue(slot.check());
        // The recorded upload is a path containing /lnPersonApi/files/, and what follows that
        // marker is the key the store files it under; for example a path ending in
        // /lnPersonApi/files/a.jpg gives the key a.jpg.
        String path = server.person(LoginTest.ID).uploads.get(15);
        String files = "/lnPersonApi/files/";
        assertTrue(path, server.store().files.containsKey(path.substring(path.indexOf(files) + files.length())));
    }
}
