/*
 * Logs in as the lecturer account, opens the guess list from the user centre and checks both of
 * its tabs against the backend data. The test reads the joined-records tab first. It then reads
 * the started-records tab. Each tapped row is expected to start a CuessDetailActivity, whose text
 * views are read by id. The joined detail and the started detail use different id sets, so a
 * layout change to either one must be mirrored in its own assertions. A fresh AppRun is made
 * before the test and stopped after it.
 */
package com.nb350.nbyb.module.guess;

import static com.nb350.nbyb.module.asset.AssetScreens.open;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.text;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.asset.AssetScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import backend.LiveEndpoints;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class GuessActivityTest {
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
    public void theLecturersJoinedAndStartedGuessesWithTheirDetails() throws Exception {
        run.login("13900000002", "teach123");
        GuessActivity guesses = (GuessActivity) open(AssetScreens.userCentre(run), "我的竞猜");
        // opens on 参与记录
        tap(guesses, "原油周线收阳还是收阴？");
        // The detail screen is taken from the activity the list started, and the cast fails if the
        // tapped row opened anything else.
        CuessDetailActivity joined = (CuessDetailActivity) AppRun.next(guesses);
        assertEquals("收阴 VS 收阳", text(joined, R.id._tvOption));
        assertEquals("收阴", text(joined, R.id._tvBetTitle));
        assertEquals("100", text(joined, R.id._tvBetCoin));
        assertEquals("+120", text(joined, R.id._tvEarning));

        // started: the guess running in the lecturer's room, then the closed ones
        String running = LiveEndpoints.room(run.backend, "20001").getAsJsonArray("guesses").get(0).getAsJsonObject().get("title").getAsString();
        tap(guesses, "发起记录");
        // Waiting for 流盘 makes sure the started list has loaded before its texts are compared.
        waitForText(guesses, "流盘");
        assertTrue(AppRun.texts(guesses).containsAll(Arrays.asList(running, "进行中", "已结束")));
        tap(guesses, "本周五沪指能否站上3200点？");
        CuessDetailActivity started = (CuessDetailActivity) AppRun.next(guesses);
        assertEquals("能 VS 不能", text(started, R.id.tvOption));
        assertEquals("能", text(started, R.id.tvSuccess));
        assertEquals("1.8", text(started, R.id.tvRate));
        assertEquals("5200", text(started, R.id.tvNum));
        assertEquals("36", text(started, R.id.tvPeople));
    }
}
