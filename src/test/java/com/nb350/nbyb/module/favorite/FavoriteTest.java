/*
 * Robolectric tests for the favourites list, opened through the user centre menu. openFromMenu
 * starts the home screen, taps the user icon, launches the user centre, and clicks the menu row
 * whose title matches. It is public and static so other tests can reach menu screens the same way.
 * The test checks the listed titles, cancels one favourite, opens the list again to see that the
 * removal stuck, then taps a row to check the video room intent. Only rows that are laid out are
 * read, so the tall screen qualifier lets all three rows appear.
 */
package com.nb350.nbyb.module.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class FavoriteTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        run.login("13800000001", "nbyb123");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Home title bar, user centre, then the menu row of this title. */
    public static Activity openFromMenu(AppRun run, String title) throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        main.findViewById(R.id.homeTitleBar).findViewById(R.id.iv_user).performClick();
        Activity user = AppRun.next(main);
        // Waits for the menu text, so the menu rows are bound before the loop looks at them.
        AppRun.waitFor(() -> AppRun.texts(user).contains(title));
        RecyclerView menu = user.findViewById(R.id.rv_list);
        // Only rows that are laid out are checked, and rows without a tv_title are skipped. Every
        // row whose title matches is clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            TextView rowTitle = row.findViewById(R.id.tv_title);
            if (rowTitle != null && title.equals(rowTitle.getText().toString())) {
                row.performClick();
            }
        }
        return AppRun.next(user);
    }

    /**
     * Collects the titles of the rows laid out, in order. Every row must have a tv_title.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theFavouritesAreListedAndOneIsRemoved() throws Exception {
        Activity favorites = openFromMenu(run, "我的收藏");
        RecyclerView list = favorites.findViewById(R.id.content_recyclerview);
        AppRun.waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("12月大盘复盘：缩量反弹能否持续", "均线战法：五日线与十日线的配合", "期货保证金与杠杆入门"), titles(list));

        // Cancels the second favourite. The list should then drop to two rows, keeping the order
        // of the rest.
        list.getChildAt(1).findViewById(R.id.tv_cancel).performClick();
        AppRun.waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("12月大盘复盘：缩量反弹能否持续", "期货保证金与杠杆入门"), titles(list));
        // The cancel request is the last call recorded, and it carries type "4".
        assertEquals("4", run.backend.calls().get(run.backend.calls().size() - 1).get("type"));

        // the video room no longer counts it as a favourite: a new list has two
        Activity again = openFromMenu(run, "我的收藏");
        RecyclerView listAgain = again.findViewById(R.id.content_recyclerview);
        AppRun.waitFor(() -> listAgain.getChildCount() == 2);
        assertFalse(titles(listAgain).contains("均线战法：五日线与十日线的配合"));

        listAgain.getChildAt(0).performClick();
        // Tapping a favourite starts the video room with that video's id in the videoId extra.
        Intent video = shadowOf(again).getNextStartedActivity();
        assertEquals(VideoRoomActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1001", video.getStringExtra("videoId"));
    }
}
