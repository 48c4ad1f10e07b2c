package com.nb350.nbyb.v150.cmty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.main.MainPagerAdapter;
import com.nb350.nbyb.module.web.WebViewH5Bean;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** What the community and home-page tests share: the community tab opened as a user does, rows, calls, pages. */
public final class CmtyScreens {
    private CmtyScreens() {
    }

    /** The main screen on the community tab, its 推荐 feed loaded. */
    public static MainActivity communityTab(AppRun run) throws ClassNotFoundException {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        main.getNbBottomNavigation().getBnve().getItemView(1).performClick();
        AppRun.waitFor(() -> feed(main, 0).getAdapter() != null && feed(main, 0).getAdapter().getItemCount() > 1);
        return main;
    }

    /** The list of the feed page (0 推荐, 1 头条). */
    public static RecyclerView feed(MainActivity main, int page) {
        Fragment cmty = ((MainPagerAdapter) main.getViewPager().getAdapter()).getItem(1);
        ViewPager viewPager = cmty.getView().findViewById(R.id.vp_pager);
        Fragment fragment = ((CmtyPagerAdapter) viewPager.getAdapter()).getItem(page);
        return fragment.getView() == null ? null : fragment.getView().findViewById(R.id.recyclerView);
    }

    /** Lets posted work and a layout pass run. */
    public static void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The row at an adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row at " + position);
        }
        return holder.itemView;
    }

    /** The first row that shows the text. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (AppRun.texts(row).stream().anyMatch(shown -> shown.contains(text))) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The first view under root that shows the text. */
    public static View view(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = view(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list of a page fragment of the activity (its R.id.recyclerView), once the fragment is shown. */
    public static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> page) {
        AppRun.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> page.isInstance(f) && f.getView() != null));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().get();
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /**
     * A pull-down on a refresh layout: the spinner shows and the layout's listener hears onRefresh, as at the end of the
     * gesture (whose spinner animation does not run without drawing).
     */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Waits for the view tree to show each text (as a part of a shown text). */
    public static void waitForTexts(View root, String... texts) {
        try {
            AppRun.waitFor(() -> {
                List<String> shown = AppRun.texts(root);
                return java.util.Arrays.stream(texts).allMatch(text -> shown.stream().anyMatch(s -> s.contains(text)));
            });
        } catch (AssertionError timedOut) {
            throw new AssertionError("expected " + java.util.Arrays.toString(texts) + " in " + AppRun.texts(root));
        }
    }

    public static List<Map<String, String>> calls(AppRun run, String tioPath) {
        return run.backend.calls().stream().filter(c -> tioPath.equals(c.get("tio_path"))).collect(Collectors.toList());
    }

    /** Waits for the app to have made one more call of the path than before, and gives the last. */
    public static Map<String, String> awaitCall(AppRun run, String tioPath, int before) {
        AppRun.waitFor(() -> calls(run, tioPath).size() > before);
        List<Map<String, String>> calls = calls(run, tioPath);
        return calls.get(calls.size() - 1);
    }

    /** The activity that from started last (its intent), checked to be of the type. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return intent;
    }

    /** The address a WebViewH5Activity intent opens. */
    public static String url(Intent web) {
        return ((WebViewH5Bean) web.getSerializableExtra("WebViewH5Bean")).getUrl();
    }
}
