/*
 * Starts a TaoIM server bound to the AppRun backend and checks two handshakes. The first is made
 * by the app after a password login; the second by a bare DefaultImClient with a token the backend
 * never issued. The server records what it receives, so the first test reads the handshake JSON
 * for token, cid, device info and sign. The second test collects warnings in a thread-safe list
 * and checks that the client is left unconnected and room "0" empty.
 */
package com.nb350.nbyb.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.google.gson.JsonObject;
import com.nb350.imclient.bean.body.MessageWarnBody;
import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.login.PwdLoginTest;
import com.nb350.nbyb.module.login.SmsLoginTest;
import com.nb350.nbyb.util.UserCache;
import com.nortanex.nb350.uikit.TaoUIKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.TaoIMConfig;
import app.imsdk.client.DefaultImClient;
import app.imsdk.client.Handshake;
import app.imsdk.listener.PacketListenerAdapter;
import app.util.Md5Util;
import taoim.TaoImServer;

@RunWith(RobolectricTestRunner.class)
public class TaoImClientTest {
    private AppRun run;
    private TaoImServer taoim;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        taoim = TaoImServer.start(0, run.backend);
        System.setProperty(TaoIMConfig.PROP_SERVER, taoim.address());
    }

    @After
    public void tearDown() {
        if (TaoUIKit.getImClient() != null) {
            TaoUIKit.getImClient().disconnect();
        }
        System.clearProperty(TaoIMConfig.PROP_SERVER);
        taoim.stop();
        run.stop();
    }

    @Test
    public void loggingInConnectsTheImClientWithTheTokenItsSignAndTheDevice() throws Exception {
        LoginActivity login = (LoginActivity) AppRun.start(new Intent(run.app, LoginActivity.class));
        // The login screen opens on the SMS page; tv_pwdLogin switches to the password page that
        // logIn fills in.
        SmsLoginTest.page(login, 0).findViewById(R.id.tv_pwdLogin).performClick();
        AppRun.idle();
        PwdLoginTest.logIn(login, "13900000002", "teach123");
        AppRun.waitFor(() -> TaoUIKit.getImClient().isConnected2());
        // The handshake is the first packet the server received once the login had connected the
        // client.
        JsonObject handshake = taoim.received().get(0).body;
        JsonObject device = handshake.getAsJsonObject("mobileInfo");
        String token = UserCache.getLoginBean().token;
        // The handshake must carry the token that the login cached.
        assertEquals(token, handshake.get("token").getAsString());
        assertEquals("20001", device.get("cid").getAsString());
        String model = device.get("deviceinfo").getAsString();
        assertTrue(model.contains(Build.MODEL));
        // The sign is recomputed as the MD5 of token, imei, deviceinfo, 2, cid and the server's
        // suffix joined as a string; a missing imei concatenates as "null", so the input then
        // begins token + "null" + model + "2" + "20001".
        assertEquals(Md5Util.md5(token + (device.has("imei") ? device.get("imei").getAsString() : null) + model + 2 + "20001" + TaoImServer.SIGN_SUFFIX),
                handshake.get("sign").getAsString());
    }

    @Test
    public void aHandshakeWithATokenTheBackendNeverGaveIsRefusedWithAWarning() {
        List<MessageWarnBody> warnings = new CopyOnWriteArrayList<>();
        DefaultImClient client = new DefaultImClient();
        // This token was never issued by a login, unlike the ones the other tests use.
        client.setHandshake(new Handshake.Builder("made-up-token").setContext(run.app).setCid("20001").build());
        client.addListener(new PacketListenerAdapter() {
            @Override
            public void onMessageWarn(MessageWarnBody body) {
                warnings.add(body);
            }
        });
        client.connect(TaoIMConfig.fromSettings());
        AppRun.waitFor(() -> !warnings.isEmpty());
        // tearDown closes only the TaoUIKit client, so this one is disconnected here, before any
        // assertion can fail.
        client.disconnect();
        assertEquals("token 错误", warnings.get(0).msg);
        assertFalse(client.isConnected2());
        assertTrue(taoim.inRoom("0").isEmpty());
    }
}
