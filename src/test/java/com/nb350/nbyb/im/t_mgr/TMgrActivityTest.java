/*
 * Logs in as the teacher 13900000002 and starts TMgrActivity by its own intent on a 360 by 2600 dp
 * screen. It checks the header against the backend's room data for user 20001 and checks that the
 * quick links open their pages. tap and text from AssetScreens find views by label and read text
 * by id.
 */
package com.nb350.nbyb.im.t_mgr;

import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.t_mgr_course.TCourseListActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.LiveEndpoints;

// The newer media-owner centre: nothing in the running version opens it, so it runs by its own intent.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class TMgrActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        run.login("13900000002", "teach123");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void theIntroStatisticsQuickLinksAndList() throws Exception {
        TMgrActivity centre = (TMgrActivity) AppRun.start(new Intent(run.app, TMgrActivity.class));
        // Waiting for both the nickname and the visible homework entry makes sure the profile and
        // the entries have both loaded before anything is read.
        AppRun.waitFor(() -> text(centre, R.id.tv_nick).equals("王老师")
                && centre.findViewById(R.id.ll_homework).getVisibility() == View.VISIBLE);
        // The expected values come from the backend's room for 20001 and not from literals, so the
        // test follows the backend data.
        JsonObject room = LiveEndpoints.room(run.backend, "20001");
        assertEquals(room.get("intro").getAsString(), text(centre, R.id.tv_desc));
        assertEquals(room.get("fanscount").getAsString(), text(centre, R.id.tv_fansNum));

        tap(centre, "作业");
        // getNextStartedActivity takes the intent out of the queue, so the check after the next
        // tap sees only the activity that tap started.
        Intent homework = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), homework.getComponent().getClassName());
        // The web bean travels as a Serializable extra named WebViewH5Bean; only the end of its
        // url is compared.
        assertTrue(((WebViewH5Bean) homework.getSerializableExtra("WebViewH5Bean")).getUrl().endsWith("/unitytask/tasklist.html"));

        tap(centre, "课程列表");
        assertEquals(TCourseListActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }
}
