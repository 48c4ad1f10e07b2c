package com.nb350.nbyb.module.asset;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.user.UserActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** How the asset-area tests drive the app: the user centre as a user opens it, taps on shown texts, calls and toasts. */
public final class AssetScreens {
    private AssetScreens() {
    }

    /** The user centre, opened from the home tab's title bar. */
    public static UserActivity userCentre(AppRun run) throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        main.findViewById(R.id.homeTitleBar).findViewById(R.id.iv_user).performClick();
        UserActivity user = (UserActivity) AppRun.next(main);
        AppRun.waitFor(() -> called(run, "/user/coinInfo") > 0);
        AppRun.idle();
        return user;
    }

    /** Taps the shown view whose text is exactly this (its row, when the row is what listens). */
    public static void tap(View root, String text) {
        AppRun.waitFor(() -> withText(root, text) != null);
        View view = withText(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.idle();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text and returns the activity the tap started. */
    public static Activity open(Activity from, String text) throws ClassNotFoundException {
        tap(from, text);
        return AppRun.next(from);
    }

    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the view tree shows the text. */
    public static void waitForText(View root, String text) {
        AppRun.waitFor(() -> withText(root, text) != null);
    }

    public static void waitForText(Activity activity, String text) {
        waitForText(activity.getWindow().getDecorView(), text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** How many calls the app made to the endpoint. */
    public static long called(AppRun run, String path) {
        return run.backend.calls().stream().filter(c -> path.equals(c.get("tio_path"))).count();
    }

    /** The parameters of the last call to the endpoint, waited for. */
    public static Map<String, String> lastCall(AppRun run, String path) {
        AppRun.waitFor(() -> called(run, path) > 0);
        Map<String, String> last = null;
        for (Map<String, String> call : run.backend.calls()) {
            if (path.equals(call.get("tio_path"))) {
                last = call;
            }
        }
        return last;
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        AppRun.waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The shown dialog fragment with this tag, its views laid out. */
    public static View dialog(FragmentActivity activity, String tag) {
        AppRun.waitFor(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null;
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
    }
}
