/*
 * Drives one full launch. It starts three local servers and points the app at them through system
 * properties, then launches and clicks through the splash dialogs. When the splash leads to a
 * guide instead of the main screen, it also goes through every guide page. Each screen goes
 * through show, which prints its visible texts and renders its view tree to a PNG. The servers are
 * stopped in reverse order at the end.
 */
package com.nb350.nbyb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nb350.nbyb.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.config.TaoIMConfig;
import imserver.ImServer;
import taoim.TaoImServer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: starts the stand-in servers (backend, live IM, TaoIM), launches the app from its manifest and goes through splash (accepting
 * the dialogs as a user does) and the guide to the main screen, printing what each screen shows and saving a
 * screenshot of each to target/start/. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun run = new AppRun();
        ImServer im = ImServer.start(run.backend);
        TaoImServer taoim = TaoImServer.start(0, run.backend);
        // Set before launch, so the property is already in place when the app starts.
        System.setProperty(TaoIMConfig.PROP_SERVER, taoim.address());
        System.out.println("backend stand-in: " + run.backend.url() + ", live IM: 127.0.0.1:" + im.port() + ", TaoIM: " + taoim.address());
        Activity splash = run.launch();
        show("splash", splash);
        showDialog("protocol dialog");
        AppRun.dialog().findViewById(R.id.btn_agree).performClick();
        // Runs the main looper so the permission dialog appears and is the latest dialog before it
        // is read.
        AppRun.idle();
        showDialog("permission dialog");
        AppRun.dialog().findViewById(R.id.btn_open).performClick();
        Activity next = waitForNext(splash);
        // The splash may go straight to MainActivity; any other activity is taken to be the guide,
        // with a ViewPager.
        if (!(next instanceof MainActivity)) {
            androidx.viewpager.widget.ViewPager pages = next.findViewById(R.id.guide);
            for (int i = 0; i < pages.getAdapter().getCount(); i++) {
                pages.setCurrentItem(i);
                AppRun.idle();
                show("guide-" + (i + 1), next);
            }
            next.findViewById(R.id.ivEnter).performClick();
            next = waitForNext(next);
        }
        show("main", next);
        taoim.stop();
        System.clearProperty(TaoIMConfig.PROP_SERVER);
        im.stop();
        run.stop();
    }

    private static Activity waitForNext(Activity from) throws Exception {
        // peek leaves the intent in place, so AppRun.next can still take it with
        // getNextStartedActivity.
        AppRun.waitFor(() -> org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return AppRun.next(from);
    }

    private static void showDialog(String name) {
        System.out.println("== " + name + ": " + AppRun.texts(AppRun.dialog().getWindow().getDecorView()));
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + AppRun.texts(activity));
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the 360 by 640 dp screen from @Config at xhdpi, 2 pixels per dp,
        // so the image covers the whole configured screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
