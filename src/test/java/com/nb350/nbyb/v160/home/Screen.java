package com.nb350.nbyb.v160.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nb350.nbyb.AppRun;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the home and live tests do on a screen: find a view, tap a row by its text, pull, see what was started. */
public final class Screen {
    private Screen() {
    }

    /** The first view of the type in the tree, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView text(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    public static void tapRow(View root, String text) {
        View view = text(root, text);
        if (view == null) {
            throw new AssertionError("no row shows " + text + " in " + AppRun.texts(root));
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.idle();
    }

    public static void waitForText(View root, String text) {
        AppRun.waitFor(() -> text(root, text) != null);
    }

    /** A user's pull on the refresh layout ends in its refresh listener (the spinner's animation does not run here). */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        AppRun.idle();
    }

    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return intent;
    }

    public static long calls(AppRun run, String tioPath) {
        return run.backend.calls().stream().filter(c -> tioPath.equals(c.get("tio_path"))).count();
    }

    /** The data the stand-in answers to a call, asked as the app asks it (for lists another area serves). */
    public static JsonElement answer(AppRun run, String query) throws Exception {
        try (InputStream in = new URL(run.backend.url() + "/a.html?" + query).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }
}
