/*
 * Checks under Robolectric that the application class named in the manifest is the one created and
 * that its start-up work ran. Image loading and the IM client are ready, and its default
 * uncaught-exception handler writes crashes to error.log.
 */
package com.nb350.nbyb.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nb350.nbyb.util.PathUtil;
import com.nortanex.nb350.uikit.TaoUIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NbybApplicationTest {

    @Test
    public void applicationFromTheManifestRunsItsInitialisers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NbybApplication);
        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(TaoUIKit.getImClient());
    }

    @Test
    public void aCrashIsWrittenToErrorLog() throws Exception {
        // Calls the handler directly instead of throwing, so the test thread keeps running. The
        // read below assumes the write is done when the call returns.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        String log = new String(Files.readAllBytes(new File(PathUtil.getRootDir() + "error.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("IllegalStateException: boom"));
    }
}
