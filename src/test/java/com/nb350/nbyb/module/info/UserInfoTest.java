/*
 * Tests the profile page of a logged-in user, reached from the home title bar through the user
 * centre and its avatar. The tests drive the nickname editor, the gender and region option
 * pickers, the birthday date picker and the album avatar flow. After each one, the test reads back
 * what the page sent by scanning the recorded backend calls for a field name. A further test fails
 * the profile load and checks that the nickname row then starts nothing. setUp logs in before
 * every test.
 */
package com.nb350.nbyb.module.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nb350.nbyb.AppRun;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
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

    /** Home title bar, user centre, then the avatar: the profile page once it has loaded. */
    private UserInfoActivity openUserInfo() throws Exception {
        MainActivity main = (MainActivity) AppRun.start(new Intent(run.app, MainActivity.class));
        main.findViewById(R.id.homeTitleBar).findViewById(R.id.iv_user).performClick();
        Activity user = AppRun.next(main);
        // The user centre must show the NB10001 code before the avatar is tapped, so its data has
        // arrived.
        AppRun.waitFor(() -> AppRun.texts(user).contains("NB10001"));
        user.findViewById(R.id.sdv_avatar).performClick();
        UserInfoActivity info = (UserInfoActivity) AppRun.next(user);
        AppRun.waitFor(() -> AppRun.texts(info).contains("价值投资，长期持有"));
        return info;
    }

    /** The last profile field the page saved (the completion rate it saves on each load aside). */
    private Map<String, String> lastUpdate(String field) {
        // Waiting first guarantees that at least one recorded call names the field, so the loop
        // below finds a match.
        AppRun.waitFor(() -> run.backend.calls().stream().anyMatch(c -> field.equals(c.get("field"))));
        Map<String, String> update = null;
        for (Map<String, String> call : run.backend.calls()) {
            // The loop keeps overwriting update on each match. The result is therefore the last
            // matching call in recorded order, so a field saved twice yields its later value.
            update = field.equals(call.get("field")) ? call : update;
        }
        return update;
    }

    /** Picks one entry per column of the options picker, then confirms. */
    private static void pick(Dialog picker, int... positions) {
        List<View> views = new ArrayList<>();
        // The dialog's whole view tree is flattened once, and both passes below walk the same
        // list.
        collect(picker.getWindow().getDecorView(), views);
        int column = 0;
        for (View view : views) {
            // ListViews are matched to positions in the order collect found them, and any lists
            // beyond the given positions are left alone. For example, pick(dialog, 1, 0, 1) clicks
            // row 1 of the first list, row 0 of the second and row 1 of the third.
            if (view instanceof ListView && column < positions.length) {
                ((ListView) view).performItemClick(null, positions[column], positions[column]);
                column++;
            }
        }
        for (View view : views) {
            // Every TextView reading 确定 is clicked. contentEquals compares the CharSequence
            // directly, so styled text still matches.
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        // Idling lets the confirm handler's save request and the label update run.
        AppRun.idle();
    }

    private static void collect(View view, List<View> into) {
        // The view is added before its children, so lists come out in depth-first, child-index
        // order.
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void theNickIsCheckedThenSaved() throws Exception {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.rl_nickname).performClick();
        Activity nick = AppRun.next(info);
        EditText input = nick.findViewById(R.id.et_nick);
        assertEquals("测试用户", input.getText().toString());
        input.setText("牛");
        nick.findViewById(R.id.btn_save).performClick();
        // The single-character nick is rejected on the device. The tip text appears, and the next
        // line confirms that no nick update reached the backend.
        assertEquals("昵称格式不对", ((TextView) nick.findViewById(R.id.tv_tip)).getText().toString());
        assertTrue(run.backend.calls().stream().noneMatch(c -> "nick".equals(c.get("field"))));
        AppRun.idle();

        input.setText("牛牛学股");
        nick.findViewById(R.id.btn_save).performClick();
        // The editor finishes only after a successful save, so the test waits for isFinishing
        // before reading the toast.
        AppRun.waitFor(nick::isFinishing);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        // The backend's stored user record is checked as well, which proves the new nick was saved
        // on the server and not only shown.
        assertEquals("牛牛学股", run.backend.users.get("13800000001").get("nick").getAsString());
    }

    @Test
    public void theGenderBirthdayRegionAndAvatarPickersSaveWhatIsPicked() throws Exception {
        UserInfoActivity info = openUserInfo();
        info.findViewById(R.id.rl_gender).performClick();
        pick(AppRun.dialog(), 1);
        // Picking position 1 in the gender picker must send the value 2 and show 女.
        assertEquals("2", lastUpdate("sex").get("value"));
        AppRun.waitFor(() -> "女".equals(((TextView) info.findViewById(R.id.tv_gender)).getText().toString()));

        info.findViewById(R.id.rl_region).performClick();
        pick(AppRun.dialog(), 1, 0, 1);
        // Region rows 1, 0 and 1 must send 110108 and label the row 北京市 北京市 海淀区.
        assertEquals("110108", lastUpdate("area").get("value"));
        AppRun.waitFor(() -> "北京市 北京市 海淀区".equals(((TextView) info.findViewById(R.id.tv_region)).getText().toString()));

        info.findViewById(R.id.rl_age).performClick();
        DatePickerDialog birthday = (DatePickerDialog) AppRun.dialog();
        // updateDate takes a zero-based month, so 4 sets May. The test only checks that the sent
        // value is a millisecond time in the past and that tv_age turns into digits.
        birthday.updateDate(1990, 4, 20);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Long.parseLong(lastUpdate("birthday").get("value")) < System.currentTimeMillis());
        AppRun.waitFor(() -> ((TextView) info.findViewById(R.id.tv_age)).getText().toString().matches("\\d+"));

        info.findViewById(R.id.rl_avater).performClick();
        AppRun.dialog().findViewById(R.id.tv_album).performClick();
        // The album option must have started an activity for a result. Its intent is kept so the
        // result can be answered below.
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        File picture = new File(run.app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The file holds just the four-byte PNG signature start, enough for the page to have a
            // file to upload.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Delivering RESULT_OK with the file's URI answers the gallery request, which makes the
        // page upload the picture and save the avatar.
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String avatar = lastUpdate("avatar").get("value");
        // The saved avatar value must be a path under /upload/2/. The backend user record must
        // later hold the same path.
        assertTrue(avatar.startsWith("/upload/2/"));
        AppRun.waitFor(() -> avatar.equals(run.backend.users.get("13800000001").get("avatar").getAsString()));
    }

    @Test
    public void theNickRowDoesNothingWhileTheProfileHasNotLoaded() throws Exception {
        run.backend.register("/user/info", request -> {
            throw new BackendServer.Failure("资料加载失败");
        });
        // The page is started directly by intent, because the failing profile request would stop
        // the usual path through the user centre.
        UserInfoActivity info = (UserInfoActivity) AppRun.start(new Intent(run.app, UserInfoActivity.class));
        AppRun.waitFor(() -> "资料加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Activities started before the click are cleared, so the null check below sees only what
        // the nickname row starts.
        shadowOf(info).clearNextStartedActivities();
        info.findViewById(R.id.rl_nickname).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
