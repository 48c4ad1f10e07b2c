package com.nb350.nbyb.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nb350.nbyb.main.splash.LaunchManager;
import com.nb350.nbyb.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NbybApplicationTest {

    @Test
    public void applicationFromTheManifestRunsItsInitialisers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NbybApplication);
        assertSame(RuntimeEnvironment.getApplication(), NbybApplication.getAppContext());
        assertSame(Thread.currentThread(), NbybApplication.getMainThread());
        assertTrue(Fresco.hasBeenInitialized());
        // a fresh install: the launch type is told, and the version is saved for the next start
        assertEquals(LaunchManager.LaunchType.LAUNCH_FIRST_INSTALL, LaunchManager.getInstance().getLaunchType());
        assertEquals("1.0.0", SpUtils.getString2(SpUtils.KEY_LAST_VERSION, ""));
    }
}
