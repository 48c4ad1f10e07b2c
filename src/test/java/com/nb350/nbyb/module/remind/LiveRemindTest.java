/*
 * Checks push settings opened from a menu through FavoriteTest.openFromMenu: one row with a switch
 * per followed teacher, plus a global IOSSwitchView. Tapping a row posts /attention/remind, and
 * the backend stores the value under the user's reminds keyed by teacher uid. Turning the global
 * switch off stores remindflag and disables and unchecks the rows. Opening the page again reads
 * /user/curr and shows the global switch off.
 */
package com.nb350.nbyb.module.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.favorite.FavoriteTest;
import com.nb350.nbyb.widget.iosuiswitch.IOSSwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class LiveRemindTest {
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

    /**
     * Indexes laid-out children, not adapter positions, so it relies on the tall screen keeping
     * both rows laid out.
     */
    private static CompoundButton rowSwitch(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.sc_remind);
    }

    @Test
    public void eachFollowedTeacherHasASwitchAndTheGlobalSwitchTurnsThemAllOff() throws Exception {
        Activity remind = FavoriteTest.openFromMenu(run, "推送设置");
        RecyclerView list = remind.findViewById(R.id.recyclerView);
        // The list fills asynchronously, and two rows match the two followed teachers.
        AppRun.waitFor(() -> list.getChildCount() == 2);
        assertTrue(AppRun.texts(list).containsAll(java.util.Arrays.asList("王老师", "李老师")));
        IOSSwitchView all = remind.findViewById(R.id.iosSwitchView);
        assertTrue(all.isChecked());

        rowSwitch(list, 1).performClick();
        AppRun.waitFor(() -> run.backend.calls().stream().anyMatch(c -> "/attention/remind".equals(c.get("tio_path"))));
        // The user's JsonObject is fetched once and then polled, so these waits see the backend's
        // changes only because it updates that same object.
        JsonObject user = run.backend.users.get("13800000001");
        AppRun.waitFor(() -> user.has("reminds") && user.getAsJsonObject("reminds").has("20002"));
        // Tapping row 1 stores "2" for uid 20002 in the user's reminds.
        assertEquals("2", user.getAsJsonObject("reminds").get("20002").getAsString());

        all.performClick();
        // Turning the global switch off stores remindflag "2" on the user.
        AppRun.waitFor(() -> user.has("remindflag") && "2".equals(user.get("remindflag").getAsString()));
        // Row switches are disabled once the global switch is off, and they also show unchecked.
        AppRun.waitFor(() -> !rowSwitch(list, 0).isEnabled());
        assertFalse(rowSwitch(list, 0).isChecked());

        // the page opened again shows the switch off
        Activity again = FavoriteTest.openFromMenu(run, "推送设置");
        // The reopened page reads the current user, so the test waits for that request before
        // checking the switch.
        AppRun.waitFor(() -> run.backend.calls().stream().filter(c -> "/user/curr".equals(c.get("tio_path"))).count() > 0);
        IOSSwitchView allAgain = again.findViewById(R.id.iosSwitchView);
        // The global switch must come back off and the two rows must still be listed.
        AppRun.waitFor(() -> !allAgain.isChecked() && ((RecyclerView) again.findViewById(R.id.recyclerView)).getChildCount() == 2);
    }
}
