package com.nb350.nbyb.module.guess;

import static com.nb350.nbyb.module.asset.AssetScreens.dialog;
import static com.nb350.nbyb.module.asset.AssetScreens.open;
import static com.nb350.nbyb.module.asset.AssetScreens.tap;
import static com.nb350.nbyb.module.asset.AssetScreens.text;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForText;
import static com.nb350.nbyb.module.asset.AssetScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.live.GuessInfoBean;
import com.nb350.nbyb.module.asset.AssetScreens;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.v150.live_room.talk.cover.guessing.GuessingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        CuessDetailActivity joined = (CuessDetailActivity) AppRun.next(guesses);
        assertEquals("收阴 VS 收阳", text(joined, R.id._tvOption));
        assertEquals("收阴", text(joined, R.id._tvBetTitle));
        assertEquals("100", text(joined, R.id._tvBetCoin));
        assertEquals("+120", text(joined, R.id._tvEarning));

        // started: the guess running in the lecturer's room, then the closed ones
        String running = LiveEndpoints.room(run.backend, "20001").getAsJsonArray("guesses").get(0).getAsJsonObject().get("title").getAsString();
        tap(guesses, "发起记录");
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

    // The guess cover belongs to the live room (GuessingView, LIVEROOM's); here it is hosted in 我的竞猜 — the screen
    // its result link opens — with the room's guesses and the balance the live room gives it, to check the bet.
    @Test
    public void aBetNeedsTenAndNoMoreThanTheBalance() throws Exception {
        run.login("13800000001", "nbyb123");
        GuessActivity host = (GuessActivity) AppRun.start(new Intent(run.app, GuessActivity.class));
        NbybApiService api = ApiClient.getInstance(run.app).builder().baseUrl(ServerUrls.getBaseUrl()).create(NbybApiService.class);
        List<GuessInfoBean> roomGuesses = api.fetchGuessInfo(ApiParams.guessInfoParams("20001")).toBlocking().first().data;
        long balance = api.postUserCoinInfo(ApiParams.userCoinInfo()).toBlocking().first().data.userinfo.freecoin;
        GuessingView cover = new GuessingView(host);
        List<String> bets = new ArrayList<>();
        cover.setGuessJoinCallback((contentId, guessId, optionId, coin) -> bets.add(contentId + "/" + optionId + "/" + coin));
        cover.setGuessList(roomGuesses);
        cover.setCoin(balance);

        GuessInfoBean open = roomGuesses.stream().filter(g -> g.status == 1).findFirst().get();
        cover.findViewById(R.id.iv_guessEntry).performClick();
        tap(dialog(host, "GuessContentDialog"), open.guessOptions.get(0).content);
        View join = dialog(host, "GuessJoinDialog");
        EditText stake = join.findViewById(R.id.etNum);
        stake.setText("5");
        tap(join, "确定");
        waitForToast("牛丸不能少于10个");
        stake.setText(String.valueOf(balance + 1));
        tap(join, "确定");
        waitForToast("可用牛丸不足");
        assertTrue(bets.isEmpty());
        stake.setText("20");
        tap(join, "确定");
        assertEquals("[" + open.uid + "/" + open.guessOptions.get(0).gtid + "/20]", bets.toString());
    }
}
