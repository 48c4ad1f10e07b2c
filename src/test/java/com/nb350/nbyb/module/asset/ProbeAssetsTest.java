package com.nb350.nbyb.module.asset;

import android.app.Activity;
import android.content.Intent;

import com.nb350.nbyb.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

// temporary probe (ASSETS): opens each screen and prints what happens; removed before the report
@RunWith(RobolectricTestRunner.class)
public class ProbeAssetsTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void probe() throws Exception {
        String[] names = System.getProperty("probe", "").split(",");
        for (String name : names) {
            if (name.isEmpty()) continue;
            boolean teacher = name.startsWith("T:");
            if (teacher) name = name.substring(2);
            run.login(teacher ? "13900000002" : "13800000001", teacher ? "teach123" : "nbyb123");
            int before = run.backend.calls().size();
            System.out.println("=== " + name);
            try {
                Activity a = AppRun.start(new Intent(run.app, Class.forName("com.nb350.nbyb." + name)));
                long end = System.currentTimeMillis() + 1500;
                while (System.currentTimeMillis() < end) { AppRun.idle(); Thread.sleep(20); }
                System.out.println("TEXTS " + AppRun.texts(a));
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
            for (Map<String, String> c : run.backend.calls().subList(before, run.backend.calls().size())) {
                System.out.println("CALL " + c);
            }
        }
    }
}
