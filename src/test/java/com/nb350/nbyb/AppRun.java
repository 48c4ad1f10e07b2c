package com.nb350.nbyb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.main.splash.LaunchManager;
import com.nb350.nbyb.mvp.model.LoginRegisterModel;
import com.nb350.nbyb.util.SpUtils;
import com.nb350.nbyb.util.UserCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app under Robolectric against the backend stand-in, as a user does: used by the start and the tests. */
public class AppRun {
    public final BackendServer backend;
    public final Application app = RuntimeEnvironment.getApplication();

    public AppRun() throws IOException {
        backend = BackendServer.start(0);
        System.setProperty(ServerUrls.PROP_SERVER_URL, backend.url());
        System.setProperty(ServerUrls.PROP_RES_URL, backend.url());
        // a new install: the application created for this run has already stored its version as run before
        SpUtils.putString(SpUtils.KEY_LAST_VERSION, null);
        newProcess();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** Statics live as long as the test JVM: this gives each run the launch state a new app process has. */
    public void newProcess() {
        try {
            // Butter Knife's click debounce is one static flag, reset by a post that a finished test may never run
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            java.lang.reflect.Field instance = LaunchManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LaunchManager.getInstance().init(app);
    }

    /** Logs a registered user in through the app's own login model (password login), as the login screen does. */
    public LoginBean login(String phone, String password) {
        NbybHttpResponse<LoginBean> answer = new LoginRegisterModel().login(app, phone, password, null).toBlocking().first();
        if (!answer.ok) {
            throw new AssertionError(answer.msg);
        }
        UserCache.saveLoginBean(answer.data);
        return answer.data;
    }

    public void stop() {
        backend.stop();
        System.clearProperty(ServerUrls.PROP_SERVER_URL);
        System.clearProperty(ServerUrls.PROP_RES_URL);
    }

    /** The manifest's LAUNCHER activity, started by its launcher intent. */
    public Activity launch() throws ClassNotFoundException {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** The activity that {@code from} started last, now created and shown. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run until the condition holds (network answers arrive on it), 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a user sees in a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
