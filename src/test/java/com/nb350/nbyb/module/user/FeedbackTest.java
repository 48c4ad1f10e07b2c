/*
 * Exercises the feedback form, reached from the home title bar through the user centre. addPhoto
 * taps the picker's last cell and answers the gallery intent with a cache file whose bytes include
 * its own name, which keeps every photo distinct. The tests check the upload and submit parameters
 * that the fake backend records, that the server serves each photo exactly as sent, and that empty
 * text or a short phone is refused without a request. The local lastCall waits for a path to
 * appear in the call log and then returns its latest entry.
 */
package com.nb350.nbyb.module.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class FeedbackTest {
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

    /** Home title bar, user centre, then 留言反馈 at its foot. */
    private Activity openFeedback() throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        main.findViewById(R.id.homeTitleBar).findViewById(R.id.iv_user).performClick();
        Activity user = AppRun.next(main);
        // Waiting for the display name ensures the logged-in profile has loaded before the
        // feedback row at the foot is tapped.
        AppRun.waitFor(() -> AppRun.texts(user).contains("测试用户"));
        user.findViewById(R.id.ll_feedback_message).performClick();
        return AppRun.next(user);
    }

    /**
     * Waits until at least one call with this tio_path exists, then scans the whole log and keeps
     * the last match. Example: a log of upload, upload, feedback, asked for "/upload/img", gives
     * the second upload.
     */
    private Map<String, String> lastCall(String tioPath) {
        AppRun.waitFor(() -> run.backend.calls().stream().anyMatch(c -> tioPath.equals(c.get("tio_path"))));
        Map<String, String> found = null;
        for (Map<String, String> call : run.backend.calls()) {
            found = tioPath.equals(call.get("tio_path")) ? call : found;
        }
        return found;
    }

    private void addPhoto(Activity feedback, RecyclerView photos, String name) throws Exception {
        // While fewer than three photos are chosen, the last child is the add cell. Tapping it
        // starts the gallery pick.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(feedback).getNextStartedActivityForResult();
        File picture = new File(run.app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Appending the name makes each file's bytes differ, which lets the served-file test
            // tell a.png from b.png.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            out.write(name.getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(feedback).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppRun.idle();
    }

    @Test
    public void theTextPhoneWechatAndUpToThreePhotosAreSent() throws Exception {
        Activity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.et_txt)).setText("直播间偶尔卡顿，希望优化。");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) feedback.findViewById(R.id.et_wechat)).setText("niuniu2026");
        RecyclerView photos = feedback.findViewById(R.id.pickImgsView);
        for (int i = 1; i <= 3; i++) {
            addPhoto(feedback, photos, "shot" + i + ".png");
        }
        // The counter shows the chosen count out of a limit of three.
        assertEquals("（3/3）", ((TextView) feedback.findViewById(R.id.tv_photoNum)).getText().toString());
        // At three photos the count equals the photos alone, with no add cell after them.
        assertEquals(3, photos.getAdapter().getItemCount()); // full: no add cell

        feedback.findViewById(R.id.tv_submit).performClick();
        // The feedback screen uploads with type 19, and the paths it gets back sit under
        // /upload/19/, as the imgs check below shows.
        assertEquals("19", lastCall("/upload/img").get("uploadType"));
        Map<String, String> sent = lastCall("/sys/feedback");
        assertEquals("直播间偶尔卡顿，希望优化。", sent.get("content"));
        assertEquals("13800000001", sent.get("phone"));
        assertEquals("niuniu2026", sent.get("wechat"));
        // Only the prefix of the first path in imgs is checked here. The next test splits the full
        // list.
        assertTrue(sent.get("imgs").startsWith("/upload/19/"));
        // The screen finishes itself after the feedback request succeeds. The success toast is
        // read after that.
        AppRun.waitFor(feedback::isFinishing);
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachPhotoIsUploadedUnderItsOwnPathAndServedAsSent() throws Exception {
        Activity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.et_txt)).setText("截图里的行情不刷新");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000001");
        RecyclerView photos = feedback.findViewById(R.id.pickImgsView);
        addPhoto(feedback, photos, "a.png");
        addPhoto(feedback, photos, "b.png");
        feedback.findViewById(R.id.tv_submit).performClick();
        // imgs is a comma-separated list of server paths in pick order, so index 0 pairs with
        // a.png and index 1 with b.png below.
        String[] paths = lastCall("/sys/feedback").get("imgs").split(",");
        assertEquals(2, paths.length);
        for (int i = 0; i < paths.length; i++) {
            // Fetches each path from the fake backend's HTTP server and compares it byte for byte
            // with the cache file. This shows each photo was stored under its own path and not
            // overwritten by the other.
            try (InputStream served = new URL(run.backend.url() + paths[i]).openStream()) {
                byte[] sent = Files.readAllBytes(new File(run.app.getCacheDir(), i == 0 ? "a.png" : "b.png").toPath());
                assertArrayEquals(sent, served.readAllBytes());
            }
        }
    }

    @Test
    public void anEmptyTextOrAWrongPhoneIsRefusedWithItsMessage() throws Exception {
        Activity feedback = openFeedback();
        // On an empty form the text check fires first.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写你的反馈建议", ShadowToast.getTextOfLatestToast());
        // Runs pending main-thread work before the form is refilled.
        AppRun.idle();
        ((EditText) feedback.findViewById(R.id.et_txt)).setText("希望增加夜间模式");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("1380000");
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入你的手机号码", ShadowToast.getTextOfLatestToast());
        // Neither refusal produced a /sys/feedback request.
        assertTrue(run.backend.calls().stream().noneMatch(c -> "/sys/feedback".equals(c.get("tio_path"))));
    }
}
